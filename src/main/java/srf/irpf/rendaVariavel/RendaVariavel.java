/*
 * Holds the year's variable income as twelve GanhosLiquidosOuPerdas, built in the order of
 * Labels.meses. Months are found by name, and the next month by position. Once preparaObservadores
 * has run, every entered field of every month is watched, and any change reruns the year's
 * calculation in CalculadorRendaVariavel. The ficha and pending fields are passed down to all
 * twelve months.
 */
package srf.irpf.rendaVariavel;

import irpf.Amount;
import irpf.CalculadorRendaVariavel;
import irpf.CampoDado;
import irpf.DeclarationBase;
import irpf.Labels;
import irpf.Registro;

import java.beans.PropertyChangeEvent;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Variable income of the year: twelve months, January first. Its two results (exclusive income
 * and the tax paid) are computed month after month by CalculadorRendaVariavel.
 */
public class RendaVariavel extends Registro {

	/**
	 * The list order is the month order, which obterProximoMes relies on.
	 */
	private List meses = new Vector();
	private Amount rendimentosTributacaoExclusiva = new Amount(this, "Ganhos Líquidos em Renda Variável", true);
	private Amount resumo = new Amount(this, "Imposto Pago sobre Renda Variável", true);
	/**
	 * Set on the first call to preparaObservadores, so the listeners are added only once.
	 */
	private boolean observando;

	public RendaVariavel(DeclarationBase base) {
		super(base);
		for (int i = 0; i < 12; i++) {
			meses.add(new GanhosLiquidosOuPerdas(base, Labels.meses[i]));
		}
	}

	/** The month of that name ("Janeiro".."Dezembro"), or null. */
	public GanhosLiquidosOuPerdas obterGanhosLiquidosOuPerdas(String nomeMes) {
		for (Iterator i = meses.iterator(); i.hasNext();) {
			GanhosLiquidosOuPerdas mes = (GanhosLiquidosOuPerdas) i.next();
			// The name must match the month's text exactly.
			if (mes.getCodigo().getTexto().equals(nomeMes)) {
				return mes;
			}
		}
		return null;
	}

	/** The month after the named one; null after December. */
	public GanhosLiquidosOuPerdas obterProximoMes(String nomeMes) {
		// An unknown name gives null, whose index is −1, so the result is null.
		int i = meses.indexOf(obterGanhosLiquidosOuPerdas(nomeMes));
		return i < 0 || i + 1 >= meses.size() ? null : (GanhosLiquidosOuPerdas) meses.get(i + 1);
	}

	public List recuperarGanhosTodosMeses() {
		return meses;
	}

	public void atualizaDados() {
		CalculadorRendaVariavel.calcularRendaVariavel(this);
	}

	/** Every value entered in any month recomputes the year. */
	public void preparaObservadores() {
		// Without this guard a second call would register the listeners again, and each edit would
		// recompute the year once per registration.
		if (observando) {
			return;
		}
		observando = true;
		for (Iterator i = meses.iterator(); i.hasNext();) {
			// Only the pending fields are watched. The derived amounts are not in those lists, so
			// values written by the calculation do not call this listener again.
			for (Iterator c = ((GanhosLiquidosOuPerdas) i.next()).recuperarListaCamposPendencia().iterator(); c.hasNext();) {
				((CampoDado) c.next()).getChangeSupport().addPropertyChangeListener(this);
			}
		}
	}

	/**
	 * Any watched change, whatever its property name, recomputes the whole year.
	 */
	public void implementacaoPropertyChange(PropertyChangeEvent evt) {
		atualizaDados();
	}

	/**
	 * Returns false at the first month that is not empty; twelve empty months give true.
	 */
	public boolean estaVazio() {
		for (Iterator i = meses.iterator(); i.hasNext();) {
			if (!((GanhosLiquidosOuPerdas) i.next()).estaVazio()) {
				return false;
			}
		}
		return true;
	}

	public Amount getResumo() {
		return resumo;
	}

	public Amount getRendimentosTributacaoExclusiva() {
		return rendimentosTributacaoExclusiva;
	}

	/**
	 * Returns the same instance as getRendimentosTributacaoExclusiva.
	 */
	public Amount getObjRendimentosTributacaoExclusiva() {
		return rendimentosTributacaoExclusiva;
	}

	/**
	 * Passes the ficha down to all twelve months, which pass it on to their operations.
	 */
	public void setFicha(String ficha) {
		super.setFicha(ficha);
		for (Iterator i = meses.iterator(); i.hasNext();) {
			((GanhosLiquidosOuPerdas) i.next()).setFicha(ficha);
		}
	}

	public List recuperarListaCamposPendencia() {
		List l = super.recuperarListaCamposPendencia();
		for (Iterator i = meses.iterator(); i.hasNext();) {
			l.addAll(((GanhosLiquidosOuPerdas) i.next()).recuperarListaCamposPendencia());
		}
		return l;
	}
}
