/*
 * Required-field rule: validate fails with a message naming the field's label when its field is
 * empty, and returns null when it holds a value.
 */
package irpf;

public class RequiredField extends ValidationRule {

	public RequiredField(byte flags) {
		super(flags);
		setRequired(true);
	}

	public OperationResult validate() {
		return checkRequired();
	}

	public OperationResult checkRequired() {
		if (getField().isEmpty())
			return new OperationResult("\"" + getField().getLabel() + "\" "
					+ "está em branco");
		return null;
	}
}
