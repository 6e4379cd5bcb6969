/*
 * Validation rule: a null from Catalog.buildNotFound means valid. Otherwise the result's message
 * becomes the quoted field name followed by "inválido".
 */
package irpf;

public class InvalidValueField extends ValidationRule {
	
	public InvalidValueField(byte tipo) {
		super(tipo);
	}

	public OperationResult validate() {

		OperationResult result = Catalog.buildNotFound(getModel().getValor());
		
		if (result == null) return null;
		
		result.setMessage("\"" + getModel().getNome() + "\" " + "inválido");
		
		return result;
	}
}
