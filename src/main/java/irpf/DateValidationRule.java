/*
 * Validates a field's date text by passing the text read from the rule's field to
 * Hasher.validateDate and returning that result unchanged.
 */
package irpf;

public class DateValidationRule extends ValidationRule{    
    
    private String MENSAGEM_DATA_INVALIDA = "\"Data inválida";

    public DateValidationRule(final byte severity) {
        super(severity);
    }

    public OperationResult validate() {
        String texto = this.getCampo().getTexto();
        return Hasher.validateDate(texto);
    }
}
