/*
 * Builds the "Cálculo do Imposto" summary page, showing tax computed, tax paid, the amount to pay
 * or refund, bank details for a refund and the installment plan. carregarCampos binds each
 * CampoEditor to a value from the declaration or its complete model, and montarPainelCalculo lays
 * them out in two columns split by a vertical line. Each time the page is shown, onShow
 * recalculates the figures, decides whether the bank fields are editable from the refund amount
 * and the foreign-address flag, and limits the number of installments. onDeactivated undoes the
 * flag changes that onShow made.
 */
package irpf;

import javax.swing.JComponent;

import com.jgoodies.forms.layout.FormLayout;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.ajusteAnual.ModeloAjusteAnual;
import srf.irpf.declaracao.Declaracao;
import srf.irpf.declaracao.InformacoesBancarias;

/**
 * Cria um painel para exibir um resumo da declaracao completa contendo: "Calculo do
 * Imposto".
 */
public class ResumoCalculoImposto extends GenericPanel

{
  /**
   * Width passed to FieldFactory for every amount field and for the installment spinner; the bank
   * fields use their own widths of 5, 1, 13 and 2.
   */
  private final int tamanhoCampo = 20;

  private CampoEditor valorBaseCalculo;

  private CampoEditor impostoCalculado;

  private CampoEditor deducaoIncentivo;

  private CampoEditor impostoDevido;

  private CampoEditor irf;

  private CampoEditor irfDependente;

  private CampoEditor carneLeao;

  private CampoEditor impostoComplementar;

  private CampoEditor impostoExterior;

  private CampoEditor totalImpostoPago;

  private CampoEditor impostoPagar;

  private CampoEditor impostoRestituir;

  private CampoEditor campoBanco;

  private CampoEditor campoAgencia;

  private CampoEditor dvAgencia;

  private CampoEditor conta;

  private CampoEditor dvConta;

  private CampoEditor quotas;

  private CampoEditor valorQuota;

  /**
   * Enabled flag of the declaration id, saved in onShow and written back in onDeactivated.
   */
  private boolean estadoDeclaracaoOriginal;

  private Declaracao declaracao;

  private ModeloAjusteAnual modeloAjuste;

  private InformacoesBancarias informacoesBancarias;

  public ResumoCalculoImposto(Registro registro)
  {

    super(registro, "Resumo da Declara\u00e7\u00e3o");

    setAlternateTitle("C\u00e1lculo do Imposto");

    setPanelId("AjusteAnual.ResumoCompletaCalculo");

    setSubtitle("C\u00e1lculo do Imposto");
  }

