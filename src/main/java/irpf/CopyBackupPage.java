/*
 * Builds the page that saves backup copies of declarations: a legend, a title, a multi-select
 * table of declarations and a button that runs the copy. Clicking the button reads the selected
 * rows and asks for a target directory. For each selected declaration it asks before replacing an
 * existing backup, then writes it through BackupFiles. All collaborators are fetched once in the
 * constructor from IrpfFactory and AjusteAnualRegistro, so those registries must be filled before
 * the page is created.
 */
package irpf;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;

import com.jgoodies.forms.layout.FormLayout;

import srf.irpf.gui.ajusteAnual.AjusteAnual;

public class CopyBackupPage extends AbstractPage {
	private final String copyTipKey = "AjusteAnual.Dicas.Copiar";
	private final String copyTitle = "GRAVAR CÓPIA DE SEGURANÇA"; 
	private final String chooserTitle = "Selecionar Unidade de Gravação";
	
	private AjusteAnual ajusteAnual;
	private MainWindow mainWindow;
	private JPanel contentPanel;
	private NavigationActions navigator;
	private MainToolbar sideMenu;
	private ToolbarButtons navigation;
	
	public CopyBackupPage() {
		mainWindow = IrpfFactory.getPlatform();
		ajusteAnual = AjusteAnualRegistro.getAjusteAnual();
		contentPanel = mainWindow.getContentPanel();
		navigator = ajusteAnual.getToolBar();
		sideMenu = ajusteAnual.getSideMenu();
		navigation = ajusteAnual.getNavigation();
	}
	
	/**
	 * Shows the copy tip, makes the copy navigation entry visible and hides the discount entry,
	 * then adds a newly built panel to the shared content panel, so each call creates new
	 * components.
	 */
	public void showPanel(ActionEvent evt) {
		mainWindow.showTip(copyTipKey);
		
		navigation.setVisible(navigation.copiaIndex, true);
		navigation.setVisible(navigation.descontoIndex, false);
		
		contentPanel.add(buildPanel());
	}

	public JComponent buildPanel() {
		// Column 1 is a 10dlu margin and column 2 holds every component. The rows alternate gaps
		// of 10, 12 and 8dlu with the legend, the title and a fixed 176dlu table row, and the last
		// row grows so the button sits at the bottom.
		FormLayout baseLayout = new FormLayout(
				"10dlu, l:p",
				"10dlu, p, 12dlu, p, 8dlu, f:176dlu, b:p:grow");
		
		FormBuilder mainBuilder = new FormBuilder(baseLayout);
		mainBuilder.getPanel().setBackground(UiResources.colorWhite);
		
		mainBuilder.nextLine();

		LegendPanel legend = new LegendPanel();
		
		mainBuilder.setColumn(2);
		mainBuilder.appendRow(legend);
		
		mainBuilder.nextRow(2);
		
		JLabel title = new JLabel(copyTitle);
		ComponentStyler.style(title, UiResources.fontBold11, UiResources.colorBlue, UiResources.colorWhite);
		
		mainBuilder.setColumn(2);
		mainBuilder.appendRow(title);
		
		mainBuilder.nextRow(2);

		final ReciboTableScrollPane recibos = new ReciboTableScrollPane();
		// Stores this table in the UIManager defaults under this key, replacing whatever an
		// earlier build stored there.
		UIManager.put("TableIdDeclaracaoDefault", recibos);
		recibos.getTabela().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		
		mainBuilder.setColumn(2);
		mainBuilder.appendRow(recibos);

		mainBuilder.nextLine();

		IconButton selectButton = new IconButton(chooserTitle, UiResources.iconPlay, UiResources.iconPlaySelected, UiResources.iconPlayPressed);
		selectButton.addMouseListener(new MouseAdapter(){
			private ReciboTableScrollPane tableScroll = recibos;
			public void mouseClicked(MouseEvent evt) {
				String destinationFolder = "";
				int[] indexes= tableScroll.getTabela().getSelectedRows();
				DeclarationBase declaracoesSelecionadas[] = new DeclarationBase[indexes.length];

				boolean success = false;
				
				try {
					// With no selected rows the chooser never opens. With rows selected but the
					// chooser dismissed, destinationFolder stays empty. In both cases the write
					// block is skipped and no message is shown.
					if (indexes.length>0) {
						destinationFolder = getSelectedFolder(CopyBackupPage.this);
						for (int i=0; i<indexes.length; i++) {
							declaracoesSelecionadas[i] = tableScroll.getRecibo(indexes[i]);
						}
					}
                    if ( destinationFolder != ""){
                        for (int i=0; i<indexes.length; i++) {
                            // Starts at 1 so a declaration with no existing backup is written
                            // without asking; an existing backup is overwritten only when the
                            // confirm dialog returns 1.
                            int prosseguirGravacao = 1;
                            if (BackupFiles.backupExists(declaracoesSelecionadas[i], destinationFolder, TaxFieldCodes.TAX_REFUND)) {
                            	prosseguirGravacao = ConfirmDialogs.confirm(
                        			    "Confirmação",
                        			    "<html>Já existe uma cópia de segurança para a declaração<br>" +
                        			    "do contribuinte " + declaracoesSelecionadas[i].getCpf().getFormatted()+" na seguinte pasta:<br>" +
                        			    destinationFolder + ".<br>O prosseguimento desta cópia apagará o arquivo anterior.<br>Deseja continuar?</html>"
                        			);
                            }
                
                            if (prosseguirGravacao == 1){
                              BackupFiles.writeBackup(declaracoesSelecionadas[i], destinationFolder);
                              // Set once any declaration is written. For example, with three
                              // selected and two overwrites declined, the success message still
                              // appears; the cancel message appears only when every write was
                              // declined.
                              success = true;
                            }
                        }
    
                        if (success) {
                            Dialogs.showMessage("",	"Gravação concluída com sucesso.");
                        } else {
                        	Dialogs.showMessage("",	"Gravação cancelada pelo usuário.");
                        }
                    }
				} catch (LookupException e){
					Dialogs.showMessage("Gravação de cópia de seguraça de declaração", e.getMessage());
				    AjusteAnualRegistro.getAjusteAnual().refresh();
				} catch (IOException ioe) {
					Dialogs.showMessage("Gravação de cópia de seguraça de declaração", ioe.getMessage());
					AjusteAnualRegistro.getAjusteAnual().refresh();
				}
			}
		});
		selectButton.setForeground(UiResources.colorBlack);
		selectButton.fitToText();
		
		mainBuilder.setColumn(2);
		mainBuilder.appendButton(selectButton);
		
		return mainBuilder.getPanel();
	}
	
	/**
	 * Returns the chosen directory's path, or an empty string when the dialog is closed without
	 * approval. The dialog has the content panel as its parent and offers no all-files filter.
	 */
	private String chooseFolder() {
		JFileChooser chooser = ComponentStyler.createFileChooser(
			"Gravação de cópia de seguraça de declaração", 
			"Gravar em:",
			"Gravar",
			"Grava cópia de segurança");
		
		chooser.setAcceptAllFileFilterUsed(false);
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		if (chooser.showOpenDialog(contentPanel) == JFileChooser.APPROVE_OPTION) {
			return chooser.getSelectedFile().getPath();
		}
		return "";
	}

	/**
	 * Static bridge for the button's anonymous listener, which passes CopyBackupPage.this to reach
	 * the private chooseFolder.
	 */
	public static String getSelectedFolder(CopyBackupPage copy) {
		return copy.chooseFolder();
	}

}
