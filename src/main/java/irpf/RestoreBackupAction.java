/*
 * Restores one or more chosen backup copies. actionPerformed asks for the files, reads each one
 * through BackupFiles, looks for a listed declaration with the copy's CPF and asks before
 * overwriting it, then hands the copy to restaurar. restaurar removes the old declaration from the
 * service, writes the copy's declaracao element as the working file, creates and loads a
 * declaration for the CPF, copies the index entry's attributes into its fields and saves it.
 * entrada and localizar serve both methods, so the CPF lookup runs once before the question and
 * again inside restaurar.
 */
package irpf;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Brings declarations back from backup copies chosen by the person into the data directory and the
 * program's list. A declaration of the same CPF already there is replaced only after a question.
 */
public class RestoreBackupAction extends AbstractAction {
	private final String title = "Restauração de cópia de segurança de declaração";

	public void actionPerformed(ActionEvent e) {
		JFileChooser chooser = ComponentStyler.createFileChooser(title, "Procurar em:", "Restaurar",
				"Restaura cópia de segurança");
		chooser.setMultiSelectionEnabled(true);
		chooser.setFileFilter(new FileNameExtensionFilter("Cópias de segurança", BackupFiles.EXTENSAO));
		if (chooser.showOpenDialog(IrpfFactory.getPlatform().getContentPanel()) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		File[] copias = chooser.getSelectedFiles();
		CarregadorBase servico = AjusteAnualRegistro.getServicoDeclaracao();
		boolean success = false;
		try {
			// Files are processed in selection order. An exception from any one ends the loop, so
			// later files are not restored, while earlier ones stay restored.
			for (int i = 0; i < copias.length; i++) {
				Document copia = BackupFiles.ler(copias[i]);
				DeclarationBase anterior = localizar(servico, entrada(copia).getAttribute("CPF"));
				// Without an existing declaration the copy is restored without asking; with one,
				// only a confirm answer of 1 lets it go ahead.
				int prosseguir = 1;
				if (anterior != null) {
					prosseguir = ConfirmDialogs.confirm("Confirmação",
							"<html>Já existe uma declaração do contribuinte " + anterior.getCpf().getFormatted()
							+ ".<br>A restauração desta cópia apagará a declaração atual.<br>Deseja continuar?</html>");
				}
				if (prosseguir == 1) {
					restaurar(copia, servico);
					success = true;
				}
			}
			// success turns true after the first restored copy, so the cancel message appears only
			// when every selected copy was declined.
			Dialogs.showMessage("", success ? "Restauração concluída com sucesso."
					: "Restauração cancelada pelo usuário.");
		} catch (LookupException ex) {
			Dialogs.showMessage(title, ex.getMessage());
			// The list is refreshed after a failure because restaurar may already have removed the
			// old declaration from the service before the error.
			AjusteAnualRegistro.getAjusteAnual().refresh();
		} catch (IOException ex) {
			Dialogs.showMessage(title, ex.getMessage());
			AjusteAnualRegistro.getAjusteAnual().refresh();
		}
	}

	/**
	 * Puts the copy's working file in the data directory, in place of the declaration of the same
	 * CPF, and lists the declaration with the copy's index entry.
	 */
	public void restaurar(Document copia, CarregadorBase servico) throws LookupException, IOException {
		Element entrada = entrada(copia);
		Node declaracao = copia.getElementsByTagName("declaracao").item(0);
		String cpf = entrada.getAttribute("CPF");
		DeclarationBase anterior = localizar(servico, cpf);
		if (anterior != null) {
			servico.remove(anterior);
		}
		try {
			Document trabalho = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			trabalho.appendChild(trabalho.importNode(declaracao, true));
			BackupFiles.gravar(trabalho, BackupFiles.arquivoTrabalho(cpf));
		} catch (ParserConfigurationException e) {
			throw new IOException(e.getMessage(), e);
		}
		Declaration restaurada = (Declaration) servico.criarDeclaracao(servico.buscarIdentificacao(cpf));
		servico.carregarDeclaracao(restaurada);
		// Fields and BackupFiles.ATRIBUTOS are matched by index, so field i takes the attribute
		// named ATRIBUTOS[i]; both arrays must keep the same order.
		CampoDado[] campos = BackupFiles.campos(restaurada);
		for (int i = 0; i < campos.length; i++) {
			campos[i].setConteudo(entrada.getAttribute(BackupFiles.ATRIBUTOS[i]));
		}
		servico.gravarDeclaracao(restaurada);
	}

	private static Element entrada(Document copia) throws LookupException {
		Element entrada = (Element) copia.getElementsByTagName(BackupFiles.ENTRADA).item(0);
		if (entrada == null || copia.getElementsByTagName("declaracao").getLength() == 0) {
			throw new LookupException("O arquivo escolhido não é uma cópia de segurança de declaração.");
		}
		return entrada;
	}

	private static DeclarationBase localizar(CarregadorBase servico, String cpf) {
		for (Iterator i = servico.listar().iterator(); i.hasNext();) {
			DeclarationBase d = (DeclarationBase) i.next();
			// Both sides are compared without the mask, so a CPF stored with punctuation matches
			// the same digits in the copy.
			if (d.getCpf().getConteudoSemMascara().equals(HtmlUtil.removeMask(cpf))) {
				return d;
			}
		}
		return null;
	}
}
