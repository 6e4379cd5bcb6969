/*
 * Offers a two-option backup dialog and acts on the returned index: 1 runs the save-backup page,
 * and 2 runs the restore action with the same event.
 */
package irpf;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class BackupMenuAction extends AbstractAction {
    private final String dialogTitle = "Cópia de Segurança";
    private final String saveLabel = "Gravar cópia de segurança";
    private final String restoreLabel = "Restaurar cópia de segurança";

    public void actionPerformed(ActionEvent event) {
        String[] options = new String[] { "Gravar cópia de segurança", "Restaurar cópia de segurança" };
        // Any other result, such as closing the dialog, matches neither branch and does nothing.
        int choice = new OptionDialog(options).show(this.dialogTitle);
        if (choice == 1) {
            new CopyBackupPage().actionPerformed(event);
        } else if (choice == 2) {
            new RestoreBackupAction().actionPerformed(event);
        }
    }
}
