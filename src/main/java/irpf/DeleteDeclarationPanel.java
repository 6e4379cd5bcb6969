/*
 * Builds and shows a page for deleting saved declarations, made of a legend, a title, a
 * multi-select table of declarations and a delete button. The constructor reads the main window,
 * content panel, toolbar, side menu and navigation from the platform and the registry, so those
 * must exist before this page is created. showPanel shows a tip, adjusts the side menu and
 * navigation, then adds the result of buildPanel to the content panel. A button click asks for
 * confirmation, collects the selected declarations and hands each one to deleteDeclaration, which
 * removes it through the declaration service and refreshes the window.
 */
package irpf;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

import com.jgoodies.forms.layout.FormLayout;

import srf.irpf.gui.ajusteAnual.AjusteAnual;

/**
 * Painel do processo de exclusão de declaração.
 */
public class DeleteDeclarationPanel extends AbstractPage
{
  private final String dicaKey   = "AjusteAnual.Dicas.Excluir";
  
  private final String titleText = "EXCLUIR DECLARAÇÃO";
  private final String buttonLabel = "Excluir";
    
  private final String confirmTitle   = "Confirmação de exclusão de declaração";
  private final String confirmMessage = "<html>Você tem certeza de que deseja excluir a<br>declaração selecionada?</html>";     
  private final String multiConfirmTitle = "Confirmação de exclusão de múltiplas declarações";
  /**
   * The multi-row message is built as prefix plus count plus suffix; for 3 selected rows it reads
   * "...excluir as 3<br>declarações selecionadas?</html>".
   */
  private final String multiConfirmPrefix = "<html>Você tem certeza que deseja excluir as ";
  private final String multiConfirmSuffix = "<br>declarações selecionadas?</html>";
  
  private AjusteAnual  ajusteAnual;
  /**
   * Field initializers run before the constructor body, so the window is already set when the
   * constructor asks it for the content panel.
   */
  private MainWindow  mainWindow = IrpfFactory.getPlatform();
  private JPanel panel;
  private NavigationActions navigator;
  private MainToolbar        sideMenu;
  private ToolbarButtons   navigation;

  public DeleteDeclarationPanel()
  {
    ajusteAnual = AjusteAnualRegistro.getAjusteAnual();
    this.panel      = mainWindow.getContentPanel();
    this.navigator = ajusteAnual.getToolBar();
    this.sideMenu     = ajusteAnual.getSideMenu();
    this.navigation  = ajusteAnual.getNavigation();
  }

  /**
   * Every call builds and adds a new panel. The side menu's delete button is disabled and the
   * desconto navigation button is hidden while this page is shown.
   */
  public void showPanel( final ActionEvent event ) 
  {
    mainWindow.showTip( dicaKey );
    this.sideMenu.setButtonEnabled( sideMenu.BUTTON_DELETE, false );
    this.navigation.setVisible( navigation.descontoIndex, false );

    panel.add( buildPanel() );
  }

