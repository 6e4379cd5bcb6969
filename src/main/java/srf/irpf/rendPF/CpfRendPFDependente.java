/*
 * Holds a single CPF field checked by a CpfErro validator and reports it among the record's
 * pendency fields.
 */
package srf.irpf.rendPF;

import irpf.CampoCpf;
import irpf.CpfErro;
import irpf.DeclarationBase;
import irpf.Registro;

import java.util.List;

public class CpfRendPFDependente extends Registro{
	private CampoCpf cpf;
	
	public CpfRendPFDependente(DeclarationBase decl){
		super(decl);
		cpf = new CampoCpf(this,"");
		// The validator code 3 is passed through as it stands.
		cpf.addValidador(new CpfErro((byte) 3));
	}
	
	public List recuperarListaCamposPendencia(){
		List listaCampos = super.recuperarListaCamposPendencia();
		listaCampos.add(cpf);
		return listaCampos;
	}
  
	public CampoCpf getCpf(){
		return cpf;
	}

}
