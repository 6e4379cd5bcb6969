package irpf;

import javax.swing.JButton;
import javax.swing.JPanel;

import com.jgoodies.forms.layout.FormLayout;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.atividadeRural.Imoveis;
import srf.irpf.atividadeRural.Imovel;
import srf.irpf.declaracao.Declaracao;

public class ImovelExteriorPanel extends DeclaracaoPanel implements RecordEditor
{
    /**
     * Record currently bound to the editors, replaced by loadRecord, newRecord and initComponents.
     */
    private Imovel property;
    /**
     * Same collection given to the superclass, held with its concrete type so loadRecordAt can
     * call recuperarImoveis.
     */
    private Imoveis properties;
    private CampoEditor locationField;
    private CampoEditor nameField;
    private CampoEditor codeField;
    private CampoEditor areaField;
    private CampoEditor shareField;
    private CampoEditor explorationCodeField;
    private final String visualizeAllLabel = "Visualizar todos";
    private JButton visualizeAllButton;

    public String getDisplayTitle()
    {
        return "Dados do Im\363vel";
    }

    /**
     * The argument must be an Imovel. Each editor is pointed at the matching field of that record,
     * so edits go straight into it.
     */
    public void loadRecord(Registro registro)
    {
        property = (Imovel)registro;
        codeField.vincularCampo(property.getCodigo());
        nameField.vincularCampo(property.getNome());
        locationField.vincularCampo(property.getLocalizacao());
        areaField.vincularCampo(property.getArea());
        shareField.vincularCampo(property.getParticipacao());
        explorationCodeField.vincularCampo(property.getExploracao());
    }

    /**
     * registro must be a Declaracao, otherwise the cast throws ClassCastException. The same sheet
     * title is set on the collection here and on each record in newRecord.
     */
    public ImovelExteriorPanel(Registro registro)
    {
        super(registro, ((Declaracao)registro).getAtividadeRural().getImoveisExterior(), "Dados e Identifica\347\343o do Im\363vel Explorado - Exterior");
        setPanelId("AjusteAnual.ImoveisExt");
        ((DeclaracaoAjusteAnual)getDeclaracao()).getAtividadeRural().getImoveisExterior().setFicha("Dados e Identifica\347\343o do Im\363vel Explorado - Exterior");
    }

    /**
     * The new record takes its declaration id from the collection.
     */
    public Registro newRecord()
    {
        property = new Imovel(getRecordCollection().getIdDeclaracao());
        property.setFicha("Dados e Identifica\347\343o do Im\363vel Explorado - Exterior");
        return property;
    }

    /**
     * The area editor is built as a NumericKeyFilter, with its message key set separately, instead
     * of coming from FieldFactory.
     */
    public void initComponents()
    {
        property = (Imovel)getCurrentRecord();
        properties = (Imoveis)getRecordCollection();
        codeField = FieldFactory.createField(property.getCodigo(), 4, "AjusteAnual.Imoveis.Codigo");
        pendingIndicator = codeField;
        explorationCodeField = FieldFactory.createField(property.getExploracao(), 4, "AjusteAnual.Imoveis.CodigoExploracao");
        nameField = FieldFactory.createField(property.getNome(), 60, "AjusteAnual.Imoveis.Nome");
        locationField = FieldFactory.createField(property.getLocalizacao(), 60, "AjusteAnual.Imoveis.Localizacao");
        areaField = new NumericKeyFilter(property.getArea());
        areaField.setMensagem("AjusteAnual.Imoveis.Area");
        shareField = FieldFactory.createField(property.getParticipacao(), 6, "AjusteAnual.Imoveis.Participacao");
        pendingIndicator = codeField;
        visualizeAllButton = new BotaoVisualizar("Visualizar todos")
        {

            // Removes blank records before anything is printed, then returns the grid to its start
            // so its position matches the shortened list, and then prints the header followed by
            // the property list.
            public void aoSelecionarArquivo(ImpressoraHtml impressora)
            {
                DeclaracaoAjusteAnual anual = (DeclaracaoAjusteAnual)panel.getDeclaracao();
                anual.getAtividadeRural().getImoveisExterior().excluirRegistrosEmBranco();
                getNavigator(panel).resetPosition();
                impressora.imprimirCabecalho(anual);
                impressora.imprimirImoveisExterior(anual);
            }

            // Set by the instance initializer below to the enclosing panel, so the print callback
            // can reach its declaration and grid.
            final ImovelExteriorPanel panel;

            
            {
                panel = ImovelExteriorPanel.this;
            }
        };
    }

    /**
     * The layout has twelve columns; setColumn(1), (5) and (12) place the area, share and button
     * in them, and the button sits in the last, partly growing column.
     */
    public JPanel createSidePanel()
    {
        initComponents();
        FormLayout layout = new FormLayout("l:d,1dlu,45dlu,l:d,l:d:grow,1dlu,l:d:grow,1dlu,l:d:grow,1dlu,l:d:grow,f:d:grow(0.7)", "p,4dlu, p,4dlu, p,4dlu, p,4dlu, p,2dlu, p, 2dlu, b:p:grow, 10dlu");
        FormBuilder builder = new FormBuilder(layout);
        builder.getPanel().setBackground(UiResources.colorWhite);
        builder.appendField(codeField, 12);
        builder.addGap(2);
        builder.appendFieldFill(nameField);
        builder.addGap(2);
        builder.appendField(locationField);
        builder.addGap(2);
        builder.setColumn(1);
        builder.appendField(areaField, 4);
        builder.setColumn(5);
        builder.appendFieldFill(shareField);
        builder.addGap(2);
        builder.appendField(explorationCodeField);
        builder.setColumn(12);
        builder.append(visualizeAllButton);
        return builder.getPanel();
    }

    /**
     * getOrdem is 1-based. For ordem 3 the record at list index 2 is loaded, and the grid is reset
     * and advanced twice to reach the same row.
     */
    public void loadRecordAt(ItemDeclaracao pendencia)
    {
        loadRecord((Registro)properties.recuperarImoveis().get(pendencia.getOrdem() - 1));
        requestFocus(pendencia);
        table.resetPosition();
        for (int i = 1; i < pendencia.getOrdem(); i++)
            table.moveNext();

    }

    /**
     * Static access to the panel's grid, used by the button's callback.
     */
    public static GridController getNavigator(ImovelExteriorPanel panel)
    {
        return panel.table;
    }

}
