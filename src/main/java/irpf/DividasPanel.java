/*
 * Edits general debts one record at a time: code, description and previous- and current-year
 * values, with totals for the whole collection beside the values. initComponents creates the
 * editors on the current record and binds the two total editors to the collection's totals.
 * loadRecord later rebinds only the per-record editors, leaving the totals bound to the
 * collection. One button copies the previous-year value into the current-year field, and another
 * prints all debts after dropping blank records. createSidePanel places components by explicit
 * rows and columns, so the layout specification and those coordinates must change together.
 */
package irpf;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.declaracao.Declaracao;
import srf.irpf.dividas.Divida;
import srf.irpf.dividas.Dividas;

public class DividasPanel extends DeclaracaoPanel implements RecordEditor   {
  private final int spacing = 10;
  private Divida divida;
  private Dividas dividas;
  private CampoEditor codigoField;
  private CampoEditor discriminacaoField;
  private CampoEditor situacaoAnteriorField;
  private CampoEditor situacaoAtualField;
  private CampoEditor totalAnteriorField;
  private CampoEditor totalAtualField;
  /**
   * Button text is built from the shared Labels names for the current and previous situation.
   */
  private final String repetirLabel = new StringBuffer().append( "Repetir em " ).append( Labels.situacaoAtual ).append( " o valor de " ).append( Labels.situacaoAnterior ).toString();
  private final String visualizarTodos = "Visualizar todos";
  private IconButton botaoRepetir;
  private JButton botaoVisualizarTodos;
  
  public DividasPanel( Registro declaracao )   {
    super( declaracao, ( ( Declaracao ) declaracao ).getDividas(), "Dívidas e Ônus Reais" );
    setHelpKey( "AjusteAnual.Dividas" );
    ( ( DeclaracaoAjusteAnual ) getDeclaracao() ).getDividas().setFicha( "Dívidas e Ônus Reais" );
  } // construtor
  
  public void initComponents()   {
    divida = ( Divida ) getCurrentRecord();
    dividas = ( Dividas ) getRecordCollection();
    codigoField = FieldFactory.createField( divida.getCodigo(), 4, "AjusteAnual.Dividas.Codigo" );
    pendingIndicator = codigoField;
    discriminacaoField = FieldFactory.createField( new TextAreaField( divida.getDiscriminacao(), new Dimension( 250, 10 ), 250 ), "AjusteAnual.Dividas.Discriminacao" );
    situacaoAnteriorField = FieldFactory.createField( divida.getValorAnoAnterior(), "AjusteAnual.Dividas.SituacaoAnterior" );
    // Total editors are bound to values computed by the collection, not the record, and loadRecord
    // never rebinds them.
    totalAnteriorField = FieldFactory.createField( dividas.recuperarTotalValorAnoAnterior(), 10 );
    situacaoAtualField = FieldFactory.createField( divida.getValorAnoAtual(), "AjusteAnual.Dividas.SituacaoAtual" );
    totalAtualField = FieldFactory.createField( dividas.recuperarTotalValorAnoAtual(), 10 );
    
    botaoRepetir = new IconButton( repetirLabel, UiResources.iconPlay, UiResources.iconPlaySelected, UiResources.iconPlayPressed );
    botaoRepetir.setForeground( UiResources.colorBlack );
    botaoRepetir.fitToText();
    botaoRepetir.addMouseListener( new MouseAdapter()   {
      public void mouseClicked( MouseEvent evento )   {
        // Guards against a click before both editors exist; the copy happens only when the
        // previous-year component is a formatted text field.
        if( situacaoAnteriorField != null && situacaoAtualField != null )   {
          if( situacaoAnteriorField.getComponente() instanceof JFormattedTextField )   {
            JFormattedTextField field = ( JFormattedTextField ) situacaoAnteriorField.getComponente();
            // Copies the field's displayed text into the current-year information's content rather
            // than a parsed number.
            situacaoAtualField.getCampo().setConteudo( field.getText() );
          } // if
        } // if
      } // mouseClicked( MouseEvent )
    } ); // addMouseListener( MouseAdapter )
    
    botaoVisualizarTodos = new BotaoVisualizar( visualizarTodos )   {
      public void aoSelecionarArquivo( ImpressoraHtml printer )   {
        DeclaracaoAjusteAnual declaracao = ( DeclaracaoAjusteAnual ) getDeclaracao();
        // Blank records are removed from the collection before printing, and the table is reset to
        // its first row.
        declaracao.getDividas().excluirRegistrosEmBranco();
        table.selectFirst();
        printer.imprimirCabecalho( declaracao );
        printer.imprimirDividas( declaracao );
      } // aoSelecionarArquivo( ImpressoraHtml )
    }; // classe anônima
  } // initComponents()
  
