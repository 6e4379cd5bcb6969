package irpf;

import java.io.File;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;

/**
 * Gives the declaration object of a declaration as its working copy in the data directory holds
 * it, and writes that object back there.
 */
public class ConversorDeclaracao {
	private static final ConversorDeclaracao instancia = new ConversorDeclaracao();
	private Session sessao;

	public static ConversorDeclaracao getInstance() {
		return instancia;
	}

	public synchronized DeclaracaoAjusteAnual converter(DeclarationBase declaracao) throws IrpfException {
		String dados = AjusteAnualConfig.getProperties().getProperty("ajusteAnual.diretorio.dados");
		sessao = IrpfFactory.newConnection("/mapeamentoAjusteAnual.xml", new File(dados, "irpf/dados").getPath());
		return (DeclaracaoAjusteAnual) sessao.carregar(declaracao);
	}

	public synchronized void atualizar(DeclarationBase declaracao) throws IrpfException {
		sessao.gravar(declaracao);
	}
}
