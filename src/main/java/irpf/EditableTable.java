/*
 * A JTable with gray grid lines whose key handling lets the user start typing a number straight
 * into a selected editable cell, replacing what it held. Only key presses are handled. On the
 * digit or comma path, the editor returned by getCellEditor must be this package's CellEditor,
 * because the code casts it.
 */
package irpf;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public class EditableTable extends JTable {

    public EditableTable(AbstractTableModel m) {
        super(m);
        setGridColor(UiResources.colorGray);
        addKeyListener(new KeyListener() {

            public void keyTyped(KeyEvent e) {
                return;
            }

            public void keyReleased(KeyEvent e) {
                return;
            }

            public void keyPressed(KeyEvent e) {
                boolean startsEditing = true;
                // Enter returns at once, so none of the checks below run for it.
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    return;
                }
                // Delete clears the selected cell's value even before the editable check below.
                // Delete is also excluded from starting an edit, so the clearing block further
                // down never runs for it.
                if (e.getKeyCode() == KeyEvent.VK_DELETE) {
                    setValueAt("", getSelectedRow(), getSelectedColumn());
                }
                if (!isEditing()
                        && isCellEditable(getSelectedRow(), getSelectedColumn())) {
                    int keyCode = e.getKeyCode();
                    // Tab, Enter, Backspace, Delete and the arrow keys do not start editing
                    startsEditing = keyCode != KeyEvent.VK_TAB
                            && keyCode != KeyEvent.VK_ENTER
                            && keyCode != KeyEvent.VK_BACK_SPACE
                            && keyCode != KeyEvent.VK_DELETE
                            && keyCode != KeyEvent.VK_LEFT
                            && keyCode != KeyEvent.VK_RIGHT
                            && keyCode != KeyEvent.VK_UP
                            && keyCode != KeyEvent.VK_DOWN;
                    // Starting an edit from a digit or comma keystroke empties both the editor
                    // field and the stored value first, and marks the editor as not yet edited.
                    if (startsEditing && (Character.isDigit(e.getKeyChar())
                            || e.getKeyChar() == ',')) {
                        // editCellAt opens the editor; getCellEditor stays null if no edit began,
                        // so the clearing only happens on a real edit. For example, pressing '5'
                        // on a cell holding "12,00" empties both the field and the stored value.
                        editCellAt(getSelectedRow(), getSelectedColumn());
                        if (getCellEditor() != null) {
                            ((CellEditor) getCellEditor()).getTextField()
                                    .setText("");
                            setValueAt("", getSelectedRow(), getSelectedColumn());
                            ((CellEditor) getCellEditor()).setEdited(false);
                            ((CellEditor) getCellEditor()).activate();
                        }
                    }
                }
                return;
            }
        });
    }

    /**
     * Returning true makes the enclosing viewport size the table to the viewport's height instead
     * of letting it scroll vertically.
     */
    public boolean getScrollableTracksViewportHeight() {
        return true;
    }
}