  /**
   * Uses declaracao, modeloAjuste, quotas and informacoesBancarias, which are only set in
   * carregarCampos, reached through createContent, so the content must exist before the page is
   * shown.
   */
  public void onShow()
  {
    // Guarda o estado original, restaurado em onDeactivated
    estadoDeclaracaoOriginal =
      ((DeclaracaoAjusteAnual)getContext()).getIdDeclaracaoAjusteAnual().isHabilitado();
    ((DeclaracaoAjusteAnual)getContext()).getIdDeclaracaoAjusteAnual().setHabilitado(true);

    // recalcula tudo
    declaracao.recuperarBaseDeCalculo();
    // Re-evaluates the values in the order they are displayed, from base of calculation down to
    // amount to refund, before the balance and refund checks below read them.
    declaracao.calcularImposto();
    modeloAjuste.calcularDeducaoIncentivo();
    modeloAjuste.calcularImpostoDevido();
    declaracao.recuperarIRF();
    declaracao.recuperarIRFDependente();
    modeloAjuste.recuperarTotalImpostoPagoCarneLeao();
    modeloAjuste.getImpostoComplementar();
    modeloAjuste.recuperarTotImpostoExterior();
    modeloAjuste.calcularTotalImpostoPago();
    declaracao.recuperarImpostoPagar();
    declaracao.recuperarImpostoRestituir();

    // limpa o numero de quotas se o saldo do imposto for negativo

    if (declaracao.recuperarSaldoDoImposto().comparar("<", "0,00"))
    {
      // The field is disabled while limpar runs and then enabled again, so it ends up editable
      // with no value.
      quotas.getCampo().setHabilitado(false);
      quotas.getCampo().limpar();
      quotas.getCampo().setHabilitado(true);
    }

    // Complementary tax is locked while this page is shown; onDeactivated unlocks it.
    if (!modeloAjuste.getImpostoComplementar().isSomenteLeitura())
    {
      modeloAjuste.getImpostoComplementar().setSomenteLeitura(true);
    }

    // habilita/desabilita os campos bancarios

    boolean exterior =
      declaracao.getContribuinte().getEndereco().getEnderecoExterior().asBoolean();

    // Three cases follow: refund and foreign address makes the bank fields read-only with a fixed
    // bank and agency filled in; refund and domestic address makes them editable; no refund makes
    // them read-only and clears them.
    if (declaracao.recuperarImpostoRestituir().comparar(">", "0,00"))
    {
      if (exterior)
      {
        // ocultarCamposBancarios(false) sets read-only to true, so the false argument locks the
        // fields.
        ocultarCamposBancarios(false);

        // limpa os campos bancarios e preenche a agencia padrao
        informacoesBancarias.limpar();
        // limpar runs first, so the account number and its check digit stay empty and only bank,
        // agency and agency check digit get values.
        informacoesBancarias.getCodigoBanco().setConteudo("001");
        informacoesBancarias.getCodigoAgencia().setConteudo("0686");
        informacoesBancarias.getDvAgencia().setConteudo("6");
      }
      else
      {
        // Passing true sets read-only to false, so the user can type the bank details.
        ocultarCamposBancarios(true);
      }
    }
    else
    {
      ocultarCamposBancarios(false);

      informacoesBancarias.limpar();

    }

    // Clears the fixed bank and agency written above when the address is domestic, so those values
    // do not remain after the address changes from foreign to domestic.
    if (!exterior
            && informacoesBancarias.getCodigoBanco().asString().equals("001")
            && informacoesBancarias.getCodigoAgencia().asString().equals("0686"))
    {
      informacoesBancarias.limpar();
    }

    // Atualiza o parametro de quotas de parcelamento do imposto
    atualizarParcelamento();

  }

  /**
   * Restores the enabled flag saved in onShow; it relies on onShow having run first for
   * estadoDeclaracaoOriginal to hold the saved value.
   */
  public void onDeactivated()
  {
    // Retorna o estado original
    ((DeclaracaoAjusteAnual)getContext()).getIdDeclaracaoAjusteAnual().setHabilitado(
      estadoDeclaracaoOriginal);

    if (modeloAjuste.getImpostoComplementar().isSomenteLeitura())
    {
      modeloAjuste.getImpostoComplementar().setSomenteLeitura(false);
    }
  }

  /**
   * Cria conteudo e inicializa formulario
   */
  public void createContent()
  {
    // Creating the content also binds every field through carregarCampos.
    getContentPanel().add(montarPainelCalculo());
  }

