package irpf;

/**
 * Modal box shown by the hidden button of the main window in mode 0.
 */
public class EggDialog extends AboutDialog {
    public EggDialog() {
        setModal(true);
        setTitle("Surpresa");
        setMessage("<html><center>Parab\u00e9ns, voc\u00ea encontrou a surpresa do programa!</center></html>");
    }
}
