package irpf;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * A record of fields belonging to one declaration. Fields built with this record as owner join it;
 * the record listens to the fields it registers with and hands their events to
 * implementacaoPropertyChange.
 */
public class Registro implements PropertyChangeListener {
	private DeclarationBase base;
	private boolean atualizando = true;
	private final List campos = new ArrayList();

	public Registro() {}

	public Registro(DeclarationBase base) {
		this.base = base;
	}

	void adicionarCampo(CampoDado campo) {
		campos.add(campo);
	}

	public final void propertyChange(PropertyChangeEvent evt) {
		if (atualizando) {
			implementacaoPropertyChange(evt);
		}
	}

	public void implementacaoPropertyChange(PropertyChangeEvent evt) {}

	/** While false, field events are not handled. */
	public void setUpdating(boolean b) {
		atualizando = b;
	}

	/** The fields whose validation gives pendências; subclasses add theirs to super's list. */
	public List recuperarListaCamposPendencia() {
		return new ArrayList();
	}

	/** One ItemDeclaracao per listed field that fails validation; ordem is the row (-1: none). */
	public List verificarPendencias(int ordem) {
		List itens = new Vector();
		for (Iterator i = recuperarListaCamposPendencia().iterator(); i.hasNext();) {
			CampoDado campo = (CampoDado) i.next();
			OperationResult r = campo.validar();
			if (r.getErrorType() > 0) {
				itens.add(new ItemDeclaracao(r.getErrorType(), campo, campo.getNomeCampo(), r.getDisplayMessage(), ordem));
			}
		}
		return itens;
	}

	public void setFicha(String ficha) {
		for (Iterator i = campos.iterator(); i.hasNext();) {
			((CampoDado) i.next()).setFicha(ficha);
		}
	}

	/** True when every editable field is empty. */
	public boolean estaVazio() {
		for (Iterator i = campos.iterator(); i.hasNext();) {
			CampoDado campo = (CampoDado) i.next();
			if (!campo.isSomenteLeitura() && !campo.isVazio()) {
				return false;
			}
		}
		return true;
	}

	public void clear() {
		for (Iterator i = campos.iterator(); i.hasNext();) {
			((CampoDado) i.next()).limpar();
		}
	}

	public void limpar() { clear(); }

	public DeclarationBase getDeclaracaoBase() {
		return base;
	}

	public DeclarationBase getBase() { return getDeclaracaoBase(); }
	public DeclarationBase getContext() { return getDeclaracaoBase(); }
	public DeclarationBase getDeclaration() { return getDeclaracaoBase(); }
	public DeclarationBase getIdentificacao() { return getDeclaracaoBase(); }
	public DeclarationBase getTitular() { return getDeclaracaoBase(); }
	public DeclarationBase getCabecalho() { return getDeclaracaoBase(); }
}
