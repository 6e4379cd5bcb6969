/*
 * Builds the taxpayer identification panel by wrapping the Declaracao's Contribuinte and
 * identification data in editor fields, wiring change listeners, and laying the fields out in a
 * 17-column form. buildContent must call buildFields first, because buildFields creates every
 * field and the address sub-panel that the layout places. The stored country code drives the
 * address behaviour. With "105", the CEP, phone and fax use short masks, the CEP label acts as a
 * link, and the address row shows the municipality code. Otherwise they use blank or long masks
 * and the row shows a free-text municipality name. The UF combo decides whether the municipality
 * code can be edited.
 */
package irpf;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import srf.irpf.contribuinte.Contribuinte;
import srf.irpf.declaracao.Declaracao;

public class ContribuinteForm extends GenericPanel {
    /**
     * The same object as the Contribuinte's natureza ocupacao, kept in a field so the anonymous
     * listener in buildFields can read its current value.
     */
    private CampoLista ocupacaoNatureza;
    private CampoEditor nomeField;
    private CampoEditor dataNascimentoField;
    private CampoEditor tituloEleitoralField;
    private CampoEditor naturezaOcupacaoField;
    private CampoEditor ocupacaoPrincipalField;
    private CampoEditor tipoLogradouroField;
    private CampoEditor logradouroField;
    private CampoEditor numeroField;
    private CampoEditor codigoExteriorField;
    private CampoEditor codigoPaisField;
    /**
     * The stored country list, shared with codigoPaisField; the two country listeners,
     * onPaisChanged and configureCepLink all read its value.
     */
    private CampoLista codigoPaisCombo;
    private CampoEditor complementoField;
    private CampoEditor bairroField;
    private CampoEditor ufField;
    private CampoEditor codMunicipioField;
    private CampoEditor nmMunicipioField;
    /**
     * Starts with an empty Vector and is only ever cleared; updateMunicipioField binds it to the
     * municipality code editor whenever the country is not "105", so that editor is detached from
     * the stored code.
     */
    private CampoLista municipioCombo;
    /**
     * Bound to the municipality name editor while the country is "105", so that hidden editor
     * points at this value instead of the stored municipality name.
     */
    private TextValueField municipioBinding;
    private CampoEditor cepField;
    private CampoEditor telefoneField;
    private CampoEditor faxField;
    private CampoEditor emailField;
    private CampoEditor perguntaEmailField;
    /**
     * Created lazily by the first updateMunicipioField call and reused afterwards; buildContent
     * adds it to the layout, so it must already exist when buildContent reaches it.
     */
    private JPanel enderecoPanel;
    private JPanel dadosPanel;
    private JLabel atencaoLabel = new JLabel( "Aten\u00e7\u00e3o: O endere\u00e7o ser\u00e1 atualizado, conforme informa\u00e7\u00f5es nos campos abaixo." );
    private Contribuinte contribuinte;

    /**
     * Tags both the Contribuinte and the identification's name with the panel title as their
     * ficha.
     */
    public ContribuinteForm( Registro registro ) {
        super( registro, "Identifica\u00e7\u00e3o do Contribuinte" );
        setPanelId( "AjusteAnual.Contribuinte" );
        ((Declaracao) getContext()).getContribuinte().setFicha( "Identifica\u00e7\u00e3o do Contribuinte" );
        ((Declaracao) getContext()).getIdentificacao().getNome().setFicha( "Identifica\u00e7\u00e3o do Contribuinte" );
    }

    /**
     * Everything this panel shows is created inside the buildContent call chain, so the content
     * panel stays empty until this runs.
     */
    public void createContent() {
        getContentPanel().add( buildContent() );
    }

