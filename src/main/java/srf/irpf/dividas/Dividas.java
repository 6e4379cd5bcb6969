/*
 * Keeps the Divida records and two grand totals, one for the previous year's values and one for
 * the current year's. Inserting a debt adds its values and registers this collection as a listener
 * on both Amounts. Removing one subtracts its values and unregisters the listeners. A change event
 * for either value triggers a full recount of the matching total. Each recount writes into the
 * held field, so callers share one Amount instance.
 */
package srf.irpf.dividas;

import irpf.DeclarationBase;
import irpf.Labels;
import irpf.Amount;

import java.beans.PropertyChangeEvent;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import srf.irpf.ColecaoIRPF;

public class Dividas extends ColecaoIRPF {
	
	public static final String tituloAnoAnterior = "Dívidas e Ônus Reais em 31/12/"+Labels.ANO_ANTERIOR;
	public static final String tituloAnoAtual = "Dívidas e Ônus Reais em 31/12/"+Labels.ANO_BASE;
	public static final String rotuloTotalAnoAnterior = tituloAnoAnterior;
	public static final String rotuloTotalAnoAtual = tituloAnoAtual;

	private Amount totalValorAnoAtual = new Amount(this,tituloAnoAtual);
	private Amount totalValorAnoAnterior = new Amount(this,tituloAnoAnterior);
	
	public Dividas(DeclarationBase modelo) {
		super(modelo,"srf.irpf.dividas.Divida");
		totalValorAnoAtual.setTotalGeral(true);
		totalValorAnoAnterior.setTotalGeral(true);
	}

	/**
	 * Sums every debt into a fresh Amount, then writes the sum into the held total, so repeated
	 * calls do not accumulate.
	 */
	public Amount recuperarTotalValorAnoAnterior() {
		Amount total = new Amount();
		List dividas = recuperarLista();
		Divida divida;
		for (Iterator i = dividas.iterator(); i.hasNext(); ) {
			divida = (Divida) i.next();
			total.totalizar('+', divida.getValorAnoAnterior());
		}
		totalValorAnoAnterior.totalizarValor(total);
		return totalValorAnoAnterior;
	}

	public Amount recuperarTotalValorAnoAtual() {
		Amount total = new Amount();
		List dividas = recuperarLista();
		Divida divida;
		for (Iterator i = dividas.iterator(); i.hasNext(); ) {
			divida = (Divida) i.next();
			total.totalizar('+', divida.getValorAnoAtual());
		}
		totalValorAnoAtual.totalizarValor(total);
		return totalValorAnoAtual;
	}

	public List recuperarDividas() {
		return recuperarLista();
	}
	
	/**
	 * Numbers the debts from 1 in list order, passes that number to each debt's own check and
	 * collects all results into pendencias; modelo is not read here.
	 */
	public void verificarPendencias(DeclarationBase modelo, Vector pendencias) {
		Divida divida;
		int i = 0;
		for (Iterator iterator = recuperarDividas().iterator(); iterator.hasNext(); ) {
			divida = (Divida) iterator.next();
			pendencias.addAll(divida.verificarPendencias(++i));
		}
	}
	
	public void objetoInserido(Object obj) {
		Divida divida = (Divida) obj;
		// These registrations must match the removals in objetoARemover, with the same property
		// names, or a removed debt would keep triggering recounts.
		divida.getValorAnoAnterior().getSuporteAlteracao().addPropertyChangeListener(Divida.VALORANOANTERIOR,this);
		divida.getValorAnoAtual().getSuporteAlteracao().addPropertyChangeListener(Divida.VALORANOATUAL,this);
		// Adjusts the running totals incrementally: a total of 100 plus a debt of 30 gives 130.
		totalValorAnoAnterior.totalizar('+', divida.getValorAnoAnterior());
		totalValorAnoAtual.totalizar('+', divida.getValorAnoAtual());
	}
	
	public void objetoARemover(Object obj) {
		Divida divida = (Divida) obj;
		divida.getValorAnoAnterior().getSuporteAlteracao().removePropertyChangeListener(Divida.VALORANOANTERIOR,this);
		divida.getValorAnoAtual().getSuporteAlteracao().removePropertyChangeListener(Divida.VALORANOATUAL,this);
		// Subtracts the leaving debt's current values, the mirror of insertion.
		totalValorAnoAnterior.totalizar('-', divida.getValorAnoAnterior());
		totalValorAnoAtual.totalizar('-', divida.getValorAnoAtual());
	}

	/**
	 * Only the two named properties trigger a recount, each over the whole list; any other event
	 * name is ignored.
	 */
	public void implementacaoPropertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().equals(Divida.VALORANOANTERIOR)) {
			recuperarTotalValorAnoAnterior();
		}
		if (evt.getPropertyName().equals(Divida.VALORANOATUAL)) {
			recuperarTotalValorAnoAtual();
		}
	}

}
