/*
 * Keeps a running total of the asset values. Each inserted asset's value is added and listened to,
 * each removed one is subtracted and stops being listened to, and a change in any value triggers a
 * full resum.
 */
package srf.irpf.atividadeRural;

import irpf.Amount;
import irpf.DeclarationBase;

import java.beans.PropertyChangeEvent;
import java.util.Iterator;
import java.util.List;

import srf.irpf.ColecaoIRPF;

/**
 * Assets of the rural activity with the total of their values.
 */
public class BensAR extends ColecaoIRPF {

	private Amount totalValor = new Amount(this, "Total", true);

	public BensAR(DeclarationBase base) {
		super(base, "srf.irpf.atividadeRural.BemAR");
	}

	public List recuperarBensAR() {
		return recuperarLista();
	}

	/**
	 * Resums from scratch instead of adjusting, then assigns into the same totalValor instance
	 * that holders already have.
	 */
	public Amount recuperarTotalValor() {
		Amount total = new Amount();
		for (Iterator i = recuperarLista().iterator(); i.hasNext();) {
			total.accumulate('+', ((BemAR) i.next()).getValor());
		}
		totalValor.assign(total);
		return totalValor;
	}

	public void objetoInserido(Object obj) {
		((BemAR) obj).getValor().getChangeSupport().addPropertyChangeListener(this);
		totalValor.accumulate('+', ((BemAR) obj).getValor());
	}

	/**
	 * This runs while the asset is still in the list, so its listener is removed and its value
	 * subtracted before it leaves.
	 */
	public void objetoARemover(Object obj) {
		((BemAR) obj).getValor().getChangeSupport().removePropertyChangeListener(this);
		totalValor.accumulate('-', ((BemAR) obj).getValor());
	}

	public void implementacaoPropertyChange(PropertyChangeEvent evt) {
		recuperarTotalValor();
	}
}
