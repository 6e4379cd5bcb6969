/*
 * Panel for the titular's taxable income received from individuals and from abroad. It shows that
 * income in an editable table and acts as the RecordEditor for its RendPF rows. The constructor
 * sets the titles and panel id and tags the model's titular income collection with the title text.
 * createContent builds the panel, which loads the collection from the complete declaration and
 * wraps a new table in a scroll pane. newRecord creates a RendPF owned by that collection, so the
 * panel's content must have been built first.
 */
package irpf;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.table.JTableHeader;

import com.jgoodies.forms.layout.FormLayout;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.rendPF.ColecaoRendimentosPF;
import srf.irpf.rendPF.RendPF;

/**
 * Recebidos de Pessoas Físicas e do Exterior - Titular
 */
public class TitularIncomePanel extends GenericPanel implements RecordEditor {
    private final static String TITLE_TEXT = HtmlUtil.toHtml(
            "Rendimentos Tributáveis Recebidos de Pessoas Físicas e do Exterior - Titular^");
    public ColecaoRendimentosPF incomeCollection;
    public RendPF incomeForm;
    public JScrollPane scrollPane;

    /**
     * Construtor 
     */
    public TitularIncomePanel(Registro record) {
        super(record, TITLE_TEXT);
        setAlternateTitle("Pelo Titular");
        setPanelId("AjusteAnual.RendimentosPFTitular");
        ((DeclaracaoAjusteAnual) getContext()).getModelo().getRendimentosPF()
         .getRendimentosPFTitular().setFicha(TITLE_TEXT);
    }

    /*
     * Preenche base do formulário    
     */
    public void loadRecord(Registro base) {
        // Only stores the record as the current form, and the cast requires a RendPF; nothing on
        // screen is updated here.
        incomeForm = (RendPF) base;
    }

    /*
     * Inicialização do formulário
     */
    public Registro newRecord() {
        // incomeCollection stays null until loadCollection runs, and calling this before then
        // throws NullPointerException.
        incomeForm = new RendPF(incomeCollection.getOwner());
        incomeForm.setFicha(TITLE_TEXT);

        return (incomeForm);
    }

    public void createContent() {
        getContentPanel().add(buildPanel());
    }

    public void loadCollection() {
        incomeCollection = ((DeclaracaoAjusteAnual) getContext()).getCompleta().getRendimentosPF()
                                                                 .getRendimentosPFTitular();

        RendPFTableModel tableModel = new RendPFTableModel(
                incomeCollection);
        EditableTable tab = new EditableTable(tableModel) {
                /**
                 * Cabeçalho da tabela
                 */
                public JTableHeader createDefaultTableHeader() {
                    return new NonReorderableTableHeader(columnModel);
                }

                /**
                * Redesenha a tabela ao fim da edição
                */
                public void editingStopped(ChangeEvent e) {
                    super.editingStopped(e);
                    // Repaints the whole table after each finished cell edit, not just the edited
                    // cell.
                    repaint();
                }
            };
        // The table model applies its own column setup to the table before it is wrapped in the
        // scroll pane.
        tableModel.configureTable(tab);
        scrollPane = new JScrollPane(tab);
       
    }

    /**
     * Monta painel 
     */
    public JComponent buildPanel() {
        // Each call reloads the collection and creates a new table and scroll pane, replacing the
        // public fields.
        loadCollection();

        FormLayout layout = new FormLayout("f:p:grow", "185dlu");

        FormBuilder builder = new FormBuilder(layout);
        builder.getPanel().setBackground(UiResources.colorWhite);
        builder.add((Component) scrollPane);

        return (builder.getPanel());
    }

    public void setupPendencyView(ItemDeclaracao item) {
        // A pending item is handled by asking the panel to move focus to that item.
        this.requestFocus(item);
    }
}
