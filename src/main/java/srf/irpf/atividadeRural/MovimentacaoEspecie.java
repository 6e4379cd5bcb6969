/*
 * Keeps the year-end head count of one species in step with what was entered. The constructor
 * registers this record as a change listener on the five entered amounts. Each change to any of
 * them runs implementacaoPropertyChange, which rebuilds the final stock from scratch and assigns
 * it. The final stock itself is not watched, so only edits to the five inputs start a
 * recomputation.
 */
package srf.irpf.atividadeRural;

import irpf.Amount;
import irpf.DeclarationBase;
import irpf.Registro;

import java.beans.PropertyChangeEvent;

/**
 * Head count of one species over the year; the final stock follows the other five.
 */
public class MovimentacaoEspecie extends Registro {

	private Amount estoqueInicial = new Amount(this, "Estoque Inicial");
	private Amount aquisicoesAno = new Amount(this, "Aquisições no Ano");
	private Amount nascidosAno = new Amount(this, "Nascidos no Ano");
	private Amount consumosPerdas = new Amount(this, "Consumo e Perdas");
	private Amount vendasAno = new Amount(this, "Vendas no Ano");
	private Amount estoqueFinal = new Amount(this, "Estoque Final", true);

	public MovimentacaoEspecie(DeclarationBase base) {
		super(base);
		estoqueInicial.getChangeSupport().addPropertyChangeListener(this);
		aquisicoesAno.getChangeSupport().addPropertyChangeListener(this);
		nascidosAno.getChangeSupport().addPropertyChangeListener(this);
		consumosPerdas.getChangeSupport().addPropertyChangeListener(this);
		vendasAno.getChangeSupport().addPropertyChangeListener(this);
	}

	public void implementacaoPropertyChange(PropertyChangeEvent evt) {
		// Example: initial 100, bought 20, born 30, consumed or lost 5, sold 40 gives 100 + 20 +
		// 30 − 5 − 40 = 105. Nothing here stops the result from going below zero.
		Amount total = estoqueInicial.operate('+', aquisicoesAno);
		total.accumulate('+', nascidosAno);
		total.accumulate('-', consumosPerdas);
		total.accumulate('-', vendasAno);
		estoqueFinal.assign(total);
	}

	public Amount getEstoqueInicial() { return estoqueInicial; }
	public Amount getAquisicoesAno() { return aquisicoesAno; }
	public Amount getNascidosAno() { return nascidosAno; }
	public Amount getConsumosPerdas() { return consumosPerdas; }
	public Amount getVendasAno() { return vendasAno; }
	public Amount getEstoqueFinal() { return estoqueFinal; }
}
