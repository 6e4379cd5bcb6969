/*
 * Holds the taxpayer's identification record: birth date, voter title, nature of occupation and
 * principal occupation lists, and an owned Endereco. The constructor attaches validators to its
 * own fields and also to the declaration's name, rectifying flag and previous receipt field. The
 * flag and receipt field come from a cast of the base to Declaration, so the base must be a
 * Declaration. Changes to the nature of occupation arrive at implementacaoPropertyChange, which
 * enables the principal occupation only for code "81". verificarPendencias detaches the address
 * CEP/municipality validator around the inherited check and reattaches it afterwards.
 */
package srf.irpf.contribuinte;

import irpf.CampoLista;
import irpf.DataRecord;
import irpf.DateValidationRule;
import irpf.Declaration;
import irpf.DeclarationBase;
import irpf.InvalidCodeField;
import irpf.PreviousReceiptValidator;
import irpf.PrincipalOccupationValidator;
import irpf.RequiredField;
import irpf.Registro;
import irpf.TabelaOpcoes;
import irpf.TextValueField;
import irpf.TituloEleitoralErro;

import java.beans.PropertyChangeEvent;
import java.util.List;

public class Contribuinte extends Registro {
    
    private Endereco endereco;
    private CampoLista naturezaOcupacao;
    private CampoLista ocupacaoPrincipal;
    private DataRecord dataNascimento = new DataRecord(this, "Data de Nascimento");
    /**
     * Created without an owner or label, with no validators, and not in the pendency list.
     */
    private TextValueField anoObito = new TextValueField();
    private TextValueField tituloEleitoral = new TextValueField(this, "T\u00EDtulo Eleitoral");
    
    public Contribuinte(DeclarationBase declaration_base) {

        super(declaration_base);
        
        // The declaration's name field is made required from here, so the rule exists only once a
        // Contribuinte is built.
        declaration_base.getNome().addValidator(new RequiredField((byte) 3));
  
        // A RequiredField with its own message, so an unanswered rectifying question reports that
        // text.
        RequiredField requiredField_3 = new RequiredField((byte) 3);
        requiredField_3.setMessage("Pergunta \"Esta declara\u00E7\u00E3o \u00E9 Retificadora?\" sem resposta");
        ((Declaration) declaration_base).getRectifiedFlag().addValidator(requiredField_3);
        ((Declaration) declaration_base).getPreviousReceiptNumberField().addValidator(new PreviousReceiptValidator((byte) 2, ((Declaration) declaration_base).getRectifiedFlag()));
        // Both the title-format check and the required check apply, each with the same level
        // argument.
        tituloEleitoral.addValidator(new TituloEleitoralErro((byte) 2));
        tituloEleitoral.addValidator(new RequiredField((byte) 2));
        dataNascimento.addValidator(new DateValidationRule((byte) 3));
        dataNascimento.addValidator(new RequiredField((byte) 3));
        naturezaOcupacao = new CampoLista(this, "Natureza da Ocupa\u00E7\u00E3o", TabelaOpcoes.getNaturezasOcupacao());
        InvalidCodeField invalidCodeField_1 = new InvalidCodeField((byte) 3, "C\u00F3digo de Natureza em branco ou inv\u00E1lido");
        naturezaOcupacao.addValidator(invalidCodeField_1);
        naturezaOcupacao.addValidator(new RequiredField((byte) 3));
        // Only the nature of occupation is listened to, and its changes drive whether the
        // principal occupation is active.
        naturezaOcupacao.getModel().addPropertyChangeListener(this);
        
        ocupacaoPrincipal = new CampoLista(this, "Ocupa\u00E7\u00E3o Principal", TabelaOpcoes.getOcupacoesPrincipais());
        InvalidCodeField invalidCodeField_2 = new InvalidCodeField((byte) 3, "C\u00F3digo de Ocupa\u00E7\u00E3o Principal em branco ou inv\u00E1lido");
        ocupacaoPrincipal.addValidator(invalidCodeField_2);
        // The principal-occupation validator receives the nature field and "81", tying its check
        // to the same code used in implementacaoPropertyChange.
        ocupacaoPrincipal.addValidator(new PrincipalOccupationValidator((byte) 3, (byte) 3, naturezaOcupacao, "81"));
        // Built here with the same declaration, and getEndereco recreates it only if setEndereco
        // has put null.
        endereco = new Endereco(getDeclaration());
    }
    
    /**
     * Propagates the ficha to the address, so both records carry the same value.
     */
    public void setFicha(String ficha) {
        super.setFicha(ficha);
        endereco.setFicha(ficha);
    }
    
    public void setEndereco(Endereco endereco) {
        this.endereco = endereco;
    }
    
    public void setNaturezaOcupacao(CampoLista naturezaOcupacao) {
        this.naturezaOcupacao = naturezaOcupacao;
    }
    
    public void setOcupacaoPrincipal(CampoLista ocupacaoPrincipal) {
        this.ocupacaoPrincipal = ocupacaoPrincipal;
    }
    
    public Endereco getEndereco() {
        if (endereco == null) {
            endereco = new Endereco(getDeclaration());
        }
        
        return endereco;
    }
    
    public CampoLista getNaturezaOcupacao() {
        return naturezaOcupacao;
    }
    
    public CampoLista getOcupacaoPrincipal() {
        return ocupacaoPrincipal;
    }
    
    public TextValueField getAnoObito() {
        return anoObito;
    }
    
    public DataRecord getDataNascimento() {
        return dataNascimento;
    }
    
    public TextValueField getTituloEleitoral() {
        return tituloEleitoral;
    }
    
    //
    // Overriden Methods
    //
    
    public java.util.List verificarPendencias(int opcao) {
        // The CEP/municipality rule on the municipality field is left out of this check and
        // restored right after, so later checks see it again.
        getEndereco().removerValidadorCepMunicipio();
        java.util.List l = super.verificarPendencias(opcao);
        getEndereco().adicionarValidadorCepMunicipio();

        return l;
    }
    
    public List recuperarListaCamposPendencia() {
        List l = super.recuperarListaCamposPendencia();
        
        l.add(getDeclaration().getNome());
        // The rectifying flag, receipt number and main field belong to the declaration, but they
        // are reported under this record.
        l.add(((Declaration) getDeclaration()).getMainField());
        l.add(((Declaration) getDeclaration()).getRectifiedFlag());
        l.add(((Declaration) getDeclaration()).getReceiptNumberField());
        // The previous receipt number is listed only for a rectifying declaration, matching its
        // PreviousReceiptValidator tied to the flag.
        if (((Declaration) getDeclaration()).getRectifiedFlag().isRectified()) {
            l.add(((Declaration) getDeclaration()).getPreviousReceiptNumberField());
        }
        l.add(dataNascimento);
        l.add(tituloEleitoral);
        l.add(naturezaOcupacao);
        l.add(ocupacaoPrincipal);
        // Uses the field directly, so a null set through setEndereco would fail here, unlike
        // getEndereco.
        l.addAll(endereco.recuperarListaCamposPendencia());
        
        return l;
    }
    
    /**
     * Matches on the field's own name, and any code other than "81" deactivates the principal
     * occupation.
     */
    public void implementacaoPropertyChange(PropertyChangeEvent pce) {
        if (pce.getPropertyName().equals(naturezaOcupacao.getNome())) {
            if (naturezaOcupacao.getValor().equals("81")) {
                ocupacaoPrincipal.setAtivo(true);
            } else {
                ocupacaoPrincipal.setAtivo(false);
            }
            // Refreshing after the change makes the field show its new active state.
            ocupacaoPrincipal.refresh();
        }
    }
}
