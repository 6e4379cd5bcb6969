/*
 * Keeps the Dependente records of a declaration, along with a running total of the deduction for
 * dependents, which is flagged as a grand total. Inserting a dependent adds one deduction to that
 * total. Removing one triggers a recount and deletes that dependent's payments. The next order
 * number is derived from the largest existing key, and lookups by key scan the list in order.
 */
package srf.irpf.dependentes;

import irpf.DeclarationBase;
import irpf.CampoInteiro;
import irpf.StringList;
import irpf.Labels;
import irpf.Amount;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import srf.irpf.ColecaoIRPF;
import srf.irpf.ajusteAnual.ModeloAjusteAnual;
import srf.irpf.pagamentos.Pagamentos;

public class Dependentes extends ColecaoIRPF {
	
	private CampoInteiro proximoNroOrdem = new CampoInteiro();
	private Pagamentos pagamentos;
	private ModeloAjusteAnual ajuste;
	private Amount totalDependentes = new Amount(this,"Dependentes");

	public Dependentes(DeclarationBase modelo, ModeloAjusteAnual ajuste)  {
		super(modelo);
		// ajuste must be non-null, because its Pagamentos are taken here and used later when a
		// dependent is removed.
		pagamentos = ajuste.getPagamentos();
		this.ajuste = ajuste;
		totalDependentes.setTotalGeral(true);
	}

	/**
	 * Builds one two-item StringList per Dependente, with the key at 0 and the name at 1, skipping
	 * entries of any other type; the order follows the underlying list.
	 */
	public List recuperarListaElementosTabela () {
		List lista = new Vector();
		List dependentes = recuperarLista();
		Dependente dependente = null;
		StringList conjunto = null;
		for (Iterator i = dependentes.iterator(); i.hasNext(); ) {
			Object obj;
			obj = i.next();
			if (obj instanceof Dependente ) {
				dependente = (Dependente)obj;
				conjunto = new StringList();
				conjunto.setItem(0,dependente.getChave().getTexto());
				conjunto.setItem(1,dependente.getNome().getTexto());
				lista.add(conjunto);
			}
			
		}
		return lista;
	}

	public List recuperarDependentes () {
		return recuperarLista();
	}

	/**
	 * Rebuilds the total from scratch: with three non-null entries it is three times
	 * Labels.VALOR_DEDUCAO_DEPENDENTE. The result is written into the shared totalDependentes
	 * field, which is what callers get back.
	 */
	public Amount recuperarTotalDeducaoDependentes() {
		Amount total = new Amount();
		// dedução por dependente multiplicada pelo número de dependentes
		total.totalizarValor(Labels.VALOR_DEDUCAO_DEPENDENTE.calcular('*', String.valueOf(recuperarNumeroObjetosNaoNulos())));
		totalDependentes.totalizarValor(total);
		return totalDependentes;
	}

	/**
	 * Returns the first entry whose key equals chave, or null if none matches; every entry is cast
	 * to Dependente.
	 */
	public Dependente recuperarDependente(int chave) {
		List dependentes = recuperarLista();
		for (Iterator i = dependentes.iterator(); i.hasNext(); ) {
			Dependente dependente = (Dependente)i.next();
			if (dependente.getChave().getIntValue() == chave)
				return dependente;
		}
		return null;
	}

	/**
	 * The largest key plus one: an empty list gives 1, and keys 1 and 4 give 5, so gaps left by
	 * removals are not reused. The value is also stored in proximoNroOrdem.
	 */
	public int recuperarProximoNroOrdem() {
		proximoNroOrdem.setValor(recuperaMaiorChaveDependente()+1);
		int proximo = proximoNroOrdem.getIntValue(); 
		proximoNroOrdem.setValor(proximo);
		return proximo;
	}
	
	public CampoInteiro getProximoNroOrdem() {
		return proximoNroOrdem;
	}
	
	/**
	 * Each new dependent gets validators tied to the annual adjustment and adds one deduction to
	 * the running total, with no full recount.
	 */
	public void objetoInserido(Object obj) {
		super.objetoInserido(obj);
		((Dependente) obj).configurarValidadores(ajuste);
		totalDependentes.totalizar('+', Labels.VALOR_DEDUCAO_DEPENDENTE);
	}
	
	/**
	 * The total is rebuilt by recount rather than by subtraction. The dependent's payments with
	 * codes "03" and "04" are then deleted, matched by its key text.
	 */
	public void objetoARemover(Object obj) {
		super.objetoARemover(obj);
		recuperarTotalDeducaoDependentes();
		pagamentos.excluirPagamentos(((Dependente)obj).getChave().getTexto(),"03");
		pagamentos.excluirPagamentos(((Dependente)obj).getChave().getTexto(),"04");
	}
	
	/**
	 * Unlike recuperarDependente, this scans every entry and keeps the last match; it returns an
	 * empty string when no key matches.
	 */
	public String recuperarNome(int chave) {
		List lista = recuperarLista();
		String nome = "";
		for (Iterator i=lista.iterator(); i.hasNext();) {
			Dependente dependente = (Dependente)i.next();
			if (dependente.getChave().getIntValue() == chave)
				nome = dependente.getNome().getTexto();
		}
		return nome;
	}

	/**
	 * Starts at 0, so an empty list, or a list with only non-positive keys, yields 0.
	 */
	private int recuperaMaiorChaveDependente() {
		int maxnroordem = 0;
		List lista = recuperarDependentes();
		for (int i=0; i < lista.size(); i++) {
			if ( ((Dependente)lista.get(i)).getChave().getIntValue() > maxnroordem )
				maxnroordem = ((Dependente)lista.get(i)).getChave().getIntValue();
		}
		return maxnroordem;
	}
		
}
