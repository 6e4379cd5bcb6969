/*
 * Holds one taxpayer's income from individuals as a list of RendPF records, one per month, kept in
 * month order at positions 0 to 11. Months are created lazily by recuperarRendPF or all at once by
 * criarTodosOsMeses. Seven retained Amount totals mirror the seven amounts of each RendPF. They
 * are adjusted incrementally when records are inserted or removed, and rebuilt from scratch when a
 * property-change event names one of the monthly fields. RendimentosPF keeps references to some of
 * these total objects, so their identity must never change.
 */
package srf.irpf.rendPF;

import irpf.Amount;
import irpf.DeclarationBase;

import java.beans.PropertyChangeEvent;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import srf.irpf.ColecaoIRPF;


public class ColecaoRendimentosPF extends ColecaoIRPF {
  private static final Logger logger = Logger.getLogger("srf.irpf.rendPF.ColecaoRendimentosPF");
	
  /**
   * Month labels indexed from 0 for January, so month m sits at m - 1, the same offset the record
   * list uses.
   */
  public static final String[] shortMonthNames = {"Jan", "Fev", "Mar", "Abr", "Mai", "Jun", "Jul", 
												"Ago", "Set", "Out", "Nov", "Dez"};
  public static final String[] monthNames = {"Janeiro", "Fevereiro", "Março", "Abril", "Maio", "Junho",
                  								"Julho", "Agosto", "Setembro", "Outubro", "Novembro", "Dezembro"};
  /**
   * One running total per RendPF amount; each object lives as long as the collection and only its
   * content is replaced, because outside holders of the returned instances must see updates.
   */
  private Amount carneLeaoTotal = new Amount();
  private Amount totalDependentes = new Amount();
  /**
   * Only this total and totalPessoaFisica get an owner and a field name; RendimentosPF listens to
   * them and matches events against these names.
   */
  private Amount totalRendExterior = new Amount(this,"Total RendExterior");
  private Amount totalLivroCaixa = new Amount();
  private Amount totalPensao = new Amount();
  private Amount totalPrevidencia = new Amount();
  private Amount totalPessoaFisica = new Amount(this,"Recebidos de Pessoas Físicas");
  
  public ColecaoRendimentosPF(DeclarationBase decl){
  	// The superclass receives the record class name and 12, the same bound recuperarRendPF
  	// enforces; every total is flagged as calculated.
  	super(decl,"srf.irpf.rendPF.RendPF",12);
  	carneLeaoTotal.setCalculado(true);
  	totalDependentes.setCalculado(true);
  	totalRendExterior.setCalculado(true);
  	totalLivroCaixa.setCalculado(true);
  	totalPensao.setCalculado(true);
  	totalPrevidencia.setCalculado(true);
  	totalPessoaFisica.setCalculado(true);
  }
  
  /**
   * Returns the record for month i (1 to 12), first appending any missing months so the list never
   * has gaps.
   */
  public RendPF recuperarRendPF(int i) {
	getTamanho();
	// Anything outside 1..12 is logged and yields null instead of an exception, so callers must
	// check the result.
	if ((i>12) || (i<=0)) {
      String msg = new StringBuffer().append("Índice ").append(String.valueOf(
          i)).append(" inválido, fora dos limites").toString();
      logger.severe(msg);
      return null;
    }
    // Cria os meses que ainda faltam ate o indice pedido
    if (i > recuperarLista().size()) {
      // Example: with 3 months stored and i = 5, months 4 and 5 are built and added at positions 3
      // and 4, each with its month number set, before index 4 is returned.
      int posInicial = recuperarLista().size() + 1;
      for (int pos = posInicial; pos <= i; pos++) {
        RendPF rendPF = new RendPF(getDeclaracao());
        rendPF.getMes().setValor(pos);
        recuperarLista().add( (pos - 1), rendPF);
       }
     }
     // The list is zero-based, so month i is at i - 1.
     return (RendPF) recuperarLista().get(i - 1);
  }

  
  public List recuperarRendimentosPF() {
	return recuperarLista();
  }
  
