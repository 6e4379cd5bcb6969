/*
 * The constructor builds the twelve month rows. Each add goes through objetoInserido, which
 * subscribes to the row's revenue and expense amounts, so editing any month recomputes both
 * totals. ApuracaoResultadoBrasil also calls atualizarDadosDaColecao itself before reading the
 * totals.
 */
package srf.irpf.atividadeRural;

import irpf.Amount;
import irpf.DeclarationBase;
import irpf.Labels;

import java.beans.PropertyChangeEvent;
import java.util.Iterator;
import java.util.List;

import srf.irpf.ColecaoIRPF;

/**
 * The twelve months of revenue and expenses (index 0 = January) with the year's two totals.
 */
public class ColecaoReceitasDespesasARBrasil extends ColecaoIRPF {

	private Amount totalReceitasMes = new Amount(this, "Total", true);
	private Amount totalDespesasMes = new Amount(this, "Total", true);

	public ColecaoReceitasDespesasARBrasil(DeclarationBase base) {
		super(base, "srf.irpf.atividadeRural.ReceitaDespesaARBrasil", 12);
		// Each row is labelled Labels.meses[i], so that array needs at least twelve entries or
		// this loop throws.
		for (int i = 0; i < 12; i++) {
			recuperarLista().add(new ReceitaDespesaARBrasil(base, Labels.meses[i]));
		}
	}

	/**
	 * mes is a 0-based index, for example 11 for December, and the month list throws outside its
	 * range.
	 */
	public ReceitaDespesaARBrasil obterPorMes(int mes) {
		return (ReceitaDespesaARBrasil) recuperarLista().get(mes);
	}

	public List recuperarReceitasDespesas() {
		return recuperarLista();
	}

	public Amount getTotalReceitasMes() {
		return totalReceitasMes;
	}

	public Amount getTotalDespesasMes() {
		return totalDespesasMes;
	}

	/**
	 * Sums into fresh Amounts and then assigns, so the totals are replaced rather than added to.
	 * For example, 1.000,00 in January and 2.000,00 in March give a revenue total of 3.000,00.
	 */
	public void atualizarDadosDaColecao() {
		Amount receitas = new Amount();
		Amount despesas = new Amount();
		for (Iterator i = recuperarLista().iterator(); i.hasNext();) {
			ReceitaDespesaARBrasil mes = (ReceitaDespesaARBrasil) i.next();
			receitas.accumulate('+', mes.getReceitaBrutaMensal());
			despesas.accumulate('+', mes.getDespesaInvestimento());
		}
		totalReceitasMes.assign(receitas);
		totalDespesasMes.assign(despesas);
	}

	public void objetoInserido(Object obj) {
		ReceitaDespesaARBrasil mes = (ReceitaDespesaARBrasil) obj;
		mes.getReceitaBrutaMensal().getChangeSupport().addPropertyChangeListener(this);
		mes.getDespesaInvestimento().getChangeSupport().addPropertyChangeListener(this);
	}

	public void implementacaoPropertyChange(PropertyChangeEvent evt) {
		atualizarDadosDaColecao();
	}
}
