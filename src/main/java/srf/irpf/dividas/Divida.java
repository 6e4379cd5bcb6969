/*
 * Describes one debt, classified by a code from the debt code table. The code and description are
 * required. The two values, previous year and base year, are also listed as pending fields.
 */
package srf.irpf.dividas;

import irpf.Amount;
import irpf.DeclarationBase;
import irpf.Labels;
import irpf.RequiredField;
import irpf.TabelaOpcoes;
import irpf.TextValueField;

import java.util.List;

import srf.irpf.ObjetoComCodigoClassificanteIRPF;

/**
 * One debt. Its two values fire under VALORANOANTERIOR and VALORANOATUAL, the names Dividas listens to.
 */
public class Divida extends ObjetoComCodigoClassificanteIRPF {

	/**
	 * The same texts as the constants in Bem, used here as labels and as the names the values fire
	 * under.
	 */
	public static final String VALORANOANTERIOR = "Situação em 31/12/" + Labels.ANO_ANTERIOR;
	public static final String VALORANOATUAL = "Situação em 31/12/" + Labels.ANO_BASE;

	private TextValueField discriminacao = new TextValueField(this, "Discriminação");
	private Amount valorAnoAnterior = new Amount(this, VALORANOANTERIOR);
	private Amount valorAnoAtual = new Amount(this, VALORANOATUAL);

	public Divida(DeclarationBase declaracao) {
		// The classifying code is held by the base class and limited to the debt code table.
		super(declaracao, "Código", TabelaOpcoes.getCodigosDividas());
		getCodigo().addValidator(new RequiredField((byte) 3));
		discriminacao.addValidator(new RequiredField((byte) 3));
	}

	public TextValueField getDiscriminacao() {
		return discriminacao;
	}

	public Amount getValorAnoAnterior() {
		return valorAnoAnterior;
	}

	public Amount getValorAnoAtual() {
		return valorAnoAtual;
	}

	/**
	 * Adds the description and both values to what the base class supplies.
	 */
	public List recuperarListaCamposPendencia() {
		List l = super.recuperarListaCamposPendencia();
		l.add(discriminacao);
		l.add(valorAnoAnterior);
		l.add(valorAnoAtual);
		return l;
	}
}