    private void buildFields() {
        ComponentStyler.applyStyle( atencaoLabel, UiResources.fontBold10, Color.BLACK, Color.WHITE );
        contribuinte = ((Declaracao) getContext()).getContribuinte();
        Declaration declaration = (Declaration) ((Declaracao) getContext()).getIdentificacao();
        
        dadosPanel = new IdentificacaoPanel( declaration );
        nomeField = FieldFactory.createField( declaration.getNome(), 60, "AjusteAnual.Contribuinte.Nome" );
        pendingIndicator = nomeField;
        
        ocupacaoNatureza = contribuinte.getNaturezaOcupacao();
        naturezaOcupacaoField = FieldFactory.createField( contribuinte.getNaturezaOcupacao(), 4, "AjusteAnual.Contribuinte.NaturezaOcupacao" );
        ocupacaoPrincipalField = FieldFactory.createField( new OcupacaoAdapter( contribuinte.getOcupacaoPrincipal() ), "AjusteAnual.Contribuinte.OcupacaoPrincipal" );
        // Clears the main occupation each time the occupation nature changes to "81"; any other
        // value leaves the main occupation as it is.
        ocupacaoNatureza.getChangeSupport().addPropertyChangeListener( new PropertyChangeListener() {              
                                                            public void propertyChange( PropertyChangeEvent propertyChangeEvent ) {
                                                                if (ocupacaoNatureza.getValor().equals( "81" ))
                                                                    contribuinte.getOcupacaoPrincipal().limpar();   
                                                            }                        
                                                        } );

        dataNascimentoField = FieldFactory.createField( contribuinte.getDataNascimento(), 0, "AjusteAnual.Contribuinte.DataNascimento" );
              
        tituloEleitoralField = FieldFactory.createField( new TituloAdapter( contribuinte.getTituloEleitoral() ), "AjusteAnual.Contribuinte.TituloEleitoral" );

        tipoLogradouroField = FieldFactory.createField( contribuinte.getEndereco().getTipoLogradouro() );
        logradouroField = FieldFactory.createField( contribuinte.getEndereco().getLogradouro(), 40, "AjusteAnual.Endereco.Rua" );
        numeroField = FieldFactory.createField( contribuinte.getEndereco().getNumero(), 6, "AjusteAnual.Endereco.Numero" );
       
        // Registers the number editor as a listener on the street value, so every change to
        // logradouro is delivered to numeroField.
        contribuinte.getEndereco().getLogradouro().getChangeSupport().addPropertyChangeListener( numeroField );
    
        complementoField = FieldFactory.createField( contribuinte.getEndereco().getComplemento(), 21, "AjusteAnual.Endereco.Complemento" );
        bairroField = FieldFactory.createField( contribuinte.getEndereco().getBairro(), 19,  "AjusteAnual.Endereco.Bairro" );
        ufField = FieldFactory.createField( contribuinte.getEndereco().getUf(), 4, "AjusteAnual.Endereco.UF"  );

        // The municipality code is marked active before its editor is created from it.
        contribuinte.getEndereco().getCodMunicipio().setAtivo( true );
        codMunicipioField = FieldFactory.createField( contribuinte.getEndereco().getCodMunicipio(), 5, "AjusteAnual.Endereco.Cidade"  );
        nmMunicipioField  = FieldFactory.createField( contribuinte.getEndereco().getNmMunicipio(), 40 );        
        municipioCombo = new CampoLista( this.getContext(), "", new Vector() );
        municipioBinding = new TextValueField();
        
        // Wrapped in CepField so updateCepStyle and onPaisChanged can cast cepField back and
        // switch its mask; the same holds for the phone and fax MaskedNumberField wrappers below.
        cepField = FieldFactory.createField( new CepField( contribuinte.getEndereco().getCep() ), "AjusteAnual.Endereco.CodigoPostal" );
        codigoExteriorField = FieldFactory.createField( contribuinte.getEndereco().getCodigoExterior(), 5,  "AjusteAnual.Endereco.CodigoRepresentacao" );
        
        codigoPaisCombo = contribuinte.getEndereco().getCodigoPais();
        codigoPaisField = FieldFactory.createField( codigoPaisCombo, 5, "AjusteAnual.Endereco.CodigoPais" );

        // The first country listener delegates to onPaisChanged, which clears and restyles CEP,
        // phone and fax only when the value really differs.
        codigoPaisCombo.getChangeSupport().addPropertyChangeListener( new PropertyChangeListener() {
                                            public void propertyChange( PropertyChangeEvent propertyChangeEvent ) {
                                                onPaisChanged( propertyChangeEvent );
                                            }                        
                                        } );
        
        // The second country listener clears the exterior representation code whenever the country
        // becomes "105", so a "105" address keeps no such code.
        codigoPaisCombo.getChangeSupport().addPropertyChangeListener( new PropertyChangeListener() {              
                                                                  public void propertyChange( PropertyChangeEvent propertyChangeEvent ) {
                                                                      if (codigoPaisCombo.getValor().equals( "105" ))
                                                                          codigoExteriorField.getCampo().limpar();   
                                                                  }                        
                                                              } );
        
        ((JComboBox) codigoPaisField.getComponentePrincipal()).addItemListener( new ItemListener() {
                                                          // JComboBox fires DESELECTED for the old item and
                                                          // SELECTED for the new one; reacting only to
                                                          // SELECTED rebuilds the municipality row once per
                                                          // choice. Passing reset true clears the stored
                                                          // municipality name when the country moves away from
                                                          // "105".
                                                          public void itemStateChanged( ItemEvent itemEvent ) {
                                                              if(itemEvent.getStateChange() == ItemEvent.SELECTED){
                                                                  boolean brasil = itemEvent.getItem().toString().equals( "105" );                                                                  
                                                                  updateMunicipioField( brasil, true );
                                                              }                
                                                          }
                                                        } );

        ((JComboBox) ufField.getComponentePrincipal()).addItemListener( new ItemListener() {
                                                          public void itemStateChanged( ItemEvent itemEvent ) {
                                                              if(itemEvent.getStateChange() == ItemEvent.SELECTED){
                                                                  // A null UF or one that trims to empty, such as " ",
                                                                  // makes the municipality code read-only; any other
                                                                  // UF makes it editable.
                                                                  boolean semUf = itemEvent.getItem() == null || itemEvent.getItem().toString().trim().length() == 0;                                                                  
                                                                  codMunicipioField.getCampo().setReadOnly( semUf );
                                                              }                
                                                          }
                                                        } );

        
        telefoneField = FieldFactory.createField( new MaskedNumberField( contribuinte.getEndereco().getNumeroFone() ), "AjusteAnual.Endereco.Telefone" );
        faxField = FieldFactory.createField( new MaskedNumberField( contribuinte.getEndereco().getNumeroFax() ), "AjusteAnual.Endereco.Fax" );      
        
        // The initial state comes from the stored country. Reset is false so a saved municipality
        // name for a non-"105" country survives opening the form.
        boolean brasil = codigoPaisCombo.getValor().equals("105");
        updateCepStyle( brasil );
        updateMunicipioField( brasil, false );
        
        // Has to run after updateMunicipioField, which always forces the code editor read-only;
        // this restores editability from the UF already stored.
        boolean semUf = ufField.getCampo().getValue() == null || ufField.getCampo().getValue().trim().length() == 0;
        codMunicipioField.getCampo().setReadOnly( semUf );
        
        perguntaEmailField = FieldFactory.createField( contribuinte.getEndereco().getContactarViaEmail(), 100, "AjusteAnual.Endereco.PerguntaEMail"  );
        emailField = FieldFactory.createField( contribuinte.getEndereco().getEmail(), 100, "" );
    }   
    
