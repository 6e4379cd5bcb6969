package irpf;

/**
 * Checks that a money field does not hold a negative value.
 */
public class ValidadorValor extends ValidationRule {

	public ValidadorValor(byte nivel) {
		super(nivel);
	}

	public OperationResult validate() {
		if (((Amount) getField()).compare("<", "0,00")) {
			return new OperationResult("\"" + getField().getLabel() + "\" inválido");
		}
		return null;
	}
}