  /**
   * Sums every month's individual income into a fresh Amount, then copies it into the retained
   * total so listeners are notified. An empty list leaves a new Amount's starting content. The
   * next six methods follow the same pattern for their own field.
   */
  public Amount recuperarTotalRendPF() {
  	Amount tot = new Amount();
  	for (Iterator i = recuperarLista().iterator();i.hasNext();) {
  	  RendPF r = (RendPF) i.next();
  	  tot.operar('+',r.getPessoaFisica());
    }
	 totalPessoaFisica.setConteudo(tot);
	 return totalPessoaFisica;
  }

  public Amount recuperarTotalRendExterior() {
  	  Amount tot = new Amount();
  	  for (Iterator i = recuperarLista().iterator();i.hasNext();) {
  		RendPF r = (RendPF) i.next();
		tot.operar('+',r.getExterior());
	  }
	 totalRendExterior.setConteudo(tot);
	 return totalRendExterior;
  }

  public Amount recuperarTotalPrevidencia() {
  	Amount tot = new Amount();
  	for (Iterator i = recuperarLista().iterator();i.hasNext();) {
  	  RendPF r = (RendPF) i.next();
  	  tot.operar('+',r.getPrevidencia());
    }
	 totalPrevidencia.setConteudo(tot);
	 return totalPrevidencia;
  }
 
  public Amount recuperarTotalDependentes(){
   	Amount tot = new Amount();
  	for (Iterator i = recuperarLista().iterator();i.hasNext();) {
  	  RendPF r = (RendPF) i.next();
  	  tot.operar('+',r.getDependentes());
    }
	 totalDependentes.setConteudo(tot);
	 return totalDependentes;
  }

  public Amount recuperarTotalPensao(){
   	Amount tot = new Amount();
  	for (Iterator i = recuperarLista().iterator();i.hasNext();) {
  	  RendPF r = (RendPF) i.next();
  	  tot.operar('+',r.getPensao());
    }
	 totalPensao.setConteudo(tot);
	 return totalPensao;
  }

  public Amount recuperarTotalLivroCaixa(){
   	Amount tot = new Amount();
  	for (Iterator i = recuperarLista().iterator();i.hasNext();) {
  	  RendPF r = (RendPF) i.next();
  	  tot.operar('+',r.getLivroCaixa());
    }
	 totalLivroCaixa.setConteudo(tot);
	 return totalLivroCaixa;
  }

  public Amount recuperarTotalCarneLeao(){
	Amount tot = new Amount();
	for (Iterator i = recuperarLista().iterator();i.hasNext();) {
	  RendPF r = (RendPF) i.next();
	  tot.operar('+',r.getCarneLeao());
    }
	carneLeaoTotal.setConteudo(tot);
	return carneLeaoTotal;
  }
 
