/*
 * A plain list of rural properties; it uses ColecaoIRPF's empty hooks, so no totals are kept.
 */
package srf.irpf.atividadeRural;

import irpf.DeclarationBase;

import java.util.List;

import srf.irpf.ColecaoIRPF;

public class Imoveis extends ColecaoIRPF {

	public Imoveis(DeclarationBase base) {
		super(base, "srf.irpf.atividadeRural.Imovel");
	}

	public List recuperarImoveis() {
		return recuperarLista();
	}
}
