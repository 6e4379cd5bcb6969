/*
 * Shows one dependent record at a time from the declaration's dependents collection in a Swing
 * side panel, and acts as the RecordEditor for that collection. createSidePanel first calls
 * buildFields, which creates the editors bound to the current record, and then lays them out.
 * loadRecord and setupPendencyView rebind those same editors, so they need createSidePanel to have
 * run first. newRecord creates a record keyed with the collection's next order number. The view
 * button removes blank dependents and then prints the header and the dependents list.
 */
package irpf;

import javax.swing.JButton;
import javax.swing.JPanel;

import com.jgoodies.forms.layout.FormLayout;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.dependentes.Dependente;
import srf.irpf.dependentes.Dependentes;

public class DependentesPanel extends DeclaracaoPanel implements RecordEditor {

    private Dependentes dependentes;
    private Dependente dependente;
    private CampoEditor codigoField;
    private CampoEditor nomeField;
    private CampoEditor cpfField;
    private CampoEditor dataNascimentoField;
    private JButton visualizarButton;
    
    private final String VISUALIZAR_TITULO = "Visualizar todos"; 

    public DependentesPanel(Registro model) {
        // The model is cast to DeclaracaoAjusteAnual here and again below, so any other Registro
        // passed in fails with a ClassCastException.
        super(model, ((DeclaracaoAjusteAnual) model).getModelo().getDependentes(), "Dependentes");
        setPanelId("AjusteAnual.Dependentes");
        ((DeclaracaoAjusteAnual) getContext()).getModelo().getDependentes().setFicha(getTitle());

    }

    public void loadRecord(Registro record) {
        // Rebinds the editors made in buildFields instead of creating new ones, so the laid-out
        // panel keeps the same components and only shows the new record's values.
        dependente = (Dependente) record;
        codigoField.bind(dependente.getCodigo());
        nomeField.bind(dependente.getNome());
        cpfField.bind(dependente.getCPF());
        dataNascimentoField.bind(dependente.getDataNascimento());
    }
    public Registro newRecord() {
        dependente = new Dependente(getRecordCollection().getIdDeclaracao());
        // The key comes from the collection's next order number, so each new dependent gets the
        // next number in sequence.
        dependente.getChave().setValor(((Dependentes) getRecordCollection()).recuperarProximoNroOrdem());
        dependente.setFicha("Dependentes");
        return dependente;

    }
    private void buildFields() {
        dependente = (Dependente) getCurrentRecord();
        dependentes = (Dependentes) getRecordCollection();
        codigoField = FieldFactory.newTextField(dependente.getCodigo(), 4, "AjusteAnual.Dependentes.Codigo");
        // The code field is the component the inherited pendingIndicator refers to.
        pendingIndicator = codigoField;
        nomeField = FieldFactory.newTextField(dependente.getNome(), 40, "AjusteAnual.Dependentes.Nome");
        cpfField = FieldFactory.newField(dependente.getCPF(), "AjusteAnual.Dependentes.CPF");
        dataNascimentoField = FieldFactory.newField(dependente.getDataNascimento(), "AjusteAnual.Dependentes.DataNascimento");
        visualizarButton = new BotaoVisualizar(VISUALIZAR_TITULO) {
            public void aoSelecionarArquivo(ImpressoraHtml impressora) {
            	DeclaracaoAjusteAnual declaracao = ((DeclaracaoAjusteAnual) DependentesPanel.this.getContext());
            	// Blank dependents are removed before printing, and the table cursor is reset to
            	// the first row.
            	declaracao.getModelo().getDependentes().excluirRegistrosEmBranco();
                table.moveFirst();
                impressora.imprimirCabecalho(declaracao);
                impressora.imprimirDependentes(declaracao);
            }
        };
    }

    public JPanel createSidePanel() {
        buildFields();
        // The row spec alternates content rows with 2dlu gaps, which the skipRows(2) calls step
        // over. The growing bottom-aligned row holds the button, and a 10dlu row closes the panel.
        FormLayout layout = new FormLayout("l:p, 2dlu, l:35dlu, 2dlu, l:p, l:p:grow", "p, 2dlu, p, 2dlu, p, 2dlu, p, 2dlu, b:p:grow, 10dlu ");
        FormBuilder sidePanelBuilder = new FormBuilder(layout);
        sidePanelBuilder.getPanel().setBackground(UiResources.colorWhite);

        sidePanelBuilder.appendField(codigoField);
        sidePanelBuilder.skipRows(2);

        sidePanelBuilder.appendField(nomeField);
        sidePanelBuilder.skipRows(2);

        sidePanelBuilder.appendLabel(cpfField, 1);
        // CPF and birth date share a row pattern: the label is placed first, then the column is
        // set explicitly before its editor is added.
        sidePanelBuilder.setColumn(3);
        sidePanelBuilder.appendEditor(cpfField, 3);
        sidePanelBuilder.skipRows(2);

        sidePanelBuilder.appendLabel(dataNascimentoField, 4);
        sidePanelBuilder.setColumn(5);
        sidePanelBuilder.appendEditor(dataNascimentoField, 1);
        sidePanelBuilder.skipRows(2);

        sidePanelBuilder.add(visualizarButton);

        return sidePanelBuilder.getPanel();
    }

    public void setupPendencyView(ItemDeclaracao p) {
        // Item order is 1-based. For example, order 3 loads list index 2, then moveFirst plus two
        // moveNext calls leave the table on the third row.
        loadRecord((Registro) dependentes.recuperarDependentes().get(p.getOrdem() - 1));
        requestFocus(p);
        table.moveFirst();
        for (int i = 1; i < p.getOrdem(); i++) {
            table.moveNext();
        }
    }
}
