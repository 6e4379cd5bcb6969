package irpf;

import javax.swing.JButton;
import javax.swing.JPanel;

import com.jgoodies.forms.layout.FormLayout;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.atividadeRural.Imoveis;
import srf.irpf.atividadeRural.Imovel;
import srf.irpf.declaracao.Declaracao;

public class ImovelExploradoPanel extends DeclaracaoPanel
    implements RecordEditor {
    private Imovel imovelAtual;
    private Imoveis colecaoImoveis;
    private CampoEditor campoCodigo;
    private CampoEditor campoNome;
    private CampoEditor campoLocalizacao;
    private CampoEditor campoNirf;
    private CampoEditor campoArea;
    private CampoEditor campoParticipacao;
    private CampoEditor campoExploracao;
    private final String textoVisualizarTodos = "Visualizar todos";
    // GUI
    private JButton botaoVisualizarTodos;

    /**
     * The same form title text is passed to the superclass, set on the collection here and set on
     * each new record in newRecord.
     */
    public ImovelExploradoPanel(Registro declaracao) {
        super(declaracao, ((Declaracao) declaracao).getAtividadeRural()
                                                 .getImoveis(),
            "Dados e Identificação do Imóvel Explorado - Brasil");

        setPanelId("AjusteAnual.Imoveis");
        ((DeclaracaoAjusteAnual) getDeclaracao()).getAtividadeRural().getImoveis()
         .setFicha("Dados e Identificação do Imóvel Explorado - Brasil");
    }

    public String getDisplayTitle() {
        return "Dados do Imóvel";
    }

    /**
     * Requires montarCampos to have created the editors; each editor is rebound to the matching
     * field of the record.
     */
    public void loadRecord(Registro registro) {
        // Loads the given record into the fields.
        imovelAtual = (Imovel) registro;
        campoCodigo.vincularCampo(imovelAtual.getCodigo());
        campoNome.vincularCampo(imovelAtual.getNome());
        campoLocalizacao.vincularCampo(imovelAtual.getLocalizacao());
        campoNirf.vincularCampo(imovelAtual.getNirf());
        campoArea.vincularCampo(imovelAtual.getArea());
        campoParticipacao.vincularCampo(imovelAtual.getParticipacao());
        campoExploracao.vincularCampo(imovelAtual.getExploracao());
    }

    /**
     * Only creates the record and sets its form name; it is not added to the collection here.
     */
    public Registro newRecord() {
        // Creates a new record.
        imovelAtual = new Imovel(getRecordCollection().getOwner());
        imovelAtual.setFicha("Dados e Identificação do Imóvel Explorado - Brasil");

        return imovelAtual;
    }

    public void montarCampos() {
        // Initiliazes GUI.
        imovelAtual = (Imovel) getCurrentRecord();
        colecaoImoveis = (Imoveis) getRecordCollection();
        campoCodigo = FieldFactory.criar(imovelAtual.getCodigo(), 4,
                "AjusteAnual.Imoveis.Codigo");
        pendingIndicator = campoCodigo;

        campoExploracao = FieldFactory.criar(imovelAtual.getExploracao(), 4,
                "AjusteAnual.Imoveis.CodigoExploracao");
        campoNome = FieldFactory.criar(imovelAtual.getNome(), 60,
                "AjusteAnual.Imoveis.Nome");
        campoLocalizacao = FieldFactory.criar(imovelAtual.getLocalizacao(), 50,
                "AjusteAnual.Imoveis.Localizacao");
        campoNirf = FieldFactory.criar(imovelAtual.getNirf(), 10,
                "AjusteAnual.Imoveis.Nirf");
        // The area editor is a NumericKeyFilter built directly rather than through FieldFactory,
        // so its message key is set separately.
        campoArea = new NumericKeyFilter(imovelAtual.getArea());
        campoArea.setMensagem("AjusteAnual.Imoveis.Area");
        campoParticipacao = FieldFactory.criar(imovelAtual.getParticipacao(), 6,
                "AjusteAnual.Imoveis.Participacao");
        pendingIndicator = campoCodigo;

        // On file selection it first removes blank records, then moves the navigator to the first
        // record, and only then prints the header and the property list.
        botaoVisualizarTodos = new BotaoVisualizar(textoVisualizarTodos) {
                private final ImovelExploradoPanel owner = ImovelExploradoPanel.this;

                public void aoSelecionarArquivo(ImpressoraHtml impressora) {
                    DeclaracaoAjusteAnual dec = (DeclaracaoAjusteAnual) owner.getDeclaracao();
                    dec.getAtividadeRural().getImoveis().excluirRegistrosEmBranco();
                    getNavegador(owner).selecionarPrimeiro();
                    impressora.imprimirCabecalho(dec);
                    impressora.imprimirImoveisBrasil(dec);
                }
            };
    }

    public JPanel createSidePanel() {
        montarCampos();

        // Twelve columns and fourteen row specs; the final growing bottom-aligned row pushes the
        // button toward the bottom.
        FormLayout layout = new FormLayout(
                "l:d,1dlu,45dlu,l:d,l:d:grow,1dlu,l:d:grow,1dlu,l:d:grow,1dlu,l:d:grow,f:d:grow(0.7)", // columns
                "p,4dlu, p,4dlu, p,4dlu, p,4dlu, p,2dlu, p, 2dlu, b:p:grow, 10dlu"); // rows
        FormBuilder formBuilder = new FormBuilder(layout);
        formBuilder.getPanel().setBackground(UiResources.colorWhite);

        formBuilder.appendField(campoCodigo, 12);
        formBuilder.skipRows(2);
        formBuilder.appendFieldFill(campoNome);
        formBuilder.skipRows(2);
        formBuilder.appendField(campoLocalizacao);
        formBuilder.skipRows(2);

        formBuilder.setAlignment(1);
        formBuilder.appendLabel(campoNirf, 1);
        formBuilder.setAlignment(3);
        formBuilder.appendEditor(campoNirf, 3);
        formBuilder.skipRows(2);
        formBuilder.setAlignment(1);
        formBuilder.appendLabel(campoArea, 1);
        formBuilder.setAlignment(3);
        formBuilder.appendEditor(campoArea, 3);
        formBuilder.appendFieldFill(campoParticipacao);
        formBuilder.skipRows(2);
        formBuilder.setAlignment(1);
        formBuilder.appendField(campoExploracao);
        formBuilder.skipRows(2);
        formBuilder.append(botaoVisualizarTodos);

        return formBuilder.getPanel();
    }

    /**
     * getNumeroRegistro is 1-based, so the record at index n-1 is loaded.
     */
    public void setupPendencyView(ItemDeclaracao pendencia) {
        // Simula uma clicada na linha da tabela grid.
        loadRecord((Registro) colecaoImoveis.recuperarImoveis().get((pendencia.getNumeroRegistro()) - 1));

        // Resolve pendência.
        requestFocus(pendencia);

        // The grid is reset to the first record and advanced n-1 times so its position matches the
        // loaded record; for example, record 3 takes two avancar calls.
        table.selecionarPrimeiro();

        for (int i = 1; i < pendencia.getNumeroRegistro(); i++) { // o primeiro elemento já foi selecionado acima; parte do segundo
            table.avancar(); // avança um registro
        }
    }

    /**
     * Static accessor that lets the anonymous button subclass reach the inherited table field.
     */
    public static GridController getNavegador(ImovelExploradoPanel p) {
        return p.table;
    }
}
