/*
 * Summary panel listing taxable-income totals and deduction totals, each as a labeled field built
 * once from the declaration and its complete model. Income from companies comes from the
 * declaration, income from individuals and the remaining totals from the complete model, and rural
 * income from the rural activity result. onShow re-runs the total calculations each time the panel
 * appears.
 */
package irpf;

import javax.swing.JComponent;

import com.jgoodies.forms.layout.FormLayout;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.ajusteAnual.ModeloAjusteAnual;
import srf.irpf.declaracao.Declaracao;

public class ResumoRendimentosPanel
  extends GenericPanel
{
  private CampoEditor campoRendPJTitular;
  private CampoEditor campoRendPJDependentes;
  private CampoEditor campoRendPFTitular;
  private CampoEditor campoRendPFDependentes;
  private CampoEditor campoRendExterior;
  private CampoEditor campoResultadoRural;
  private CampoEditor campoTotRendTributaveis;
  private CampoEditor campoPrevidenciaOficial;
  private CampoEditor campoPrevidenciaPrivada;
  private CampoEditor campoDeducaoDependentes;
  private CampoEditor campoDeducaoInstrucao;
  private CampoEditor campoDespesasSaude;
  private CampoEditor campoPensaoAlimenticia;
  private CampoEditor campoLivroCaixa;
  private CampoEditor campoTotalDeducoes;
  /**
   * Public and set only in criarCampos, so it is null until the panel content has been created.
   */
  public ModeloAjusteAnual modeloCompleto;
  private final int tamanhoLimite = 10;
  
  public ResumoRendimentosPanel(Registro aContext)
  {
    // Besides the main title, the panel gets an alternate title, a subtitle taken from
    // getDisplayTitle and a panel id.
    super(aContext, "Resumo da Declaração");
    
    setAlternateTitle("Rendimentos Tributáveis e Deduções");
    setSubtitle(getDisplayTitle());
    setPanelId("AjusteAnual.ResumoCompletaRendimentos");
  }
  
  public void onShow()
  {
    // The return values are discarded, so only the calls' effects on the model count here; they
    // require criarCampos to have set modeloCompleto first.
    this.modeloCompleto.recuperarTotRendTributaveis();
    this.modeloCompleto.recuperarTotalPrevidenciaOficial();
    this.modeloCompleto.recuperarTotPrevidenciaPrivada();
    this.modeloCompleto.recuperarTotalDeducaoDependentes();
    this.modeloCompleto.recuperarTotDeducaoInstrucao();
    this.modeloCompleto.recuperarTotDespesasSaude();
    this.modeloCompleto.recuperarTotPensaoAlimenticia();
    this.modeloCompleto.recuperarTotalDeducaoLivroCaixa();
    this.modeloCompleto.recuperarTotDeducoes();
  }
  
  public void createContent()
  {
    getContentPanel().add(criarPainel());
  }
  
  public void criarCampos()
  {
    // The context is used as DeclaracaoAjusteAnual for the complete model and through the
    // Declaracao type for income and rural data.
    Declaracao declaracao = (DeclaracaoAjusteAnual)getContext();
    this.modeloCompleto = ((DeclaracaoAjusteAnual)getContext()).getCompleta();
    
    // All fields use size 10; the four income fields have their captions set explicitly right
    // after creation.
    this.campoRendPJTitular = FieldFactory.createField(declaracao.getRendsPJ().recuperarRendimentosPJTitular().recuperarTotalRendPJ(), 10);
    
    this.campoRendPJTitular.getRotulo().setText("Recebidos de PJ pelo Titular");
    
    this.campoRendPJDependentes = FieldFactory.createField(declaracao.getRendsPJ().recuperarRendimentosPJDependentes().recuperarTotalRendPJ(), 10);
    
    this.campoRendPJDependentes.getRotulo().setText("Recebidos de PJ pelos Dependentes");
    
    this.campoRendPFTitular = FieldFactory.createField(this.modeloCompleto.getRendimentosPF().getRendimentosPFTitular().recuperarTotalRendPF(), 10);
    
    this.campoRendPFTitular.getRotulo().setText("Recebidos de Pessoas Físicas pelo Titular");
    
    this.campoRendPFDependentes = FieldFactory.createField(this.modeloCompleto.getRendimentosPF().getRendimentosPFDependentes().recuperarTotalRendPF(), 10);
    
    this.campoRendPFDependentes.getRotulo().setText("Recebidos de Pessoas Físicas pelos Dependentes");
    
    this.campoRendExterior = FieldFactory.createField(this.modeloCompleto.recuperarTotalRendExteriorTitularDependente(), 10);
    
    this.campoResultadoRural = FieldFactory.createField(declaracao.getAtividadeRural().getResultadoTributavel(), 10);
    
    // Grand total of taxable income; the deduction fields below follow the same pattern and end
    // with the total of deductions.
    this.campoTotRendTributaveis = FieldFactory.createField(this.modeloCompleto.recuperarTotRendTributaveis(), 10);
    
    this.campoPrevidenciaOficial = FieldFactory.createField(this.modeloCompleto.recuperarTotalPrevidenciaOficial(), 10);
    
    this.campoPrevidenciaPrivada = FieldFactory.createField(this.modeloCompleto.recuperarTotPrevidenciaPrivada(), 10);
    this.campoDeducaoDependentes = FieldFactory.createField(this.modeloCompleto.recuperarTotalDeducaoDependentes(), 10);
    
    this.campoDeducaoInstrucao = FieldFactory.createField(this.modeloCompleto.recuperarTotDeducaoInstrucao(), 10);
    
    this.campoDespesasSaude = FieldFactory.createField(this.modeloCompleto.recuperarTotDespesasSaude(), 10);
    
    this.campoPensaoAlimenticia = FieldFactory.createField(this.modeloCompleto.recuperarTotPensaoAlimenticia(), 10);
    
    this.campoLivroCaixa = FieldFactory.createField(this.modeloCompleto.recuperarTotalDeducaoLivroCaixa(), 10);
    
    this.campoTotalDeducoes = FieldFactory.createField(this.modeloCompleto.recuperarTotDeducoes(), 10);
  }
  
  public JComponent criarPainel()
  {
    criarCampos();
    
    // Three columns and 33 rows: 17 content rows separated by 1dlu or 2dlu gaps, matching the two
    // headings plus fifteen summary fields.
    FormLayout layout = new FormLayout("l:p:grow, 2dlu, f:p", "p,2dlu,p,1dlu,p,1dlu,p,1dlu,p,1dlu,p,1dlu,p,1dlu,p,2dlu,p,2dlu,p,1dlu,p,1dlu,p,1dlu,p,1dlu,p,1dlu,p,1dlu,p,1dlu,p");
    
    FormBuilder builder = new FormBuilder(layout);
    
    builder.getPanel().setBackground(UiResources.colorWhite);
    
    // Rows run heading, seven income fields ending with the income total, heading, then eight
    // deduction fields ending with the deduction total; adding a field needs a new content row and
    // gap in the layout string.
    builder.addLabel("RENDIMENTOS TRIBUTÁVEIS:");
    builder.skipRows(2);
    builder.addSummaryField(this.campoRendPJTitular);
    builder.skipRows(2);
    builder.addSummaryField(this.campoRendPJDependentes);
    
    builder.skipRows(2);
    builder.addSummaryField(this.campoRendPFTitular);
    builder.skipRows(2);
    builder.addSummaryField(this.campoRendPFDependentes);
    
    builder.skipRows(2);
    builder.addSummaryField(this.campoRendExterior);
    builder.skipRows(2);
    builder.addSummaryField(this.campoResultadoRural);
    builder.skipRows(2);
    builder.addSummaryField(this.campoTotRendTributaveis);
    
    builder.skipRows(2);
    builder.addLabel("DEDUÇÕES:");
    builder.skipRows(2);
    // The deduction fields follow the same order as the calls in onShow.
    builder.addSummaryField(this.campoPrevidenciaOficial);
    builder.skipRows(2);
    builder.addSummaryField(this.campoPrevidenciaPrivada);
    builder.skipRows(2);
    builder.addSummaryField(this.campoDeducaoDependentes);
    builder.skipRows(2);
    builder.addSummaryField(this.campoDeducaoInstrucao);
    builder.skipRows(2);
    builder.addSummaryField(this.campoDespesasSaude);
    builder.skipRows(2);
    builder.addSummaryField(this.campoPensaoAlimenticia);
    builder.skipRows(2);
    builder.addSummaryField(this.campoLivroCaixa);
    builder.skipRows(2);
    builder.addSummaryField(this.campoTotalDeducoes);
    
    return builder.getPanel();
  }
  
  public void setupPendencyView(ItemDeclaracao anItem)
  {
    // Only focuses the item; this panel holds no record list to position.
    requestFocus(anItem);
  }
}
