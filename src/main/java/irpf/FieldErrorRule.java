package irpf;

/**
 * Checks a field together with a source field. The three levels are those of the failure when both
 * are blank, when only the field is blank and when only the source is blank; level 0 means no
 * failure in that case.
 */
public class FieldErrorRule extends ValidationRule {
	private byte ambosEmBranco;
	private byte campoEmBranco;
	private byte origemEmBranco;

	public FieldErrorRule(byte ambosEmBranco, byte campoEmBranco, byte origemEmBranco) {
		super((byte) 0);
		this.ambosEmBranco = ambosEmBranco;
		this.campoEmBranco = campoEmBranco;
		this.origemEmBranco = origemEmBranco;
	}

	public FieldErrorRule(byte ambosEmBranco, byte campoEmBranco, byte origemEmBranco, CampoDado origem) {
		this(ambosEmBranco, campoEmBranco, origemEmBranco);
		setSource(origem);
	}

	public CampoDado getOwner() {
		return getField();
	}

	public String getMessage() {
		return getField().getLabel() + (getField().isEmpty() ? " não preenchido e " : " preenchido e ") + ((CampoDado) getPar()).getLabel() + (((CampoDado) getPar()).isEmpty() ? " não preenchido" : " preenchido");
	}

	public OperationResult validate() {
		CampoDado origem = (CampoDado) getPar();
		byte nivel;
		if (getField().isEmpty()) {
			nivel = origem.isEmpty() ? ambosEmBranco : campoEmBranco;
		} else {
			nivel = origem.isEmpty() ? origemEmBranco : 0;
		}
		setNivel(nivel);
		return nivel == 0 ? null : new OperationResult(getMessage(), nivel);
	}
}
