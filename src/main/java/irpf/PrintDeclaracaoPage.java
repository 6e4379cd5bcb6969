/*
 * Builds the print page for one declaration: a title with the taxpayer's CPF, a scrollable list of
 * radio buttons naming printable sections, and a print button. Clicking the button loads the full
 * annual declaration through the declaration service and renders the header plus the chosen
 * section as HTML. That HTML is written to a file, which is then opened in the browser. The radio
 * array is created by buildSectionList, so buildPanel must run before printDeclaracao reads it,
 * and each rebuild replaces the array it inspects.
 */
package irpf;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

import com.jgoodies.forms.layout.FormLayout;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.gui.ajusteAnual.AjusteAnual;

public class PrintDeclaracaoPage extends AbstractPage {
	private final String printTipKey = "AjusteAnual.Dicas.Imprimir";
	private final String printTitle = "IMPRIMIR DECLARAÇÃO"; 
	private final String printButtonLabel = "Imprimir";
	
	private AjusteAnual ajusteAnual;
	private MainWindow context;
	private JPanel contentPanel;
	private MainToolbar toolbar;
	private ToolbarButtons toggles;
	/**
	 * The declaration to print; the button's listener skips printing when this is null.
	 */
	private DeclarationBase declaracaoId;
	
	private JRadioButton[] radioButtons;
	
	/**
	 * Each position here is the matching switch case in printDeclaracao, so inserting, removing or
	 * reordering an entry sends every later section to a different print routine. The 29 entries
	 * map to cases 0 to 28.
	 */
	private String[] sectionNames = {
			"Toda a declaração",
			"Identificação do Contribuinte",
			"Informações do Cônjuge",
			"Rendimentos Tributáveis Recebidos de PJ pelo Titular",
			"Rendimentos Tributáveis Recebidos de PJ pelos Dependentes",
			"Rendimentos Tributáveis Recebidos de PF e do Exterior pelo Titular",
			"Rendimentos Tributáveis Recebidos de PF e do Exterior pelos Dependentes",
			"Rendimentos Isentos e Não-Tributáveis",
			"Rendimentos Sujeitos a Tributação Exclusiva",
			"Imposto Pago",
			"Dependentes",
			"Pagamentos e Doações Efetuados",
			"Bens e Direitos",
			"Dívidas e Ônus Reais",
			"Espólio",
			"Resumo de Apuração de Ganhos - Renda Variável",
			"Bens de Atividade Rural - Brasil",
			"Bens de Atividade Rural - Exterior",
			"Dados e identificação do imóvel da Aividade Rural - Brasil",
			"Dados e identificação do imóvel da Aividade Rural - Exterior",
			"Movimentação do Rebanho da Aividade Rural - Brasil",
			"Movimentação do Rebanho da Aividade Rural - Exterior",
			"Receitas e Despesas de Atividade Rural - Brasil",
			"Receitas e Despesas de Atividade Rural - Exterior",
			"Dívidas Vinculadas à Atividade Rural - Brasil",
			"Dívidas Vinculadas à Atividade Rural - Exterior",
			"Apuração do Resultado - Brasil",
			"Apuração do Resultado - Exterior",
			"Resumo da Declaração"
		};
	
	public PrintDeclaracaoPage(DeclarationBase declaracao) {
		context = IrpfFactory.getPlatform();
		ajusteAnual = AjusteAnualRegistro.getAjusteAnual();
		contentPanel = context.getContentPanel();
		toolbar = ajusteAnual.getSideMenu();
		toggles = ajusteAnual.getNavigation();
		declaracaoId = declaracao;
	}
	
	public void showPanel(ActionEvent evt) {
		context.showTip(printTipKey);
		
		toolbar.setButtonEnabled(3, true);
		
		toggles.setVisible(0, false);
		
		contentPanel.add(buildPanel());
	}
	
