package srf.irpf.atividadeRural;

import irpf.Amount;
import irpf.DeclarationBase;

/**
 * Result of the rural activity abroad: the countries' results in US dollars, converted to reais,
 * then compensated and taxed as in Brazil.
 */
public class ApuracaoResultadoExterior extends ApuracaoResultadoBrasil {

	public static final String COTACAO_DOLAR = "2,6536";

	private Amount resultadoIDolares = new Amount(this, "Resultado I - US$", true);
	private Amount resultadoIReais = new Amount(this, "Resultado I - R$", true);

	public ApuracaoResultadoExterior(DeclarationBase base, AtividadeRural atividadeRural) {
		super(base, atividadeRural);
	}

	public void atualizarDados() {
		resultadoIDolares.assign(atividadeRural.getReceitasDespesasExterior().getTotais());
		resultadoIReais.assign(resultadoIDolares.operate('*', COTACAO_DOLAR));
		apurar(resultadoIReais);
	}

	public Amount getResultadoIDolares() {
		return resultadoIDolares;
	}

	public Amount getResultadoIReais() {
		return resultadoIReais;
	}
}
