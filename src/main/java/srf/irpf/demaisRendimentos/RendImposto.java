/*
 * Holds one entry of other income: a CPF, a dependent flag and five Amount values that
 * DemaisRendimentos reads through the getters and sums field by field.
 */
package srf.irpf.demaisRendimentos;

import irpf.DeclarationBase;
import irpf.CampoCpf;
import irpf.CampoLogico;
import irpf.Amount;
import irpf.Registro;

/**
 * One entry of other income, tied to a CPF and a dependent flag. Its five Amount amounts are summed
 * by DemaisRendimentos.
 */
public class RendImposto extends Registro {

	private CampoCpf cpf = new CampoCpf();
	private CampoLogico dependente = new CampoLogico();
	private Amount rendPFExterior = new Amount(this,"Total dos Rendimentos Tributáveis Recebidos de Pessoa Física/Exterior");
	private Amount carneLeao = new Amount(this,"Carnê-leão e Imposto Complementar (Mensalão)");
	private Amount isentos = new Amount(this,"Rendimentos Isentos e Não-Tributáveis");
	/**
	 * Unlike the other four amounts, this one is built without the owning record and a label, so
	 * it carries neither.
	 */
	private Amount decimoTerceiro = new Amount();
	private Amount exclusiva = new Amount(this,"Rendimento Tributação Exclusiva Recebido por Dependente");

	public RendImposto(DeclarationBase modelo) {
		super(modelo);
	}
	
	/**
	 * Always returns null, so no check on this record yields an Amount.
	 */
	public Amount verificarpendencias () {
		return null;
	}
	
	public CampoCpf getCPF() {
		return cpf;
	}

	public CampoLogico getDependente() {
		return dependente;
	}

	public Amount getRendPFExterior() {
		return rendPFExterior;
	}

	public Amount getCarneLeao() {
		return carneLeao;
	}

	public Amount getIsentos() {
		return isentos;
	}

	public Amount getDecimoTerceiro() {
		return decimoTerceiro;
	}

	public Amount getExclusiva() {
		return exclusiva;
	}

}
