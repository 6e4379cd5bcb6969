/*
 * Describes one dependent of the declaration. The code and name are required. The CPF is checked
 * only when filled, and the birth date must pass the date rule. A second pair of rules, added by
 * configurarValidadores once the annual model exists, compares the name and CPF against the
 * taxpayer's.
 */
package srf.irpf.dependentes;

import irpf.CampoCpf;
import irpf.CampoInteiro;
import irpf.CampoNome;
import irpf.CpfErro;
import irpf.DataRecord;
import irpf.DateValidationRule;
import irpf.DeclarationBase;
import irpf.OperationResult;
import irpf.Registro;
import irpf.RequiredField;
import irpf.TextValueField;
import irpf.ValidacaoDependente;

import java.util.List;

import srf.irpf.ajusteAnual.ModeloAjusteAnual;

/**
 * One dependent, identified inside the declaration by its order key (chave).
 */
public class Dependente extends Registro {

	/**
	 * Built with no owner or label, unlike the other fields; it is kept out of the pending-field
	 * list.
	 */
	private CampoInteiro chave = new CampoInteiro();
	private TextValueField codigo = new TextValueField(this, "Código");
	private CampoNome nome = new CampoNome(this, "Nome");
	private CampoCpf cpf = new CampoCpf(this, "CPF");
	private DataRecord dataNascimento = new DataRecord(this, "Data de Nascimento");

	public Dependente(DeclarationBase declaracao) {
		super(declaracao);
		codigo.addValidator(new RequiredField((byte) 3));
		nome.addValidator(new RequiredField((byte) 3));
		// An empty CPF returns no result, so the CPF may be left blank; a filled one gets the full
		// CPF check.
		cpf.addValidator(new CpfErro((byte) 3) {
			public OperationResult validate() {
				return getCampo().isVazio() ? null : super.validate();
			}
		});
		dataNascimento.addValidator(new DateValidationRule((byte) 3));
	}

	/** The name and CPF may not be the taxpayer's. */
	public void configurarValidadores(ModeloAjusteAnual modelo) {
		// Kept out of the constructor because these rules need the annual model, which is not
		// available when the record is built.
		nome.addValidator(new ValidacaoDependente((byte) 3, modelo));
		cpf.addValidator(new ValidacaoDependente((byte) 3, modelo));
	}

	public CampoInteiro getChave() {
		return chave;
	}

	public TextValueField getCodigo() {
		return codigo;
	}

	public CampoNome getNome() {
		return nome;
	}

	public CampoCpf getCPF() {
		return cpf;
	}

	public DataRecord getDataNascimento() {
		return dataNascimento;
	}

	/**
	 * The key is left out because it is not a user entry.
	 */
	public List recuperarListaCamposPendencia() {
		List l = super.recuperarListaCamposPendencia();
		l.add(codigo);
		l.add(nome);
		l.add(cpf);
		l.add(dataNascimento);
		return l;
	}
}
