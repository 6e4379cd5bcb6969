/*
 * Modal dialog whose content is built in show, not in the constructor. show then blocks in
 * setVisible(true) until the dialog is disposed, and returns the result that tratarClique stored.
 * All radios share one ButtonGroup with the first preselected, so Ok returns at least 1 whenever
 * there is an option. Closing the window leaves result at 0. Subclasses override getNote to add a
 * line below the message.
 */
package irpf;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Modal dialog that offers options as radio buttons and an Ok button. show returns the chosen
 * option counted from 1, or 0 when the window is closed.
 */
public class OptionDialog extends JDialog {
    /**
     * Optional first line above the options; null shows none.
     */
    private final String message;
    private final JRadioButton[] radios;
    /**
     * Chosen option counted from 1; show resets it to 0 before opening.
     */
    private int result;

    public OptionDialog(String[] options) {
        this(null, options);
    }

    public OptionDialog(String message, String[] options) {
        // No owner frame; true makes the dialog modal, so setVisible(true) in show blocks.
        super((JFrame) null, true);
        // Closing from the window frame disposes the dialog without passing through tratarClique,
        // so show returns 0.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        this.message = message;
        radios = new JRadioButton[options.length];
        ButtonGroup group = new ButtonGroup();
        for (int i = 0; i < options.length; i++) {
            // Only the first radio starts selected; the ButtonGroup keeps exactly one selected
            // after that.
            radios[i] = new JRadioButton(options[i], i == 0);
            ComponentStyler.style(radios[i], UiResources.fontPlain10, UiResources.colorBlack, UiResources.colorWhite);
            group.add(radios[i]);
        }
    }

    /**
     * Text shown above the options; none here.
     */
    public String getNote() {
        return null;
    }

    public int show(String title) {
        setTitle(title);
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.setBackground(UiResources.colorWhite);
        panel.setBorder(BorderFactory.createEmptyBorder(10, 15, 10, 15));
        if (message != null) {
            addLine(panel, message);
        }
        if (getNote() != null) {
            // Wrapping in html lets the JLabel render markup in the note.
            addLine(panel, "<html>" + getNote() + "</html>");
        }
        // A single option needs no choice, only the Ok button.
        for (int i = 0; radios.length > 1 && i < radios.length; i++) {
            radios[i].setAlignmentX(Component.LEFT_ALIGNMENT);
            panel.add(radios[i]);
        }
        IconButton ok = new IconButton("Ok", UiResources.iconPlay, UiResources.iconPlaySelected, UiResources.iconPlayPressed);
        ComponentStyler.style(ok, UiResources.fontPlain10, UiResources.colorBlack, UiResources.colorWhite);
        ok.fitToText();
        ok.setAlignmentX(Component.LEFT_ALIGNMENT);
        // Every click is forwarded to tratarClique with this dialog.
        ok.addMouseListener(new MouseAdapter() {
          public void mouseClicked(MouseEvent e) {
            OptionDialog.tratarClique(OptionDialog.this);
          }
        });
        panel.add(ok);
        setContentPane(panel);
        // pack sizes the dialog to its content before setLocationRelativeTo(null) centres it on
        // the screen.
        pack();
        setLocationRelativeTo(null);
        // Reset so that closing on a later show does not return the previous choice.
        result = 0;
        // Blocks here until tratarClique or the window frame disposes the dialog.
        setVisible(true);
        return result;
    }

    private static void addLine(JPanel panel, String text) {
        JLabel label = new JLabel(text);
        ComponentStyler.style(label, UiResources.fontPlain10, UiResources.colorBlack, UiResources.colorWhite);
        label.setAlignmentX(Component.LEFT_ALIGNMENT);
        label.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
        panel.add(label);
    }

    /**
     * The Ok button's click: keeps the selected option and closes.
     */
    public static void tratarClique(OptionDialog dialog) {
        // The last selected radio wins, so with one ButtonGroup the index of the selected one is
        // stored. Example: the third option selected gives 3. With a single option its radio is
        // hidden but still selected, giving 1. With no options result stays 0.
        for (int i = 0; i < dialog.radios.length; i++) {
            if (dialog.radios[i].isSelected()) {
                dialog.result = i + 1;
            }
        }
        // Disposing ends the modal setVisible call in show, which then returns result.
        dialog.dispose();
    }
}
