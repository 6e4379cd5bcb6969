/*
 * One row per country. Each inserted row's dollar result is listened to, and insertion, removal
 * and value changes all resum the total, which ApuracaoResultadoExterior converts to reais.
 */
package srf.irpf.atividadeRural;

import irpf.Amount;
import irpf.DeclarationBase;

import java.beans.PropertyChangeEvent;
import java.util.Iterator;
import java.util.List;

import srf.irpf.ColecaoIRPF;

/**
 * Foreign rural activity, one row a country; the total is the sum of the results in US dollars.
 */
public class ColecaoReceitasDespesasARExt extends ColecaoIRPF {

	private Amount totais = new Amount(this, "Total", true);

	public ColecaoReceitasDespesasARExt(DeclarationBase base) {
		super(base, "srf.irpf.atividadeRural.ReceitaDespesaARExt");
	}

	public List recuperarReceitasDespesas() {
		return recuperarLista();
	}

	/**
	 * Each call also rewrites the totais field, so the getter doubles as the recomputation.
	 */
	public Amount getTotais() {
		Amount total = new Amount();
		for (Iterator i = recuperarLista().iterator(); i.hasNext();) {
			total.accumulate('+', ((ReceitaDespesaARExt) i.next()).getResultadoIDolar());
		}
		totais.assign(total);
		return totais;
	}

	public void objetoInserido(Object obj) {
		((ReceitaDespesaARExt) obj).getResultadoIDolar().getChangeSupport().addPropertyChangeListener(this);
		getTotais();
	}

	/**
	 * This runs after the row has left the list, so the resum no longer includes it.
	 */
	public void objetoRemovido(Object obj) {
		((ReceitaDespesaARExt) obj).getResultadoIDolar().getChangeSupport().removePropertyChangeListener(this);
		getTotais();
	}

	public void implementacaoPropertyChange(PropertyChangeEvent evt) {
		getTotais();
	}
}
