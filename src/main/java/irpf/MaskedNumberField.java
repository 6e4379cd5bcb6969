/*
 * Formatted field for groups of digits that switches between a shorter and a longer mask, both of
 * which allow only digits and spaces.
 */
package irpf;

public class MaskedNumberField extends FormattedField {

    private static String shortMask = "** ****-****";
    private static String longMask = "**** ****-****";
    private static String allowedChars = "0123456789 ";

    /**
     * Construtor
     */
    public MaskedNumberField(CampoDado field) {
        // Sized to the longer mask, so either mask fits.
        super(field, longMask.length());
    }

    public void applyShortMask() {
        this.setMask(shortMask);
        this.setAllowedChars(allowedChars);
    }

    public void applyLongMask() {
        this.setMask(longMask);
        this.setAllowedChars(allowedChars);
    }

}
