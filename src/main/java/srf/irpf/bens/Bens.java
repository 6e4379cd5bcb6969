/*
 * Holds the assets and keeps the totals of their previous-year and base-year values. Inserting an
 * asset adds its values to the running totals and subscribes this collection to changes of those
 * two values. Removing an asset subtracts its values and drops the subscriptions. A change event
 * recomputes only the total of the year named in the event, by summing every asset again.
 */
package srf.irpf.bens;

import irpf.Amount;
import irpf.DeclarationBase;
import irpf.Labels;

import java.beans.PropertyChangeEvent;
import java.util.Iterator;
import java.util.List;

import srf.irpf.ColecaoIRPF;

/**
 * Assets collection. Like Dividas, its two year totals follow inserts, removals and every change of
 * an asset's values.
 */
public class Bens extends ColecaoIRPF {

	public static final String rotuloTotalAnoAnterior = "Bens e Direitos em 31/12/" + Labels.ANO_ANTERIOR;
	public static final String rotuloTotalAnoAtual = "Bens e Direitos em 31/12/" + Labels.ANO_BASE;

	/**
	 * Each total is the single instance returned by its recuperar method, so callers holding it
	 * see later updates.
	 */
	private Amount totalValorAnoAnterior = new Amount(this, rotuloTotalAnoAnterior, true);
	private Amount totalValorAnoAtual = new Amount(this, rotuloTotalAnoAtual, true);

	public Bens(DeclarationBase base) {
		// The element class is given by name to the base collection.
		super(base, "srf.irpf.bens.Bem");
	}

	public List recuperarBens() {
		return recuperarLista();
	}

	/**
	 * Sums every asset afresh and copies the sum into the stored total. An empty collection yields
	 * zero.
	 */
	public Amount recuperarTotalValorAnoAnterior() {
		Amount total = new Amount();
		for (Iterator i = recuperarLista().iterator(); i.hasNext();) {
			total.accumulate('+', ((Bem) i.next()).getValorAnoAnterior());
		}
		totalValorAnoAnterior.assign(total);
		return totalValorAnoAnterior;
	}

	public Amount recuperarTotalValorAnoAtual() {
		Amount total = new Amount();
		for (Iterator i = recuperarLista().iterator(); i.hasNext();) {
			total.accumulate('+', ((Bem) i.next()).getValorAnoAtual());
		}
		totalValorAnoAtual.assign(total);
		return totalValorAnoAtual;
	}

	/**
	 * Example: totals 3.500,00 from assets of 1.000,00 and 2.500,00; inserting one of 500,00
	 * brings them to 4.000,00 without a full resum.
	 */
	public void objetoInserido(Object obj) {
		Bem bem = (Bem) obj;
		// The listener is bound to the property name, so this collection only hears about changes
		// to the two values.
		bem.getValorAnoAnterior().getChangeSupport().addPropertyChangeListener(Bem.VALORANOANTERIOR, this);
		bem.getValorAnoAtual().getChangeSupport().addPropertyChangeListener(Bem.VALORANOATUAL, this);
		totalValorAnoAnterior.accumulate('+', bem.getValorAnoAnterior());
		totalValorAnoAtual.accumulate('+', bem.getValorAnoAtual());
	}

	/**
	 * Mirrors objetoInserido. The asset's current values are subtracted, so the totals must
	 * already include them.
	 */
	public void objetoARemover(Object obj) {
		Bem bem = (Bem) obj;
		bem.getValorAnoAnterior().getChangeSupport().removePropertyChangeListener(Bem.VALORANOANTERIOR, this);
		bem.getValorAnoAtual().getChangeSupport().removePropertyChangeListener(Bem.VALORANOATUAL, this);
		totalValorAnoAnterior.accumulate('-', bem.getValorAnoAnterior());
		totalValorAnoAtual.accumulate('-', bem.getValorAnoAtual());
	}

	/**
	 * Events with any other property name are ignored.
	 */
	public void implementacaoPropertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().equals(Bem.VALORANOANTERIOR)) {
			recuperarTotalValorAnoAnterior();
		} else if (evt.getPropertyName().equals(Bem.VALORANOATUAL)) {
			recuperarTotalValorAnoAtual();
		}
	}
}
