/*
 * Holds each identification and state item of a declaration as a field object, filled from an Id
 * and an order number. Compatibility with another declaration is judged on the unmasked CPF, the
 * exercise and the order, and the working file is found by the CPF's digits. Many accessors are
 * aliases over a few fields: completa drives the model, copy and detail views, and alterada drives
 * modified and enabled. Each alias reads or writes the same flag, and some invert it.
 */
package irpf;

import java.io.File;

import srf.irpf.Id;

/**
 * Identification record of one declaration: whose it is (CPF, name), the exercise, its order among
 * the taxpayer's declarations and its state flags (complete model, rectifying, generated,
 * transmitted, modified).
 */
public class Declaration extends DeclarationBase {
	private final CampoCpf cpf = new CampoCpf(null, "CPF");
	private final CampoTextoNome nome = new CampoTextoNome(null, "Nome");
	private final TextValueField exercicio = new TextValueField("Exercício");
	private final TextValueField tipo = new TextValueField("Tipo");
	private final TextValueField ordem = new TextValueField("Ordem");
	private final TextValueField descricao = new TextValueField("Descrição");
	private final TextValueField dadosAdicionais = new TextValueField("Dados Adicionais");
	private final TextValueField dadosComplementares = new TextValueField("Dados Complementares");
	private final CampoLogico completa = new CampoLogico("Completa");
	private final CampoLogico indicadorCompleta = new CampoLogico("Gravação Completa");
	private final CampoLogico gerada = new CampoLogico("Gerada");
	private final CampoLogico alterada = new CampoLogico("Alterada");
	private final CampoLogico atualizaEndereco = new CampoLogico("Houve mudança de endereço?");
	private final CampoLogico declaracaoConjunta = new CampoLogico("Declaração em conjunto?");
	private final CampoLogico indicadorMedico = new CampoLogico("Médico");
	private final CampoLogico indicadorTransmissao = new CampoLogico("Transmitida");

	public Declaration(Id id, int ordem) {
		// A null id leaves CPF and name empty. The order is always stored as its decimal text, so
		// 2 becomes "2".
		if (id != null) {
			cpf.setConteudo(id.getCPF().getConteudo());
			nome.setConteudo(id.getNome().getConteudo());
		}
		this.ordem.setConteudo(String.valueOf(ordem));
	}

	public CampoCpf getCpf() {
		return cpf;
	}

	public CampoTextoNome getNome() {
		return nome;
	}

	/** The same taxpayer, exercise and order. */
	public boolean isCompatibleWith(DeclarationBase other) {
		// A null or a different DeclarationBase type is never compatible, which also keeps the
		// cast below from failing.
		if (!(other instanceof Declaration)) {
			return false;
		}
		Declaration d = (Declaration) other;
		// CPFs are compared without their mask, so the same digits typed with and without
		// punctuation still match.
		return getCpf().getConteudoSemMascara().equals(d.getCpf().getConteudoSemMascara())
				&& exercicio.getConteudo().equals(d.exercicio.getConteudo())
				&& ordem.getConteudo().equals(d.ordem.getConteudo());
	}

	public boolean matches(Declaration other) { return isCompatibleWith(other); }

	/** True when the declaration's working file (the CPF's digits + ".xml") is in the directory. */
	public boolean isFromDirectory(String diretorio) {
		return new File(diretorio, getCpf().getConteudoSemMascara() + ".xml").exists();
	}

	/** The receipt number in groups of two digits, "12.34.56.78.90". */
	public String formatReceipt(String receipt) {
		String d = HtmlUtil.removeMask(receipt);
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < d.length(); i += 2) {
			b.append(i > 0 ? "." : "").append(d.substring(i, Math.min(d.length(), i + 2)));
		}
		return b.toString();
	}

	public CampoCpf getMainField() { return cpf; }
	public TextValueField getExercicio() { return exercicio; }
	public TextValueField getTipo() { return tipo; }
	public TextValueField getOrdem() { return ordem; }
	public TextValueField getDescricao() { return descricao; }
	public TextValueField getDadosAdicionais() { return dadosAdicionais; }
	public TextValueField getDadosComplementares() { return dadosComplementares; }
	public CampoLogico getCompleta() { return completa; }
	/** Marks a full save of the declaration file; the model chosen is getCompleta. */
	public CampoLogico getIndicadorCompleta() { return indicadorCompleta; }
	public CampoLogico getGerada() { return gerada; }
	public CampoLogico getAlterada() { return alterada; }
	public CampoLogico getAtualizaEndereco() { return atualizaEndereco; }
	/**
	 * Both aliases return the same field as getAtualizaEndereco, so a change made through any of
	 * the three is seen by all of them.
	 */
	public CampoLogico getAtualizarEndereco() { return atualizaEndereco; }
	public CampoLogico getMudancaEndereco() { return atualizaEndereco; }
	public CampoLogico getDeclaracaoConjunta() { return declaracaoConjunta; }
	public CampoLogico getIndicadorMedico() { return indicadorMedico; }
	public CampoLogico getIndicadorTransmissao() { return indicadorTransmissao; }

	public boolean isCompleta() { return completa.isAfirmativo(); }
	public void setCompleta(boolean b) { completa.setBooleano(b); }
	public boolean isComplete() { return isCompleta(); }
	public boolean isModeloCompleto() { return isCompleta(); }
	/**
	 * A copy is the simplified model: isCopy is the inverse of completa, and setCopy(true) clears
	 * completa.
	 */
	public boolean isCopy() { return !isCompleta(); }
	public void setCopy(boolean b) { setCompleta(!b); }
	public boolean isDetailHidden() { return isCompleta(); }
	/**
	 * Only these two labels exist, and completa alone chooses between them.
	 */
	public String getDescricaoModelo() { return isCompleta() ? "Completa" : "Simplificada"; }
	public boolean isGerada() { return gerada.isAfirmativo(); }
	public boolean isTransmitida() { return indicadorTransmissao.isAfirmativo(); }
	public boolean isModified() { return alterada.isAfirmativo(); }
	public void setModified(boolean b) { alterada.setBooleano(b); }
	/**
	 * Enabled means not modified, so setHabilitado(false) sets alterada to true.
	 */
	public boolean isHabilitado() { return !isModified(); }
	public void setHabilitado(boolean b) { setModified(!b); }
}
