package irpf;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * White content area of a panel; children go in the BorderLayout regions.
 */
public class ContentPanel extends JPanel {
    public ContentPanel() {
        super(new BorderLayout());
        setBackground(UiResources.colorWhite);
    }
}
