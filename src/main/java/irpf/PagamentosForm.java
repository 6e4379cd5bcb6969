/*
 * Side panel that edits one Pagamento at a time from the declaration's Pagamentos collection.
 * buildFields binds editors to the current record, and loadRecord or newRecord later rebind them.
 * On each switch the form moves its codigo listener from the old record to the new one, so
 * propertyChange reacts only to the shown record. When the payment code changes,
 * refreshDependentes refills the dependente list from the dependentes table, the alimentandos
 * table or a single blank entry. setupPendencyView loads a record by its 1-based index and moves
 * the table to it.
 */
package irpf;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

import com.jgoodies.forms.layout.FormLayout;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.pagamentos.Pagamento;
import srf.irpf.pagamentos.Pagamentos;

public class PagamentosForm extends DeclaracaoPanel implements RecordEditor, PropertyChangeListener {
    private final String visualizarTodosLabel = "Visualizar todos";
    private Pagamentos pagamentos;
    /**
     * The record being edited; this form is registered as a listener on its codigo and on no
     * earlier record's codigo.
     */
    private Pagamento pagamento;
    private CampoEditor codigoField;
    private CampoEditor dependenteField;
    private CampoEditor nomeBeneficiarioField;
    private CampoEditor niBeneficiarioField;
    private CampoEditor valorPagoField;
    private CampoEditor valorNaoDedutivelField;
    private JButton visualizarTodosButton;

    public PagamentosForm( Registro registro ) {
        super( registro, ((DeclaracaoAjusteAnual) registro).getModelo().getPagamentos(), "Pagamentos e Doa\u00e7\u00f5es Efetuados" );
        setPanelId( "AjusteAnual.PagamentosDoacoes" );
        ((DeclaracaoAjusteAnual) getContext())
        .getModelo().getPagamentos().setFicha( "Pagamentos e Doa\u00e7\u00f5es Efetuados" );
    }
    
    public void loadRecord( Registro registro ) {
        // The listener is removed from the previous record so a later code change there cannot
        // refresh the list of the record now shown.
        if (pagamento != null)
            pagamento.getCodigo().getChangeSupport().removePropertyChangeListener( this );
        pagamento = (Pagamento) registro;        
        codigoField.vincularCampo( pagamento.getCodigo() );
        pagamento.getCodigo().getChangeSupport().addPropertyChangeListener( this );   
        // The list of choices is refreshed before the dependente editor is bound, so the editor
        // picks up values that match the new record's code.
        refreshDependentes();
        dependenteField.vincularCampo( pagamento.getChaveDependAliment() );
        nomeBeneficiarioField.vincularCampo( pagamento.getNome() );
        niBeneficiarioField.vincularCampo( pagamento.getNIBeneficiario() );
        valorPagoField.vincularCampo( pagamento.getValorPago() );
        valorNaoDedutivelField.vincularCampo( pagamento.getValorNaoDedutivel() );
        codigoField.getComponentePrincipal().grabFocus();
    }

    public Registro newRecord() {
        if (pagamento != null)
            pagamento.getCodigo().getChangeSupport().removePropertyChangeListener( this );
        // The new Pagamento is tied to the collection's declaration, and its choice list is set up
        // from its code before it is returned.
        pagamento = new Pagamento( getRecordCollection().getDeclaracao() );
        pagamento.getCodigo().getChangeSupport().addPropertyChangeListener( this );        
        refreshDependentes();
        pagamento.setFicha( "Pagamentos e Doa\u00e7\u00f5es Efetuados" );
        return pagamento;
    }

    public void onShow() {
        super.onShow();
        refreshDependentes();
    }

    private void buildFields() {
        pagamento = (Pagamento) getCurrentRecord();
        pagamentos = (Pagamentos) getRecordCollection();
        codigoField = FieldFactory.createField( pagamento.getCodigo(), 4, "AjusteAnual.Pagamentos.Codigo" );
        pagamento.getCodigo().getChangeSupport().addPropertyChangeListener( this );
        pendingIndicator = codigoField;
        
        // Runs before dependenteField exists, which is why the three list loaders check
        // dependenteField for null before updating the editor.
        refreshDependentes();
        dependenteField = FieldFactory.createField( pagamento.getChaveDependAliment(), 4, "AjusteAnual.Pagamentos.NomeDependente" );
        nomeBeneficiarioField = FieldFactory.createField( pagamento.getNome(), 40, "AjusteAnual.Pagamentos.NomeBeneficiario" );
        niBeneficiarioField = FieldFactory.createField( pagamento.getNIBeneficiario(), "AjusteAnual.Pagamentos.NIBeneficiario" );
        valorPagoField = FieldFactory.createField( pagamento.getValorPago(), "AjusteAnual.Pagamentos.Valor" );
        valorNaoDedutivelField = FieldFactory.createField( pagamento.getValorNaoDedutivel(), "AjusteAnual.Pagamentos.NaoDedutivel" );
        // When viewing all payments, blank records are removed first and the table is moved to its
        // first row before the header and payments are printed.
        visualizarTodosButton = new BotaoVisualizar( visualizarTodosLabel ) {
                                       public void aoSelecionarArquivo( ImpressoraHtml htmlEditor ) {
                                           DeclaracaoAjusteAnual ajusteAnual = (DeclaracaoAjusteAnual) getContext();
                                           ajusteAnual.getModelo().getPagamentos().excluirRegistrosEmBranco();
                                           table.moveFirst();
                                           htmlEditor.imprimirCabecalho( ajusteAnual );
                                           htmlEditor.imprimirPagamentos( ajusteAnual );
                                       }
                                   };        
    }
        