	/**
	 * Expects all twelve months to exist, for example after criarTodosOsMeses; a shorter list
	 * makes get throw IndexOutOfBoundsException. It stops and returns true at the first month with
	 * any non-empty amount.
	 */
	public boolean verificarValoresExistentesPF(){
		List listaRendimentos = recuperarRendimentosPF();
		RendPF rendPF;
		for(int mes=1; mes<=12; mes++) {
			rendPF = (RendPF) listaRendimentos.get(mes - 1);
			if (!rendPF.getPessoaFisica().isVazio()	||
				!rendPF.getExterior().isVazio()				||
				!rendPF.getPrevidencia().isVazio()		||
				!rendPF.getDependentes().isVazio()		||
				!rendPF.getPensao().isVazio()					||
				!rendPF.getLivroCaixa().isVazio()			||
				!rendPF.getCarneLeao().isVazio()								 ) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Subscribes to all seven amounts of the new record, so later edits reach
	 * implementacaoPropertyChange, and adds their current values to the matching totals.
	 */
	public void objetoInserido(Object obj){
	
		RendPF rendPFNovo = (RendPF) obj;
		rendPFNovo.getPessoaFisica().getNotificador().addPropertyChangeListener(this);
		rendPFNovo.getExterior().getNotificador().addPropertyChangeListener(this);
		rendPFNovo.getDependentes().getNotificador().addPropertyChangeListener(this);
		rendPFNovo.getLivroCaixa().getNotificador().addPropertyChangeListener(this);
		rendPFNovo.getPensao().getNotificador().addPropertyChangeListener(this);
		rendPFNovo.getPrevidencia().getNotificador().addPropertyChangeListener(this);
		rendPFNovo.getCarneLeao().getNotificador().addPropertyChangeListener(this);
		totalPessoaFisica.operar('+', rendPFNovo.getPessoaFisica());
		totalRendExterior.operar('+', rendPFNovo.getExterior());
		totalDependentes.operar('+', rendPFNovo.getDependentes());
		totalLivroCaixa.operar('+', rendPFNovo.getLivroCaixa());
		totalPensao.operar('+', rendPFNovo.getPensao());
		totalPrevidencia.operar('+', rendPFNovo.getPrevidencia());
		carneLeaoTotal.operar('+', rendPFNovo.getCarneLeao());
	}

	/**
	 * Undoes objetoInserido field by field, removing the same listeners and subtracting the same
	 * amounts, so totals and subscriptions stay balanced.
	 */
	public void objetoARemover(Object obj){
	
		RendPF rendPFRemovido = (RendPF) obj;
		rendPFRemovido.getPessoaFisica().getNotificador().removePropertyChangeListener(this);
		rendPFRemovido.getExterior().getNotificador().removePropertyChangeListener(this);
		rendPFRemovido.getDependentes().getNotificador().removePropertyChangeListener(this);
		rendPFRemovido.getLivroCaixa().getNotificador().removePropertyChangeListener(this);
		rendPFRemovido.getPensao().getNotificador().removePropertyChangeListener(this);
		rendPFRemovido.getPrevidencia().getNotificador().removePropertyChangeListener(this);
		rendPFRemovido.getCarneLeao().getNotificador().removePropertyChangeListener(this);
		totalPessoaFisica.operar('-', rendPFRemovido.getPessoaFisica());
		totalRendExterior.operar('-', rendPFRemovido.getExterior());
		totalDependentes.operar('-', rendPFRemovido.getDependentes());
		totalLivroCaixa.operar('-', rendPFRemovido.getLivroCaixa());
		totalPensao.operar('-', rendPFRemovido.getPensao());
		totalPrevidencia.operar('-', rendPFRemovido.getPrevidencia());
		carneLeaoTotal.operar('-', rendPFRemovido.getCarneLeao());
	
	}
	
	/**
	 * The names tested are the ones RendPF gives its amounts. Each match rebuilds that whole total
	 * from the list instead of applying a delta, and unmatched names are ignored.
	 */
	public void implementacaoPropertyChange(PropertyChangeEvent evt) {
	
		if (evt.getPropertyName().equals("Recebidos de Pessoas Físicas")) {
			recuperarTotalRendPF();
		}
		
		else if (evt.getPropertyName().equals("RendExterior")) {
			recuperarTotalRendExterior();
		}
		
		else if (evt.getPropertyName().equals("PrevOficial")) {
			recuperarTotalPrevidencia();
		}
		
		else if (evt.getPropertyName().equals("Dependentes")) {
			recuperarTotalDependentes();
		}

		else if (evt.getPropertyName().equals("Pensao")) {
			recuperarTotalPensao();
		}

		else if (evt.getPropertyName().equals("LivroCaixa")) {
			recuperarTotalLivroCaixa();
		}

  		else if (evt.getPropertyName().equals("CarneLeao")) {
  			recuperarTotalCarneLeao();
  		}
  	}
  
  /**
   * Adds the seven totals after the fields collected by the superclass.
   */
  public List recuperarListaCamposPendencia(){
  	List l = super.recuperarListaCamposPendencia();
  	l.add(carneLeaoTotal);
  	l.add(totalDependentes);
  	l.add(totalRendExterior);
  	l.add(totalLivroCaixa);
  	l.add(totalPensao);
  	l.add(totalPrevidencia);
  	l.add(totalPessoaFisica);
  	return l;
  }
  
  /**
   * Inserts months 1 to 12 at positions 0 to 11. On a non-empty list, List.add(index, e) shifts
   * existing records to later positions, so this expects an empty list.
   */
  public void criarTodosOsMeses() {
    for(int mes = 1; mes <= 12; mes++) {
      RendPF rendPF = new RendPF(getDeclaracao());
      rendPF.getMes().setValor(mes);
      recuperarLista().add(mes - 1,rendPF);
    }
  }
}
