/*
 * Swing action that imports Carnê-Leão data into the open annual declaration. On the event queue
 * it checks that a declaration is open and records it as the session. It then loads a working copy
 * through the declaration service and asks for confirmation if the holder's individual income
 * sheet already has values. Next it lets the user pick a matching file, runs CarneLeaoImporter on
 * the session and the copy, and saves the session. Each failure ends in a message dialog.
 */
package irpf;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.gui.ajusteAnual.AjusteAnual;

public class ImportCarneLeaoAction extends AbstractAction {

//		LABELS
	private final String importTitle = "IMPORTAR DADOS DA DECLARAÇÃO DE IRPF "+Labels.yearLabel;
	private final String destinationPrompt = "Selecionar Unidade de Gravação";

//		SESSION
	private AjusteAnual ajusteAnual;
	/**
	 * Field initializers run before the constructor body, so mainWindow is ready when the panel is
	 * read.
	 */
	private MainWindow mainWindow = IrpfFactory.getPlatform();
	private JPanel panel;
	private NavigationActions toolBar;
	private MainToolbar sideMenu;
	private DeclarationBase carneLeaoSession;

	/**
	 * AjusteAnualRegistro must already hold the AjusteAnual, because its panel, toolbar and side menu are
	 * read here.
	 */
	public ImportCarneLeaoAction() {
		ajusteAnual = AjusteAnualRegistro.getAjusteAnual();
		panel = mainWindow.getContentPanel();
		toolBar = ajusteAnual.getToolBar();
		sideMenu = ajusteAnual.getSideMenu();
	}

	public void actionPerformed(final ActionEvent event) {
		runImport();
	}

	private void runImport() {
		// The work is deferred to the event dispatch thread.
		SwingUtilities.invokeLater(new Runnable() {
		public void run() {
			if (AjusteAnualRegistro.getAjusteAnual().hasDeclaration()) {
				DeclaracaoAjusteAnual localCopy = null;
				// The session must be set before CarneLeaoFileFilter is built, because its
				// constructor reads it.
				setCarneLeaoSession(ImportCarneLeaoAction.this, AjusteAnualRegistro.getAjusteAnual().getDeclaration());
				try {
					localCopy = AjusteAnualRegistro.getServicoDeclaracao().loadDeclaracao(getCarneLeaoSession(ImportCarneLeaoAction.this));
				} catch (LookupException e) {
					Dialogs.showMessage("Importação de dados do Carnê-Leão", "Não foi possível carregar a declaração aberta.");
					return;
				}

				// Starts at 1 so the import goes ahead without asking when the sheet is empty or
				// holds no values. Otherwise it continues only if confirm returns 1.
				int confirmacao = 1;
				if (!(localCopy.getCompleta().getRendimentosPF().getRendimentosPFTitular().isVazio())
						&& localCopy.getCompleta().getRendimentosPF().getRendimentosPFTitular().verificarValoresExistentesPF())
					confirmacao = ConfirmDialogs.confirm("Importação de dados do Carnê-Leão", "A ficha já está preenchida. A importação apagará os dados dessa ficha. Confirma a importação?");

				if (confirmacao == 1) {
					JFileChooser picker = ComponentStyler.createFileChooser("Importação de dados do Carnê-Leão", "Procurar em:", "Importar", "Importar dados do Carnê-Leão");
					// Only the CPF-based filter is offered, so other files are hidden.
					picker.setAcceptAllFileFilterUsed(false);
					picker.setFileFilter(new CarneLeaoFileFilter(ImportCarneLeaoAction.this));

					int returnVal = picker.showOpenDialog(getPanel(ImportCarneLeaoAction.this));
					if (returnVal==JFileChooser.APPROVE_OPTION) {
						try {
							// If load throws, the save below is skipped and the session is left
							// unsaved.
							new CarneLeaoImporter(new File(picker.getSelectedFile().getPath())).load(getCarneLeaoSession(ImportCarneLeaoAction.this), localCopy);
							AjusteAnualRegistro.getServicoDeclaracao().saveDeclaracao(getCarneLeaoSession(ImportCarneLeaoAction.this));
							Dialogs.showMessage("Importação de dados do Carnê-Leão", "Os dados do Carnê-Leão foram importados com sucesso.");
						} catch (Exception e) {
							e.printStackTrace();
							Dialogs.showMessage("Importação de dados do Carnê-Leão", "Não foi possível importar os dados do Carnê-Leão.");
						}
					}
				}
			} else Dialogs.showMessage("Importar dados do Carnê-Leão", "Para efetuar a importação do Carnê-Leão é necessário abrir uma declaração.");
		}});
	}

	/**
	 * Returns the session just assigned.
	 */
	public static DeclarationBase setCarneLeaoSession(ImportCarneLeaoAction o, DeclarationBase session) { return o.carneLeaoSession = session; }

	public static DeclarationBase getCarneLeaoSession(ImportCarneLeaoAction o) { return o.carneLeaoSession; }

	public static JPanel getPanel(ImportCarneLeaoAction o) { return o.panel; }
}
