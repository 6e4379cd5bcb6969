/*
 * Holds the estate executor's CPF, name and address. Only the CPF has a rule, and it applies only
 * when the CPF is filled. All three fields are listed as pending fields.
 */
package srf.irpf.inventariante;

import irpf.CampoCpf;
import irpf.CpfErro;
import irpf.DeclarationBase;
import irpf.OperationResult;
import irpf.Registro;
import irpf.TextValueField;

import java.util.List;

import srf.irpf.ajusteAnual.ModeloAjusteAnual;

/**
 * The estate's executor (espólio): CPF, name and address.
 */
public class Inventariante extends Registro {

	private CampoCpf cpfInventariante = new CampoCpf(this, "CPF do Inventariante");
	private TextValueField nomeInventariante = new TextValueField(this, "Nome do Inventariante");
	private TextValueField endInventariante = new TextValueField(this, "Endereço do Inventariante");

	public Inventariante(DeclarationBase base, ModeloAjusteAnual modelo) {
		super(base);
		// An empty CPF yields no result; a filled one gets the full CPF check.
		cpfInventariante.addValidator(new CpfErro((byte) 3) {
			public OperationResult validate() {
				return getCampo().isVazio() ? null : super.validate();
			}
		});
	}

	public CampoCpf getCPFInventariante() {
		return cpfInventariante;
	}

	public TextValueField getNomeInventariante() {
		return nomeInventariante;
	}

	public TextValueField getEndInventariante() {
		return endInventariante;
	}

	/**
	 * Name and address carry no rules of their own, but they are still offered for pending checks.
	 */
	public List recuperarListaCamposPendencia() {
		List l = super.recuperarListaCamposPendencia();
		l.add(cpfInventariante);
		l.add(nomeInventariante);
		l.add(endInventariante);
		return l;
	}
}
