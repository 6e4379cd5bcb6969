/*
 * Keeps a declaration collection's items in a private ArrayList and exposes them only through an
 * AbstractList view. That way every add and remove made by callers or subclasses passes through
 * the hook methods. Subclasses override those hooks to keep totals and listeners in step. The
 * helpers below (blank-row removal, pendências, ficha propagation, non-empty count) all walk that
 * same view, so they see exactly what the hooks saw.
 */
package srf.irpf;

import irpf.DeclarationBase;
import irpf.IrpfCollectionIterator;
import irpf.Registro;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Base of the declaration's collections. recuperarLista() is the live list: adding to it calls
 * objetoInserido, removing from it (also through its iterator) calls objetoARemover before and
 * objetoRemovido after.
 */
public class ColecaoIRPF extends Registro {
	private final List itens = new ArrayList();
	/**
	 * Among the mutators only add(int, Object) and remove(int) are overridden, and AbstractList
	 * routes add(Object) to add(size(), o). A set replaces an item without calling any hook.
	 */
	private final List lista = new AbstractList() {
		public Object get(int i) {
			return itens.get(i);
		}

		public int size() {
			return itens.size();
		}

		public Object set(int i, Object o) {
			return itens.set(i, o);
		}

		public void add(int i, Object o) {
			itens.add(i, o);
			objetoInserido(o);
		}

		// The item is read first, so objetoARemover sees it while it is still listed and
		// objetoRemovido sees it after it has gone. An index out of range throws from itens.get
		// before any hook runs.
		public Object remove(int i) {
			Object o = itens.get(i);
			objetoARemover(o);
			itens.remove(i);
			objetoRemovido(o);
			return o;
		}

		public Iterator iterator() {
			return new IrpfCollectionIterator(itens.iterator(), ColecaoIRPF.this);
		}
	};

	public ColecaoIRPF(DeclarationBase base) {
		this(base, null);
	}

	public ColecaoIRPF(DeclarationBase base, String nomeClasseItem) {
		this(base, nomeClasseItem, Integer.MAX_VALUE);
	}

	public ColecaoIRPF(DeclarationBase base, String nomeClasseItem, int maximo) {
		super(base);
	}

	public List recuperarLista() {
		return lista;
	}

	public void objetoInserido(Object o) {}

	public void objetoARemover(Object o) {}

	public void objetoRemovido(Object o) {}

	/** Removes the items whose estaVazio() holds. */
	public void excluirRegistrosEmBranco() {
		// Removing through the view's iterator rather than itens keeps the removal hooks firing
		// for each blank row.
		for (Iterator i = lista.iterator(); i.hasNext();) {
			if (((Registro) i.next()).estaVazio()) {
				i.remove();
			}
		}
	}

	/** The collection's own pendências, then each item's with its 1-based row. */
	public List verificarPendencias(int ordem) {
		// The superclass result is copied into a new Vector so the items' lists can be appended to
		// it.
		List itens = new Vector(super.verificarPendencias(ordem));
		for (int i = 0; i < lista.size(); i++) {
			itens.addAll(((Registro) lista.get(i)).verificarPendencias(i + 1));
		}
		return itens;
	}

	public void setFicha(String ficha) {
		super.setFicha(ficha);
		for (Iterator i = lista.iterator(); i.hasNext();) {
			((Registro) i.next()).setFicha(ficha);
		}
	}

	public int getTamanho() {
		return lista.size();
	}

	public boolean isVazio() {
		return lista.isEmpty();
	}

	/**
	 * Counts the items whose estaVazio() is false, the complement of what excluirRegistrosEmBranco
	 * removes; an empty list gives 0.
	 */
	public int recuperarNumeroObjetosNaoNulos() {
		int n = 0;
		for (Iterator i = lista.iterator(); i.hasNext();) {
			if (!((Registro) i.next()).estaVazio()) {
				n++;
			}
		}
		return n;
	}

	public DeclarationBase getOwner() { return getDeclaracaoBase(); }
	public DeclarationBase getIdDeclaracao() { return getDeclaracaoBase(); }
	public DeclarationBase getIdentificador() { return getDeclaracaoBase(); }
	public DeclarationBase getDeclaracao() { return getDeclaracaoBase(); }
	public DeclarationBase proximoCodigo() { return getDeclaracaoBase(); }
}
