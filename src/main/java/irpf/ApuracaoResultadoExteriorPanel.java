/*
 * Builds a vertical form of editors bound to the abroad result calculation of the rural activity
 * section, under three headings: taxable result, data for the next year and non-taxable result.
 * createContent calls criarPainel, which must first run carregarCampos because the layout reads
 * the editor fields. On activation the Brazil revenue and expense data and the abroad calculation
 * are refreshed. When a prior-year loss is filled in, the calculation action is then queued on the
 * event thread. Deactivation refreshes the calculation again.
 */
package irpf;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import com.jgoodies.forms.layout.FormLayout;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.atividadeRural.ApuracaoResultadoExterior;

public class ApuracaoResultadoExteriorPanel extends GenericPanel   {
  private final int spacing = 10;
  private CampoEditor resultadoDolaresField;
  private CampoEditor resultadoReaisField;
  // -- Apuração do Resultado Tributável:
  private CampoEditor prejuizoAnteriorField;
  private CampoEditor resultadoAposCompensacaoField;
  private CampoEditor arbitramentoField;
  private CampoEditor resultadoTributavelField;
  private CampoEditor prejuizoACompensarField;
  private CampoEditor receitaAnteriorField;
  // -- Apuração do Resultado Não-Tributável:
  private CampoEditor adiantamentoField;
  private CampoEditor naoTributavelField;
  /**
   * Calculation action in abroad mode; stays null until getAcao first needs it, then the same
   * instance is reused on every later activation.
   */
  private ApuracaoResultadoAction acaoApuracao;
  
  public ApuracaoResultadoExteriorPanel( Registro registro )   {
    super( registro, "Apuração do Resultado Tributável - Exterior" );
    setHelpKey( "AjusteAnual.AtividadeRural.ApuracaoResultado" );
  } // construtor
  
  public String getDisplayTitle()   {
    return "Apuração do Resultado";
  } // getDisplayTitle()
  
  /**
   * Creates every editor from the abroad calculation record, each bound to one of its values with
   * a width argument of 10. Only the first two get their label text replaced here; the rest keep
   * the label FieldFactory gives them. Fields stay null until this runs.
   */
  private void carregarCampos()   {
    DeclaracaoAjusteAnual declaracao = ( DeclaracaoAjusteAnual ) getDeclaracao();
    declaracao.getSimplificada();
    ApuracaoResultadoExterior apuracao = declaracao.getAtividadeRural().getApuracaoResultadoExterior();
    resultadoDolaresField = FieldFactory.createField( apuracao.getResultadoIDolares(), 10 );
    resultadoDolaresField.getRotulo().setText( "1. Resultado I - US$" );
    resultadoReaisField = FieldFactory.createField( apuracao.getResultadoIReais(), 10 );
    resultadoReaisField.getRotulo().setText( "2. Resultado I - R$ (linha 1 multiplicado por 2,6536)" );
    prejuizoAnteriorField = FieldFactory.createField( apuracao.getPrejuizoExercicioAnterior(), 10 );
    resultadoAposCompensacaoField = FieldFactory.createField( apuracao.getResultadoAposCompensacaoPrejuizo(), 10 );
    arbitramentoField = FieldFactory.createField( apuracao.getOpcaoArbitramentoReceita(), 10 );
    resultadoTributavelField = FieldFactory.createField( apuracao.getResultadoTributavel(), 10 );
    prejuizoACompensarField = FieldFactory.createField( apuracao.getPrejuizoAcompensar(), 10 );
    receitaAnteriorField = FieldFactory.createField( apuracao.getReceitaRecebidaExercicioAnteriorContaVenda(), 10 );
    adiantamentoField = FieldFactory.createField( apuracao.getValorAdiantamentoAnoBaseAnterior(), 10 );
    naoTributavelField = FieldFactory.createField( apuracao.getResultadoNaoTributavel(), 10 );
    // Set after all editors exist, so the inherited pending indicator points at the prior-year
    // loss editor rather than null.
    pendingIndicator = prejuizoAnteriorField;
  } // carregarCampos()
  
