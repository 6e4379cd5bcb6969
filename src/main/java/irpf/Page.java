package irpf;

/**
 * A check that shows a page of text when the validated amount exceeds the amount added to it.
 */
public class Page extends ValidationRule {
	private Amount limite;
	private String texto = "";

	public Page(byte tipo) {
		super(tipo);
	}

	public void setPageType(byte tipo) {
		setNivel(tipo);
	}

	public void addField(Object campo) {
		limite = (Amount) campo;
	}

	public void setText(String texto) {
		this.texto = texto;
	}

	public OperationResult validateForm() {
		if (limite != null && ((Amount) getField()).compare(">", limite)) {
			return new OperationResult(texto, getNivel());
		}
		return null;
	}

	public OperationResult validate() {
		return validateForm();
	}
}
