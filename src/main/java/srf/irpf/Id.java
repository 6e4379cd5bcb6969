/*
 * Holds a CPF field filled from the constructor argument and a name field left for callers to set;
 * both are created with a null first argument.
 */
package srf.irpf;

import irpf.CampoCpf;
import irpf.CampoTextoNome;

/**
 * The taxpayer's identity, keyed by CPF.
 */
public class Id {
	private final CampoCpf cpf = new CampoCpf(null, "CPF");
	private final CampoTextoNome nome = new CampoTextoNome(null, "Nome");

	public Id(String cpf) {
		this.cpf.setConteudo(cpf);
	}

	public CampoCpf getCPF() {
		return cpf;
	}

	public CampoTextoNome getNome() {
		return nome;
	}
}
