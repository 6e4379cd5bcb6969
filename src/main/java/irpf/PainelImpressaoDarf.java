/*
 * Shows the DARF printing page for one declaration and prints the chosen quota through
 * GeradorDarf, opening each generated file in the browser. The constructor loads the declaration,
 * runs its quota and tax calculations, and keeps the quota count plus one in numQuotas along with
 * the quota value. showPanel then adds the panel built by criarPainel to the main window. The
 * radio buttons are enabled from numQuotas and the quota value. imprimirDarf reloads the
 * declaration and reads the selected button to decide which quota, or all of them, to generate.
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

import com.jgoodies.forms.layout.FormLayout;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.declaracao.Declaracao;
import srf.irpf.gui.ajusteAnual.AjusteAnual;

public class PainelImpressaoDarf
        extends
          AbstractPage {

  private final String chaveDica = "AjusteAnual.Dicas.Imprimir.Darf";
  private final String tituloDarf = "IMPRIMIR DARF";
  private final String textoImprimir = "Imprimir";

  private int numQuotas;
  private Amount valorQuota = new Amount();

  private String[] rotulosQuotas = {"Primeira quota ou quota única com código de barras",
      "Segunda quota", "Terceira quota", "Quarta quota", "Quinta quota", "Sexta quota",
      "Todas as quotas"};

  private String textoQuotaSemCodigo = "Primeira quota ou quota única sem código de barras";

  private JRadioButton[] botoesQuota;
  private JRadioButton botaoQuotaUnica;
  private AjusteAnual ajusteAnual;
  private MainWindow janela = IrpfFactory.getPlatform();
  private JPanel painel;
  private MainToolbar menuLateral;
  private ToolbarButtons botoesBarra;
  private DeclarationBase identificacao;

  public PainelImpressaoDarf(DeclarationBase identificacao) throws IrpfException {
    ajusteAnual = AjusteAnualRegistro.getAjusteAnual();
    painel = janela.getContentPanel();
    menuLateral = ajusteAnual.getSideMenu();
    botoesBarra = ajusteAnual.getNavigation();
    this.identificacao = identificacao;
    DeclaracaoAjusteAnual declaracao = AjusteAnualRegistro.getServicoDeclaracao()
            .carregarDeclaracao(identificacao);
    // The calculations run on the loaded declaration before the quota count and value are read.
    declaracao.calcularMaximoQuotas();
    declaracao.calcularImpostoDevido();
    declaracao.calcularImposto();
    // numQuotas is stored as the count plus one, so 3 quotas give 4, and later uses subtract one
    // again.
    this.numQuotas = declaracao.getNumeroQuotas().getIntValue() + 1;
    valorQuota.atribuir(declaracao.getValorQuota());
  }

  public void showPanel(ActionEvent e) {
    janela.showTip(chaveDica);
    menuLateral.setButtonEnabled(3, true);
    botoesBarra.setVisible(0, false);
    painel.add(criarPainel());
  }

  public void imprimirDarf() {
    GeradorDarf impressao = new GeradorDarf();
    try {
      Declaracao declaracao = AjusteAnualRegistro.getServicoDeclaracao()
              .carregarDeclaracao(identificacao);

      // The R$10,00 floor is checked against the reloaded declaration's tax to pay, before any
      // quota is looked at.
      if (declaracao.recuperarImpostoPagar().comparar("<", "10,0")) {
        Dialogs
                .mostrarMensagem(
                        "Informação",
                        "É vedado o recolhimento de tributos e contribuições administrados pela Secretaria da Receita Federal<br> cujo valor total seja inferior a R$10,00.");
      }
      else {
        // quota stays -1 when no button is selected, and then nothing is printed. Button index i
        // maps to quota i + 1, so index 6 gives 7, which means all quotas. The without-barcode
        // button maps to quota 1, the same as index 0.
        int quota = -1;
        if (!botaoQuotaUnica.isSelected()) {
          for (int i = 0; i < 7; i++) {
            if (botoesQuota[i].isSelected()) {
              quota = i + 1;
              break;
            }
          }
        }
        else {
          quota = 1;
        }
        if (quota > 0) {
          if (quota == 7) {
            int quotaMin = 1;
            // "All quotas" produces one file per quota, 1 to numQuotas - 1, each told the quota
            // count numQuotas - 1.
            while (quotaMin < numQuotas) {
              synchronized (getClass()) {
                String arquivo = impressao.gerar(declaracao, quotaMin, true, true, numQuotas - 1,
                    true);
                // Each file is prepared and opened in the browser before the next quota is
                // generated.
                HtmlUtil.prepararArquivo(arquivo);
                BrowserLauncher.openURL("file://" + arquivo);
                quotaMin++;
              }
            }
          }
          else {
            // The last flag is the only difference between the two first-quota buttons: it is
            // false for the without-barcode button and true otherwise.
            String arquivo = impressao.gerar(declaracao, quota, true, true, numQuotas - 1, !botaoQuotaUnica
                .isSelected());
            HtmlUtil.prepararArquivo(arquivo);
            BrowserLauncher.openURL("file://" + arquivo);
          }
        }
      }
    }
    catch (Exception ex) {
      // Any failure, a load error included, shows the corrupted-file message and refreshes the
      // adjustment view.
      Dialogs
              .mostrarMensagem(
                      tituloDarf,
                      "Não foi possível realizar a operação requerida (arquivo da declaração corrompido).\nFavor restaurar a copia de segurança da declaração.");
      ajusteAnual.refresh();
    }
  }

  public JComponent criarPainel() {
    // Quota buttons go in column 5; the last of the twelve rows takes the spare height.
    FormLayout layout = new FormLayout("10dlu, l:p, l:50dlu, 2dlu, l:p:grow",
            "20dlu,p,10dlu,p,p,p,p,p,p,p,p,b:p:grow");
    FormBuilder form = new FormBuilder(layout);
    form.getPainel().setBackground(UiResources.colorWhite);
    form.proximaLinha();

    JLabel labelDarf = new JLabel(tituloDarf);
    ComponentStyler.aplicarEstilo(labelDarf, UiResources.fontBold11, UiResources.colorBlue,
            UiResources.colorWhite);
    labelDarf.setAlignmentX(Component.LEFT_ALIGNMENT);

    JLabel labelCpf = new JLabel(" CPF " + identificacao.getCpf());
    ComponentStyler.aplicarEstilo(labelCpf, UiResources.fontPlain10, UiResources.colorBlack,
            UiResources.colorWhite);

    form.setColuna(2);

    form.adicionar((Component) labelDarf);

    form.setColuna(3);
    form.adicionar(labelCpf, 3);
    form.nextLine(2);

    form.setColuna(2);
    form.appendText("Selecione a quota a ser impressa:", 3);

    // Index 0 to 5 hold quotas one to six and index 6 holds all quotas; the without-barcode button
    // is kept apart in botaoQuotaUnica.
    botoesQuota = new JRadioButton[7];
    ButtonGroup quotas = new ButtonGroup();

    // Quotas are printable only when the quota value is at least 10 cents; imprimirDarf answers a
    // tax below R$10,00 with the message. This same flag disables all buttons otherwise.
    boolean devido = valorQuota.getLongValue() >= 10;

    // Indexes 0 to 5 are added in order and index 6 last, so the rows follow the label order.
    for (int i = 0; i < 6; i++) {
      adicionarBotaoQuota(form, quotas, devido, i);
    }
    adicionarBotaoQuota(form, quotas, devido, botoesQuota.length - 1);
    // Button 0 is preselected whenever numQuotas is positive, even when it is disabled.
    if (numQuotas > 0) {
      botoesQuota[0].setSelected(true);
    }

    IconButton imprimir = new IconButton(textoImprimir, UiResources.iconPlay,
            UiResources.iconPlaySelected, UiResources.iconPlayPressed);

    if (!devido) {
      imprimir.setEnabled(false);
    }
    imprimir.setForeground(UiResources.colorBlack);
    imprimir.fitToText();
    imprimir.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        // Printing runs only with a declaration, a positive numQuotas and a quota value of at
        // least 10, the same value test that enables the button.
        if (identificacao != null && numQuotas > 0 && valorQuota.getLongValue() >= 10) {
          imprimirDarf();
        }
      }
    });
    form.setColuna(2);
    form.adicionar(imprimir);
    return form.getPainel();
  }

  private void adicionarBotaoQuota(FormBuilder form, ButtonGroup quotas, boolean devido,
          int i) {
    // The without-barcode button is inserted just before index 1, so it sits under the first
    // quota. It is enabled only when numQuotas - 1 is above zero and the value is due.
    if (i == 1) {
      form.setColuna(5);
      botaoQuotaUnica = new JRadioButton(textoQuotaSemCodigo);
      ComponentStyler.aplicarEstilo(botaoQuotaUnica, UiResources.fontPlain10, UiResources.colorBlack,
              UiResources.colorWhite);
      form.adicionar((Component) botaoQuotaUnica);
      form.proximaLinha();
      quotas.add(botaoQuotaUnica);

      if ((numQuotas - 1) > 0 && devido) {
        botaoQuotaUnica.setEnabled(true);
      }
      else {
        botaoQuotaUnica.setEnabled(false);
      }
    }
    form.setColuna(5);
    botoesQuota[i] = new JRadioButton(rotulosQuotas[i]);
    ComponentStyler.aplicarEstilo(botoesQuota[i], UiResources.fontPlain10, UiResources.colorBlack,
            UiResources.colorWhite);
    form.adicionar((Component) botoesQuota[i]);
    form.proximaLinha();
    quotas.add(botoesQuota[i]);
    // Index i is enabled when it is below numQuotas - 1 and the value is due, so with 3 quotas
    // indexes 0 to 2 are enabled. The all-quotas button needs only the value to be due.
    if (i < (numQuotas - 1) && devido) {
      botoesQuota[i].setEnabled(true);
    }
    else if (i == (botoesQuota.length - 1) && devido) { // Todas as quotas
      botoesQuota[i].setEnabled(true);
    }
    else {
      botoesQuota[i].setEnabled(false);
    }
  }

}
