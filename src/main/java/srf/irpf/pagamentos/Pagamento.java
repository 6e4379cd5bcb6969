/*
 * Describes one payment or donation. The code and amount paid are required. configurarValidadores
 * adds the beneficiary rules and, for codes 03–06, fills the key list with the dependents' or
 * alimentandos' table from the annual model. The pending-field list covers the key, the
 * beneficiary and both amounts.
 */
package srf.irpf.pagamentos;

import irpf.Amount;
import irpf.BeneficiarioCpfCheck;
import irpf.BeneficiaryRule;
import irpf.CampoCnpjCpf;
import irpf.CampoLista;
import irpf.DeclarationBase;
import irpf.RequiredField;
import irpf.TabelaOpcoes;
import irpf.TextValueField;

import java.util.List;
import java.util.Vector;

import srf.irpf.ObjetoComCodigoClassificanteIRPF;
import srf.irpf.ajusteAnual.ModeloAjusteAnual;

/**
 * One payment or donation. Codes 03/04 are filed under a dependent's key and 05/06 under an
 * alimentando's (chaveDependAliment).
 */
public class Pagamento extends ObjetoComCodigoClassificanteIRPF {

	/**
	 * Starts with no options; only configurarValidadores fills them.
	 */
	private CampoLista chaveDependAliment = new CampoLista(this, "Dependente/Alimentando", new Vector());
	private TextValueField nome = new TextValueField(this, "Nome do Beneficiário");
	private CampoCnpjCpf niBeneficiario = new CampoCnpjCpf(this, "CPF ou CNPJ do Beneficiário");
	private Amount valorPago = new Amount(this, "Valor Pago");
	private Amount valorNaoDedutivel = new Amount(this, "Parcela Não Dedutível");

	public Pagamento(DeclarationBase declaracao) {
		super(declaracao, "Código", TabelaOpcoes.getCodigosPagamentos());
		getCodigo().addValidator(new RequiredField((byte) 3));
		valorPago.addValidator(new RequiredField((byte) 3));
	}

	/**
	 * Rules on the beneficiary, and the dependents' or alimentandos' table of the key as the code
	 * asks.
	 */
	public void configurarValidadores(ModeloAjusteAnual modelo) {
		// The CPF/CNPJ check receives this payment, so it can read the payment's other fields.
		niBeneficiario.addValidator(new BeneficiarioCpfCheck((byte) 2, this));
		// The name rule is given both the name and the beneficiary number, so the two are judged
		// together.
		nome.addValidator(new BeneficiaryRule((byte) 3, nome, niBeneficiario));
		// The code is read once, here. The key options reflect the code as it was when this method
		// ran.
		String codigo = getCodigo().getValor();
		// Any other code leaves the options as they were.
		if (codigo.equals("03") || codigo.equals("04")) {
			chaveDependAliment.setValores(modelo.getDependentes().recuperarListaElementosTabela());
		} else if (codigo.equals("05") || codigo.equals("06")) {
			chaveDependAliment.setValores(modelo.getAlimentandos().recuperarListaElementosTabela());
		}
	}

	public CampoLista getChaveDependAliment() {
		return chaveDependAliment;
	}

	public TextValueField getNome() {
		return nome;
	}

	public CampoCnpjCpf getNIBeneficiario() {
		return niBeneficiario;
	}

	public Amount getValorPago() {
		return valorPago;
	}

	public Amount getValorNaoDedutivel() {
		return valorNaoDedutivel;
	}

	/**
	 * Adds the key, the beneficiary's name and number, and both amounts to what the base class
	 * supplies.
	 */
	public List recuperarListaCamposPendencia() {
		List l = super.recuperarListaCamposPendencia();
		l.add(chaveDependAliment);
		l.add(nome);
		l.add(niBeneficiario);
		l.add(valorPago);
		l.add(valorNaoDedutivel);
		return l;
	}
}
