package irpf;

/**
 * CPF field. The text is kept as typed; getConteudoSemMascara gives the digits and the formatted
 * form is "123.456.789-09".
 */
public class CampoCpf extends CampoDado {

	public CampoCpf() {}

	public CampoCpf(Registro owner, String nome) {
		super(owner, nome);
	}

	public String getConteudoSemMascara() {
		return HtmlUtil.removeMask(getTexto());
	}

	public String getIdentifier() { return getConteudoSemMascara(); }
	public String getNumero() { return getConteudoSemMascara(); }

	public String getTextoFormatado() {
		return HtmlUtil.formatCpf(getConteudoSemMascara());
	}

	public String getCpf() { return getTextoFormatado(); }
	public void setCpf(String cpf) { setTexto(cpf); }
}
