/*
 * Builds and shows the new-declaration page. showPanel shows a tip, disables one side-menu button,
 * hides one toolbar button and adds the form built by criarPainel to the main window. All inputs
 * start read-only, and choosing Sim or Não unlocks CPF, name, address update, joint and rectifying
 * fields. Sim first lets the user pick a declaration to open. The Preencher button commits and
 * validates CPF and name, then either calls preencherDeclaracao or shows a tip on the first
 * invalid field. preencherDeclaracao asks the shared loader whether a declaration exists for the
 * CPF, and otherwise creates, fills and opens a new one.
 */
package irpf;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import com.jgoodies.forms.layout.FormLayout;

import srf.irpf.Id;
import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.gui.ajusteAnual.AjusteAnual;

public class PainelNovaDeclaracao extends AbstractPage implements PropertyChangeListener {
  private final String chaveDicaNova = "AjusteAnual.Dicas.Nova";
  private final String tituloNova = "NOVA DECLARAÇÃO";
  private final String textoPreencher = "Preencher Declaração";
  private final String rotuloCpf = "CPF";
  private final String rotuloNome = "Nome";
  private final String mensagemCpfExistente = "Já existe Declaração para este CPF. Utilize a opção Abrir ou corrija o CPF.";

  private CampoCpf campoCpf = new CampoCpf(null, rotuloCpf);
  private CampoTextoNome campoNome = new CampoTextoNome(null, rotuloNome);
  private CampoLogico conjunta = new CampoLogico();
  private CampoLogico atualizarEndereco = new CampoLogico();
  private CampoLogico retificadora = new CampoLogico();
  private TextValueField botoesContribuinte = new TextValueField();
  private TextValueField reciboAnterior = new TextValueField();
  /**
   * The editor rows are created in montarComponentes, so they stay null until criarPainel has run.
   */
  private CampoEditor linhaCpf;
  private CampoEditor linhaNome;

  private JPanel painelCampos;
  private IconButton botaoPreencher;
  private JLabel rotuloTitulo;
  /**
   * These initializers read the registry, so AjusteAnualRegistro.setAjusteAnual must be called
   * before this panel is constructed, or getAjusteAnual throws IllegalStateException.
   */
  private MainWindow janela = IrpfFactory.getPlatform();
  private AjusteAnual ajusteAnual = AjusteAnualRegistro.getAjusteAnual();
  private JPanel painelConteudo = janela.getContentPanel();
  private NavigationActions barraNavegacao = ajusteAnual.getToolBar();
  private MainToolbar menuLateral = ajusteAnual.getSideMenu();
  private ToolbarButtons botoesBarra = ajusteAnual.getToolbarButtons();
  /**
   * Created in criarPainel, so getRadioNao returns null before the panel is built.
   */
  private JRadioButton radioSim;
  private JRadioButton radioNao;

  public PainelNovaDeclaracao() {
    CpfErro erroCpf = new CpfErro((byte) 3);

    campoCpf.adicionarValidador(erroCpf);
    // The CPF error validator is enabled only after it has been attached to the CPF field.
    erroCpf.setHabilitado(true);

    NomeFieldValidator validadorNome = new NomeFieldValidator((byte) 3);
    RequiredField requiredField = new RequiredField((byte) 3);

    campoNome.adicionarValidador(validadorNome);
    campoNome.adicionarValidador(requiredField);
    // The receipt validator receives the retificadora field itself, so its check can read that
    // field's current value.
    reciboAnterior.adicionarValidador(new PreviousReceiptValidator((byte) 2, retificadora));
    // Every input starts locked. reciboAnterior is unlocked by IdentificacaoPanel, not by the
    // radio listeners: only while Retificadora is Sim.
    campoCpf.setSomenteLeitura(true);
    campoNome.setSomenteLeitura(true);
    atualizarEndereco.setSomenteLeitura(true);
    conjunta.setSomenteLeitura(true);
    retificadora.setSomenteLeitura(true);
    reciboAnterior.setSomenteLeitura(true);
  }

