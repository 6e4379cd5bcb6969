package irpf;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.UIManager;

public class TitleLabel extends JLabel {

    public TitleLabel() {
    }

    /**
     * Initialises a new Label object with text
     */
    private TitleLabel(String label) {
        super(label);
    }

    /**
     * Resets the UI property to a value from the current look and feel.
     */
    public void updateUI() {
        super.updateUI();

        // Keeps the current foreground if the look and feel defines no titled-border colour, so
        // these labels match titled borders.
        Color color = UIManager.getColor("TitledBorder.titleColor");
        if (color != null) setForeground(color);

        setFont(UIManager.getFont("TitledBorder.font"));
    }
}
