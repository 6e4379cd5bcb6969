/*
 * Holds one month of variable income. It has two Operacoes records, common at rate 15,00 and
 * day-trade at 20,00, plus the month's consolidation. atualizarDados first brings both kinds up to
 * date. It then sums their tax due and subtracts the day-trade withholding of this month and of
 * earlier months. A positive balance becomes tax to pay; otherwise the balance, with its sign
 * flipped, is withholding still to offset. The ficha and pending fields are passed down to both
 * kinds.
 */
package srf.irpf.rendaVariavel;

import irpf.Amount;
import irpf.DeclarationBase;
import irpf.Registro;
import irpf.TextValueField;

import java.util.List;

/**
 * One month of variable income: common and day-trade operations, and the month's consolidation,
 * where the day-trade tax withheld (of this and earlier months) is set against the tax due.
 */
public class GanhosLiquidosOuPerdas extends Registro {

	/**
	 * Holds the month name, set by the constructor and read-only.
	 */
	private TextValueField codigo = new TextValueField(this, "Mês");
	private Operacoes operacoesComuns;
	private Operacoes operacoesDayTrade;
	private Amount totalImpostoDevido = new Amount(this, "Imposto Devido", true);
	private Amount irFonteDayTradeMesAtual = new Amount(this, "IR Fonte de Day-Trade no Mês");
	private Amount irFonteDayTradeMesesAnteriores = new Amount(this, "IR Fonte de Day-Trade nos Meses Anteriores");
	private Amount irFonteDayTradeAcompensar = new Amount(this, "IR Fonte de Day-Trade a Compensar", true);
	private Amount impostoApagar = new Amount(this, "Imposto a Pagar", true);
	private Amount impostoPago = new Amount(this, "Imposto Pago");

	public GanhosLiquidosOuPerdas(DeclarationBase base, String mes) {
		super(base);
		codigo.setTexto(mes);
		codigo.setReadOnly(true);
		// Rates are given as percent text; Operacoes divides by 100 when computing the tax.
		operacoesComuns = new Operacoes(base, "15,00");
		operacoesDayTrade = new Operacoes(base, "20,00");
	}

	/**
	 * Tax bases and losses of both kinds, then the tax due less the withholding: what is left is to
	 * pay, an excess of withholding is carried on.
	 */
	public void atualizarDados() {
		// Each kind works from its resultadoLiquidoMes as it stands. somaValoresDoMes is not
		// called here, so the month's net results must already be set.
		operacoesComuns.atualizarDados();
		operacoesDayTrade.atualizarDados();
		totalImpostoDevido.assign(operacoesComuns.getImpostoDevido().operate('+', operacoesDayTrade.getImpostoDevido()));
		// Example: tax due 300,00, withheld 50,00 this month and 400,00 earlier gives −150,00, so
		// nothing to pay and 150,00 to offset. With 50,00 and 100,00 instead, 150,00 is to pay.
		Amount saldo = totalImpostoDevido.operate('-', irFonteDayTradeMesAtual).operate('-', irFonteDayTradeMesesAnteriores);
		// A balance of exactly 0,00 takes the else branch, leaving nothing to pay and zero to
		// offset.
		if (saldo.compare(">", "0,00")) {
			impostoApagar.assign(saldo);
			irFonteDayTradeAcompensar.clear();
		} else {
			impostoApagar.clear();
			irFonteDayTradeAcompensar.assign(saldo.operate('*', "-1"));
		}
	}

	/**
	 * The month counts as empty only when its own fields and both kinds are empty.
	 */
	public boolean estaVazio() {
		return super.estaVazio() && operacoesComuns.estaVazio() && operacoesDayTrade.estaVazio();
	}

	public TextValueField getCodigo() { return codigo; }
	public Operacoes getOperacoesComuns() { return operacoesComuns; }
	public Operacoes getOperacoesDayTrade() { return operacoesDayTrade; }
	public Amount getTotalImpostoDevido() { return totalImpostoDevido; }
	public Amount getIrFonteDayTradeMesAtual() { return irFonteDayTradeMesAtual; }
	public Amount getIrFonteDayTradeMesesAnteriores() { return irFonteDayTradeMesesAnteriores; }
	public Amount getIrFonteDayTradeAcompensar() { return irFonteDayTradeAcompensar; }
	public Amount getImpostoApagar() { return impostoApagar; }
	public Amount getImpostoPago() { return impostoPago; }

	/**
	 * These delegate, so they return the Operacoes' own instances, not copies.
	 */
	public Amount getResultadoLiquidoMesOpComuns() { return operacoesComuns.getResultadoLiquidoMes(); }
	public Amount getResultadoLiquidoMesOpDayTrade() { return operacoesDayTrade.getResultadoLiquidoMes(); }
	public Amount getResultadoNegativoMesAnteriorOpComuns() { return operacoesComuns.getResultadoNegativoMesAnterior(); }
	public Amount getResultadoNegativoMesAnteriorOpDayTrade() { return operacoesDayTrade.getResultadoNegativoMesAnterior(); }
	public Amount getBaseCalculoImpostoOpComuns() { return operacoesComuns.getBaseCalculoImposto(); }
	public Amount getBaseCalculoImpostoOpDayTrade() { return operacoesDayTrade.getBaseCalculoImposto(); }
	public Amount getPrejuizoCompensarOpComuns() { return operacoesComuns.getPrejuizoCompensar(); }
	public Amount getPrejuizoCompensarOpDayTrade() { return operacoesDayTrade.getPrejuizoCompensar(); }
	public Amount getMercadoTermoOutrosOpDayTrade() { return operacoesDayTrade.getMercadoTermoOutros(); }

	/**
	 * Both kinds get the same ficha as the month.
	 */
	public void setFicha(String ficha) {
		super.setFicha(ficha);
		operacoesComuns.setFicha(ficha);
		operacoesDayTrade.setFicha(ficha);
	}

	/**
	 * Computed amounts are left out; the list has both kinds' entered fields plus the three typed
	 * here.
	 */
	public List recuperarListaCamposPendencia() {
		List l = super.recuperarListaCamposPendencia();
		l.addAll(operacoesComuns.recuperarListaCamposPendencia());
		l.addAll(operacoesDayTrade.recuperarListaCamposPendencia());
		l.add(irFonteDayTradeMesAtual);
		l.add(irFonteDayTradeMesesAnteriores);
		l.add(impostoPago);
		return l;
	}
}