  /**
   * Required by PropertyChangeListener; the body is empty, so property changes have no effect
   * here.
   */
  public void propertyChange(PropertyChangeEvent e) {
  }


  public void showPanel(ActionEvent e) {
    janela.showTip(chaveDicaNova);
    menuLateral.setButtonEnabled(1, false);
    botoesBarra.setVisible(0, false);
    // Each call rebuilds every component through criarPainel. The data fields are created once
    // with the object, so values entered earlier carry over to the new form.
    painelConteudo.add(criarPainel());
  }


  private void montarComponentes() {
    this.rotuloTitulo = new JLabel(tituloNova);
    ComponentStyler.aplicarEstilo(this.rotuloTitulo, UiResources.fontBold11, UiResources.colorBlue, UiResources.colorWhite);
    this.linhaCpf = FieldFactory.criarCampo(new CpfField(this.campoCpf), "AjusteAnual.Contribuinte.CPF");
    this.linhaNome = FieldFactory.criarCampo(new NomeField(this.campoNome, 45), "AjusteAnual.Contribuinte.Nome");
    this.painelCampos = new IdentificacaoPanel(conjunta, atualizarEndereco, retificadora,
                                           this.reciboAnterior);

    this.botaoPreencher = new IconButton(textoPreencher, UiResources.iconPlay,
                                                  UiResources.iconPlaySelected, UiResources.iconPlayPressed);

    this.botaoPreencher.fitToText();
    botaoPreencher.setForeground(UiResources.colorBlack);
    this.botaoPreencher.addMouseListener(new MouseAdapter() {
        // Each editor's text is pushed into its data field before validation, so validar sees the
        // current input. The receipt is committed too, but only CPF and name decide whether the
        // fill goes ahead.
        public void mouseClicked(MouseEvent e) {
            ((CpfField) getCampoCpf(PainelNovaDeclaracao.this).getCampo()).atualizar();
            ((Field) PainelNovaDeclaracao.getCampoNome(PainelNovaDeclaracao.this)
             .getCampo()).atualizar();
            ((Field) PainelNovaDeclaracao.getReciboAnterior(PainelNovaDeclaracao.this)
             .getCampo()).atualizar();
            getCampoCpf(PainelNovaDeclaracao.this).validar();
            getCampoNome(PainelNovaDeclaracao.this).validar();
            // Both fields must be valid to fill. Otherwise a tip is shown only for the first
            // invalid one, checked in order CPF and then name. For example, if both are invalid,
            // only the CPF line gets a tip.
            if (getCampoCpf(PainelNovaDeclaracao.this).isValido() && getCampoNome(PainelNovaDeclaracao.this).isValido()) {
                PainelNovaDeclaracao.this.preencherDeclaracao();
            } else if (!getCampoCpf(PainelNovaDeclaracao.this).isValido()) {
                OperationResult resultado = getCampoCpf(PainelNovaDeclaracao.this).getValidacao().getResultado();

                IrpfFactory.getPlatform().showTip(2, getCampoCpf(PainelNovaDeclaracao.this).getOrigemMensagem(),
                                                         resultado.getDisplayMessage(), getLinhaCpf(PainelNovaDeclaracao.this).getComponente(),
                                                         90);
            } else if (!getCampoNome(PainelNovaDeclaracao.this).isValido()) {
                OperationResult resultado = getCampoNome(PainelNovaDeclaracao.this).getValidacao().getResultado();

                IrpfFactory.getPlatform().showTip(2, getCampoNome(PainelNovaDeclaracao.this).getOrigemMensagem(),
                                                         resultado.getDisplayMessage(), getLinhaNome(PainelNovaDeclaracao.this).getComponente(),
                                                         90);
            }
        }
      });
  }

