/*
 * Builds the page for saving a declaration to a chosen directory and runs the confirmation steps
 * before the write. showPanel disables two toolbar buttons, adds the panel from buildSavePanel to
 * the main window's shared content panel and queues the help text. Two radio buttons keep the
 * unitPath field current: resetUnitPath restores the default directory and browseForUnit sets a
 * picked one. Clicking the save button passes the receipt selected in the table to saveDeclaracao,
 * which loads the declaration, runs the status and pendency dialogs and, if they all pass, writes
 * it to unitPath.
 */
package irpf;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import com.jgoodies.forms.layout.FormLayout;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.declaracao.Declaracao;
import srf.irpf.gui.ajusteAnual.AjusteAnual;

public class GravacaoPanel extends AbstractPage 
{

	private AjusteAnual ajusteAnual;
	private MainWindow mainWindow;
	private JPanel panel;
	private NavigationActions toolBar;
	private MainToolbar sideMenu;
	private ToolbarButtons navigation;
	private final String tipKey="AjusteAnual.Dicas.Gravar";
	private final String gravarKey="AjusteAnual.Gravar";
	private final String titleText="GRAVAR DECLARA\u00C7\u00C3O PARA ENTREGA \u00C0 SRF";
	private final String unitLabel="Unidade de Grava\u00E7\u00E3o";
	private final String buttonText="Gravar";
	private final String dialogTitle="Gravar Declara\u00E7\u00E3o";
	private JRadioButton defaultUnitButton;
	private JRadioButton browseButton;
	/**
	 * Directory from AjusteAnualRegistro.getDiretorioGravadas(), kept unchanged so the default
	 * choice can be restored at any time.
	 */
	private String defaultUnitPath;
	/**
	 * Directory that saveDeclaracao writes to and names in its confirmation text; the constructor,
	 * resetUnitPath and browseForUnit set it.
	 */
	private String unitPath;


	public GravacaoPanel()
	{
		mainWindow=IrpfFactory.getPlatform();
		ajusteAnual=AjusteAnualRegistro.getAjusteAnual();
		panel=mainWindow.getContentPanel();
		toolBar=ajusteAnual.getToolBar();
		sideMenu=ajusteAnual.getSideMenu();
		navigation=ajusteAnual.getToolbarButtons();
		defaultUnitPath=AjusteAnualRegistro.getDiretorioGravadas();
		// On Windows the first slash is removed, so a value such as "/C:/dados" becomes
		// "C:/dados"; replaceFirst reads "/" as a regex that matches the plain character.
		if (System.getProperty("os.name").startsWith("Windows"))
			unitPath=defaultUnitPath.replaceFirst("/","");
		else
			unitPath=defaultUnitPath;
	}

