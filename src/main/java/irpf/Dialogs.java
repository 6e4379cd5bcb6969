/*
 * Static entry points for a message box; every method hands title and text to the inherited show,
 * and showErrorMessage supplies the title "Erro".
 */
package irpf;

/**
 * Modal messages and errors.
 */
public class Dialogs extends MessageDialogs {
    public static void showMessage(String title, String msg) {
        show(title, msg);
    }

    public static void mostrarMensagem(String title, String msg) {
        show(title, msg);
    }

    public static void showError(String title, String msg) {
        show(title, msg);
    }

    public static void showErrorMessage(String msg) {
        show("Erro", msg);
    }
}
