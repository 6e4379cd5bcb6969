package irpf;

import java.util.ResourceBundle;

import javax.swing.JPanel;

import com.jgoodies.forms.layout.FormLayout;

public class LocalizedPanel extends FormBuilder {

    private final ResourceBundle bundle;

    /**
     * Panel and layout go to FormBuilder. The bundle is kept for the panel's lifetime.
     */
    public LocalizedPanel(JPanel painel, FormLayout layout, ResourceBundle bundle) {
        super(painel, layout);
        this.bundle = bundle;
    }

}
