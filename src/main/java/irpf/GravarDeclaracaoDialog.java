/*
 * Modal dialog that shows a declaration's tax due, number of installments and installment value,
 * and asks the user to confirm. The constructor builds the whole panel through criarPainel, which
 * first calls carregarCampos to create the editors and attach a key filter to the installment
 * spinner. mostrarDialogo blocks until the OK or Cancel button hides the dialog. It then returns 1
 * for OK, 2 for Cancel, or the initial 0 if the window was closed any other way.
 */
package irpf;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;

import com.jgoodies.forms.layout.FormLayout;

import srf.irpf.declaracao.Declaracao;

public class GravarDeclaracaoDialog extends JDialog   {
  private final String textoOk = "Ok";
  private final String textoCancelar = "Cancelar";
  private final int espacamento = 10;
  private CampoEditor valorImpostoField;
  private CampoEditor quotasField;
  private CampoEditor valorQuotaField;
  private int resultado;
  
  public GravarDeclaracaoDialog( Declaracao declaracao )   {
    this( null, declaracao );
  } // construtor( Declaracao )
  
  public GravarDeclaracaoDialog( JFrame superior, Declaracao declaracao )   {
    // The true argument makes the dialog modal, which is what lets mostrarDialogo wait for the
    // user's choice.
    super( superior, "Gravar Declaração", true );
    setDefaultCloseOperation( JDialog.DISPOSE_ON_CLOSE );
    getContentPane().setBackground( UiResources.colorWhite );
    getContentPane().add( criarPainel( declaracao ) );
    setSize( getPreferredSize() );
    setLocationRelativeTo( null );
    pack();
  } // construtor( JFrame, Declaracao )
  
  private void confirmar()   {
    resultado = 1;
    setVisible( false );
  } // confirmar()
  
  private void cancelar()   {
    resultado = 2;
    setVisible( false );
  } // cancelar()
  
  public int mostrarDialogo()   {
    show();
    return resultado;
  } // mostrarDialogo()
  
  public void carregarCampos( Declaracao declaracao )   {
    valorImpostoField = FieldFactory.createField( declaracao.recuperarImpostoPagar(), 10 );
    // The casts below require FieldFactory to return a SpinnerField for the quota count whose
    // component is a JSpinner with a default editor; otherwise a ClassCastException is thrown.
    quotasField = FieldFactory.createField( declaracao.getNumeroQuotas(), 10, "AjusteAnual.ResumoCompleta.Quotas" );
    ( ( SpinnerField ) quotasField ).setRange( 0, 6, 1 );
    valorQuotaField = FieldFactory.createField( declaracao.getValorQuota(), 10 );
    ( ( JSpinner.DefaultEditor) ( ( JSpinner ) quotasField.getComponente() ).getEditor() ).getTextField().addKeyListener( new KeyAdapter()   {
      // Filters keys in the spinner's text field: digits 0 and 7-9 are rejected, and 1-6 are
      // rejected too when the text already has one character. E.g. empty text plus '4' is
      // accepted; text '4' plus '5' is consumed. Letters are dropped; other keys, such as
      // backspace, pass through.
      public void keyTyped( KeyEvent evento )   {
        JFormattedTextField field = ( JFormattedTextField ) evento.getSource();
        if( Character.isDigit( evento.getKeyChar() ) )   {
          // Builds a one-character string from the key so parseInt yields its digit value.
          int numero = Integer.parseInt( new StringBuffer().append( "" ).append( evento.getKeyChar() ).toString() );
          // -- aceita somente números de 1 a 6
          if( numero > 6 || numero < 1 )
            evento.consume();
          // -- impede a entrada de mais de um caracter
          else   {
            if( field.getText().length() == 1 )
              evento.consume();
          } // else
        } // if
        // -- não aceita letras
        else if( Character.isLetter( evento.getKeyChar() ) )
          evento.consume();
      } // keyTyped( KeyEvent )
    } ); // addKeyListener( KeyAdapter )
  } // carregarCampos( Declaracao )
  
  public JComponent criarPainel( Declaracao declaracao )   {
    carregarCampos( declaracao );
    // Four columns, with content starting in column 2; the row list mixes content rows with fixed
    // gap rows, and each nextLines(2) steps over one gap.
    FormLayout layout = new FormLayout(
        "5dlu,f:p,5dlu,f:50dlu",
        "8dlu,p,p,15dlu,p,5dlu,p,2dlu,p,2dlu,p,15dlu,p,2dlu" );
    FormBuilder builder = new FormBuilder( layout );
    builder.setDefaultDialogBorder();
    builder.getPanel().setBackground( UiResources.colorWhite );
    builder.nextLine();
    builder.setColumn( 2 );
    // The prompt is split over two rows, each spanning 3 columns from column 2.
    builder.appendText( "Confirme o número de quotas para", 3 );
    builder.nextLine();
    builder.setColumn( 2 );
    builder.appendText( "pagamento do imposto:", 3 );
    builder.nextLines( 2 );
    builder.setColumn( 2 );
    builder.appendField( valorImpostoField );
    builder.nextLines( 2 );
    builder.setColumn( 2 );
    builder.appendText( "PARCELAMENTO:", 3 );
    builder.nextLines( 2 );
    builder.setColumn( 2 );
    builder.appendField( quotasField );
    builder.nextLines( 2 );
    builder.setColumn( 2 );
    builder.appendField( valorQuotaField );
    builder.nextLines( 2 );
    IconButton okButton = new IconButton( textoOk, UiResources.iconPlay, UiResources.iconPlaySelected, UiResources.iconPlayPressed );
    ComponentStyler.style( okButton, UiResources.fontPlain10, UiResources.colorBlack, UiResources.colorWhite );
    okButton.fitToText();
    okButton.setAlignmentX( 0.5f );
    // Both buttons react to mouse clicks through listeners that set resultado and hide the dialog.
    okButton.addMouseListener( new MouseAdapter()   {
      public void mouseClicked( MouseEvent evento )   {
        confirmar();
      } // mouseClicked( MouseEvent )
    } ); // addMouseListener( MouseAdapter )
    IconButton cancelarButton = new IconButton( textoCancelar, UiResources.iconStop, UiResources.iconStopSelected, UiResources.iconStopPressed );
    ComponentStyler.style( cancelarButton, UiResources.fontPlain10, UiResources.colorBlack, UiResources.colorWhite );
    cancelarButton.setSize( 40, 30 );
    cancelarButton.setAlignmentX( 0.5f );
    cancelarButton.addMouseListener( new MouseAdapter()   {
      public void mouseClicked( MouseEvent evento )   {
        cancelar();
      } // mouseClicked( MouseEvent )
    } ); // addMouseListener( MouseAdapter )
    JPanel buttonPanel = new JPanel();
    ComponentStyler.style( buttonPanel, UiResources.colorWhite );
    buttonPanel.add( okButton );
    // A label of spaces separates the two buttons inside the panel.
    buttonPanel.add( new JLabel( "    " ) );
    buttonPanel.add( cancelarButton );
    builder.setColumn( 2 );
    builder.append( buttonPanel );
    return builder.getPanel();
  } // criarPainel()  
} // classe GravarDeclaracaoDialog
