package srf.irpf.demaisRendimentos;

import irpf.ModeloDeclaracaoIRPF;
import irpf.CampoCpf;
import irpf.CampoLogico;
import irpf.Valor;
import irpf.Registro;

/**
 * One entry of other income, tied to a CPF and a dependent flag. Its five Valor amounts are summed
 * by DemaisRendimentos.
 */
public class RendImposto extends Registro {

	private CampoCpf cpf = new CampoCpf();
	private CampoLogico dependente = new CampoLogico();
	private Valor rendPFExterior = new Valor(this,"Total dos Rendimentos Tributáveis Recebidos de Pessoa Física/Exterior");
	private Valor carneLeao = new Valor(this,"Carnê-leão e Imposto Complementar (Mensalão)");
	private Valor isentos = new Valor(this,"Rendimentos Isentos e Não-Tributáveis");
	/**
	 * Unlike the other amounts, decimoTerceiro is created with no owner or label.
	 */
	private Valor decimoTerceiro = new Valor();
	private Valor exclusiva = new Valor(this,"Rendimento Tributação Exclusiva Recebido por Dependente");

	public RendImposto(ModeloDeclaracaoIRPF modelo) {
		super(modelo);
	}
	
	/**
	 * Always returns null: this record reports no pendency of its own.
	 */
	public Valor verificarpendencias () {
		return null;
	}
	
	public CampoCpf getCPF() {
		return cpf;
	}

	public CampoLogico getDependente() {
		return dependente;
	}

	public Valor getRendPFExterior() {
		return rendPFExterior;
	}

	public Valor getCarneLeao() {
		return carneLeao;
	}

	public Valor getIsentos() {
		return isentos;
	}

	public Valor getDecimoTerceiro() {
		return decimoTerceiro;
	}

	public Valor getExclusiva() {
		return exclusiva;
	}

}
