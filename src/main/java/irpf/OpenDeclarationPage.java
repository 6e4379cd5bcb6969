/*
 * Lists saved declarations in a table and, when a row is clicked, loads that declaration and
 * rebuilds the main window around it. The constructor captures the main window, its content panel
 * and the annual-adjustment toolbar, side menu and navigation buttons. showPanel disables the
 * first side tab and toolbar button and adds the table page; openDeclaration loads the chosen
 * record, re-enables those controls, builds one panel per section and registers each with the
 * navigator under an explicit index. addPage pairs a panel's executor action with its title text,
 * while addTextPage sets text only.
 */
package irpf;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import com.jgoodies.forms.layout.FormLayout;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.gui.ajusteAnual.AjusteAnual;

public class OpenDeclarationPage extends AbstractPage {

	private final String openTipKey = "AjusteAnual.Dicas.Abrir";
	private final String openTitle = "ABRIR DECLARAÇÃO";
	private AjusteAnual ajusteAnual;
	private MainWindow mainFrame;
	private JPanel contentPanel;
	private NavigationActions navigator;
	private MainToolbar sideMenu;
	private ToolbarButtons toolbarButtons;

	/**
	 * All five references are fetched once here, so the page keeps using whatever platform and
	 * AjusteAnual objects the registries returned at construction time.
	 */
	public OpenDeclarationPage() {
		mainFrame = IrpfFactory.getPlatform();

		ajusteAnual = AjusteAnualRegistro.getAjusteAnual();
		contentPanel = mainFrame.getContentPanel();
		navigator = ajusteAnual.getToolBar();
		sideMenu = ajusteAnual.getSideMenu();
		toolbarButtons = ajusteAnual.getNavigation();
	}

	public void showPanel(ActionEvent arg0) {
		mainFrame.showTip(openTipKey);

		// Tab 0 and toolbar button 0 stay disabled while the open page is shown; openDeclaration
		// re-enables them after a successful load.
		sideMenu.setTabEnabled(0, false);
		toolbarButtons.setEnabled(0, false);

		contentPanel.add(createOpenPanel());
	}

	public JComponent createOpenPanel() {
		// Columns: a 10dlu margin, then a left-aligned preferred-width column. Rows: 10dlu top
		// margin, legend, 15dlu gap, label, 2dlu gap, then the table row, bottom-aligned and
		// taking the extra height.
		FormLayout layout
			= new FormLayout("10dlu,l:p",
							 "10dlu,p,15dlu,f:p,2dlu,b:p:grow");

		FormBuilder baseBuilder = new FormBuilder(layout);
		baseBuilder.getPanel().setBackground(UiResources.colorWhite);
		baseBuilder.nextLine();

		LegendPanel legend_panel = new LegendPanel();
		// setColumn(2) before each append places every component past the margin column.
		baseBuilder.setColumn(2);
		baseBuilder.append(legend_panel);
		baseBuilder.nextLine(2);

		JLabel label = new JLabel(openTitle);
		ComponentStyler.applyStyle(label,
							  UiResources.fontBold11,
							  UiResources.colorBlue,
							  UiResources.colorWhite);

		baseBuilder.setColumn(2);
		baseBuilder.append(label);
		baseBuilder.nextLine(2);

		ReciboTableScrollPane reciboScroll = new ReciboTableScrollPane();

		// Opens on any click that leaves a row selected; getSelectedRow returns -1 when none is,
		// and a row for which getRecibo returns null is ignored.
		reciboScroll.getTabela().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				int row = reciboScroll.getTabela().getSelectedRow();

				if (row != -1) {
					DeclarationBase c = reciboScroll.getRecibo(row);

					if (c != null)
						openDeclaration(c);
				}
			}

