package srf.irpf.alimentandos;

import irpf.DeclarationBase;
import irpf.StringList;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import srf.irpf.ColecaoIRPF;
import srf.irpf.ajusteAnual.ModeloAjusteAnual;
import srf.irpf.pagamentos.Pagamentos;

/**
 * Alimentandos list, keyed like Dependentes. Removing one clears its key on the education payments
 * filed under it (codes 05 and 06).
 */
public class Alimentandos extends ColecaoIRPF {

	private Pagamentos pagamentos;

	public Alimentandos(DeclarationBase base, ModeloAjusteAnual ajuste) {
		super(base, "srf.irpf.alimentandos.Alimentando");
		pagamentos = ajuste.getPagamentos();
	}

	public List recuperarAlimentandos() {
		return recuperarLista();
	}

	/** Key and name of each alimentando, the choices of a payment's beneficiary. */
	public List recuperarListaElementosTabela() {
		List lista = new Vector();
		for (Iterator i = recuperarLista().iterator(); i.hasNext();) {
			Alimentando alimentando = (Alimentando) i.next();
			StringList conjunto = new StringList();
			conjunto.setItem(0, alimentando.getChave().getTexto());
			conjunto.setItem(1, alimentando.getNome().getTexto());
			lista.add(conjunto);
		}
		return lista;
	}

	/** Empty when no key matches. */
	public String recuperarNome(int chave) {
		String nome = "";
		for (Iterator i = recuperarLista().iterator(); i.hasNext();) {
			Alimentando alimentando = (Alimentando) i.next();
			if (alimentando.getChave().getIntValue() == chave) {
				nome = alimentando.getNome().getTexto();
			}
		}
		return nome;
	}

	/** The highest key plus one. */
	public int recuperarProximoNroOrdem() {
		int maior = 0;
		for (Iterator i = recuperarLista().iterator(); i.hasNext();) {
			maior = Math.max(maior, ((Alimentando) i.next()).getChave().getIntValue());
		}
		return maior + 1;
	}

	public void objetoARemover(Object obj) {
		String chave = ((Alimentando) obj).getChave().getTexto();
		pagamentos.excluirPagamentos(chave, "05");
		pagamentos.excluirPagamentos(chave, "06");
	}
}