  private JComponent criarPainel()   {
    carregarCampos();
    // The row specification is empty, so no rows are predeclared; the two left-aligned, growing
    // columns are separated by a 2dlu gap.
    FormLayout layout = new FormLayout(
      "l:p:grow, 2dlu, l:d:grow",
      "" );
    FormBuilder builder = new FormBuilder( layout );
    builder.getPanel().setBackground( UiResources.colorWhite );
    // -- Apuração do Resultado Tributável:
    builder.appendTitle( 
      new StringBuffer()
      .append( "<html><FONT FACE=Verdana COLOR=black SIZE=2>" )
      .append( "Apuração do Resultado Tributável:".toUpperCase() )
      .append( "</html>" ).toString() );
    builder.nextLine();
    builder.appendField( resultadoDolaresField );
    builder.nextLine();
    builder.appendField( resultadoReaisField );
    builder.nextLine();
    builder.appendField( prejuizoAnteriorField );
    builder.nextLine();
    builder.appendField( resultadoAposCompensacaoField );
    builder.nextLine();
    builder.appendField( arbitramentoField );
    builder.nextLine();
    builder.appendField( resultadoTributavelField );
    builder.nextLine();
    // The leading BR inside the HTML adds a blank line above this heading, separating it from the
    // previous section; the first heading has none.
    builder.appendTitle( 
      new StringBuffer()
      .append( "<html><BR><FONT FACE=Verdana COLOR=black SIZE=2>" )
      .append( "Informações para o Exercício Seguinte:".toUpperCase() )
      .append( "</html>" ).toString() );
    builder.nextLine();
    builder.appendField( prejuizoACompensarField );
    builder.nextLine();
    builder.appendField( receitaAnteriorField );
    builder.nextLine();
    builder.appendTitle( 
      new StringBuffer()
      .append( "<html><BR><FONT FACE=Verdana COLOR=black SIZE=2>" )
      .append( "Apuração do Resultado Não-Tributável:".toUpperCase() )
      .append( "</html>" ).toString() );
    builder.nextLine();
    builder.appendField( adiantamentoField );
    builder.nextLine();
    builder.appendField( naoTributavelField );
    return builder.getPanel();
  } // criarPainel()
  
  public void createContent()   {
    getContentPanel().add( criarPainel() );
  } // createContent()
  
  public void setupPendencyView( ItemDeclaracao item )   {
    // Only moves focus to the component for the pending item; the form is bound to a single
    // calculation record, so nothing has to be loaded first.
    requestFocus( item );
  } // setupPendencyView( ItemDeclaracao )
  
  public void onActivated()   {
    // -- atualiza os dados necessários ao cálculo
    DeclaracaoAjusteAnual declaracao = ( DeclaracaoAjusteAnual ) getDeclaracao();
    // Order matters: the Brazil collection is refreshed first, then the abroad calculation, so the
    // second update runs on current Brazil data.
    declaracao.getAtividadeRural().getReceitasDespesasBrasil().atualizarDadosDaColecao();
    declaracao.getAtividadeRural().getApuracaoResultadoExterior().atualizarDados();
    // The action runs only when a prior-year loss has been entered and the declaration is not
    // already processing; with an empty loss field nothing is queued.
    if( ! declaracao.getAtividadeRural().getApuracaoResultadoExterior().getPrejuizoExercicioAnterior().isVazio() && 
       ! declaracao.getDeclarable().isProcessando() )   {
      try   {
        // invokeLater queues the action on the event dispatch thread, so it runs after the current
        // activation handling returns rather than inside it.
        SwingUtilities.invokeLater( new Runnable()   {
          public void run()   {
            getAcao().actionPerformed( null );
          } // run()
        } );
      } catch( Exception e )   {
        e.printStackTrace(); 
      } // catch
    } // if
  } // onActivated()  
  
  /**
   * Recomputes the abroad calculation when leaving the panel, so the stored results reflect edits
   * made here.
   */
  public void onDeactivated()   {
    ( ( DeclaracaoAjusteAnual ) getDeclaracao() ).getAtividadeRural().getApuracaoResultadoExterior().atualizarDados();
  } // onDeactivated()
  
  public ApuracaoResultadoAction getAcao()   {
    if( acaoApuracao == null )
      acaoApuracao = new ApuracaoResultadoAction( getDeclaracao(), ApuracaoResultadoAction.MODO_EXTERIOR );
    return acaoApuracao;
  } // getAcao()
} // classe ApuracaoResultadoExteriorPanel