  public JPanel criarPainel() {
    montarComponentes();
    // Five columns are used: labels, a gap, a fixed 100dlu column, a gap and a growing column. The
    // eleven rows start with a 50dlu top band and end with a growing row aligned to the bottom,
    // which holds the button.
    FormLayout layout = new FormLayout("l:p, 2dlu, l:100dlu, 2dlu, l:p:grow",
                                           "50dlu, p, 20dlu, p, 5dlu, p, 5dlu, p, 5dlu, p, b:p:grow");
    FormBuilder formBuilder = new FormBuilder(layout);
    formBuilder.getPainel().setBackground(UiResources.colorWhite);
    formBuilder.nextLine();
    formBuilder.adicionar(rotuloTitulo, 3);
    formBuilder.adicionarEspaco(2);
    final JLabel rotuloImportar = new JLabel("Importar Dados da Declaração de " + Labels.declaracao);
    ComponentStyler.aplicarEstilo(rotuloImportar, UiResources.fontPlain10, UiResources.colorBlack, UiResources.colorWhite);
    formBuilder.adicionar(rotuloImportar, 3);
    radioSim = new JRadioButton("Sim");
    ComponentStyler.aplicarEstilo(radioSim, UiResources.fontPlain10, UiResources.colorBlack, UiResources.colorWhite);
    radioSim.addMouseListener(new MouseAdapter() {
        public void mouseClicked(MouseEvent e) {
            // A null result means nothing was chosen, so the selection moves to Não. Either way,
            // the inputs are unlocked afterwards, even when a declaration was opened.
            DeclarationBase declaracao = new SeletorDeclaracao().selecionar();

            if (declaracao != null) {
                new OpenDeclarationPage().openDeclaration(declaracao);
            } else {
                getRadioNao(PainelNovaDeclaracao.this).setSelected(true);
            }

            getCampoCpf(PainelNovaDeclaracao.this).setSomenteLeitura(false);
            getCampoNome(PainelNovaDeclaracao.this).setSomenteLeitura(false);
            getAtualizarEndereco(PainelNovaDeclaracao.this).setSomenteLeitura(false);
            getConjunta(PainelNovaDeclaracao.this).setSomenteLeitura(false);
            getRetificadora(PainelNovaDeclaracao.this).setSomenteLeitura(false);
        }
      });
    radioNao = new JRadioButton("Não");
    ComponentStyler.aplicarEstilo(radioNao, UiResources.fontPlain10, UiResources.colorBlack, UiResources.colorWhite);
    radioNao.addMouseListener(new MouseAdapter() {
        public void mouseClicked(MouseEvent e) {
            getCampoCpf(PainelNovaDeclaracao.this).setSomenteLeitura(false);
            getCampoNome(PainelNovaDeclaracao.this).setSomenteLeitura(false);
            getAtualizarEndereco(PainelNovaDeclaracao.this).setSomenteLeitura(false);
            getConjunta(PainelNovaDeclaracao.this).setSomenteLeitura(false);
            getRetificadora(PainelNovaDeclaracao.this).setSomenteLeitura(false);
        }
      });

    // The group makes Sim and Não mutually exclusive. Neither is selected at first, so every field
    // stays read-only until one of them is clicked.
    ButtonGroup group = new ButtonGroup();

    group.add(radioSim);
    group.add(radioNao);

    Box box = new Box(BoxLayout.X_AXIS);
    box.setAlignmentX(0);
    box.add(radioSim);
    box.add(radioNao);
    // Column 5 is the growing column, so the radio box sits beside the import label.
    formBuilder.setColumn(5);
    formBuilder.adicionar((Component) box);
    formBuilder.adicionarEspaco(2);
    formBuilder.appendField(linhaCpf, 1);
    formBuilder.adicionarEspaco(2);
    formBuilder.appendFieldFill(linhaNome);
    formBuilder.adicionarEspaco(2);
    formBuilder.adicionar(painelCampos, 5);
    formBuilder.nextLine();
    formBuilder.adicionar(botaoPreencher);

    return formBuilder.getPainel();
  }