	public void printDeclaracao(DeclarationBase declaracao) {
		String printString;
		ImpressoraHtml imprimir = new ImpressoraHtml();
		try {
			// Any failure from here on, in loading, rendering, writing or opening the browser,
			// falls into the single catch below and is reported as a corrupted declaration file.
			DeclaracaoAjusteAnual d = AjusteAnualRegistro.getServicoDeclaracao().loadAjusteAnual(declaracao);
			imprimir.iniciarHtml();
			// The buttons share one ButtonGroup, so only one can be selected and at most one
			// header, section and file are produced. For example, selecting index 9, Imposto Pago,
			// prints the header and then calls imprimirImpostoPago.
			for(int i=0;i<radioButtons.length;i++) {
				if (radioButtons[i].isSelected()) {
					imprimir.imprimirCabecalho(d);
					switch(i) {
						case 0:	imprimir.imprimirTodaDeclaracao(d); break;
						case 1: imprimir.imprimirIdentificacaoContribuinte(d); break;
						case 2: imprimir.imprimirConjuge(d); break;
						case 3: imprimir.imprimirRendimentosPJTitular(d); break;
						case 4: imprimir.imprimirRendimentosPJDependentes(d); break;
						case 5: imprimir.imprimirRendimentosPFTitular(d); break;
						case 6: imprimir.imprimirRendimentosPFDependentes(d); break;
						case 7: imprimir.imprimirRendIsentos(d); break;
						case 8: imprimir.imprimirRendTributacaoExclusiva(d); break;
						case 9: imprimir.imprimirImpostoPago(d); break;
						case 10: imprimir.imprimirDependentes(d); break;
						case 11: imprimir.imprimirPagamentos(d); break;
						case 12: imprimir.imprimirBensDireitos(d); break;
						case 13: imprimir.imprimirDividas(d); break;
						case 14: imprimir.imprimirInventariante(d); break;
						case 15: imprimir.imprimirRendaVariavel(d); break;
						case 16: imprimir.imprimirBensAtividadeRuralBrasil(d); break;
						case 17: imprimir.imprimirBensAtividadeRuralExterior(d); break;
						case 18: imprimir.imprimirImoveisBrasil(d); break;
						case 19: imprimir.imprimirImoveisExterior(d); break;
						case 20: imprimir.imprimirRebanhoBrasil(d); break;
						case 21: imprimir.imprimirRebanhoExterior(d); break;
						case 22: imprimir.imprimirReceitasDespesasBrasil(d); break;
						case 23: imprimir.imprimirReceitasDespesasExterior(d); break;
						case 24: imprimir.imprimirDividasARBrasil(d); break;
						case 25: imprimir.imprimirDividasARExterior(d); break;
						case 26: imprimir.imprimirApuracaoBrasil(d); break;
						case 27: imprimir.imprimirApuracaoExterior(d); break;
						case 28: imprimir.imprimirResumo(d); break;
					}
					printString = imprimir.imprimirArquivo();
					HtmlUtil.prepareFile(printString);
					BrowserLauncher.openURL("file://"+printString);
				}
				
			}
		} catch (Exception e) {
			Dialogs.showMessage(printTitle,	"Não foi possível realizar a operação requerida (arquivo da declaração corrompido).\nFavor restaurar a copia de segurança da declaração.");
			ajusteAnual.refresh();
		}
	}
	
