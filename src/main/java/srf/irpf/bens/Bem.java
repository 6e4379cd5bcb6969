/*
 * Describes one asset, classified by a code from the asset code table. The code, country and
 * description are required. The two values use labels that double as the property names under
 * which Bens listens for changes. The pending-field list adds these four fields to what the base
 * class supplies.
 */
package srf.irpf.bens;

import irpf.Amount;
import irpf.CampoLista;
import irpf.DeclarationBase;
import irpf.Labels;
import irpf.RequiredField;
import irpf.TabelaOpcoes;
import irpf.TextValueField;

import java.util.List;

import srf.irpf.ObjetoComCodigoClassificanteIRPF;

/**
 * One asset: code, country, description and its value at the end of the previous and of the base year.
 */
public class Bem extends ObjetoComCodigoClassificanteIRPF {

	/**
	 * These strings are also the property names passed to the listeners in Bens, so renaming them
	 * changes which events Bens recognises.
	 */
	public static final String VALORANOANTERIOR = "Situação em 31/12/" + Labels.ANO_ANTERIOR;
	public static final String VALORANOATUAL = "Situação em 31/12/" + Labels.ANO_BASE;

	private CampoLista codigoPais = new CampoLista(this, "País", TabelaOpcoes.getPaises());
	private TextValueField discriminacao = new TextValueField(this, "Discriminação");
	private Amount valorAnoAnterior = new Amount(this, VALORANOANTERIOR);
	private Amount valorAnoAtual = new Amount(this, VALORANOATUAL);

	public Bem(DeclarationBase declaracao) {
		// The base class holds the classifying code, labelled "Código" and limited to the asset
		// code table.
		super(declaracao, "Código", TabelaOpcoes.getCodigosBens());
		getCodigo().addValidator(new RequiredField((byte) 3));
		codigoPais.addValidator(new RequiredField((byte) 3));
		discriminacao.addValidator(new RequiredField((byte) 3));
	}

	public CampoLista getCodigoPais() {
		return codigoPais;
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
	 * Both values are listed alongside the required fields so they are checked for pending entries
	 * too.
	 */
	public List recuperarListaCamposPendencia() {
		List l = super.recuperarListaCamposPendencia();
		l.add(codigoPais);
		l.add(discriminacao);
		l.add(valorAnoAnterior);
		l.add(valorAnoAtual);
		return l;
	}
}
