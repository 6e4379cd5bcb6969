/*
 * Holds the address and contact record: street fields, CEP, UF and municipality lists, phone, fax,
 * e-mail with an authorization flag, and foreign-address fields driven by the country code.
 * Listeners chain the lists together. A UF change reloads the municipality options, and a
 * municipality pick fills the city name when the country is "105". It also fills the CEP when the
 * municipality has a single range that starts and ends on the same value. A country change sets
 * the foreign-address flag and enables either the foreign code or the UF and street-type fields.
 * The CEP-against-municipality rule on codMunicipio is held in a field, so callers can detach and
 * reattach it.
 */
package srf.irpf.contribuinte;

import irpf.CampoDado;
import irpf.CampoLista;
import irpf.CampoLogico;
import irpf.CreditsItem;
import irpf.DeclarationBase;
import irpf.EmailField;
import irpf.GuardedResultHolder;
import irpf.InvalidCodeField;
import irpf.Labels;
import irpf.LogradouroRequiredCheck;
import irpf.MunicipioValidationRule;
import irpf.NonEmptyFieldValidator;
import irpf.OperationResult;
import irpf.Registro;
import irpf.RequiredField;
import irpf.TabelaOpcoes;
import irpf.TextValueField;
import irpf.UfRequiredCheck;
import irpf.ValidacaoFaixaCodigo105;
import irpf.ValidationRule;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public class Endereco extends Registro {
    
    /**
     * HTML markup with <br> breaks, with the tax year taken from Labels.EXERCICIO.
     */
    public static final String mensagemAutorizacaoEmail =
        "<html>" +
        "No exercício de " + Labels.EXERCICIO + ", o contribuinte pode receber<br>" +
        "informações sobre o processamento de sua declaração<br>" +
        "por meio de correio eletrônico. Autoriza o envio<br>" +
        "dessas informações para este endereço eletrônico?" +
        "</html>";

    private CampoLista tipoLogradouro;
    private TextValueField logradouro = new TextValueField(this, "Logradouro");
    private TextValueField numero = new TextValueField(this, "Número");
    private TextValueField complemento = new TextValueField(this, "Complemento");
    private TextValueField bairro = new TextValueField(this, "Bairro/Distrito");
    private TextValueField cep = new TextValueField(this, "CEP/ZIP");
    private CampoLista codMunicipio;
    private TextValueField nmMunicipio = new TextValueField(this, "Cidade");
    private TextValueField dddFone = new TextValueField();
    private TextValueField numeroFone = new TextValueField(this, "Telefone");
    private TextValueField dddFax = new TextValueField();
    private TextValueField numeroFax = new TextValueField(this, "Fax");
    private TextValueField email = new TextValueField(this, "Correio Eletrônico (e-mail)");
    private CampoLogico contactarViaEmail = new CampoLogico(this, "Autoriza envio de informações sobre o processamento da declaração?");
    private CampoLista uf;
    private CampoLogico enderecoExterior = new CampoLogico(this, "Endereço no Exterior");
    private CampoLista codigoExterior;
    /**
     * Initialized with the field, so it exists before the constructor body passes it to the UF,
     * street-type, municipality and CEP validators.
     */
    private CampoLista codigoPais = new CampoLista(this,"Cod. País", TabelaOpcoes.getPaises());; 
    /**
     * A second instance of the CEP rule, kept apart from the one on cep so it can be removed from
     * and re-added to codMunicipio.
     */
    private ValidacaoFaixaCodigo105 cepMunicipioValidator = null; 
    
    public Endereco(DeclarationBase pDeclaration_Base) {
        
        super(pDeclaration_Base);
        
        // Validadores
        NonEmptyFieldValidator nonEmptyFieldValidator =
        new NonEmptyFieldValidator((byte) 3, enderecoExterior);
        cep.addValidator(nonEmptyFieldValidator);
        cep.addValidator(new RequiredField((byte) 3));
        uf = new CampoLista(this, "UF", TabelaOpcoes.getUfs(1));
        // The UF and the municipality both start with index 1 selected.
        uf.setIndiceSelecionado(1);
        InvalidCodeField invalidCodeField1 = new InvalidCodeField((byte) 3, "\"UF\" em branco ou sigla inválida");
        uf.addValidator(new UfRequiredCheck(codigoPais));
        tipoLogradouro = new CampoLista(this, "Tipo", TabelaOpcoes.getTiposLogradouro(), true);
        tipoLogradouro.addValidator(new LogradouroRequiredCheck(codigoPais));
        codMunicipio = new CampoLista(this, "Município", new Vector());

        codMunicipio.setIndiceSelecionado(1);
            

        // A blank UF code in column 0 leaves the municipality options unchanged. Otherwise the
        // options are reloaded for that UF, and any dependent field is re-pointed at the list.
        uf.getModel().addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent pce) {
                String valor = uf.getColunaTexto(0);
                if(valor != null && valor.trim().length() > 0) {
                    codMunicipio.setValores(TabelaOpcoes.getMunicipios(valor.trim(),1));
                    if (codMunicipio.getDependent() != null) {
                        codMunicipio.getDependent().setSource(codMunicipio);
                    }
                }
            }
        });

        codMunicipio.addValidator(new MunicipioValidationRule(codigoPais, MunicipioValidationRule.TIPO_MUNICIPIO, uf));
        
        nmMunicipio.addValidator(new MunicipioValidationRule(codigoPais, MunicipioValidationRule.TIPO_CIDADE));
        
        // The listener returns early when UF is read-only, when the UF code is blank, or when the
        // municipality name in column 1 is blank.
        codMunicipio.getModel().addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent pce) {
                String valor0 = uf.getColunaTexto(0);
                if (uf.isReadOnly()) {
                    return;
                }
                if(valor0 == null || !(valor0.trim().length() > 0)) {
                    return;
                }

                String valor1 = codMunicipio.getColunaTexto(1);

                if(valor1 == null || !(valor1.trim().length() > 0)) {
                    return;
                }

                // Reads the field directly, so a blank country here is not treated as "105",
                // unlike getCodigoPais.
                if (codigoPais != null && codigoPais.getValor().equals("105"))
                    nmMunicipio.setValue(valor1);
                else
                    nmMunicipio.clear();
                
                // Preenche o CEP quando o município tem uma única faixa com início igual ao fim
                StringTokenizer stringTokenizer = new StringTokenizer(codMunicipio.getColunaTexto(2), ",");
                
                // Column 2 holds comma-separated "start-end" CEP ranges. "12345-12345" is one
                // token with equal ends, so cep becomes "12345". "1-5,7-9" has two tokens, so cep
                // is left alone. A part that is not numeric makes Long.parseLong throw.
                if (stringTokenizer.countTokens() == 1) {
                    String token = stringTokenizer.nextToken();
                    String[] strings = token.split("-");
                    long inicio = Long.parseLong(strings[0]);
                    long fim = Long.parseLong(strings[1]);
                    if (fim == inicio) {
                        cep.setValue(strings[0]);
                    }
                }

            }            
        });

        enderecoExterior.addValidator(new RequiredField((byte) 3));
        codigoExterior = new CampoLista(this, "Cod. EX", TabelaOpcoes.getCodigosExterior());
        
        // The foreign code is required only when the country is not "105". getCodigoPais turns a
        // blank country into "105", so a blank country also skips this check.
        RequiredField requiredCodigoExterior = new RequiredField((byte) 3) {
            public OperationResult checkRequired() {
                if(getCodigoPais().getValor().equals("105")) {
                    return null;
                }

                if(codigoExterior.isEmpty()) {
                    return new OperationResult("\"Código de representação no Exterior\" não informado");
                }                

                return null;
            }
        };
        
        codigoExterior.addValidator(requiredCodigoExterior);
        // Country changes go to implementacaoPropertyChange, which switches the foreign and
        // domestic fields.
        codigoPais.getModel().addPropertyChangeListener(this);
        InvalidCodeField invalidCodeField2 = new InvalidCodeField((byte) 3, "\"Código do país\" em branco ou inválido");
        codigoPais.addValidator(invalidCodeField2);
        
        EmailField emailField = new EmailField((byte) 3);

        email.addValidator(emailField);
        email.getModel().addPropertyChangeListener(this);
        
        email.clear();
        
        // A second e-mail validator that receives this whole record, not just the field.
        email.addValidator(new CreditsItem((byte) 2, this));        
        
        ValidationRule enderecoValidator =
            new ValidationRule((byte) 3) {
                public OperationResult validate() {
                    // Both alternatives need an empty street and an empty complement, so the rule
                    // fails exactly when those two are empty, whatever the number holds. For
                    // example, only number "10" is invalid, while only a complement is valid.
                    if ((logradouro.isEmpty() && numero.isEmpty() && complemento.isEmpty()) ||
                        (logradouro.isEmpty() && !numero.isEmpty() && complemento.isEmpty())) {
                    
                            return new OperationResult("Endereço inválido");
                    }
                    
                    return null;
                }
            };
        
        enderecoValidator.setEnabled(true);
        logradouro.addValidator(enderecoValidator);
        
        // The street rule reads the number and the complement, so edits to either must revalidate
        // the street field.
        numero.getModel().addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent pce) {
                logradouro.refresh();
                logradouro.revalidate();
            }
        });

        complemento.getModel().addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent pce) {
                logradouro.refresh();
                logradouro.revalidate();
            }
        });

        // The e-mail authorization is checked against the e-mail field.
        contactarViaEmail.addValidator(new GuardedResultHolder((byte) 2, email));
        
        logradouro.addValidator(new RequiredField((byte) 3));
        numero.addValidator(new RequiredField((byte) 3));
        complemento.addValidator(new RequiredField((byte) 3)); 
        bairro.addValidator(new RequiredField((byte) 3));
        // This instance stays on cep permanently, while the one created next is the detachable
        // copy for codMunicipio.
        cep.addValidator(new ValidacaoFaixaCodigo105((byte) 2, codigoPais, codMunicipio , cep, "O CEP não pertence ao município."));
        cepMunicipioValidator = new ValidacaoFaixaCodigo105((byte) 2, codigoPais , codMunicipio , cep, "O CEP não pertence ao município.");
        adicionarValidadorCepMunicipio();
    }

    public void removerValidadorCepMunicipio() {
        // Removal depends on it being the same instance that adicionarValidadorCepMunicipio added.
        codMunicipio.getValidators().remove(cepMunicipioValidator);
    }

    public void adicionarValidadorCepMunicipio() {
        codMunicipio.addValidator(cepMunicipioValidator);        
    }
    
    public CampoLista getUf() {
        return uf;
    }
    
    public TextValueField getBairro() {
        return bairro;
    }
    
    public TextValueField getCep() {
        return cep;
    }
    
    public CampoLista getCodMunicipio() {
        return codMunicipio;
    }
    
    public CampoLista getCodigoExterior() {
        return codigoExterior;
    }
    
    public TextValueField getComplemento() {
        return complemento;
    }
    
    public CampoLogico getContactarViaEmail() {
        return contactarViaEmail;
    }
    
    public TextValueField getDddFax() {
        return dddFax;
    }
    
    public TextValueField getDddFone() {
        return dddFone;
    }
    
    public TextValueField getEmail() {
        return email;
    }
    
    public TextValueField getLogradouro() {
        return logradouro;
    }
    
    public TextValueField getNumero() {
        return numero;
    }
    
    public TextValueField getNumeroFax() {
        return numeroFax;
    }
    
    public TextValueField getNumeroFone() {
        return numeroFone;
    }
    
    public CampoLogico getEnderecoExterior() {
        return enderecoExterior;
    }
    
    /**
     * Reading the country through this getter writes "105" into a blank field, so calling it
     * changes state.
     */
    public CampoLista getCodigoPais() {
        if (codigoPais.getValorTexto().equals("")) {
            codigoPais.setValor("105");
        }
        return codigoPais;
    }
    
    //
    // Overridden Methods
    //
    public List recuperarListaCamposPendencia() {
        List l = super.recuperarListaCamposPendencia();
        
        l.add(numero);
        l.add(uf);
        l.add(codMunicipio);
        l.add(nmMunicipio);
        l.add(cep);
        l.add(email);
        l.add(tipoLogradouro);
       
        l.add(logradouro);
        l.add(complemento);
        l.add(bairro);
        l.add(numeroFone);
        l.add(numeroFax);
        l.add(contactarViaEmail);
        l.add(enderecoExterior);
        l.add(codigoExterior);
        l.add(codigoPais);
        return l;
    }
    /*
     * Sobreescrita para atualizar estado das dependencias
     */
    public void implementacaoPropertyChange(PropertyChangeEvent pce) {

        // The new value comes from the event as a CampoDado. The old value may be a String or a
        // CampoDado, and for any other type oldStr stays null, which counts as a change.
        if (pce.getPropertyName().equals("Cod. País")) {
            String valor = ((CampoDado)pce.getNewValue()).getValue();
            
            Object oldVal = pce.getOldValue();
            String oldStr = null;
            
            if (oldVal instanceof String) {
                oldStr = (String)oldVal;
            } else if (oldVal instanceof CampoDado) {
                oldStr = ((CampoDado)oldVal).getValue();
            }
            
            if (!valor.equals(oldStr)) {
                // For "105" the street type and UF are enabled and the foreign code disabled. For
                // any other country this is reversed and the street type and UF are cleared.
                // uf.refresh runs even when the value is unchanged.
                enderecoExterior.setBooleano(!valor.equals("105"));
                boolean b = valor.equals("105");
                codigoExterior.setAtivo(!b);
                tipoLogradouro.setAtivo(b);
                uf.setAtivo(b);
                if (!b) {
                    tipoLogradouro.clear();
                    uf.clear();
                }
            }
            uf.refresh();

        } else if (pce.getPropertyName().equals("Correio Eletrônico (e-mail)")) {
            // Each e-mail edit revalidates the field at once.
            email.revalidate();
            if (email.isFilled() && !email.isEmpty()) {
            }
        }
    }
    
    public TextValueField getNmMunicipio() {
        // Refreshes the municipality list before handing out the city name field.
        codMunicipio.refresh();
        return nmMunicipio;
    }

    public void setNmMunicipio(TextValueField nmMunicipio) {
        this.nmMunicipio = nmMunicipio;
    }
    
    public CampoLista getTipoLogradouro() {
        return tipoLogradouro;
    }

    public void setTipoLogradouro(CampoLista tipoLogradouro) {
        this.tipoLogradouro = tipoLogradouro;
    }
}
