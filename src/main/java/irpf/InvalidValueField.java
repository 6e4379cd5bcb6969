package irpf;

public class InvalidValueField extends BaseField {
	
	public InvalidValueField(byte tipo) {
		super(tipo);
	}

	public OperationResult createField() {

		OperationResult result = Catalog.buildNotFound(getModel().getCodigo());
		
		// Returns null when the code lookup finds nothing; otherwise the message becomes the model
		// name in quotes followed by "inválido".
		if (result == null) return null;
		
		result.setMessage("\"" + getModel().getNome() + "\" " + "inválido");
		
		return result;
	}
}
