package srf.irpf.demaisRendimentos;

import irpf.ModeloDeclaracaoIRPF;
import irpf.Valor;

import java.util.Iterator;
import java.util.List;

import srf.irpf.ColecaoIRPF;

/**
 * Collection of RendImposto records. Each recuperarTotal method sums one field over all records
 * and passes the result to totalizarValor on a held field. That held field is what gets returned,
 * so every caller sees the same Valor instance.
 */
public class DemaisRendimentos extends ColecaoIRPF {

	private Valor totalRendTributaveis = new Valor();
	private Valor totalCarneLeao = new Valor();
	private Valor totalRendIsentos = new Valor();
	private Valor totalDecimoTerceiro= new Valor();
	private Valor totalRendExclusiva = new Valor();
	

	public DemaisRendimentos (ModeloDeclaracaoIRPF modelo)  {
		super(modelo);
	}
	
	public List recuperarRendImposto () {
		return recuperarLista();
	}

	/**
	 * The sum starts from a new Valor on each call, so repeated calls rebuild the sum rather than
	 * adding to the last one.
	 */
	public Valor recuperarTotalRendTributaveis() {
		Valor total = new Valor();
		List rendImposto = recuperarLista();
		RendImposto registro;

		for (Iterator i = rendImposto.iterator(); i.hasNext(); ) {
			// The cast assumes every list element is a RendImposto; any other type throws
			// ClassCastException.
			registro = (RendImposto) i.next();
			total.totalizar('+', registro.getRendPFExterior());
		}
		totalRendTributaveis.totalizarValor(total);
		return totalRendTributaveis;
	}

	public Valor recuperarTotalCarneLeao() {
		Valor total = new Valor();
		List rendImposto = recuperarLista();
		RendImposto registro;
		
		for (Iterator i = rendImposto.iterator(); i.hasNext(); ) {
			registro = (RendImposto) i.next();
			total.totalizar('+', registro.getCarneLeao());
		}
		totalCarneLeao.totalizarValor(total);	
		return totalCarneLeao;
	}

	public Valor recuperarTotalRendIsentos() {
		Valor total = new Valor();
		List rendImposto = recuperarLista();
		RendImposto registro;
		
		for (Iterator i = rendImposto.iterator(); i.hasNext(); ) {
			registro = (RendImposto) i.next();
			total.totalizar('+', registro.getIsentos());
		}
		totalRendIsentos.totalizarValor(total);	
		return totalRendIsentos;
	}
	
	public Valor recuperarTotalDecimoTerceiro() {
		Valor total = new Valor();
		List rendImposto = recuperarLista();
		RendImposto registro;
		
		for (Iterator i = rendImposto.iterator(); i.hasNext(); ) {
			registro = (RendImposto) i.next();
			total.totalizar('+', registro.getDecimoTerceiro());
		}
		totalDecimoTerceiro.totalizarValor(total);	
		return totalDecimoTerceiro;
	}
	
	public Valor recuperarTotalRendExclusiva() {
		Valor total = new Valor();
		List rendImposto = recuperarLista();
		RendImposto registro;
		
		for (Iterator i = rendImposto.iterator(); i.hasNext(); ) {
			registro = (RendImposto) i.next();
			total.totalizar('+', registro.getExclusiva());
		}
		totalRendExclusiva.totalizarValor(total);	
		return totalRendExclusiva;
	}
	
}
