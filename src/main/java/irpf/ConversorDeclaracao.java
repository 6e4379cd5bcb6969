package irpf;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;

/**
 * Gives the declaration object of a declaration as the program's declaration service holds it, and
 * saves it through that service (its working copy and the index).
 */
public class ConversorDeclaracao {
	private static final ConversorDeclaracao instancia = new ConversorDeclaracao();

	public static ConversorDeclaracao getInstance() {
		return instancia;
	}

	public DeclaracaoAjusteAnual converter(DeclarationBase declaracao) throws IrpfException {
		return AjusteAnualRegistro.getServicoDeclaracao().carregarDeclaracao(declaracao);
	}

	public void atualizar(DeclarationBase declaracao) throws IrpfException {
		AjusteAnualRegistro.getServicoDeclaracao().atualizar(declaracao);
	}
}