	/**
	 * The event argument is not read; the page is built inside the main window's shared content
	 * panel.
	 */
	public void showPanel(ActionEvent e)
	{
		//atualiza a barra de status
		mainWindow.showTip(tipKey);
		//desabilita botoes da barra de ferramentas
		navigation.setButtonEnabled(navigation.gravarIndex,false);
		// Save and discount stay disabled while this page is shown; only the blocking-pendency
		// path in saveDeclaracao turns save back on.
		navigation.setButtonEnabled(navigation.descontoIndex,false);
		Box box=new Box(BoxLayout.X_AXIS);
		box.setAlignmentX(Component.LEFT_ALIGNMENT);
		JLabel unitsLabel=new JLabel("Selecione a unidade de grava\u00E7\u00E3o:");
		ComponentStyler.style(unitsLabel,UiResources.fontPlain10,
			UiResources.colorBlack,UiResources.colorWhite);
		defaultUnitButton=new JRadioButton("Padr\u00E3o (pasta Gravadas)");
		defaultUnitButton.setSelected(true);
		defaultUnitButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				resetUnitPath();
			}
		});
		ComponentStyler.style(defaultUnitButton,UiResources.fontPlain10,
			UiResources.colorBlack,UiResources.colorWhite);
		browseButton=new JRadioButton("Procurar...");
		browseButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				browseForUnit();
			}
		});
		ComponentStyler.style(browseButton,UiResources.fontPlain10,
			UiResources.colorBlack,UiResources.colorWhite);
		ButtonGroup buttonGroup=new ButtonGroup();
		buttonGroup.add(defaultUnitButton);
		buttonGroup.add(browseButton);
		box.add(unitsLabel);
		box.add(defaultUnitButton);
		box.add(browseButton);
		// buildSavePanel creates its own radio buttons and reassigns defaultUnitButton and
		// browseButton, so browseForUnit's reselect acts on the buttons in the added panel.
		panel.add(buildSavePanel());
		try
		{
			// Help is shown on a later event-queue turn, after the panel is in place; invokeLater
			// only queues the task, so the catch covers queuing, not showHelp itself.
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					mainWindow.showHelp(gravarKey);
				}
			});
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	public JComponent buildSavePanel() {
		String layoutDef="10dlu,l:p";
		// Column 2 holds all content after a 10dlu margin; rows alternate gaps with content rows
		// and end in a 156dlu fill row and a bottom-aligned growing row, matching the append
		// order: legend, title, unit selector, receipt table, save button.
		String rowDef="10dlu,p,12dlu,p,8dlu,p,8dlu,f:156dlu,b:p:grow";
		FormLayout layout=new FormLayout(layoutDef,rowDef);
		FormBuilder builder=new FormBuilder(layout);
		builder.getPanel().setBackground(UiResources.colorWhite);
		builder.nextLine();
		LegendPanel legendPanel=new LegendPanel();
		builder.setColumn(2);
		builder.append(legendPanel);
		builder.skipRows(2);
		JLabel titleLabel=new JLabel(titleText);
		ComponentStyler.style(titleLabel,
			UiResources.fontBold11,UiResources.colorBlue,
			UiResources.colorWhite);
		builder.setColumn(2);		
		builder.append(titleLabel);
		builder.skipRows(2);
		Box box=new Box(BoxLayout.X_AXIS);
		box.setAlignmentX(Component.LEFT_ALIGNMENT);
		JLabel unitsLabel=new JLabel("Selecione a unidade de grava\u00E7\u00E3o:");
		ComponentStyler.style(unitsLabel,UiResources.fontPlain10,
			UiResources.colorBlack,UiResources.colorWhite);
		defaultUnitButton=new JRadioButton("Padr\u00E3o (pasta Gravadas)");
		defaultUnitButton.setSelected(true);
		defaultUnitButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				resetUnitPath();
			}
		});
		ComponentStyler.style(defaultUnitButton,UiResources.fontPlain10,
			UiResources.colorBlack,UiResources.colorWhite);
		browseButton=new JRadioButton("Procurar...");
		browseButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				browseForUnit();
			}
		});
		ComponentStyler.style(browseButton,UiResources.fontPlain10,
			UiResources.colorBlack,UiResources.colorWhite);
		ButtonGroup buttonGroup=new ButtonGroup();
		buttonGroup.add(defaultUnitButton);
		buttonGroup.add(browseButton);
		box.add(unitsLabel);
		box.add(defaultUnitButton);
		box.add(browseButton);
		builder.setColumn(2);
		builder.append(box);
		builder.skipRows(2);
		final ReciboTableScrollPane receiptScroll=new ReciboTableScrollPane();
		// Puts the scroll pane into the UIManager defaults under this key, so other code can fetch
		// it with UIManager.get; each build replaces the earlier entry.
		UIManager.put("TableIdDeclaracaoDefault",receiptScroll);
		receiptScroll.setSize(receiptScroll.getPreferredSize());
		builder.setColumn(2);
		builder.append(receiptScroll);
		builder.nextLine();
		IconButton saveButton=new IconButton
			(buttonText,UiResources.iconPlay,UiResources.iconPlaySelected,
				UiResources.iconPlayPressed);
		saveButton.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				// getSelectedRow returns -1 when nothing is selected, so such a click does
				// nothing; a null receipt for the row is ignored too.
				int selectedRow=receiptScroll.getTabela().getSelectedRow();
				if (selectedRow!=-1)
				{
					DeclarationBase h=receiptScroll.getRecibo(selectedRow);
					if (h!=null)
						saveDeclaracao(h);
				}
			}
		});
		saveButton.fitToText();
		saveButton.setForeground(UiResources.colorBlack);
		saveButton.setAlignmentX(JComponent.CENTER_ALIGNMENT);
		builder.setColumn(2);
		builder.appendRow(saveButton);
		return builder.getPanel();
	}

	/**
	 * Same Windows slash rule as the constructor; called when the default button is chosen and
	 * when browsing is cancelled.
	 */
	private void resetUnitPath()
	{
		if (System.getProperty("os.name").startsWith("Windows"))
			unitPath=defaultUnitPath.replaceFirst("/","");
		else
			unitPath=defaultUnitPath;
	}

	private void browseForUnit()
	{
		JFileChooser fileChooser=ComponentStyler.createFileChooser("Selecionar a unidade de grava\u00E7\u00E3o",
			"Procurar em:","Selecionar","Seleciona unidade onde ser\u00E3o gravadas "+
			"as declara\u00E7\u00F5es");
		fileChooser.setAcceptAllFileFilterUsed(false);
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		// A null button text keeps the label set by createFileChooser. On approval unitPath
		// becomes the chosen directory; otherwise the default button is reselected and its path
		// restored, so the buttons and unitPath agree.
		int res=fileChooser.showDialog(panel,null);
		if (res==JFileChooser.APPROVE_OPTION)
			unitPath=fileChooser.getSelectedFile().getPath();
		else
		{
			defaultUnitButton.setSelected(true);
			resetUnitPath();
		}
	}

	/**Pede ao usuario confirmacao para que a declaracao possa ser gravada.
	 * Se a resposta for positiva, passa o controle da gravacao efetiva
	 * a uma classe especializada.
	 * @param h declaracao a ser gravada
	 */
	public void saveDeclaracao(DeclarationBase h)
	{
		// salvar tracks whether the write may go ahead; any dialog below can clear it, and if it
		// ends false the cancel message is shown. The two early returns to the pendency list skip
		// that message and the final refresh.
		boolean salvar=false;
		try
		{
			//obtem a declaracao do recibo
			Declaracao d=
				AjusteAnualRegistro.getServicoDeclaracao().recuperar(h);
			//se o modelo simplificado for melhor e o usuario confirmar,
			//descarrega a declaracao em processamento
			DeclaracaoAjusteAnual dA=(DeclaracaoAjusteAnual)d;
			// The simplified-model offer needs all three: simplified is better, the declaration is
			// in the complete model, and the dialog returns 1. The open work is then unloaded and
			// the initial action rerun, and the checks below go on with the same d.
			if (dA.simplesEhMelhor() && dA.getIdDeclaracaoAjusteAnual().isModeloCompleto() &&
					new SimplifiedDiscountDialog(dA).showDialog()==1)
			{							
					
					//descarrega a janela e as variaveis relativas
					//aa declaracao em processamento
					if (AjusteAnualRegistro.getAjusteAnual().getDeclaration()!=null)
						(new BackupAction(null,-1)).actionPerformed(null);
					else
					{
						// With no open declaration, its listener is switched off and the
						// navigation panel is replaced by a single ReturnButtonBox for this
						// receipt.
						d.getListener().setActive(false);
						IrpfFactory.getPlatform().getNavigationPanel().removeAll();
						IrpfFactory.getPlatform().getNavigationPanel().add(new ReturnButtonBox(h,false));
					}
					AjusteAnualRegistro.dispararAcaoInicial();
			}
			// Status 1 and -1 each need their own dialog to return 1, which also calls atualizar
			// on the receipt; any other status goes straight to the pendency checks.
			if (d.statusResultadoDeclaracao()==1)
			{
				if (new GravarDeclaracaoDialog(d).mostrarDialogo()==1)
				{
					salvar=true;
					AjusteAnualRegistro.getServicoDeclaracao().atualizar(h);
				}
			}
			else
				if (d.statusResultadoDeclaracao()==-1)
				{
					if (new ConfirmationDialog(d).mostrarDialogo()==1)
					{
						AjusteAnualRegistro.getServicoDeclaracao().atualizar(h);
						salvar=true;
					}
				}
				else salvar=true;
			if (salvar)
			{
				byte tipoPendenciasDeclaracao=
					((DeclaracaoAjusteAnual)d).getTipoPendenciasDeclaracao();
				// Blocking pendencies, type 3 only or both types, stop the write. An answer of 1
				// opens the pendency list, first loading the declaration from the receipt if none
				// is open; any other answer leads to the cancel message.
				if (tipoPendenciasDeclaracao==DeclaracaoAjusteAnual.SOMENTE_PENDENCIAS_TIPO_3 ||
						tipoPendenciasDeclaracao==DeclaracaoAjusteAnual.PENDENCIAS_AMBOS_TIPOS)
				{
					if (ConfirmDialogs.confirm(dialogTitle,"<html>A declara\u00E7\u00E3o n\u00E3o "+
						"ser\u00E1 gravada por existirem erros impeditivos.<br>"+
						"Deseja abrir a lista de pend\u00EAncias para verifica\u00E7\u00E3o?</html>")
						==1)
					{
						if (!ajusteAnual.hasDeclaration())
							new OpenDeclarationPage().openDeclaration(h);
						//mostra a tela de pendencias
						PendenciasPanel pendenciasPanel=new PendenciasPanel(d,false);							
						new PanelExecutorAction(pendenciasPanel,panel).
							actionPerformed(null);
						navigation.setButtonEnabled(navigation.gravarIndex,true);
						mainWindow.refresh();
						return;
					}
					else salvar=false;
				}
				else
					if (tipoPendenciasDeclaracao==DeclaracaoAjusteAnual.SOMENTE_PENDENCIAS_NAO_IMPEDITIVAS)
					{
						String[] options={"Corrigir","Gravar"};			
						OptionDialog dialog=new OptionDialog
							("<html>A declara\u00E7\u00E3o possui pend\u00EAncias "+
							"que n\u00E3o impedem a grava\u00E7\u00E3o.<br>"+
							"Voc\u00EA pode abrir a lista de pend\u00EAncias "+
							"para verifica\u00E7\u00E3o, continuar a<br> grava\u00E7\u00E3o "+
							"ou fechar a grava\u00E7\u00E3o.<br>"+
							"O que deseja fazer?</html>",options);
						int opcao=dialog.show(dialogTitle);
						// 1 opens the pendency list as in the blocking case but leaves save
						// disabled; 2 goes on to the write; any other value cancels.
						switch (opcao)
						{
							case 1:
								{
									if (!ajusteAnual.hasDeclaration())
										new OpenDeclarationPage().openDeclaration(h);
									//mostra a tela de pendencias
									PendenciasPanel pendenciasPanel=new PendenciasPanel(d,false);							
									new PanelExecutorAction(pendenciasPanel,panel).
										actionPerformed(null);
									mainWindow.refresh();
									return;
								}
							case 2:
								break;
							default:
								salvar=false;
						}					
					}
				if (salvar)
				{
					String mensagem="<html>A declara\u00E7\u00E3o ser\u00E1 gravada na unidade:<br>"+unitPath+".</html>";
					// Only an answer of 1 writes, and the success message appears only after
					// DeclarationWriter.write returns without an IOException.
					if (ConfirmDialogs.confirm(dialogTitle,mensagem)!=1)
						salvar=false;
					else if (h!=null)
						{
							DeclarationWriter.write(h,unitPath);
							Dialogs.showMessage(dialogTitle,"Declara\u00E7\u00E3o gravada com sucesso.");
						}
				}
			}
			if (!salvar)
				Dialogs.showMessage(dialogTitle,"Grava\u00E7\u00E3o cancelada.");
			mainWindow.refresh();
		}
		catch (IrpfException e)
		{
			// Errors from loading, updating or writing show their message and refresh the
			// AjusteAnual view; mainWindow.refresh is not called on this path.
			Dialogs.showMessage(dialogTitle,e.getMessage());
			ajusteAnual.refresh();					
		} catch (IOException e) {
			Dialogs.showMessage(dialogTitle,e.getMessage());			
			ajusteAnual.refresh();
		}
	}
}
