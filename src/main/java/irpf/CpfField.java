/*
 * Text field for a CPF, sized by its 14-character mask, with digits, dots, dash and space set as
 * the allowed characters.
 */
package irpf;

public class CpfField extends FormattedField {

    private static String cpfMask = "***.***.***-**";
    private static String cpfChars = "0123456789.- ";

    public CpfField(CampoDado model) {
        super(model, cpfMask.length());
        setMask(cpfMask);
        setAllowedChars(cpfChars);
    }

}
