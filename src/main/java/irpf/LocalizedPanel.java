package irpf;

import java.util.ResourceBundle;

import javax.swing.JPanel;

public class LocalizedPanel extends BasePanel {

    private final ResourceBundle bundle;

    /**
     * Panel and layout go to BasePanel. The bundle is kept for the panel's lifetime.
     */
    public LocalizedPanel(JPanel painel, LayoutSpec layout, ResourceBundle bundle) {
        super(painel, layout);
        this.bundle = bundle;
    }

}
