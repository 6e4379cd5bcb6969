package irpf;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import srf.irpf.Id;
import srf.irpf.gui.ajusteAnual.AjusteAnual;

/**
 * Imports a declaration file written by this program (.DEC) into the program's list of
 * declarations. A declaration of the same CPF already there is replaced once the person confirms.
 */
public class ImportIrpfAction extends AbstractAction {

	private final String titulo = "Importação de dados da declaração IRPF " + Labels.exercicio;

	public void actionPerformed(ActionEvent e) {
		JFileChooser picker = ComponentStyler.createFileChooser(titulo, "Procurar em:", "Importar", "Importar dados da declaração");
		picker.setAcceptAllFileFilterUsed(false);
		picker.setFileFilter(new FileNameExtensionFilter("Declarações IRPF " + Labels.exercicio, new String[] { "DEC", "dec" }));
		if (picker.showOpenDialog(IrpfFactory.getPlatform().getContentPanel()) != JFileChooser.APPROVE_OPTION)
			return;
		try {
			DeclarationBase lida = new FiscalDeclarationFile("ARQ_IRPF", picker.getSelectedFile()).readDeclaracaoBasic();
			CarregadorAjusteAnual servico = AjusteAnualRegistro.getServicoDeclaracao();
			DeclarationBase existente = servico.buscarDeclaracao(servico.buscarIdentificacao(lida.getCpf().getConteudo()));
			if (servico.existeDeclaracao(existente)) {
				if (ConfirmDialogs.confirm(titulo, "Já existe declaração para este CPF. A importação substituirá os seus dados. Confirma a importação?") != 1)
					return;
				AjusteAnual ajusteAnual = AjusteAnualRegistro.getAjusteAnual();
				// the open declaration is closed before it is replaced
				if (ajusteAnual.hasDeclaration() && ajusteAnual.getDeclaration().isCompatibleWith(existente))
					ajusteAnual.refresh();
			}
			importar(picker.getSelectedFile(), servico);
			Dialogs.showMessage(titulo, "Os dados da declaração foram importados com sucesso.");
		} catch (Exception ex) {
			Dialogs.showError(titulo, "Não foi possível importar a declaração: " + ex.getMessage());
		}
	}

	/**
	 * Creates the declaration of the file's CPF in the service's list, deleting the one already
	 * there, fills its working copy with the file's records and writes the list.
	 */
	public static DeclarationBase importar(File arquivo, CarregadorBase servico) throws Exception {
		FiscalDeclarationFile arquivoDeclaracao = new FiscalDeclarationFile("ARQ_IRPF", arquivo);
		Declaration lida = (Declaration) arquivoDeclaracao.readDeclaracaoBasic();
		Id id = servico.buscarIdentificacao(lida.getCpf().getConteudo());
		DeclarationBase existente = servico.buscarDeclaracao(id);
		if (servico.existeDeclaracao(existente))
			servico.remove(existente);
		Declaration declaracao = (Declaration) servico.criarDeclaracao(id);
		declaracao.getNome().setConteudo(lida.getNome().getConteudo());
		declaracao.getCompleta().setConteudo(lida.getCompleta().getConteudo());
		declaracao.getRetificadora().setConteudo(lida.getRetificadora().getConteudo());
		declaracao.getReciboAnterior().setConteudo(lida.getReciboAnterior().getConteudo());
		arquivoDeclaracao.loadDeclaracao(declaracao);
		servico.gravarDeclaracao(declaracao);
		return declaracao;
	}
}