	public JComponent buildPanel() {
		// Columns are a 10dlu margin, a preferred-width column for the title and a growing column
		// for the CPF label. Rows are 20dlu at the top, the 13dlu title row, a 5dlu gap, a 230dlu
		// top-aligned list, an 11dlu gap and a growing bottom row for the button.
		FormLayout baseLayout = new FormLayout(
				"10dlu, f:p, l:p:grow",
				"20dlu,13dlu,5dlu,t:230dlu,11dlu,b:p:grow");
		
		FormBuilder mainBuilder = new FormBuilder(baseLayout);
		mainBuilder.getPanel().setBackground(UiResources.colorWhite);
		
		mainBuilder.nextLine();
		
		JLabel title = new JLabel(printTitle);
		ComponentStyler.style(title, UiResources.fontBold11, UiResources.colorBlue, UiResources.colorWhite);
		title.setAlignmentX(Component.LEFT_ALIGNMENT);
		JLabel cpfCont = new JLabel(" CPF "+declaracaoId.getCpf());
		ComponentStyler.style(cpfCont, UiResources.fontPlain10, UiResources.colorBlack, UiResources.colorWhite);
		
		mainBuilder.setColumn(2);
		mainBuilder.append(title);
		mainBuilder.setColumn(3);
		mainBuilder.append(cpfCont);
		
		mainBuilder.nextRow(2);
		// Moves straight to row 4 so the section list lands in the 230dlu row, spanning all three
		// columns from column 1.
		mainBuilder.setRow(4);
		
		mainBuilder.setColumn(1);
		mainBuilder.appendSpanning(buildSectionList(), 3);
		
		mainBuilder.setRow(6);
		mainBuilder.setColumn(2);
		
		IconButton printButton = new IconButton(printButtonLabel, UiResources.iconPlay, UiResources.iconPlaySelected, UiResources.iconPlayPressed);
		printButton.fitToText();
		printButton.setForeground(UiResources.colorBlack);
		printButton.addMouseListener(new MouseAdapter(){
			public void mouseClicked(MouseEvent evt) {
				// Reads the declaration through the static accessor, since the anonymous listener
				// reaches the page only as PrintDeclaracaoPage.this.
				if (getDeclaracaoId(PrintDeclaracaoPage.this)!=null)
					printDeclaracao(getDeclaracaoId(PrintDeclaracaoPage.this));
			}
		});
		mainBuilder.appendButton(printButton);
		
		return mainBuilder.getPanel();
	}
	
	public JComponent buildSectionList() {
		// Thirty 13dlu rows give one line to each of the 29 radio buttons.
		FormLayout formLayout = new FormLayout("10dlu, f:p, l:p:grow", "13dlu,13dlu,13dlu,13dlu,13dlu,13dlu,13dlu,13dlu,13dlu,13dlu,13dlu,13dlu,13dlu,13dlu,13dlu,13dlu,13dlu,13dlu,13dlu,13dlu,13dlu,13dlu,13dlu,13dlu,13dlu,13dlu,13dlu,13dlu,13dlu,13dlu");
		
		FormBuilder builder = new FormBuilder(formLayout);
		builder.getPanel().setBackground(UiResources.colorWhite);
		
		ButtonGroup radioGroup = new ButtonGroup();
		// Recreated on every build, so printDeclaracao reads the buttons of the most recently
		// built list.
		radioButtons = new JRadioButton[sectionNames.length];
		for(int i=0;i<sectionNames.length;i++) {
			radioButtons[i] = new JRadioButton(sectionNames[i]);
			ComponentStyler.style(radioButtons[i], UiResources.fontPlain10, UiResources.colorBlack, UiResources.colorWhite);
			builder.setColumn(2);
			builder.appendSpanning(radioButtons[i], 2);
			builder.nextLine();
			radioGroup.add(radioButtons[i]);
			radioButtons[i].setEnabled(true);
		}
		// The first entry, the whole declaration, is preselected, so a selection exists before the
		// user picks one.
		radioButtons[0].setSelected(true);
		
		// Thirty 13dlu rows are taller than the 230dlu row the list is placed in, so the list is
		// wrapped in a scroll pane. Horizontal scrolling moves 70 pixels per unit.
		JScrollPane scroller = new JScrollPane(builder.getPanel());
		scroller.setBorder(UiResources.emptyBorder);
		scroller.setAutoscrolls(true);
		scroller.getHorizontalScrollBar().setAutoscrolls(true);
		scroller.getHorizontalScrollBar().setUnitIncrement(70);
		
		return scroller;
	}
	
	public static DeclarationBase getDeclaracaoId(PrintDeclaracaoPage declaracao) {
		return declaracao.declaracaoId;
	}
}
