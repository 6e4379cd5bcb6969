/*
 * Exposes the inherited list of this collection through a domain-named accessor and adds no
 * behaviour of its own.
 */
package srf.irpf.rendPF;

import irpf.DeclarationBase;

import java.util.List;

import srf.irpf.ColecaoIRPF;


public class ColecaoCpfsRendPFDependentes extends ColecaoIRPF {

public ColecaoCpfsRendPFDependentes(DeclarationBase decl) {
  super(decl);
}

public List recuperarCpfsRendPFDependentes() {
  return recuperarLista();
}
}