    /**
     * Acts only on events named after the codigo property whose new value is a CampoLista, and
     * only when the selected code differs from the old value. Example: an old "03" with selected
     * "05" triggers a refresh that loads the alimentandos table.
     */
    public void propertyChange( PropertyChangeEvent propertyChangeEvent ) {
        String laterProcessingOldValue = "";
        String laterProcessingProperty = "";
        boolean laterProcessing = false;        
        if (propertyChangeEvent.getPropertyName() != null && propertyChangeEvent.getPropertyName().equals( pagamento.getCodigo().getNomePropriedade() )) {                
            if (propertyChangeEvent.getNewValue() instanceof CampoLista) {  
                laterProcessing = !pagamento.getCodigo().getCodigoSelecionado().equals( (String) propertyChangeEvent.getOldValue() );                                 
            }                                        
        }
        
        if (laterProcessing) {
            refreshDependentes();
        }                    
    }
   
    /**
     * Codes "03" and "04" load the dependentes table, "05" and "06" load the alimentandos table,
     * and any other code gets a single blank entry. Nothing happens while pagamento is null.
     */
    private void refreshDependentes() {   
        if (pagamento != null) {
            if (pagamento.getCodigo().getCodigoSelecionado().equals( "03" ) || pagamento.getCodigo().getCodigoSelecionado().equals( "04" ))
                loadDependentesTabela();
            else if (pagamento.getCodigo().getCodigoSelecionado().equals( "05" ) || pagamento.getCodigo().getCodigoSelecionado().equals( "06" ))
                loadAlimentandosTabela();
            else
                resetDependentesList();
        }
    }
     
    private void loadDependentesTabela() {
        // The collection supplies the list elements; the editor is then updated so it shows the
        // new list.
        pagamento.getChaveDependAliment().setValores( pagamentos.recuperarListaElementosTabelaDependentes() );
        if(dependenteField != null)
            dependenteField.atualizarCampo( pagamento.getChaveDependAliment() );
    }
            
    private void loadAlimentandosTabela() {
        pagamento.getChaveDependAliment().setValores( pagamentos.recuperarListaElementosTabelaAlimentandos() );
        if(dependenteField != null)
            dependenteField.atualizarCampo( pagamento.getChaveDependAliment() );
    }
    
    private void resetDependentesList() {
        // Sem tabela associada: a lista fica com um único item vazio
        StringList defaultElement = new StringList();
        // Items 0 and 1 are both set to empty strings, filling both positions of the one blank
        // entry.
        defaultElement.setItem( 0, "" );
        defaultElement.setItem( 1, "" );        
        List values = new Vector();  
        values.add( defaultElement );
        // Events are switched off while the list is replaced, so listeners on ChaveDependAliment
        // get no notification for this reset, and are switched back on afterwards.
        pagamento.getChaveDependAliment().setDisparaEventos( false );
        pagamento.getChaveDependAliment().setValores( values );
        pagamento.getChaveDependAliment().setDisparaEventos( true );
        if(dependenteField != null)
            dependenteField.atualizarCampo( pagamento.getChaveDependAliment() );
    }

    public JPanel createSidePanel() {
        // buildFields must run before the layout, since every editor appended below is created
        // there.
        buildFields();
        FormLayout layout = new FormLayout( "l:p, 2dlu, r:p:grow, 2dlu, r:p:grow, 2dlu, p",
                                            "p, 2dlu, p, 2dlu, p, 2dlu, p, 2dlu, p, 2dlu, p, 2dlu, b:p:grow, 10dlu" );
        FormBuilder builder = new FormBuilder( layout );
        builder.getPanel().setBackground( UiResources.colorWhite );
        builder.appendField( codigoField );
        builder.skipRows( 2 );
        // skipRows(2) between fields steps over the 2dlu spacer rows declared in the row spec.
        builder.appendLabel( dependenteField, 3 );
        builder.append( buildDependentesLabel(), 3 );
        builder.skipRows( 2 );
        builder.appendLabel( nomeBeneficiarioField, 3 );
        builder.appendEditor( nomeBeneficiarioField, 3 );
        builder.skipRows( 2 );
        builder.appendLabel( niBeneficiarioField, 3 );
        builder.appendEditor( niBeneficiarioField, 3 );
        builder.skipRows( 2 );
        builder.appendLabel( valorPagoField, 5 );
        builder.appendEditor( valorPagoField, 1 );
        builder.skipRows( 2 );
        builder.appendLabel( valorNaoDedutivelField, 5 );
        builder.appendEditor( valorNaoDedutivelField, 1 );
        builder.skipRows( 2 );
        builder.append( visualizarTodosButton );
        return builder.getPanel();
    }

    /**
     * Places the dependente editor in the growing column and its help button in the 8dlu column;
     * setRow(1) and setColumn(2) put the button on the same row as the editor.
     */
    private Component buildDependentesLabel() {
        FormLayout layout = new FormLayout( "p:grow,8dlu", "" );
        FormBuilder builder = new FormBuilder( layout );
        builder.getPanel().setBackground( UiResources.colorWhite );
        builder.append( dependenteField.getComponente(), 1 );
        builder.setRow( 1 );
        builder.setColumn( 2 );
        builder.append( dependenteField.getBotaoAjuda() , 1);
        return builder.getPanel();
    }
    
    public void setupPendencyView( ItemDeclaracao item ) {
        // The item index is 1-based. For index 3, get(2) is loaded, and the table moves to the
        // first row and then forward twice, landing on the third record.
        loadRecord( (Registro) pagamentos.recuperarPagamentos().get(item.getIndice() - 1) );
        requestFocus( item );        
        table.moveFirst();
        for( int i = 1; i < item.getIndice(); i++ )
            table.moveNext();
    }

    public void onDeactivated() {
    }
    
}
