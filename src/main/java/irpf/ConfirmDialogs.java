package irpf;

/**
 * Yes/no questions; confirm returns 1 for "Sim".
 */
public class ConfirmDialogs {
    public static int confirm(String title, String msg) {
        return new OptionDialog(msg, new String[] { "Sim", "N\u00e3o" }).show(title);
    }
}
