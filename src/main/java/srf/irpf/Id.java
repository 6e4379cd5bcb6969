package srf.irpf;

import irpf.CampoCpf;
import irpf.ValueTextField2;

/**
 * The taxpayer's identity, keyed by CPF.
 */
public class Id {
	private final CampoCpf cpf = new CampoCpf(null, "CPF");
	private final ValueTextField2 nome = new ValueTextField2(null, "Nome");

	public Id(String cpf) {
		this.cpf.setConteudo(cpf);
	}

	public CampoCpf getCPF() {
		return cpf;
	}

	public ValueTextField2 getNome() {
		return nome;
	}
}
