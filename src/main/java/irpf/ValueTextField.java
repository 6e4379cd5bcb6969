package irpf;

/**
 * Campo de texto cujo valor passa por HtmlUtil na leitura e na gravação.
 */
public class ValueTextField extends CampoDado {

	public ValueTextField(Registro context, String label) {
		super(context, label);

	}

	public String getValue() {
		// Stored text is escaped, so reading unescapes; setValue escapes on the way in.
		return HtmlUtil.unescape(getText());
	}

	public void setValue(String value) {
		super.setValue(HtmlUtil.escape(value));
	}

}
