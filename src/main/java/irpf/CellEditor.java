package irpf;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Editor of the numeric cells of a table: digits, comma, dot and minus only. Until something is
 * typed after setEdited(false), the first key replaces the cell's text.
 */
public class CellEditor extends DefaultCellEditor {
    private boolean editado = true;

    public CellEditor() {
        super(new JTextField());
        getTextField().setHorizontalAlignment(SwingConstants.RIGHT);
        getTextField().setFont(UiResources.fontPlain9);
        getTextField().addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
                char c = e.getKeyChar();
                if (Character.isISOControl(c)) {
                    return;
                }
                if (!Character.isDigit(c) && c != ',' && c != '.' && c != '-') {
                    e.consume();
                    return;
                }
                if (!editado) {
                    getTextField().setText("");
                }
                editado = true;
            }
        });
    }

    public JTextField getTextField() {
        return (JTextField) getComponent();
    }

    public void setEdited(boolean editado) {
        this.editado = editado;
    }

    /** Gives the keyboard focus to the text field. */
    public void activate() {
        getTextField().requestFocusInWindow();
    }
}
