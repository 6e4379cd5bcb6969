package irpf;

/**
 * OptionDialog that shows a note above its options.
 */
public class MessageDialog extends OptionDialog {
    private final String note;

    public MessageDialog(String[] options, String note) {
        super(options);
        this.note = note;
    }

    public String getNote() {
        return note;
    }
}
