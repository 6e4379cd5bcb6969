package irpf;

/**
 * Requires the named field depending on the code in codeField: missing is fatal for codes 10 to 12 and
 * a warning for 13, 14 and 99.
 */
public class RequiredFieldValidator extends ValidationRule {

    private CampoDado codeField;
    private String fieldName;
    private String codesMessage;
    private String missingMessage;


    /**
     * Creates a new instance of RequiredFieldValidator
     */
    public RequiredFieldValidator(byte priority, String fieldName,  CampoDado codeField) {
        super(priority);
        setActive(true);
        this.codeField = codeField;
        this.fieldName= fieldName;
        // Both messages embed the field name given at construction.
        codesMessage = "Para os c\u00f3digos 10, 11 e 12 o campo " +
                "\"" + this.fieldName + "\" \u00e9 obrigat\u00f3rio.";
        missingMessage = "O campo \"" + this.fieldName + "\" n\u00e3o " +
                "foi informado";
    }

    /**
     * This method implements the required field validation
     *
     * @return OperationResult if the validated field is empty, otherwise null
     */    
    public OperationResult validate() {
        if (codeField.isEmpty() ) {
            // Ignore blank fields
            return null;
        }
        // The severity is stored on the rule as well as returned. Other codes, or a filled field,
        // give null.
        if (codeField.getValue().equals("10") ||
                codeField.getValue().equals("11") ||
                codeField.getValue().equals("12") ) {
            if (getField().isEmpty() ) {
                // Set severity to fatal (3)
                setSeverity((byte) 3);
                return new OperationResult(codesMessage, (byte) 3);
            }
        } else if ( (codeField.getValue().equals("13") ||
                codeField.getValue().equals("14") ||
                codeField.getValue().equals("99") ) &&
                getField().isEmpty() ) {
            // Set severity to warning (2)
            setSeverity((byte) 2);
            return new OperationResult(missingMessage, (byte) 2);
        }
        return null;
    }

}
