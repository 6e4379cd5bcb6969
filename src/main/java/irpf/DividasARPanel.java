/*
 * Edits rural-activity debts one record at a time: description, previous, current and paid
 * amounts. The public constructor binds the Brazil debt collection. The protected one lets a
 * subclass reuse the panel for another collection and ficha title, with imprimirDividas as the
 * print hook. initComponents creates editors on the current record, and loadRecord later rebinds
 * the same editors to whichever record is selected, stamping it with the panel's ficha.
 * createSidePanel runs initComponents before laying out, since the editors are created there.
 */
package irpf;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JPanel;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.atividadeRural.DividaAR;
import srf.irpf.atividadeRural.DividasAR;
import srf.irpf.declaracao.Declaracao;

public class DividasARPanel extends DeclaracaoPanel implements RecordEditor   {
  private DividaAR divida;
  private DividasAR dividas;
  private CampoEditor discriminacaoField;
  private CampoEditor situacaoAnteriorField;
  private CampoEditor situacaoAtualField;
  private CampoEditor situacaoPagaField;
  private final String visualizarTodos = "Visualizar todos";
  private JButton botaoVisualizarTodos;
  
  public DividasARPanel( Registro declaracao )   {
    this( declaracao, ( ( Declaracao ) declaracao ).getAtividadeRural().getDividasAR(), "Dívidas Vinculadas à Atividade Rural - Brasil" );
  } // construtor

  /** The same ficha over another collection of rural debts (those abroad). */
  protected DividasARPanel( Registro declaracao, DividasAR dividas, String ficha )   {
    super( declaracao, dividas, ficha );
    setHelpKey( "AjusteAnual.DividasAR" );
    // The ficha title is stored on the collection here and on each record in loadRecord and
    // newRecord.
    dividas.setFicha( ficha );
  }
  
  public String getDisplayTitle()   {
    return "Dívidas Vinculadas";
  } // getDisplayTitle()
  
  public void initComponents()   {
    divida = ( DividaAR ) getCurrentRecord();
    dividas = ( DividasAR ) getRecordCollection();
    discriminacaoField = FieldFactory.createField( new TextAreaField( divida.getDiscriminacao(), new Dimension( 250, 10 ), 250 ), "AjusteAnual.DividasAR.Discriminacao" );
    situacaoAnteriorField = FieldFactory.createField( divida.getAnterior(), "AjusteAnual.DividasAR.SituacaoAnterior" );
    situacaoAtualField = FieldFactory.createField( divida.getAtual(), "AjusteAnual.DividasAR.SituacaoAnterior" );
    situacaoPagaField = FieldFactory.createField( divida.getPaga(), "AjusteAnual.DividasAR.SituacaoAnterior" );
    
    pendingIndicator = discriminacaoField;
    
    // On file selection the print button first drops blank records and reselects the first table
    // row, then writes the header followed by the debts through the overridable imprimirDividas.
    botaoVisualizarTodos = new BotaoVisualizar( visualizarTodos )   {
      public void aoSelecionarArquivo( ImpressoraHtml printer )   {
        DeclaracaoAjusteAnual declaracao = ( DeclaracaoAjusteAnual ) getDeclaracao();
        getRecordCollection().excluirRegistrosEmBranco();
        table.selectFirst();
        printer.imprimirCabecalho( declaracao );
        imprimirDividas( printer, declaracao );
      } // aoSelecionarArquivo( ImpressoraHtml )
    }; // classe anônima
  } // initComponents()

  /**
   * Default print hook for the Brazil collection; a subclass built on the protected constructor
   * can override it to print its own debts.
   */
  protected void imprimirDividas( ImpressoraHtml printer, DeclaracaoAjusteAnual declaracao )   {
    printer.imprimirDividasARBrasil( declaracao );
  }
  
  public void loadRecord( Registro divida )   {
    this.divida = ( DividaAR ) divida;
    // Rebinds the existing editors instead of creating new ones, so initComponents must have run
    // first.
    discriminacaoField.vincularCampo( this.divida.getDiscriminacao() );
    situacaoAnteriorField.vincularCampo( this.divida.getAnterior() );
    situacaoAtualField.vincularCampo( this.divida.getAtual() );
    situacaoPagaField.vincularCampo( this.divida.getPaga() );
    // Tags the loaded record with this panel's ficha so it carries the same title as the
    // collection.
    this.divida.setFicha( getFicha() );
  } // loadRecord( Registro )
  
  public Registro newRecord()   {
    // New records take the collection's identifier and the panel's ficha, matching what loadRecord
    // stamps on existing ones.
    divida = new DividaAR( getRecordCollection().getIdentificador() );
    divida.setFicha( getFicha() );
    return divida;
  } // newRecord()
  
  public JPanel createSidePanel()   {
    initComponents();
    FormLayout layout = new FormLayout(
          "l:d,2dlu,l:80dlu,2dlu,f:d:grow(0.1), 8dlu, f:d:grow(0.9),5dlu",
          "t:40dlu:grow, 2dlu, 10dlu, p, 4dlu, p, 4dlu, p, b:p:grow, 10dlu" );
    FormBuilder builder = new FormBuilder( layout );
    builder.getPanel().setBackground( UiResources.colorWhite );
    builder.appendLabel( discriminacaoField, 1 );
    // -- a discriminação ocupa 5 colunas e 2 linhas
    CellConstraints constraints = new CellConstraints();
    // The description component is placed at the builder's current cell spanning 5 columns and 2
    // rows, then the builder jumps to column 8 for its help button.
    builder.add( discriminacaoField.getComponente(), constraints.xywh( builder.getColumn(), builder.getRow(), 5, 2 ) );
    builder.setColumn( 8 );
    builder.append( ( Component ) discriminacaoField.getBotaoAjuda() );
    // Moves past the rows taken by the description before the value rows start.
    builder.nextLines( 3 );
    builder.appendLabel( situacaoAnteriorField, 3 );
    builder.appendComponent( situacaoAnteriorField );
    builder.nextLines( 2 );
    builder.appendLabel( situacaoAtualField, 3 );
    builder.appendComponent( situacaoAtualField );
    builder.nextLines( 2 );
    builder.appendLabel( situacaoPagaField, 3 );
    builder.appendComponent( situacaoPagaField );
    builder.nextLine();
    builder.append( botaoVisualizarTodos );
    return builder.getPanel();
  } // createSidePanel()
  
  public void setupPendencyView( ItemDeclaracao item )   {
    // getOrdem is 1-based: item 3 loads list index 2, then the table is set to its first row and
    // stepped forward twice, so the selected row matches the loaded record.
    Registro divida = ( Registro ) dividas.recuperarDividasAR().get( item.getOrdem() - 1 );
    loadRecord( divida );
    requestFocus( item );
    table.selectFirst();
    for( int i = 1; i < item.getOrdem(); i++ )
      table.selectNext();
  } // setupPendencyView( ItemDeclaracao )
} // classe DividasARPanel
