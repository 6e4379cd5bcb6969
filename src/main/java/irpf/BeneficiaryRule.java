/*
 * Validation rule that fails only when the beneficiary name is empty and the CPF/CNPJ field is
 * invalid at the same time; a null result means the rule passed.
 */
package irpf;

public class BeneficiaryRule extends ValidationRule {
    private CampoDado cpfCnpjField;

    /**
     * Construtor
     */
    public BeneficiaryRule(byte errorType, CampoDado nameField, CampoDado cpfCnpjField) {
        super(errorType);
        super.setBaseField(nameField);
        this.setRequired(true);
        this.cpfCnpjField = cpfCnpjField;
    }

    public OperationResult validate() {
        // Formatting runs first so that isValid judges the formatted value.
        cpfCnpjField.format();
        if (this.getBaseField().isEmpty() && (this.cpfCnpjField.isValid() == false)) {
            return new OperationResult("Nome do beneficiário não preenchido e CNPJ/CPF está inválido",
                    getErrorType());
        } else {
            return null;
        }
    }
}