    /**
     * The old value may arrive as a String or a CampoDado; any other type leaves oldSelectedPais
     * null, and the change is then always treated as real. Example: an old String "105" and a new
     * CampoDado holding "105" compare equal, so nothing is cleared.
     */
    private void onPaisChanged( PropertyChangeEvent propertyChangeEvent ) {
        String newValue = ((CampoDado) propertyChangeEvent.getNewValue()).getValor();
        Object oldValue = propertyChangeEvent.getOldValue();
        String oldSelectedPais = null;
        if (oldValue instanceof String)       
            oldSelectedPais = (String) oldValue;
        else if (oldValue instanceof CampoDado)
            oldSelectedPais = ((CampoDado) oldValue).getValor();

        // Only on a real change are CEP, phone and fax cleared and the masks swapped. brasil is
        // read from the combo's current value, not from the event.
        if ( !newValue.equals( oldSelectedPais )) {
            boolean brasil = codigoPaisCombo.getValor().equals("105");                                        
            ((CepField) cepField).getCampo().limpar();
            ((MaskedNumberField) telefoneField).getCampo().limpar();
            ((MaskedNumberField) faxField).getCampo().limpar();
            updateCepStyle( brasil );
        }        
    }
        
    /**
     * When brasil is true (country "105") it applies the CEP mask, short phone and fax masks, and a
     * blue CEP label with the lookup address as tooltip. Otherwise it applies a blank CEP mask,
     * long masks, and a black label with no tooltip.
     */
    private void updateCepStyle( boolean brasil ) {
        if (brasil) {
            ((CepField) cepField).applyCepMask();
            ((MaskedNumberField) telefoneField).applyShortMask();
            ((MaskedNumberField) faxField).applyShortMask();
            // Borrows the font of the tipoLogradouro label so the CEP label keeps the same font
            // whichever colour it gets.
            ComponentStyler.applyStyle( cepField.getRotulo(), tipoLogradouroField.getRotulo().getFont(), Color.blue.darker(), Color.WHITE );
            cepField.getRotulo().setToolTipText( "http://www.correios.com.br/servicos/cep/cep_default.cfm" );
        } else {
            ((CepField) cepField).applyBlankMask();
            ((MaskedNumberField) telefoneField).applyLongMask();
            ((MaskedNumberField) faxField).applyLongMask();
            ComponentStyler.applyStyle( cepField.getRotulo(), tipoLogradouroField.getRotulo().getFont(), Color.BLACK, Color.WHITE );
            cepField.getRotulo().setToolTipText( "" );
        }
    }