  /**
   * Utilizado para carregar os campos CampoEditor utilizados nesta classe.
   */
  public void carregarCampos()
  {
    // carrego a declaracao
    declaracao = (DeclaracaoAjusteAnual)getContext();

    // Amounts are read from both the declaration and its complete model, getCompleta, and both
    // references are kept for the recalculation in onShow.
    modeloAjuste = ((DeclaracaoAjusteAnual)getContext()).getCompleta();

    valorBaseCalculo =
      FieldFactory.createField(declaracao.recuperarBaseDeCalculo(), tamanhoCampo);
    impostoCalculado = FieldFactory.createField(declaracao.calcularImposto(), tamanhoCampo);
    deducaoIncentivo =
      FieldFactory.createField(modeloAjuste.calcularDeducaoIncentivo(), tamanhoCampo);
    impostoDevido = FieldFactory.createField(modeloAjuste.calcularImpostoDevido(), tamanhoCampo);
    irf = FieldFactory.createField(declaracao.recuperarIRF(), tamanhoCampo);
    irfDependente =
      FieldFactory.createField(declaracao.recuperarIRFDependente(), tamanhoCampo);
    carneLeao =
      FieldFactory.createField(modeloAjuste.recuperarTotalImpostoPagoCarneLeao(), tamanhoCampo);
    impostoComplementar =
      FieldFactory.createField(modeloAjuste.getImpostoComplementar(), tamanhoCampo);
    impostoExterior =
      FieldFactory.createField(modeloAjuste.recuperarTotImpostoExterior(), tamanhoCampo);

    totalImpostoPago =
      FieldFactory.createField(modeloAjuste.calcularTotalImpostoPago(), tamanhoCampo);

    impostoPagar = FieldFactory.createField(declaracao.recuperarImpostoPagar(), tamanhoCampo);
    impostoRestituir =
      FieldFactory.createField(declaracao.recuperarImpostoRestituir(), tamanhoCampo);

    // Informacoes Bancarias
    informacoesBancarias = declaracao.getInformacoesBancarias();
    // Bank fields get explicit ids, which the amount fields above lack.
    campoBanco =
      FieldFactory.createFieldWithId(informacoesBancarias.getCodigoBanco(), 5,
        "AjusteAnual.ResumoCompleta.Banco");
    campoAgencia =
      FieldFactory.createFieldWithId(informacoesBancarias.getCodigoAgencia(), 5,
        "AjusteAnual.ResumoCompleta.Agencia");
    dvAgencia =
      FieldFactory.createFieldWithId(informacoesBancarias.getDvAgencia(), 1,
        "AjusteAnual.ResumoCompleta.DvAgencia");
    conta =
      FieldFactory.createFieldWithId(informacoesBancarias.getContaCorrente(), 13,
        "AjusteAnual.ResumoCompleta.Conta");
    dvConta =
      FieldFactory.createFieldWithId(informacoesBancarias.getDvContaCorrente(), 2,
        "AjusteAnual.ResumoCompleta.DvConta");

    // Parcelamento do Imposto
    declaracao.getNumeroQuotas().asInteger();

    // The spinner range starts at 1 to 6 in steps of 1; atualizarParcelamento replaces the upper
    // bound with the computed maximum each time the page is shown.
    quotas =
      FieldFactory.createFieldWithId(declaracao.getNumeroQuotas(), tamanhoCampo,
        "AjusteAnual.ResumoCompleta.Quotas");
    ((SpinnerField)quotas).setRange(1, 6, 1);
    valorQuota = FieldFactory.createField(declaracao.getValorQuota(), tamanhoCampo);

  }