  public void loadRecord( Registro divida )   {
    this.divida = ( Divida ) divida;
    codigoField.vincularCampo( this.divida.getCodigo() );
    discriminacaoField.vincularCampo( this.divida.getDiscriminacao() );
    situacaoAnteriorField.vincularCampo( this.divida.getValorAnoAnterior() );
    situacaoAtualField.vincularCampo( this.divida.getValorAnoAtual() );
  } // loadRecord( Registro )
  
  public Registro newRecord()   {
    divida = new Divida( getRecordCollection().getIdentificador() );
    divida.setFicha( "Dívidas e Ônus Reais" );
    return divida;
  } // newRecord()
  
  public JPanel createSidePanel()   {
    initComponents();
    FormLayout layout = new FormLayout(
      "l:d,2dlu,f:40dlu:grow,8dlu,f:45dlu:grow,2dlu,f:45dlu:grow,center:8dlu",
      "p,2dlu,p,2dlu,t:11dlu:grow,48dlu,15dlu,p,2dlu,p,2dlu,p,2dlu,b:p:grow,10dlu" );
    FormBuilder builder = new FormBuilder( layout );
    builder.getPanel().setBackground( UiResources.colorWhite );
    builder.appendField( codigoField );
    // Two nextLines(2) calls move from the code row past the spacer rows to the row where the
    // description starts.
    builder.nextLines( 2 );
    builder.nextLines( 2 );
    builder.appendLabel( discriminacaoField, 1 );
    // -- a discriminação ocupa 5 colunas e 2 linhas
    CellConstraints constraints = new CellConstraints();
    // Spans 5 columns and 2 rows from the current cell; column 8, to its right, holds the help
    // button.
    builder.add( discriminacaoField.getComponente(), constraints.xywh( builder.getColumn(), builder.getRow(), 5, 2 ) );
    builder.setColumn( 8 );
    builder.append( ( Component ) discriminacaoField.getBotaoAjuda() );
    builder.nextLines( 1 );
    JLabel labelTotal = new JLabel( "       Totais" );
    ComponentStyler.style( labelTotal, UiResources.fontBold10, UiResources.colorBlack, UiResources.colorWhite );
    // The Totais label goes at column 7, row 7, the 15dlu row above the value rows; its leading
    // spaces indent the bold text inside that cell.
    builder.setColumn( 7 );
    builder.setRow( 7 );
    builder.append( ( Component ) labelTotal );
    // Row 6 plus nextLines(2) places the previous-year line on row 8, the row its help button is
    // then pinned to with setRow(8).
    builder.setRow( 6 );
    builder.setColumn( 1 );
    builder.nextLines( 2 );
    builder.appendLabel( situacaoAnteriorField, 3 );
    builder.appendComponent( situacaoAnteriorField );
    builder.appendComponent( totalAnteriorField );
    // The help button is pinned to column 8 of the row just filled, next to the total.
    builder.setRow( 8 );
    builder.setColumn( 8 );
    builder.append( ( Component ) situacaoAnteriorField.getBotaoAjuda() );
    builder.setRow( 8 );
    builder.setColumn( 10 );
    builder.nextLines( 2 );
    builder.appendLabel( situacaoAtualField, 3 );
    builder.appendComponent( situacaoAtualField );
    builder.appendComponent( totalAtualField );
    builder.setRow( 10 );
    builder.setColumn( 8 );
    builder.append( ( Component ) situacaoAtualField.getBotaoAjuda() );
    builder.setRow( 10 );
    builder.setColumn( 10 );
    // Two lines below the current-year row and three columns over, the repeat button is added, and
    // the print button two lines further down.
    builder.nextLines( 2 );
    builder.nextColumn( 3 );
    builder.append( botaoRepetir );
    builder.nextLines( 2 );
    builder.append( botaoVisualizarTodos );
    return builder.getPanel();
  } // createSidePanel()
  
  public void setupPendencyView( ItemDeclaracao item )   {
    // getOrdem is 1-based: ordem 1 loads index 0 and leaves the table on its first row, since the
    // loop body never runs.
    Registro divida = ( Registro ) dividas.recuperarDividas().get( item.getOrdem() - 1 );
    loadRecord( divida );
    requestFocus( item );
    table.selectFirst();
    for( int i = 1; i < item.getOrdem(); i++ )
    table.selectNext();
  } // setupPendencyView( ItemDeclaracao )
} // classe DividasPanel
