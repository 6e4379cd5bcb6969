package irpf;

/**
 * A check attached to a field. validate() returns null when the field passes, else the failure;
 * the field gives the failure this rule's level (the constructor byte). An inactive rule is
 * skipped.
 */
public class ValidationRule {
	private byte nivel;
	private CampoDado campo;
	private String mensagem;
	private boolean ativo = true;
	private boolean required;

	public ValidationRule(byte nivel) {
		this.nivel = nivel;
	}

	public OperationResult validate() {
		return null;
	}

	public CampoDado getField() {
		return campo;
	}

	public void setField(CampoDado campo) {
		this.campo = campo;
	}

	public CampoDado getCampo() { return getField(); }
	public CampoDado getCampoValidado() { return getField(); }
	public CampoDado getModel() { return getField(); }
	public CampoDado getBaseField() { return getField(); }
	public CampoDado getInformacao() { return getField(); }
	public CampoDado getValidatedField() { return getField(); }
	public void setBaseField(CampoDado c) { setField(c); }

	public byte getNivel() {
		return nivel;
	}

	public void setNivel(byte nivel) {
		this.nivel = nivel;
	}

	public byte getErrorType() { return getNivel(); }
	public void setErrorType(byte b) { setNivel(b); }
	public void setSeverity(byte b) { setNivel(b); }
	public byte getFieldId() { return getNivel(); }
	public void setFieldId(byte b) { setNivel(b); }

	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}

	public void setMessage(String m) { setMensagem(m); }

	public boolean isAtivo() {
		return ativo;
	}

	public void setAtivo(boolean ativo) {
		this.ativo = ativo;
	}

	public void setActive(boolean b) { setAtivo(b); }
	public void setEnabled(boolean b) { setAtivo(b); }
	public void setHabilitado(boolean b) { setAtivo(b); }

	private Object par;
	private boolean parVerificado;

	/** The second field a rule checks together with its own. */
	public Object getPar() {
		return par;
	}

	public void setPar(Object par) {
		this.par = par;
	}

	public Object getTarget() { return getPar(); }
	public void setTarget(Object o) { setPar(o); }
	public Object getValidationPair() { return getPar(); }
	public void setValidationPair(Object o) { setPar(o); }

	/** Links the rule to the field it reads besides its own; that field's dependent is this rule. */
	public void setSource(Object o) {
		setPar(o);
		if (o instanceof CampoDado) {
			((CampoDado) o).setDependent(this);
		}
	}

	public void setParVerificado(boolean b) {
		parVerificado = b;
	}

	public void setChecking(boolean b) { setParVerificado(b); }
	public void setPairValidated(boolean b) { setParVerificado(b); }

	public void setRequired(boolean required) {
		this.required = required;
	}
}