    public JComponent buildContent() {
        buildFields();
        // The column spec holds 17 columns, which is why the notice, the spacer and dadosPanel
        // below are each appended with a span of 17.
        FormLayout layout = new FormLayout( "l:d:grow, 4dlu, 6dlu, 4dlu," +
                                            "14dlu,2dlu,r:max(34dlu;p):grow, 2dlu, 14dlu, 2dlu, 14dlu," +
                                            " 2dlu, 4dlu, 4dlu, max(20dlu;p):grow, 4dlu, f:max(55dlu;d):grow", "p,p,p, 8dlu, p" );
        FormBuilder builder = new FormBuilder( layout );
        builder.getPanel().setBackground( UiResources.colorWhite );
        builder.append( atencaoLabel, 17 );
        builder.append( new JLabel(" "), 17 );
        builder.append( dadosPanel, 17 );

        // LEFT_COL is used only as the skipRows count, and RIGHT_COL only as the span of the
        // complemento field.
        final int LEFT_COL = 2;
        final int RIGHT_COL = 5;
        builder.skipRows( LEFT_COL );
        builder.appendFieldFill( nomeField );
        builder.nextRow();
        builder.appendField( dataNascimentoField, 11 );
        builder.appendFieldFill( tituloEleitoralField );
        builder.nextRow();

        builder.appendFieldFill( naturezaOcupacaoField );
        builder.nextRow();
        builder.appendFieldFill( ocupacaoPrincipalField );
        builder.nextRow();
        builder.appendFieldFill( codigoPaisField );
        builder.nextRow();
        builder.appendFieldFill( codigoExteriorField );        
        builder.nextRow();

        final int RIGHT_LINE2 = 3;
        builder.appendField( tipoLogradouroField, RIGHT_LINE2 );
        builder.appendFieldFill( logradouroField );
        builder.nextRow();
        
        final int LEFT_LINE3 = 3;
        builder.appendField( numeroField, LEFT_LINE3 );
        builder.appendField( complementoField, RIGHT_COL );
        builder.appendFieldFill( bairroField );
        builder.nextRow();

        final int RIGHT_LINE4 = 5;
        builder.appendField( ufField, RIGHT_LINE4 );        
        // enderecoPanel already holds the code or name editor set by updateMunicipioField; later
        // country changes swap its children in place, so this layout cell never needs rebuilding.
        builder.append( enderecoPanel, 9 );
        builder.nextRow();

        // Runs after buildFields because it styles cepField's label with tipoLogradouroField's
        // font and attaches the link listener to that label.
        configureCepLink();
        final int LEFT_LINE5 = 3;
        builder.appendField( cepField, LEFT_LINE5 );
        builder.appendField( telefoneField, 5 );
        builder.appendFieldFill( faxField );
        builder.nextRow();
        builder.appendFieldFill( emailField );
        builder.nextRow();

        builder.appendLabel( perguntaEmailField, 13 );
        builder.appendEditor( perguntaEmailField, 3 );        
        return builder.getPanel();
    }
    