  public void preencherDeclaracao() {
    // The wait cursor is set before any lookup, and the finally block restores the default cursor
    // even when an exception escapes.
    janela.setCursorType(Cursor.WAIT_CURSOR);

    Object declaracao = null;

    try {
      try {
        // A LookupException from this availability check is caught and ignored, so the flow
        // continues to the identification lookup.
        AjusteAnualRegistro.getServicoDeclaracao().verificarCpfDisponivel(campoCpf.getValor());
      } catch (LookupException exception) {
      }

      Id id = AjusteAnualRegistro.getServicoDeclaracao().buscarIdentificacao(campoCpf.getValor());
      Declaration conteudo = (Declaration) AjusteAnualRegistro.getServicoDeclaracao().buscarDeclaracao(id);

      // When the loader reports an existing declaration for this CPF, only a message is shown and
      // nothing is created or opened.
      if (AjusteAnualRegistro.getServicoDeclaracao().existeDeclaracao(conteudo)) {
        Dialogs.mostrarMensagem(tituloNova, mensagemCpfExistente);
      } else {
        // The looked-up content is replaced by a newly created declaration for the same id, which
        // the form values below are written into.
        conteudo = (Declaration) AjusteAnualRegistro.getServicoDeclaracao().criarDeclaracao(id);

        conteudo.getCpf().setCpf(campoCpf.getValor());
        conteudo.getNome().setNome(campoNome.getValue());
        // The logical fields are stored through their short text form rather than as booleans.
        conteudo.getRetificadora().setTexto(retificadora.getTextoCurto());
        conteudo.getReciboAnterior().setValor(reciboAnterior.getValor());
        conteudo.getAtualizaEndereco().setTexto(atualizarEndereco.getTextoCurto());
        // The joint-declaration field of the new declaration is made editable instead of receiving
        // the conjunta value.
        conteudo.getDeclaracaoConjunta().setSomenteLeitura(false);

        // Loading the filled content gives the model, and criarTodosOsMeses is called on its
        // RendimentosPF before the declaration page opens.
        DeclaracaoAjusteAnual modelo = AjusteAnualRegistro
                                          .getServicoDeclaracao().carregarDeclaracao(conteudo);

        modelo.getModelo().getRendimentosPF().criarTodosOsMeses();

        OpenDeclarationPage action = new OpenDeclarationPage();

        action.openDeclaration(conteudo);
      }
    } catch (LookupException exception) {
      Dialogs.mostrarMensagem(tituloNova, mensagemCpfExistente);
    } finally {
      janela.setCursorType(Cursor.DEFAULT_CURSOR);
    }
  }

  /**
   * The static accessors take the panel explicitly. The anonymous listeners use them with
   * PainelNovaDeclaracao.this to reach its private fields.
   */
  public static CampoCpf getCampoCpf(PainelNovaDeclaracao painel) {
    return painel.campoCpf;
  }

  public static CampoTextoNome getCampoNome(PainelNovaDeclaracao p) {
    return p.campoNome;
  }

  public static TextValueField getReciboAnterior(PainelNovaDeclaracao painel) {
    return painel.reciboAnterior;
  }

  public static CampoEditor getLinhaCpf(PainelNovaDeclaracao painel) {
    return painel.linhaCpf;
  }

  public static CampoEditor getLinhaNome(PainelNovaDeclaracao painel) {
    return painel.linhaNome;
  }

  public static JRadioButton getRadioNao(PainelNovaDeclaracao painel) {
    return painel.radioNao;
  }

  public static CampoLogico getAtualizarEndereco(PainelNovaDeclaracao painel) {
    return painel.atualizarEndereco;
  }

  public static CampoLogico getConjunta(PainelNovaDeclaracao painel) {
    return painel.conjunta;
  }

  public static CampoLogico getRetificadora(PainelNovaDeclaracao painel) {
    return painel.retificadora;
  }
}
