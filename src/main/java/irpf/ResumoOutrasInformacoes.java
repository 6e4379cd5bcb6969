/*
 * Builds the summary page with the net worth change and other information: assets and debts for
 * the prior and current year, spouse data, exempt income, income taxed exclusively at source and
 * tax paid on variable income. carregarValores binds each field to a value from the declaration or
 * its model, and montarPainelEvolucao places them under two headings in one form.
 */
package irpf;

import javax.swing.JComponent;

import com.jgoodies.forms.layout.FormLayout;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.ajusteAnual.ModeloAjusteAnual;
import srf.irpf.declaracao.Declaracao;

/**
 * Cria um painel para exibir um resumo da declaracao completa contendo:
 * "Outras Informacoes".
 */
public class ResumoOutrasInformacoes extends GenericPanel
{
  /**
   * Width passed to FieldFactory for every field on this page.
   */
  private final int tamanhoCampo = 10;

  private CampoEditor valorBensAnterior;

  private CampoEditor valorBensAtual;

  private CampoEditor dividasAnterior;

  private CampoEditor dividasAtual;

  private CampoEditor conjuge;

  private CampoEditor rendIsentos;

  private CampoEditor rendExclusivo;

  private CampoEditor impostoRendaVariavel;

  public ResumoOutrasInformacoes(Registro registro)
  {

    super(registro, "Resumo da Declara\u00e7\u00e3o");

    setAlternateTitle("Outras Informa\u00e7\u00f5es");

    setSubtitle("Evolu\u00e7\u00e3o Patrimonial e " + getDisplayTitle());

    setPanelId("AjusteAnual.ResumoCompletaOutros");
  }

  /** carga dos valores */
  private void carregarValores()
  {
    // carrego a declaracao
    Declaracao declaracao = (DeclaracaoAjusteAnual)getContext();
    // Model values here come from getModelo.
    ModeloAjusteAnual modelo = ((DeclaracaoAjusteAnual)getContext()).getModelo();
    valorBensAnterior = FieldFactory.createField(declaracao.recuperarTotBensAnterior(), tamanhoCampo);
    valorBensAtual = FieldFactory.createField(declaracao.recuperarTotBensAtual(), tamanhoCampo);
    dividasAnterior =
      FieldFactory.createField(declaracao.recuperarTotDividasAnterior(), tamanhoCampo);
    dividasAtual = FieldFactory.createField(declaracao.recuperarTotDividasAtual(), tamanhoCampo);
    conjuge = FieldFactory.createField(declaracao.recuperarInformacoesResumoConjuge(), tamanhoCampo);
    rendIsentos =
      FieldFactory.createField(modelo.recuperarTotRendIsentosNaoTributaveis(), tamanhoCampo);
    // The label is overwritten after creation, replacing the one FieldFactory gave the field.
    rendIsentos.getRotulo().setText("Rendimentos Isentos e N\u00e3o-Tribut\u00e1veis");
    rendExclusivo =
      FieldFactory.createField(modelo.recuperarTotRendTributacaoExclusiva(), tamanhoCampo);
    rendExclusivo.getRotulo().setText(
      "Rendimentos Sujeitos \u00e0 Tributa\u00e7\u00e3o Exclusiva/Definitiva");
    impostoRendaVariavel =
      FieldFactory.createField(declaracao.getRendaVariavel().getResumo(), tamanhoCampo);  
    impostoRendaVariavel.getRotulo().setText("Imposto Pago sobre Renda Vari\u00e1vel");
  }

  /**
   * Monta painel evolucao
   */
  private JComponent montarPainelEvolucao()
  {

    // Fields must exist before the builder appends them.
    carregarValores();

    FormLayout layout = new FormLayout("l:p:grow, 2dlu, l:d:grow", "");

    FormBuilder builder = new FormBuilder(layout);

    // Plano de fundo
    builder.getPanel().setBackground(UiResources.colorWhite);

    // Conteudo
    builder.appendTitle("EVOLU\u00c7\u00c3O PATRIMONIAL:");
    builder.nextLine();
    builder.appendFieldRow(valorBensAnterior);
    builder.nextLine();
    builder.appendFieldRow(valorBensAtual);

    builder.nextLine();
    builder.appendFieldRow(dividasAnterior);

    builder.nextLine();
    builder.appendFieldRow(dividasAtual);
    builder.nextLine();
    builder.appendFieldRow(conjuge);

    builder.nextLine();
    builder.appendText(" ");
    builder.nextLine();
    builder.appendTitle("OUTRAS INFORMA\u00c7\u00d5ES:");
    builder.nextLine();
    builder.appendFieldRow(rendIsentos);
    builder.nextLine();
    builder.appendFieldRow(rendExclusivo);
    builder.nextLine();
    // The last row uses appendField instead of appendFieldRow and is not followed by nextLine.
    builder.appendField(impostoRendaVariavel);
    return builder.getPanel();
  }

  /**
   * Cria conteudo e inicializa formulario
   */
  public void createContent()
  {
    getContentPanel().add(montarPainelEvolucao());
  }

  /**
   * Define o foco para o campo com pendencias.
   */
  public void setupPendencyView(ItemDeclaracao va_item)
  {
    // Moves focus to the field linked to the given pending item.
    requestFocus(va_item);
  }

  /**
   * Runs on each activation, after the fields were built in createContent; return values are not
   * stored.
   */
  public void onActivated()
  {
    // Consulta os valores calculados da declaracao
    DeclaracaoAjusteAnual declaracao = (DeclaracaoAjusteAnual)getContext();

    declaracao.getAtividadeRural().getResultadoNaoTributavel();

    declaracao.getModelo().getRendIsentos().recuperarTotal();
  }
}
