/*
 * Builds the annual-declaration form for income taxed exclusively or definitively at source. The
 * constructor sets the titles and panel id, then stores the title as the sheet name on the
 * exclusive-income record of the declaration's model. createContent calls buildForm, which first
 * creates the field editors from the complete declaration's exclusive-income record through
 * FieldFactory and then lays them out one line each. Pending items are handled by moving focus to
 * the item, and the applications field serves as the pending indicator.
 */
package irpf;

import javax.swing.JComponent;

import com.jgoodies.forms.layout.FormLayout;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.rendTributacaoExclusiva.RendTributacaoExclusiva;

/**
 * Formulário de rendimentos sujeitos à tributação exclusiva.
 */
public class ExclusiveIncomeForm extends GenericPanel
{
  /**
   * Width passed to FieldFactory for each amount field; the free-text description field uses 60
   * instead.
   */
  private final int columnWidth = 10;
  private CampoEditor decimoTerceiroField;
  private CampoEditor ganhosCapitalField;
  private CampoEditor ganhosCapitalMEField;    
  private CampoEditor ganhosCapitalMEEspecieField;
  private CampoEditor rendaVariavelField;
  private CampoEditor aplicacoesFinanceirasField;
  private CampoEditor descricaoOutrosField;
  private CampoEditor outrosField;
  private CampoEditor decimoDependentesField;
  private CampoEditor rendDependentesField;
  private CampoEditor totalField;
  private RendTributacaoExclusiva rendExclusiva;
    
  public ExclusiveIncomeForm(final Registro reg )
  {
    super( reg, "<html>Rendimentos Sujeitos à Tributação Exclusiva/Definitiva</html>" );
    this.setAlternateTitle( "<html>Rendimentos Sujeitos à Tributação Exclusiva</html>" );
    this.setPanelId( "AjusteAnual.RendimentosExclusiva" );
    ((DeclaracaoAjusteAnual)getContext()).getModelo().getRendExclusiva().setFicha( this.getTitle() );
  }
    
  private void loadFields()
  {
    rendExclusiva = ((DeclaracaoAjusteAnual)getContext()).getCompleta().getRendExclusiva();
    
    decimoTerceiroField       = FieldFactory.create( rendExclusiva.recuperarDecimoTerceiro(), columnWidth );
    // Only this field and the dependents' thirteenth-salary field get their label text set here;
    // the others keep the label FieldFactory gives them.
    decimoTerceiroField.getRotulo().setText( "1.Décimo Terceiro Salário" );
    ganhosCapitalField        = FieldFactory.create( rendExclusiva.recuperarGanhosCapital(), columnWidth );
    ganhosCapitalMEField      = FieldFactory.create( rendExclusiva.recuperarGanhosCapitalME(), columnWidth );
    ganhosCapitalMEEspecieField = FieldFactory.create( rendExclusiva.recuperarGanhosCapitalMEEspecie(), columnWidth );
    rendaVariavelField        = FieldFactory.create( rendExclusiva.recuperarRendaVariavelExclusiva(), columnWidth );
    aplicacoesFinanceirasField = FieldFactory.create( rendExclusiva.getRendAplicacoesFinanceiras(), columnWidth, "AjusteAnual.RendExclusiva.Aplicacoes" );
    descricaoOutrosField      = FieldFactory.create( rendExclusiva.getDescricaoOutros(), 60, "AjusteAnual.RendExclusiva.DescricaoOutros" );
    outrosField               = FieldFactory.create( rendExclusiva.getOutros(), columnWidth, "AjusteAnual.RendExclusiva.Outros" );
    decimoDependentesField    = FieldFactory.create( rendExclusiva.recuperarDecimoTerceiroDependentes(), columnWidth );
    decimoDependentesField.getRotulo().setText( "5.Décimo Terceiro Salário Recebido pelos Dependentes" );
    rendDependentesField      = FieldFactory.create( rendExclusiva.getRendDependentes(), columnWidth, "AjusteAnual.RendExclusiva.Dependentes" );
    totalField                = FieldFactory.create( rendExclusiva.recuperarTotalRendTributacaoExclusiva(), columnWidth );

    // pendingIndicator is an inherited field, and it is pointed at the financial-applications
    // editor.
    pendingIndicator = aplicacoesFinanceirasField;
  }
    
  private JComponent buildForm()
  {
    // Fields are loaded first because the builder calls below read them, and each call creates new
    // editors that replace the earlier ones.
    loadFields();
    
    // Labels take up to 180dlu, then a 2dlu gap, then editors of at least 60dlu that grow with the
    // width; the eleven fixed 20dlu rows are more than the seven lines the builder fills.
    final FormLayout layout = new FormLayout( "l:min(180dlu;d), 2dlu, l:min(60dlu;d):g", 
                                              "20dlu,20dlu,20dlu,20dlu,20dlu,20dlu,20dlu,20dlu,20dlu,20dlu,20dlu" );
    final FormBuilder builder = new FormBuilder( layout );
    builder.getPanel().setBackground( UiResources.colorWhite );

    builder.addField( decimoTerceiroField );
    builder.nextRow();
    builder.addField( rendaVariavelField );
    builder.nextRow();
    builder.addField( aplicacoesFinanceirasField );
    builder.nextRow();
    // The description and its amount share one line, each appended as an editor spanning one
    // column rather than placed through addField.
    builder.appendEditor( descricaoOutrosField, 1 );
    builder.appendEditor( outrosField, 1 );
    builder.nextRow();
    builder.addField( decimoDependentesField );
    builder.nextRow();
    builder.addField( rendDependentesField );
    builder.nextRow();
    builder.addField( totalField );
    
    return( builder.getPanel() );
  }
    
  public void createContent() 
  {
    getContentPanel().add( buildForm() );
  }
    
  public void onActivated() 
  {
    super.onActivated();
  }
    
  public void setupPendencyView( final ItemDeclaracao item ) 
  {
    // Passes the pending item to the inherited requestFocus so the form can move focus to that
    // item's field.
    requestFocus( item );
  }
}
