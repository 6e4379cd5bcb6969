/*
 * Edits one alimentando record at a time in a side panel that holds a name field and a button that
 * prints every record. The panel is built lazily. createSidePanel calls inicializarComponentes,
 * which fills alimentandoAtual, alimentandos and campoNome, so loadRecord and setupPendencyView
 * rely on that having run first. loadRecord unbinds the name field before binding it to the chosen
 * record's name.
 */
package irpf;

import javax.swing.JButton;
import javax.swing.JPanel;

import com.jgoodies.forms.layout.FormLayout;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.alimentandos.Alimentando;
import srf.irpf.alimentandos.Alimentandos;

public class CadastroAlimentandos
        extends
          DeclaracaoPanel
        implements
          RecordEditor {

  private final String textoVisualizarTodos = "Visualizar todos";

  private Alimentando alimentandoAtual;

  private CampoEditor campoNome;

  private Alimentandos alimentandos;

  private JButton botaoVisualizarTodos;

  public CadastroAlimentandos(Registro registroAjuste) {
    super(registroAjuste, ((DeclaracaoAjusteAnual) registroAjuste).getModelo()
            .getAlimentandos(), "Alimentandos");
    setPanelId("AjusteAnual.Alimentandos");
    ((DeclaracaoAjusteAnual) getContext()).getModelo().getAlimentandos().setFicha(
            getTitle());
  }

  public void loadRecord(Registro registro) {
    ((Field) campoNome).desvincular();
    alimentandoAtual = (Alimentando) registro;
    campoNome.setCampo(alimentandoAtual.getNome());
  }

  public Registro newRecord() {
    alimentandoAtual = new Alimentando(getRecordCollection().getIdentificacao());
    // The new record's key takes the value recuperarProximoNroOrdem returns from the collection.
    alimentandoAtual.getChave().setValor(
            ((Alimentandos) getRecordCollection()).recuperarProximoNroOrdem());
    alimentandoAtual.setFicha("Alimentandos");
    return alimentandoAtual;
  }

  private void inicializarComponentes() {
    // Also sets pendingIndicator, so the name field is the first one focused.
    alimentandoAtual = (Alimentando) getCurrentRecord();
    alimentandos = (Alimentandos) getRecordCollection();
    campoNome = FieldFactory.criarCampoTexto(alimentandoAtual.getNome(), 40,
            "AjusteAnual.Alimentandos.Nome");
    pendingIndicator = campoNome;
    botaoVisualizarTodos = new BotaoVisualizar(textoVisualizarTodos) {
      public void aoSelecionarArquivo(ImpressoraHtml impressao) {
        DeclaracaoAjusteAnual declaracao = (DeclaracaoAjusteAnual) getContext();
        // Blank records are removed and the table moved to its first row before the header and the
        // records are printed.
        declaracao.getModelo().getAlimentandos().excluirRegistrosEmBranco();
        table.irParaPrimeiro();
        impressao.imprimirCabecalho(declaracao);
        impressao.imprimirAlimentandos(declaracao);
      }
    };
  }

  public JPanel createSidePanel() {
    inicializarComponentes();
    FormLayout layout = new FormLayout("l:p,2dlu,d,", "p,b:p:grow,10dlu");
    FormBuilder formBuilder = new FormBuilder(layout);
    formBuilder.getPainel().setBackground(UiResources.colorWhite);
    formBuilder.adicionarCampo(campoNome);
    formBuilder.proximaLinha();
    formBuilder.adicionar(botaoVisualizarTodos);
    return formBuilder.getPainel();
  }

  public void setupPendencyView(ItemDeclaracao pendencia) {
    // Pendency order is 1-based, so order 3 loads list index 2. The loop then steps the table from
    // the first row with two irParaProximo calls, reaching the same row.
    loadRecord((Registro) alimentandos.recuperarAlimentandos().get(
            pendencia.getOrdem() - 1));
    requestFocus(pendencia);
    table.irParaPrimeiro();
    for (int x = 1; x < pendencia.getOrdem(); x++) {
      table.irParaProximo();
    }
  }

}
