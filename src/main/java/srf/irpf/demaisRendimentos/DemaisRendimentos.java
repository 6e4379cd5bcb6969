package srf.irpf.demaisRendimentos;

import irpf.DeclarationBase;
import irpf.Amount;

import java.util.Iterator;
import java.util.List;

import srf.irpf.ColecaoIRPF;

/**
 * Collection of RendImposto records. Each recuperarTotal method sums one field over all records
 * and passes the result to totalizarValor on a held field. That held field is what gets returned,
 * so every caller sees the same Amount instance.
 */
public class DemaisRendimentos extends ColecaoIRPF {

	private Amount totalRendTributaveis = new Amount();
	private Amount totalCarneLeao = new Amount();
	private Amount totalRendIsentos = new Amount();
	private Amount totalDecimoTerceiro= new Amount();
	private Amount totalRendExclusiva = new Amount();
	

	public DemaisRendimentos (DeclarationBase modelo)  {
		super(modelo);
	}
	
	public List recuperarRendImposto () {
		return recuperarLista();
	}

	/**
	 * The sum starts from a new Amount on each call, so repeated calls rebuild the sum rather than
	 * adding to the last one.
	 */
	public Amount recuperarTotalRendTributaveis() {
		Amount total = new Amount();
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

	public Amount recuperarTotalCarneLeao() {
		Amount total = new Amount();
		List rendImposto = recuperarLista();
		RendImposto registro;
		
		for (Iterator i = rendImposto.iterator(); i.hasNext(); ) {
			registro = (RendImposto) i.next();
			total.totalizar('+', registro.getCarneLeao());
		}
		totalCarneLeao.totalizarValor(total);	
		return totalCarneLeao;
	}

	public Amount recuperarTotalRendIsentos() {
		Amount total = new Amount();
		List rendImposto = recuperarLista();
		RendImposto registro;
		
		for (Iterator i = rendImposto.iterator(); i.hasNext(); ) {
			registro = (RendImposto) i.next();
			total.totalizar('+', registro.getIsentos());
		}
		totalRendIsentos.totalizarValor(total);	
		return totalRendIsentos;
	}
	
	public Amount recuperarTotalDecimoTerceiro() {
		Amount total = new Amount();
		List rendImposto = recuperarLista();
		RendImposto registro;
		
		for (Iterator i = rendImposto.iterator(); i.hasNext(); ) {
			registro = (RendImposto) i.next();
			total.totalizar('+', registro.getDecimoTerceiro());
		}
		totalDecimoTerceiro.totalizarValor(total);	
		return totalDecimoTerceiro;
	}
	
	public Amount recuperarTotalRendExclusiva() {
		Amount total = new Amount();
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