    /**
     * Sets the CEP label's initial look from the stored country, then adds a mouse listener that
     * re-checks the country on every event, so the link behaviour follows later country changes.
     */
    private void configureCepLink() {
        
        String paisCodigo = ((Declaracao) getContext()).getContribuinte().getEndereco().getCodigoPais().getValor();        
        if (paisCodigo.equals( "105" )) {
            ComponentStyler.applyStyle( cepField.getRotulo(), tipoLogradouroField.getRotulo().getFont(), Color.blue.darker(), Color.WHITE );
            cepField.getRotulo().setToolTipText( "http://www.correios.com.br/servicos/cep/cep_default.cfm" );            
        } else {
            ComponentStyler.applyStyle( cepField.getRotulo(), tipoLogradouroField.getRotulo().getFont(), Color.BLACK, Color.WHITE );
            cepField.getRotulo().setToolTipText( "" );
        }
                            
        cepField.getRotulo().addMouseListener( new MouseAdapter() {                                                   
                                                   public void mouseClicked( MouseEvent mouseEvent ) {
                                                       if (codigoPaisField.getCampo().getValue().equals( "105" ))
                                                           BrowserLauncher.openURL( "http://www.correios.com.br/servicos/cep/cep_default.cfm" );
                                                   } 
                                                   public void mouseEntered( MouseEvent mouseEvent ) {
                                                       if (codigoPaisField.getCampo().getValue().equals( "105" )) {
                                                           IrpfFactory.getPlatform().setCursorType( Cursor.HAND_CURSOR );
                                                           // Underlines by wrapping the current label text in
                                                           // HTML. mouseExited then sets the fixed text
                                                           // "CEP/ZIP" rather than restoring the previous text.
                                                           cepField.getRotulo().setText( "<HTML><U>" + cepField.getRotulo().getText() + "</U></HTML>" );
                                                       }
                                                   } 
                                                   public void mouseExited(  MouseEvent mouseEvent ) {
                                                       if (codigoPaisField.getCampo().getValue().equals( "105" )) {
                                                           IrpfFactory.getPlatform().setCursorType( Cursor.DEFAULT_CURSOR );
                                                           cepField.getRotulo().setText( "CEP/ZIP" );
                                                       }
                                                   }
                                               } );
    }    

    public void setupPendencyView( ItemDeclaracao item ) {
        requestFocus( item );
    }

    /**
     * Rebuilds the one-row municipality panel. With brasil it shows the code editor bound to the
     * stored code; otherwise it shows the name editor bound to the stored name. reset controls
     * whether a stored name is wiped when switching to the name editor.
     */
    private void updateMunicipioField( boolean brasil, boolean reset ) {
        
        if (enderecoPanel != null) 
            enderecoPanel.removeAll();
        else {
            // Four columns: label in 1, a 2dlu gap, the editor in 3 and the help button in the
            // 8dlu column 4; both branches add to those cells.
            FormLayout layout = new FormLayout( "left:pref, 2dlu, fill:default:grow, center:8dlu", "fill:p" );
            enderecoPanel = new JPanel( layout );
            enderecoPanel.setBackground( UiResources.colorWhite );
        }

        Contribuinte contribuinte = ((Declaracao) getContext()).getContribuinte();
        CellConstraints contraints = new CellConstraints();
        // Always forced read-only here. buildFields re-enables the editor from the UF afterwards,
        // but after a country change it stays read-only until the UF combo fires SELECTED again.
        codMunicipioField.getCampo().setReadOnly( true );

        if (brasil) {
            // The name editor is cleared and then pointed at municipioBinding, so the stored
            // municipality name is not the value that gets cleared.
            municipioCombo.limpar();
            nmMunicipioField.getCampo().limpar();
            nmMunicipioField.atualizarCampo( municipioBinding );
            codMunicipioField.atualizarCampo( contribuinte.getEndereco().getCodMunicipio() );
            enderecoPanel.add( codMunicipioField.getRotulo(), contraints.xy( 1, 1 ));
            enderecoPanel.add( codMunicipioField.getComponente(), contraints.xy( 3, 1 ) );
            enderecoPanel.add( codMunicipioField.getBotaoAjuda(), contraints.xy( 4, 1 ) );            
        } else {
            // Only user-driven country changes pass reset true; the initial build keeps the saved
            // name.
            if(reset)
                contribuinte.getEndereco().getNmMunicipio().limpar();
            municipioCombo.limpar();
            codMunicipioField.getCampo().limpar();
            // The code editor is pointed at the empty municipioCombo, leaving the stored code
            // untouched while it is hidden.
            codMunicipioField.atualizarCampo( municipioCombo );            
            nmMunicipioField.atualizarCampo( contribuinte.getEndereco().getNmMunicipio() );
            enderecoPanel.add( nmMunicipioField.getRotulo(), contraints.xy( 1, 1 ));
            enderecoPanel.add( nmMunicipioField.getComponente(), contraints.xy( 3, 1 ) );
            enderecoPanel.add( nmMunicipioField.getBotaoAjuda(), contraints.xy( 4, 1 ) );                                 
        }
        
        // Both panels are repainted because enderecoPanel's children were removed and replaced
        // above.
        getContentPanel().repaint();        
        enderecoPanel.repaint();        
    }    
}
