/*
 * Base record that owns one list-backed code field, built in the constructor from a label and its
 * allowed items. The field is appended to the pending-check list the superclass builds, and
 * compareTo reports every pair as equal.
 */
package srf.irpf;

import irpf.CampoLista;
import irpf.DeclarationBase;
import irpf.Registro;

import java.util.List;

public abstract class ObjetoComCodigoClassificanteIRPF extends Registro implements Comparable {

	public CampoLista codigo;

	public ObjetoComCodigoClassificanteIRPF(DeclarationBase declaracao,String labelCodigo,List itensCodigo){
		super(declaracao);
		this.codigo     	 = new CampoLista(this,labelCodigo,itensCodigo);
	}

	public CampoLista getCodigo(){
		return codigo;
	}

	public int compareTo(Object o) {
		return 0;
	}

	public List recuperarListaCamposPendencia() {
		List pendencia = super.recuperarListaCamposPendencia();

		pendencia.add(codigo);
		return pendencia;
	}
}
