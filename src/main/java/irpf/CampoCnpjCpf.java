package irpf;

/**
 * Field holding a CNPJ (14 digits) or a CPF (11 digits), formatted by its length.
 */
public class CampoCnpjCpf extends CampoDado {

	public CampoCnpjCpf(Registro owner, String nome) {
		super(owner, nome);
	}

	public String getConteudoSemMascara() {
		return HtmlUtil.removeMask(getTexto());
	}

	public String getTextoFormatado() {
		String d = getConteudoSemMascara();
		return d.length() == 11 ? HtmlUtil.formatCpf(d) : HtmlUtil.formatCnpj(d);
	}
}
