/*
 * Builds the pending-issues screen for an annual adjustment declaration: a title with the CPF,
 * error and warning counts, a scrolling table of the issues returned by verificarPendencias, and a
 * print button. The constructor gets the shared AjusteAnual and swaps the platform side bar for a
 * return box; createContent hides the navigator, refreshes, and adds what buildPanel returns. The
 * table is kept in a field so the print button, through tableOf, and the mouse adapter, through
 * ajusteOf, work from the same table. getContext must return a DeclaracaoAjusteAnual, or the casts
 * throw ClassCastException.
 */
package irpf;

import java.awt.Component;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import com.jgoodies.forms.layout.FormLayout;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.gui.ajusteAnual.AjusteAnual;

public class PendenciasPanel extends GenericPanel {

	private final String titleText = "VERIFICAR PEND\u00CANCIAS NA DECLARA\u00C7\u00C3O";
	private final String helpKey = "AjusteAnual.Dicas.PainelPendencia";
	private final String tipoHeader = "Tipo";
	private final String campoHeader = "Campo";
	private final String[] columnNames = {tipoHeader, campoHeader};
	/**
	 * Preferred widths of the two columns; their sum, 625, also sets the scroll pane's width.
	 */
	private final int[] columnWidths = {50, 575};
	private final int tableWidth = 320;
	/**
	 * Passed to the PendenciaTableModel as its height argument; the table sets its own row height
	 * to 20 separately.
	 */
	private final int rowHeight = 15;
	private final String errosPrefix = "Erros: ";
	private final String avisosPrefix = "Avisos: ";
	private final String printLabel = "Imprimir";
	private final String backLabel = "Voltar para a declara\u00E7\u00E3o";
	private final int gapLarge = 20;
	private final int gapSmall = 10;
    private final String returnLabel = " Retornar para a declara\u00E7ao";
	private final ImageIcon returnIcon = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("imagens/ico_retornar.gif"));
	private final int defaultFlags = 0;

	public PendenciasPanel(Registro r, boolean showHelp) {
		super(r, "");
		setPanelId(helpKey);
		ajusteAnual = AjusteAnualRegistro.getAjusteAnual();
		IrpfFactory.getPlatform().getSideBar().removeAll();
        IrpfFactory.getPlatform().getSideBar().add(new ReturnButtonBox(ajusteAnual.getDeclaration(), showHelp));
	}

	public void createContent() {
		//oculta o menu de navegacao
		ajusteAnual.getToolBar().setNavigatorVisible(false);
		IrpfFactory.getPlatform().refresh();
		getContentPanel().add(buildPanel());
	}

	public JComponent buildPanel() {
		
		// Column 1 is a 10dlu indent and content sits in columns 2 and 3; the rows are the title,
		// an 8dlu gap, the counts, a 2dlu gap, and a growing bottom row.
		FormLayout layout = new FormLayout(
				"10dlu, f:p, l:p:grow", // cols
				"p, 8dlu, t:p, 2dlu, b:p:grow");     // rows

		FormBuilder builder = new FormBuilder(layout);
		builder.getPanel().setBackground(UiResources.colorWhite);

		DeclaracaoAjusteAnual declaracao = (DeclaracaoAjusteAnual)getContext();

		//label superior com o nome do painel
		JLabel panelTitle = new JLabel(titleText);
		ComponentStyler.style(
				panelTitle, UiResources.fontBold11, UiResources.colorBlue, UiResources.colorWhite);

		//label para exibicao do CPF do cabecalho da declaracao
		JLabel cpfLabel = new JLabel(" CPF " + declaracao.getCabecalho().getCpf());
		ComponentStyler.style(
				cpfLabel, UiResources.fontPlain10, UiResources.colorBlack, UiResources.colorWhite);

		builder.setColumn(2);
		builder.add((Component)panelTitle);
		builder.setColumn(3);
		builder.add((Component)cpfLabel);
		builder.skipRows(2);
        
        //Tabela:
        List pendencias = declaracao.verificarPendencias();

        table = new HighlightTable(columnNames, columnWidths, rowHeight, pendencias);
        // The adapter gets this panel and the table, so a click can read the table's model and
        // reach this panel's AjusteAnual.
        table.addMouseListener(new PendenciasMouseAdapter(this, table));

        JScrollPane scrollPane = new JScrollPane(table);
        scrollPane.setBorder(UiResources.emptyBorder);
        //seta fundo "white" no JScrollPane
        scrollPane.setBackground(UiResources.colorWhite);
        ComponentStyler.setBackground(scrollPane.getViewport(), UiResources.colorWhite);
        // The width is 50 + 575 = 625, the sum of the column widths; the second value is
        // tableWidth.
        ComponentStyler.setFixedSize(scrollPane, columnWidths[0] + columnWidths[1], tableWidth);
        scrollPane.setAlignmentX(Component.LEFT_ALIGNMENT);
        
        //informa a quantidade de erros e avisos:
        PendenciaTableModel model = (PendenciaTableModel)table.getModel();
        // Both counts come from the model built over the same pendencias list the table shows, so
        // labels and rows agree.
        int errors = model.getErrorCount();
        int warnings = model.getWarningCount();

        JLabel jLabelErros = new JLabel(errosPrefix + errors);
        ComponentStyler.style(jLabelErros, UiResources.fontBold9,
                          UiResources.colorBlue, UiResources.colorWhite);
        jLabelErros.setIcon(UiResources.iconError);

        JLabel jLabelAvisos = new JLabel(avisosPrefix + warnings);
        ComponentStyler.style(jLabelAvisos, UiResources.fontBold9,
                          UiResources.colorBlue, UiResources.colorWhite);
        jLabelAvisos.setIcon(UiResources.iconWarning);
        
        Box labelBox = new Box(BoxLayout.X_AXIS);
        labelBox.setAlignmentX(Component.LEFT_ALIGNMENT);
        // Glue on both sides centers the two count labels in the box, with a fixed gap between
        // them.
        labelBox.add(Box.createHorizontalGlue());
        labelBox.add(jLabelErros);
        labelBox.add(Box.createRigidArea(UiResources.gapH30));
        labelBox.add(jLabelAvisos);
        labelBox.add(Box.createHorizontalGlue());
        labelBox.setAlignmentX(Component.LEFT_ALIGNMENT);
        
        builder.setColumn(2);
        builder.append(labelBox);
		builder.skipRows(2);
        
		// a tabela com as pendencias
        builder.setColumn(2);
        // The table spans two columns, 2 and 3, below the counts.
        builder.appendSpanning(scrollPane, 2);
		
		//adiciona espaco para aparencia
		builder.nextLine();

        //painel esquerdo com o botao para imprimir/visualizar
        BotaoVisualizar visualizarButton = new BotaoVisualizar(
                printLabel, UiResources.iconPlay, UiResources.iconPlaySelected,
                UiResources.iconPlayPressed) {
			// The model is read through tableOf when printing, so it prints the table made by the
			// latest buildPanel call.
			public void aoSelecionarArquivo(ImpressoraHtml impressora) {
                DeclaracaoAjusteAnual declaracao = (DeclaracaoAjusteAnual)getContext();
                PendenciaTableModel tableModel = (PendenciaTableModel)tableOf(PendenciasPanel.this).getModel();
                impressora.imprimirPendencias(declaracao.getCabecalho(), tableModel);
			}
		};
        builder.setColumn(2);
        builder.append(visualizarButton);
        
		return builder.getPanel();
	}

	public void setupPendencyView(ItemDeclaracao c) {
		requestFocus(c);
	}

	/**
	 * These static accessors let the print button and PendenciasMouseAdapter reach the private
	 * table and AjusteAnual fields.
	 */
	public static HighlightTable tableOf(PendenciasPanel p) {
		return p.table;
	}
    
	public static AjusteAnual ajusteOf(PendenciasPanel p) {
		return p.ajusteAnual;
	}

    /** a tabela de pendencias */
	private HighlightTable table;

	private AjusteAnual ajusteAnual;
	
}
