/*
 * Shows the taxable income that dependents received from individuals and from abroad, as an
 * editable table with a clickable CPF prompt below it. The constructor writes the page title onto
 * the dependents' income collection in the declaration's model. createContent calls buildPanel,
 * and buildPanel calls initComponents. initComponents binds the table to the dependents collection
 * from the full declaration. The same collection is used later by newRecord and setupPendencyView.
 * Clicking the prompt opens a modal dialog where the dependents' CPFs can be entered.
 */
package irpf;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.table.JTableHeader;

import com.jgoodies.forms.layout.FormLayout;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.rendPF.ColecaoRendimentosPF;
import srf.irpf.rendPF.RendPF;

public class DependentesIncomePage extends GenericPanel implements RecordEditor {

    /**
     * The same formatted string is both the panel title and the ficha set on the model's
     * dependents collection.
     */
    private final static String TITLE = HtmlUtil.formatTitle("Rendimentos Tributáveis Recebidos de Pessoas Físicas e do Exterior - Dependentes^");
    private final String cpfPrompt = "Informe o CPF dos Dependentes";

    public ColecaoRendimentosPF dependentes;
    public RendPF rendPF;
    public IconButton cpfLabel;
	public JScrollPane tableScroll;

    public DependentesIncomePage(Registro context) {
        super(context, TITLE);
        setAlternateTitle("Pelos Dependentes");
        setPanelId("AjusteAnual.RendimentosPFDependentes");
        ((DeclaracaoAjusteAnual)getContext()).getModelo().getRendimentosPF().getRendimentosPFDependentes().setFicha(TITLE);
    }

    public void loadRecord(Registro record) {
        this.rendPF = (RendPF) record;
    }

    public Registro newRecord() {
        // This relies on dependentes, which is assigned only in initComponents, so buildPanel must
        // run before any new record is created.
        rendPF = new RendPF(dependentes.getDeclaracao());
        return rendPF;
    }

    public void createContent() {
        getContentPanel().add(buildPanel());
    }
    
    public void initComponents() {
        dependentes = ((DeclaracaoAjusteAnual) getContext()).getCompleta().getRendimentosPF().getRendimentosPFDependentes();

        RendPFTableModel tableModel = new RendPFTableModel(dependentes);
        // The header cannot be reordered, so the columns stay in the model's order. The table also
        // repaints after every committed cell edit.
        EditableTable table = new EditableTable(tableModel) {
		    public JTableHeader createDefaultTableHeader() {
		        return new NonReorderableTableHeader(columnModel);
		    }
		    public void editingStopped(ChangeEvent e) {
		    	super.editingStopped(e);
		    	this.repaint();
		    }
        };
        
        tableModel.configureTable(table);
        tableScroll = new JScrollPane(table);
        
        cpfLabel = new IconButton(cpfPrompt, UiResources.iconInforma, UiResources.iconInformaSelected, UiResources.iconInformaPressed);
        cpfLabel.fitToText();
        cpfLabel.setForeground(UiResources.colorBlack);
        cpfLabel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
            	DependentesIncomePage.onCpfLabelClicked(DependentesIncomePage.this);
            }
        });
           
    }

    public JComponent buildPanel() {
    	initComponents();
    	
        // There is one column that fills the width. The table gets a fixed 185dlu row, then a
        // 10dlu spacer, then a growing row with the prompt aligned to its bottom. nextLine(2)
        // skips the spacer.
        FormLayout layout = new FormLayout("f:p:grow", "185dlu, 10dlu, b:p:grow");
        FormBuilder builder = new FormBuilder(layout);
        builder.getPanel().setBackground(UiResources.colorWhite);

        builder.append(tableScroll);
        builder.nextLine(2);
        builder.append(cpfLabel);
        
        return builder.getPanel();
    }

    public void setupPendencyView(ItemDeclaracao pendency) {
        // Pendency order is 1-based. For example, ordem 3 loads the list element at index 2.
        loadRecord((Registro) dependentes.recuperarRendimentosPF().get(pendency.getOrdem() - 1));
        requestFocus(pendency);
    }
    
    private void showCpfDialog() {
        CpfsDependentesPanel panel = new CpfsDependentesPanel(getContext());
        panel.activate();
        DependentsDialog dialog = new DependentsDialog(panel);
        dialog.showDialog();
    }

    /**
     * The mouse listener uses this static hook to reach the page's private dialog method.
     */
    public static void onCpfLabelClicked(DependentesIncomePage page) {
    	page.showCpfDialog();
    }
    
}
