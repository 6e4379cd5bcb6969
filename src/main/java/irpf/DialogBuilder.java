/*
 * Builds and shows a one-message window with an Ok button. showMessage lays out a white vertical
 * panel holding the label and the button, packs and centres the window, then makes it visible.
 * Pressing Ok, or Enter through the default button, reaches actionPerformed, which disposes the
 * window.
 */
package irpf;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Dialog that shows one message with an Ok button.
 */
public class DialogBuilder extends JDialog implements ActionListener {

    public DialogBuilder() {
        // The cast picks the JFrame overload, so the dialog is built with no owner window.
        super((JFrame) null);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    /**
     * Returns the dialog itself, so a caller can chain showMessage on it.
     */
    public DialogBuilder getMessagePanel() {
        return this;
    }

    /**
     * Shows msg (line breaks kept) with the given margin around it; a modal dialog blocks until Ok.
     */
    public void showMessage(String msg, int top, int left, int margin) {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.setBackground(UiResources.colorWhite);
        // Half the margin goes above and below and the full margin left and right, plus the top
        // and left offsets; e.g. top 5, left 0 and margin 20 give insets 15, 20, 10, 20.
        panel.setBorder(BorderFactory.createEmptyBorder(top + margin / 2, left + margin, margin / 2, margin));
        // Text already in HTML is used as given; otherwise each newline becomes <br> so the label
        // breaks lines, e.g. "a\nb" becomes "<html>a<br>b</html>".
        String text = msg.startsWith("<html>") ? msg : "<html>" + msg.replaceAll("\n", "<br>") + "</html>";
        JLabel label = new JLabel(text);
        ComponentStyler.style(label, UiResources.fontPlain10, UiResources.colorBlack, UiResources.colorWhite);
        JButton ok = new JButton("Ok");
        ok.addActionListener(this);
        label.setAlignmentX(Component.CENTER_ALIGNMENT);
        ok.setAlignmentX(Component.CENTER_ALIGNMENT);
        panel.add(label);
        panel.add(Box.createVerticalStrut(10));
        panel.add(ok);
        setContentPane(panel);
        // Enter pressed anywhere in the dialog triggers Ok.
        getRootPane().setDefaultButton(ok);
        pack();
        // Comes after pack so the size is known; a null reference centres the dialog on the
        // screen.
        setLocationRelativeTo(null);
        setVisible(true);
    }

    public void actionPerformed(ActionEvent e) {
        dispose();
    }
}