  public JComponent buildPanel()
  {
    // Column 2 is left-aligned at preferred width and holds every component after a 10dlu margin
    // column. The rows are a top margin, legend, gap, title, gap, a fixed 176dlu row filled by the
    // table, and a bottom-aligned growing row for the button.
    final FormLayout layout = new FormLayout( "10dlu,l:p", 
                                              "10dlu,p,12dlu,p,8dlu,f:176dlu,b:p:grow" );

    final FormBuilder builder = new FormBuilder( layout );
    builder.getPanel().setBackground( UiResources.colorWhite );
    builder.nextRow( );

    // Marcadores de navegação (legenda)
    final LegendPanel legendPanel = new LegendPanel();
    builder.setColumn( 2 );
    builder.addComponent( legendPanel );
    builder.addGap( 2 );

    // Título
    final JLabel titleLabel = new JLabel( titleText );
    ComponentStyler.style( titleLabel,
                           UiResources.fontBold11, 
                           UiResources.colorBlue, 
                           UiResources.colorWhite );
    builder.setColumn( 2 );
    builder.addComponent( titleLabel );
    builder.addGap( 2 );

    // Componente da lista de declarações a serem excluídas
    final ReciboTableScrollPane reciboTable = new ReciboTableScrollPane();
    // Registra a tabela de declarações no UIManager
    UIManager.put( "TableIdDeclaracaoDefault", reciboTable );
    // Multiple interval selection lets the user pick rows that are not next to each other, and the
    // click handler treats them as one batch.
    reciboTable.getTabela().setSelectionMode( javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );

    builder.setColumn( 2 );
    builder.addComponent( reciboTable );

    builder.nextRow();
    final IconButton deleteButton = new IconButton( buttonLabel,
                                                    UiResources.iconPlay,
                                                    UiResources.iconPlaySelected,
                                                    UiResources.iconPlayPressed );
    deleteButton.addMouseListener( new MouseAdapter()
                                     {
                                       // Holds the table built in this same call, so the listener
                                       // acts on its own table and not on whatever is currently
                                       // registered in UIManager.
                                       private ReciboTableScrollPane table = reciboTable;
                                       public void mouseClicked( final MouseEvent e )
                                       {
                                         int rows[] = this.table.getTabela().getSelectedRows();
                                         // With no row selected, a click does nothing and no
                                         // dialog appears.
                                         if( rows.length > 0 )
                                         {
                                           int status;
                                           if( rows.length == 1 ) 
                                           {
                                             status = ConfirmDialogs.confirm( confirmTitle, confirmMessage );
                                           }
                                           else 
                                           {
                                             status = ConfirmDialogs.confirm( multiConfirmTitle, multiConfirmPrefix
                                                                                                    + rows.length
                                                                                                    + multiConfirmSuffix );
                                           }
                                           // Only a status of 1 goes on to deletion; any other
                                           // value returned by ConfirmDialogs.confirm leaves every
                                           // declaration in place.
                                           if( status != 1 ) return;
                                           
                                           // All declarations are looked up from their row indices
                                           // before any deletion, so a removal that changes the
                                           // table cannot change which declarations were chosen.
                                           DeclarationBase removeList[] = new DeclarationBase[ rows.length ];
                                           for( int i = 0; i < rows.length; i++ )
                                           {
                                             removeList[ i ] = this.table.getRecibo( rows[ i ] );
                                           }
                                           // Altera o estado da janela durante a exclusão
                                           mainWindow.setStatus( Cursor.WAIT_CURSOR );
                                           
                                           // Deletions run in selection order, and the default
                                           // cursor is restored only after the whole loop ends.
                                           for( int i = 0; i < removeList.length; i++ )
                                           {
                                             deleteDeclaration( removeList[ i ] );
                                           }

                                           // Restaura o estado da janela
                                           mainWindow.setStatus( Cursor.DEFAULT_CURSOR );
                                           // Repainting the captured table shows the table state
                                           // left after the batch of deletions.
                                           this.table.repaint();                                           
                                         }
                                       }
                                     } );
    deleteButton.setForeground( UiResources.colorBlack );
    deleteButton.fitToText();
    builder.setColumn( 2 );
    builder.appendComponent( deleteButton );
    
    return( builder.getPanel() );
  }

  /**
   * Realiza a exclusão da declaração.
   *
   *  @param declaracao  a declaração a ser excluida.
   */
  public void deleteDeclaration( final DeclarationBase declaracao )
  {
    // A failed removal is reported to the user and not rethrown. The view is still refreshed, and the
    // remaining declarations in the batch are still processed.
    try
    {
      // Removal goes through the registry's declaration service. Only IrpfException is caught
      // here, so any other exception is not handled by this method.
      AjusteAnualRegistro.getServicoDeclaracao().remove( declaracao );
    }
    catch( IrpfException ex )
    {
      ex.printStackTrace();
      JOptionPane.showMessageDialog( panel, "Não foi possível excluir a declaração selecionada.",
                                     titleText, JOptionPane.ERROR_MESSAGE );
    }
    // The refresh runs after each single deletion, whether or not it failed; a batch of 4
    // declarations therefore refreshes the window 4 times.
    mainWindow.refresh();
  }

}  // Fim da classe DeleteDeclarationPanel
