/*
 * Holds one month of one kind of operation. Thirteen market results are summed by somaValoresDoMes
 * into the net result. atualizarDados subtracts the loss carried from earlier months: a positive
 * rest is the tax base, and anything else becomes the loss to carry. The tax due is then the base
 * times the rate, divided by 100. The rate is fixed by the constructor, and the market list drives
 * both the sum and the pending fields.
 */
package srf.irpf.rendaVariavel;

import irpf.Amount;
import irpf.DeclarationBase;
import irpf.Registro;

import java.util.List;

/**
 * One month's results of one kind of operation (common or day-trade): the result of each market,
 * their sum, the loss carried from the previous month, the tax base, the loss left to carry and
 * the tax due at the kind's rate.
 */
public class Operacoes extends Registro {

	private Amount mercadoVistaAcoes = new Amount(this, "Mercado à Vista - Ações");
	private Amount mercadoVistaOuro = new Amount(this, "Mercado à Vista - Ouro");
	private Amount mercadoVistaForaBolsa = new Amount(this, "Mercado à Vista - Ouro Ativo Financeiro Fora de Bolsa");
	private Amount mercadoOpcoesAcoes = new Amount(this, "Mercado de Opções - Ações");
	private Amount mercadoOpcoesOuro = new Amount(this, "Mercado de Opções - Ouro");
	private Amount mercadoOpcoesForaDeBolsa = new Amount(this, "Mercado de Opções - Fora de Bolsa");
	private Amount mercadoOpcoesOutros = new Amount(this, "Mercado de Opções - Outros");
	private Amount mercadoFuturoDolar = new Amount(this, "Mercado Futuro - Dólar dos EUA");
	private Amount mercadoFuturoIndices = new Amount(this, "Mercado Futuro - Índices");
	private Amount mercadoFuturoJuros = new Amount(this, "Mercado Futuro - Juros");
	private Amount mercadoFuturoOutros = new Amount(this, "Mercado Futuro - Outros");
	private Amount mercadoTermoAcoes = new Amount(this, "Mercado a Termo - Ações/Ouro");
	private Amount mercadoTermoOutros = new Amount(this, "Mercado a Termo - Outros");
	private Amount resultadoLiquidoMes = new Amount(this, "Resultado Líquido do Mês", true);
	private Amount resultadoNegativoMesAnterior = new Amount(this, "Resultado Negativo até o Mês Anterior");
	private Amount baseCalculoImposto = new Amount(this, "Base de Cálculo do Imposto", true);
	private Amount prejuizoCompensar = new Amount(this, "Prejuízo a Compensar", true);
	/**
	 * Stores the rate as a percent, such as 15,00, which is why the tax divides by 100.
	 */
	private Amount aliquotaDoImposto = new Amount(this, "Alíquota do Imposto", true);
	private Amount impostoDevido = new Amount(this, "Imposto Devido", true);

	public Operacoes(DeclarationBase base, String aliquota) {
		super(base);
		aliquotaDoImposto.setValue(aliquota);
	}

	/**
	 * The single list of the thirteen markets. Adding a market here includes it in both the
	 * monthly sum and the pending checks.
	 */
	private Amount[] mercados() {
		return new Amount[] { mercadoVistaAcoes, mercadoVistaOuro, mercadoVistaForaBolsa, mercadoOpcoesAcoes,
				mercadoOpcoesOuro, mercadoOpcoesForaDeBolsa, mercadoOpcoesOutros, mercadoFuturoDolar,
				mercadoFuturoIndices, mercadoFuturoJuros, mercadoFuturoOutros, mercadoTermoAcoes, mercadoTermoOutros };
	}

	/** Net result of the month: the sum of the markets. */
	public void somaValoresDoMes() {
		Amount soma = new Amount();
		Amount[] mercados = mercados();
		for (int i = 0; i < mercados.length; i++) {
			soma.accumulate('+', mercados[i]);
		}
		resultadoLiquidoMes.assign(soma);
	}

	/**
	 * Net result less the previous losses: a positive rest is the tax base, taxed at the rate; a
	 * negative one is the loss to carry on.
	 */
	public void atualizarDados() {
		// Example: net 1.000,00 minus previous loss 300,00 gives a base of 700,00. Net −200,00
		// minus 300,00 gives −500,00, so the base is cleared and 500,00 is carried on. A rest of
		// exactly zero also goes to the else branch.
		Amount resto = resultadoLiquidoMes.operate('-', resultadoNegativoMesAnterior);
		if (resto.compare(">", "0,00")) {
			baseCalculoImposto.assign(resto);
			prejuizoCompensar.clear();
		} else {
			baseCalculoImposto.clear();
			prejuizoCompensar.assign(resto.operate('*', "-1"));
		}
		// With rate 15,00, a base of 700,00 gives 700 × 15 / 100 = 105,00. Each operation rounds
		// half up to cents, so a base of 0,05 gives 0,75, then 0,0075, which rounds to 0,01.
		impostoDevido.assign(baseCalculoImposto.operate('*', aliquotaDoImposto).operate('/', "100"));
	}

	public Amount getMercadoVistaAcoes() { return mercadoVistaAcoes; }
	public Amount getMercadoVistaOuro() { return mercadoVistaOuro; }
	public Amount getMercadoVistaForaBolsa() { return mercadoVistaForaBolsa; }
	public Amount getMercadoOpcoesAcoes() { return mercadoOpcoesAcoes; }
	public Amount getMercadoOpcoesOuro() { return mercadoOpcoesOuro; }
	public Amount getMercadoOpcoesForaDeBolsa() { return mercadoOpcoesForaDeBolsa; }
	public Amount getMercadoOpcoesOutros() { return mercadoOpcoesOutros; }
	public Amount getMercadoFuturoDolar() { return mercadoFuturoDolar; }
	public Amount getMercadoFuturoIndices() { return mercadoFuturoIndices; }
	public Amount getMercadoFuturoJuros() { return mercadoFuturoJuros; }
	public Amount getMercadoFuturoOutros() { return mercadoFuturoOutros; }
	public Amount getMercadoTermoAcoes() { return mercadoTermoAcoes; }
	public Amount getMercadoTermoOutros() { return mercadoTermoOutros; }
	public Amount getResultadoLiquidoMes() { return resultadoLiquidoMes; }
	public Amount getResultadoNegativoMesAnterior() { return resultadoNegativoMesAnterior; }
	public Amount getBaseCalculoImposto() { return baseCalculoImposto; }
	public Amount getPrejuizoCompensar() { return prejuizoCompensar; }
	public Amount getAliquotaDoImposto() { return aliquotaDoImposto; }
	public Amount getImpostoDevido() { return impostoDevido; }

	/**
	 * Derived amounts and the rate are left out; only the markets and the previous loss are user
	 * entries.
	 */
	public List recuperarListaCamposPendencia() {
		List l = super.recuperarListaCamposPendencia();
		Amount[] mercados = mercados();
		for (int i = 0; i < mercados.length; i++) {
			l.add(mercados[i]);
		}
		l.add(resultadoNegativoMesAnterior);
		return l;
	}
}
