/*
 * A plain list of debt records with no totals, using ColecaoIRPF's empty hooks.
 */
package srf.irpf.atividadeRural;

import irpf.DeclarationBase;

import java.util.List;

import srf.irpf.ColecaoIRPF;

public class DividasAR extends ColecaoIRPF {

	public DividasAR(DeclarationBase base) {
		super(base, "srf.irpf.atividadeRural.DividaAR");
	}

	public List recuperarDividasAR() {
		return recuperarLista();
	}
}