			public void mouseEntered(MouseEvent evt) {}
		});

		// Registers the scroll pane in the UIManager defaults under this key, where other code can
		// reach the table through UIManager.get.
		UIManager.put("TableIdDeclaracaoDefault", reciboScroll);

		baseBuilder.setColumn(2);
		baseBuilder.append(reciboScroll);

		return baseBuilder.getPanel();
	}

	/**
	 * Loads the record's declaration, switches the window from the open page to the work area and
	 * wires every section page to the navigator; the record itself, cast to Declaration, becomes
	 * the AjusteAnual's current declaration, while the loaded DeclaracaoAjusteAnual feeds each
	 * panel. Only IrpfException is caught, so any other exception thrown inside the try skips both
	 * the error dialog and the cursor reset.
	 */
	public void openDeclaration(DeclarationBase old_declaration) {
		// Wait cursor for the duration of the load; reset to the default cursor at the end on both
		// the success and the IrpfException path.
		mainFrame.setStatus(Cursor.WAIT_CURSOR);

		try {
			// Loaded before any menu or navigator change, so a corrupt file leaves the UI
			// untouched apart from the cursor.
			DeclaracaoAjusteAnual declaration = AjusteAnualRegistro.getServicoDeclaracao().loadDeclaration(old_declaration);

			navigator.setNavigatorVisible(true);
			mainFrame.enableMenus();
			mainFrame.enableToolbar();
			mainFrame.showWorkArea();

			// Emptied first so only one ReturnButtonBox, for this record, is shown even when
			// declarations are opened one after another.
			mainFrame.getTopPanel().removeAll();
			mainFrame.getTopPanel().add(new ReturnButtonBox(old_declaration, false));

			// Undoes the disabling done in showPanel, and also enables tabs 1 and 2 and makes
			// toolbar button 0 visible.
			sideMenu.setTabEnabled(1, true);
			sideMenu.setTabEnabled(0, true);
			sideMenu.setTabEnabled(2, true);
			toolbarButtons.setEnabled(0, true);
			toolbarButtons.setVisible(0, true);

			ajusteAnual.setDeclaration((Declaration) old_declaration);

			// Declaração section: each panel built from the loaded declaration goes to the index
			// passed to addPage, indices 2, 5, 17 and 21 hold heading text only, and the summary
			// pages at 18 to 23 pass 25 as the last argument instead of 30.
			GenericPanel contribuintePanel = new ContribuinteForm(declaration);

			addPage("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>", contribuintePanel, 0, 30);

			GenericPanel spousePanel = new SpouseInfoPanel(declaration);

			addPage("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>", spousePanel, 1, 30);

			addTextPage("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>", "Rendimentos Tributáveis Recebidos de PJ", 2, 30);

			GenericPanel rendimentostitularPanel = new RendPJTitularPanel(declaration);

			addPage("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>", rendimentostitularPanel, 3, 30);

			GenericPanel deducoesPanel = new DeductionPage(declaration);

			addPage("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>", deducoesPanel, 4, 30);

			addTextPage("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>", "Rendimentos Tributáveis Recebidos de PF e do Exterior", 5, 30);

			GenericPanel rendiemntostitularPanel = new TitularIncomePanel(declaration);

			addPage("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>", rendiemntostitularPanel, 6, 30);

			GenericPanel rendiemntosDependentesPanel = new DependentesIncomePage(declaration);

			addPage("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>", rendiemntosDependentesPanel, 7, 30);

			GenericPanel rendiemntosIsentosPanel = new TelaRendimentosIsentos(declaration);

			addPage("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>", rendiemntosIsentosPanel, 8, 30);

			GenericPanel exclusivaForm = new ExclusiveIncomeForm(declaration);

			addPage("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>", exclusivaForm, 9, 30);

			GenericPanel irfPanel = new ImpostoPagoPanel(declaration);

			addPage("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>", irfPanel, 10, 30);

			GenericPanel dependentPanel = new DependentesPanel(declaration);

			addPage("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>", dependentPanel, 11, 30);

			GenericPanel alimentandosPages = new CadastroAlimentandos(declaration);

			addPage("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>", alimentandosPages, 12, 30);

			GenericPanel doacoesPanel = new PagamentosForm(declaration);

			addPage("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>", doacoesPanel, 13, 30);

			GenericPanel bensPanel = new BensDireitosPanel(declaration);

			addPage("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>", bensPanel, 14, 30);

			GenericPanel dividasPanel = new DividasPanel(declaration);

			addPage("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>", dividasPanel, 15, 30);

			GenericPanel espolioPages = new EspolioPanel(declaration);

			addPage("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>", espolioPages, 16, 30);

			addTextPage("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>", "Resumo da Declaração", 17, 30);

			GenericPanel resumoRendimentosPanel = new ResumoRendimentosPanel(declaration);

			addPage("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>", resumoRendimentosPanel, 18, 25);

			GenericPanel resumoCalculoPanel = new ResumoCalculoImposto(declaration);

			addPage("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>", resumoCalculoPanel, 19, 25);

			GenericPanel resumoOutrasInformacoesPanel = new ResumoOutrasInformacoes(declaration);

			addPage("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>", resumoOutrasInformacoesPanel, 20, 25);

			addTextPage("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>", "Resumo da Declaração", 21, 30);

			GenericPanel resumoDeclaracaoPanel = new ResumoDeclaracaoPage(declaration);

			addPage("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>", resumoDeclaracaoPanel, 23, 25);

			GenericPanel resumoPanel = new ResumoPanel(declaration);
			ComparisonPanel compPanel;


			addPage("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>", resumoPanel, 22, 25);

			// Built before the rural and exterior result pages because both are handed this panel
			// through setPanel.
			compPanel = new ComparisonPanel(declaration);
			addPage("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>", compPanel, 24, 30);

			// Demonstrativos section uses 25 to 40: headings Atividade Rural at 25, Brasil at 26
			// and Exterior at 27, then Brasil pages on even indices 28 to 38 and Exterior pages on
			// odd indices 29 to 39, with RendaVariavelPanel at 40.
			addTextPage("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Demonstrativos</b><p></html>", "Atividade Rural", 25, 30);
			addTextPage("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Demonstrativos</b><p></html>", "Brasil", 26, 30);

			GenericPanel imovelPrincipalPanel = new ImovelExploradoPanel(declaration);

			addPage("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Demonstrativos</b><p></html>", imovelPrincipalPanel, 28, 22);

			GenericPanel receitasAtividadePages = new RevenueExpenseForm(declaration);

			addPage("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Demonstrativos</b><p></html>", receitasAtividadePages, 30, 25);

			RuralResultBrasilPage rsBrazilRuralPage = new RuralResultBrasilPage(declaration);

			// The rural result page's adjustment action gets compPanel; apuracaoPanel's action
			// receives the same panel below, so both result pages point at the one ComparisonPanel
			// registered at index 24.
			rsBrazilRuralPage.getAjusteAction().setPanel(compPanel);
			addPage("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Demonstrativos</b><p></html>", rsBrazilRuralPage, 32, 25);

			GenericPanel livestockPage = new LivestockMovementPanel(declaration);

			addPage("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Demonstrativos</b><p></html>", livestockPage, 34, 22);

			GenericPanel scheduleFPages = new BensAtividadeRuralPanel(declaration);

			addPage("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Demonstrativos</b><p></html>", scheduleFPages, 36, 25);

			GenericPanel debtsSchedulePage = new DividasARPanel(declaration);

			addPage("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Demonstrativos</b><p></html>", debtsSchedulePage, 38, 25);
			addTextPage("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Demonstrativos</b><p></html>", "Exterior", 27, 30);

			GenericPanel imovelExteriorPage = new ImovelExteriorPanel(declaration);

			addPage("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Demonstrativos</b><p></html>", imovelExteriorPage, 29, 22);

			GenericPanel receitasDespesasExteriorPanel = new ReceitasDespesasExteriorPanel(declaration);

			addPage("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Demonstrativos</b><p></html>", receitasDespesasExteriorPanel, 31, 25);

			ApuracaoResultadoExteriorPanel apuracaoPanel = new ApuracaoResultadoExteriorPanel(declaration);

			apuracaoPanel.getAcao().setPanel(compPanel);
			addPage("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Demonstrativos</b><p></html>", apuracaoPanel, 33, 25);

			ScheduleHPage scheduleHPage = new ScheduleHPage(declaration);

			addPage("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Demonstrativos</b><p></html>", scheduleHPage, 35, 22);

			GenericPanel detalhamentoBensExteriorPages = new DetailBensARExterior(declaration);

			addPage("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Demonstrativos</b><p></html>", detalhamentoBensExteriorPages, 37, 25);

			GenericPanel dividasExteriorPages = new ScheduleJPage(declaration);

			addPage("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Demonstrativos</b><p></html>", dividasExteriorPages, 39, 25);

			GenericPanel rendaVariavelPanel = new RendaVariavelPanel(declaration);

			addPage("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Demonstrativos</b><p></html>", rendaVariavelPanel, 40, 30);

			// Checked after setDeclaration, so the isDetailHidden flag read through the registry
			// decides whether the navigator hides or restores its detail.
			if (((Declaration) AjusteAnualRegistro.getAjusteAnual().getDeclaration()).isDetailHidden())
				navigator.hideDetail();
			else
				navigator.restoreDetail();

			// Selects entry 0 of the Declaração section, the one addPage bound to
			// contribuintePanel.
			navigator.performItem("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>",
							  0);
		}
		catch(IrpfException ex) {
			Dialogs.showError(openTitle,
								   "Não foi possível realizar a operação requerida"+
								   " (arquivo da declaração corrompido).\n"+
								   "Favor restaurar a copia de segurança da declaração.");

			// Clears the AjusteAnual's current declaration once the user has been told the file is
			// corrupt.
			ajusteAnual.clearDeclaration();
		}

		mainFrame.setStatus(Cursor.DEFAULT_CURSOR);
	}

	/**
	 * Binds a panel to the navigator entry at page_index under the section title: a
	 * PanelExecutorAction holding the panel and the shared contentPanel becomes the entry's
	 * action, then addTextPage sets the entry's text from panel.getDisplayTitle(), passing
	 * highlight_size through unchanged.
	 */
	private void addPage(String title,
						 irpf.GenericPanel panel,
						 int page_index,
						 int highlight_size) {
		PanelExecutorAction action = new PanelExecutorAction(panel, contentPanel);

		navigator.setItemAction(title,
							    page_index,
								action);
		addTextPage(title,
				    panel.getDisplayTitle(),
					page_index,
					highlight_size);
	}

	/**
	 * Sets only the text of a navigator entry, so entries created through it alone, the section
	 * headings, get no action. The content gets a "^" suffix before going to HtmlUtil.formatItem
	 * with the break text and highlight_size.
	 */
	private void addTextPage(String title,
							 String content,
							 int page_index,
							 int highlight_size) {
		String breakText = "<br>";

		// the closing summary entries get no break text
		if ((page_index == 21) ||
			(page_index == 24) ||
			(page_index == 23))
			breakText = "";

		// For index 21, "Resumo da Declaração" becomes "Resumo da Declaração<br>^" with empty
		// break text; index 22 gets the same extra "<br>" but keeps break text "<br>"; index 5,
		// for example, gets its plain content plus "^" and break text "<br>".
		if ((page_index == 21) ||
			(page_index == 22))
			content += "<br>";

		navigator.setItemText(title,
							  page_index,
							  HtmlUtil.formatItem(content + "^",
																  breakText,
																  highlight_size));
	}
}