  /**
   * Monta painel de calculo.
   */
  public JComponent montarPainelCalculo()
  {

    // Fields must be created before the builders below append them.
    carregarCampos();

    // Monta o painel de calculo
    FormLayout layout = new FormLayout("l:p,2dlu,f:45dlu:grow", "");
    // Left column of the page: a label column and a growing field column, with headings spanning
    // all three layout columns.
    FormBuilder builder = new FormBuilder(layout);
    // Plano de fundo
    builder.getPanel().setBackground(UiResources.colorWhite);
    // Conteudo
    builder.appendSpannedText("IMPOSTO DEVIDO:", 3);
    builder.nextLine();
    builder.appendFieldRow(valorBaseCalculo);

    builder.nextLine();

    builder.appendFieldRow(impostoCalculado);

    builder.nextLine();

    builder.appendFieldRow(deducaoIncentivo);

    builder.nextLine();

    builder.appendFieldRow(impostoDevido);

    builder.nextLine();
    builder.appendSpannedText("IMPOSTO PAGO:", 3);

    builder.nextLine();

    builder.appendFieldRow(irf);

    builder.nextLine();

    builder.appendFieldRow(irfDependente);

    builder.nextLine();

    builder.appendFieldRow(carneLeao);

    builder.nextLine();

    builder.appendFieldRow(impostoComplementar);

    builder.nextLine();

    builder.appendFieldRow(impostoExterior);

    builder.nextLine();

    builder.appendFieldRow(totalImpostoPago);

    builder.nextLine();

    builder.appendText("");
    builder.nextLine();

    builder.appendFieldRow(impostoPagar);

    builder.nextLine();

    builder.appendFieldRow(impostoRestituir);

    // Informacoes bancarias e parcelamento
    FormLayout layout_b = new FormLayout("f:min(53dlu;p),2dlu,l:p", "");
    // Right column: headings span 3 layout columns; each field has a label row followed by an
    // editor row, with agency and account each sharing a row with their check digit.
    FormBuilder builder_b = new FormBuilder(layout_b);

    // Plano de fundo
    builder_b.getPanel().setBackground(UiResources.colorWhite);

    builder_b.appendSpannedText("INFORMA\u00c7\u00d5ES", 3);
    builder_b.nextLine();
    builder_b.appendSpannedText("BANC\u00c1RIAS:", 3);
    builder_b.nextLine();

    builder_b.appendFieldLabel(campoBanco, 1);
    builder_b.nextLine();
    builder_b.appendFieldEditor(campoBanco, 3);

    builder_b.nextLine();

    builder_b.appendFieldLabel(campoAgencia, 1);
    builder_b.appendFieldLabel(dvAgencia, 1);
    builder_b.nextLine();
    builder_b.appendFieldEditor(campoAgencia, 1);
    builder_b.appendFieldEditor(dvAgencia, 1);

    builder_b.nextLine();

    builder_b.appendFieldLabel(conta, 1);
    builder_b.appendFieldLabel(dvConta, 1);
    builder_b.nextLine();
    builder_b.appendFieldEditor(conta, 1);
    builder_b.appendFieldEditor(dvConta, 1);
    builder_b.nextLine();

    builder_b.appendText("");
    builder_b.nextLine();

    builder_b.appendSpannedText("PARCELAMENTO", 3);
    builder_b.nextLine();

    builder_b.appendSpannedText("DO IMPOSTO:", 3);
    builder_b.nextLine();

    builder_b.appendFieldLabel(quotas, 3);
    builder_b.nextLine();
    builder_b.appendFieldEditor(quotas, 1);
    builder_b.nextLine();

    builder_b.appendFieldLabel(valorQuota, 3);
    builder_b.nextLine();

    builder_b.appendFieldEditor(valorQuota, 3);

    // Monta o formulario principal
    FormLayout layoutPrincipal = new FormLayout("f:p:grow,2dlu,l:1dlu,2dlu,f:d:grow", "t:p, t:p");
    // Main form: left panel, a 400-high vertical line, right panel, with a title row above them.
    FormBuilder builderPrincipal = new FormBuilder(layoutPrincipal);
    builderPrincipal.getPanel().setBackground(UiResources.colorWhite);

    // conteudos do formulario
    builderPrincipal.appendTitle("");
    builderPrincipal.nextLine();
    builderPrincipal.appendComponent(builder.getPanel());
    builderPrincipal.appendComponent(ComponentStyler.createVerticalLine(400, UiResources.rightLineBorder));
    builderPrincipal.appendComponent(builder_b.getPanel());

    return builderPrincipal.getPanel();
  }

  public void setupPendencyView(ItemDeclaracao va_item)
  {
  }

  /**
   * Read-only is set to the negation of the argument: true makes all five bank fields editable,
   * false makes them read-only.
   */
  private void ocultarCamposBancarios(boolean oculta)
  {
    campoBanco.getCampo().setSomenteLeitura(!oculta);
    campoAgencia.getCampo().setSomenteLeitura(!oculta);
    dvAgencia.getCampo().setSomenteLeitura(!oculta);
    conta.getCampo().setSomenteLeitura(!oculta);
    dvConta.getCampo().setSomenteLeitura(!oculta);
  }

  /**
   * Caps the installment spinner at the maximum computed from the declaration; for example, with a
   * maximum of 3 and 5 installments stored, the range becomes 1 to 3 and the stored value is set
   * to 3.
   */
  private void atualizarParcelamento()
  {
    CampoDado saldoDoImposto = declaracao.recuperarSaldoDoImposto();
    // The balance is disabled while the maximum is read and the installments are adjusted, then
    // enabled again at the end.
    saldoDoImposto.setHabilitado(false);
    int maximoQuotas = declaracao.calcularMaximoQuotasParcelamento().asInteger();
    ((SpinnerField)quotas).setRange(1, maximoQuotas, 1);

    // ajusta o numero de quotas de acordo com o maximo permitido
    if (declaracao.getNumeroQuotas().asInteger() > maximoQuotas)
    {
      ((CampoInteiro)quotas.getCampo()).setValor(maximoQuotas);
    }

    saldoDoImposto.setHabilitado(true);
  }
}
