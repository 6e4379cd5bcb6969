package irpf;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Editor of the numeric cells of a table: digits, comma, dot and minus only. The value goes back
 * to the table only when the text was changed since the editor was opened or setEdited(false).
 */
public class CellEditor extends DefaultCellEditor implements DocumentListener {
    private boolean editado;

    public CellEditor() {
        super(new JTextField());
        getTextField().setHorizontalAlignment(SwingConstants.RIGHT);
        getTextField().setFont(UiResources.fontPlain9);
        getTextField().getDocument().addDocumentListener(this);
        getTextField().addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
                char c = e.getKeyChar();
                if (!Character.isISOControl(c) && !Character.isDigit(c) && c != ',' && c != '.' && c != '-') {
                    e.consume();
                }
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

    public Component getTableCellEditorComponent(JTable tabela, Object valor, boolean selecionada, int linha, int coluna) {
        Component c = super.getTableCellEditorComponent(tabela, valor, selecionada, linha, coluna);
        editado = false;
        return c;
    }

    public boolean stopCellEditing() {
        if (!editado) {
            cancelCellEditing();
            return true;
        }
        return super.stopCellEditing();
    }

    public void insertUpdate(DocumentEvent e) {
        editado = true;
    }

    public void removeUpdate(DocumentEvent e) {
        editado = true;
    }

    public void changedUpdate(DocumentEvent e) {
    }
}
