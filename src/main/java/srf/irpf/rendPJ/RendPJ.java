/*
 * One income entry from a paying entity, holding its identifier, name, four amounts and a
 * dependent flag. The constructor listens to five of the field models and attaches validation
 * rules that tie fields to each other. implementacaoPropertyChange then refreshes the related
 * fields so those cross-field rules are evaluated again when a value changes.
 */
package srf.irpf.rendPJ;

import irpf.Amount;
import irpf.CampoCnpjCpf;
import irpf.CampoDado;
import irpf.CampoLogico;
import irpf.DeclarationBase;
import irpf.FieldErrorRule;
import irpf.InvalidValueField;
import irpf.OperationResult;
import irpf.Registro;
import irpf.RequiredField;
import irpf.TextValueField;

import java.beans.PropertyChangeEvent;
import java.util.List;

public class RendPJ extends Registro {

    private CampoCnpjCpf cgcCpf = new CampoCnpjCpf(this, "CNPJ ou CPF da Fonte Pagadora");
    private TextValueField nomeFontePagadora = new TextValueField(this, "Nome da Fonte Pagadora");
    private Amount rendimentosPJ = new Amount(this, "Rendimentos Tributáveis Recebidos de PJ");
    private Amount impostoRetidoFonte = new Amount(this, "Imposto Retido na Fonte");
    private Amount decimoTerceiro = new Amount(this, "Décimo Terceiro Salário");
    private Amount previdenciaOficial = new Amount(this, "Contribuição Previdenciária Oficial");
    /**
     * Built only from the literal false, with no owner record or label, unlike the other fields.
     */
    private CampoLogico ehDependente = new CampoLogico(false);

    public RendPJ(DeclarationBase dec) {
        super(dec);

        // The identifier field is not observed here, so an identifier change does not reach this
        // record's implementacaoPropertyChange.
        nomeFontePagadora.getModel().addPropertyChangeListener(this);
        rendimentosPJ.getModel().addPropertyChangeListener(this);
        impostoRetidoFonte.getModel().addPropertyChangeListener(this);
        previdenciaOficial.getModel().addPropertyChangeListener(this);
        decimoTerceiro.getModel().addPropertyChangeListener(this);
        cgcCpf.addRule(new InvalidValueField((byte) 2));
        // Rule placed on the name field that names the identifier field as its related field; its
        // message quotes the owner's label.
        FieldErrorRule rule = new FieldErrorRule((byte) 3, (byte) 2, (byte) 2, cgcCpf) {

            public String getMessage() {
                CampoDado campo = this.getField();
                return "\"" + this.getOwner().getMessage() + "\" está omitido ou inválido ";
            }
        };
        rule.setActive(true);
        nomeFontePagadora.addRule(rule);

        // Rule placed on the identifier field that refers to the withheld-tax field.
        FieldErrorRule rule2 = new FieldErrorRule((byte) 0, (byte) 3, (byte) 0, impostoRetidoFonte) {

            public String getMessage() {
                CampoDado campo = this.getField();
                return "\"" + this.getOwner().getMessage() + "\" está em branco ou inválido ";
            }
        };
        rule2.setActive(true);
        cgcCpf.addRule(rule2);



        new StringBuffer()
            .append(previdenciaOficial.getMessage()).append("preenchido e ")
            .append(rendimentosPJ.getMessage()).append(" não preenchido").toString();
        
        // Rule on the contribution field whose source is the income field, so it is re-run when
        // the income changes (see implementacaoPropertyChange).
        FieldErrorRule previdenciaOficialRule = new FieldErrorRule((byte) 0, (byte) 0, (byte) 1);
        previdenciaOficialRule.setSource(rendimentosPJ);
        previdenciaOficial.addRule(previdenciaOficialRule);
        
        
        // A null result means the check passes. When the name and the identifier are both empty,
        // nothing is checked. Otherwise at least one of the four amounts must be filled: for
        // example, an identifier with all four amounts empty yields the message.
        RequiredField rendimentosOuAssociadosInformados = new RequiredField((byte) 3) {

            public OperationResult checkRequired() {
                OperationResult result = null;
                if (nomeFontePagadora.isEmpty() && cgcCpf.isEmpty()) {
                    //nada precisa ser validado
                } else if (rendimentosPJ.isEmpty() && impostoRetidoFonte.isEmpty() && decimoTerceiro.isEmpty() && previdenciaOficial.isEmpty()) {
                    result = new OperationResult("Faltam valores na ficha  Rend. Trib. Recebidos de PJ");
                }
                return result;
            }
        };

        rendimentosPJ.addRule(rendimentosOuAssociadosInformados);
    }

    public CampoCnpjCpf getCgcCpf() {
        return cgcCpf;
    }

    public Amount getDecimoTerceiro() {
        return decimoTerceiro;
    }

    public CampoLogico getEhDependente() {
        return ehDependente;
    }

    public Amount getImpostoRetidoFonte() {
        return impostoRetidoFonte;
    }

    public TextValueField getNomeFontePagadora() {
        return nomeFontePagadora;
    }

    public Amount getPrevidenciaOficial() {
        return previdenciaOficial;
    }

    public Amount getRendPJ() {
        return rendimentosPJ;
    }

    /**
     * Adds this record's six fields, in this order, after whatever the parent list already holds.
     */
    public List recuperarListaCamposPendencia() {
        List lista = super.recuperarListaCamposPendencia();
        lista.add(cgcCpf);
        lista.add(nomeFontePagadora);
        lista.add(rendimentosPJ);
        lista.add(impostoRetidoFonte);
        lista.add(decimoTerceiro);
        lista.add(previdenciaOficial);
        return lista;
    }

    /**
     * Passes the sheet to the parent and to three amounts only; the income, identifier and name
     * fields are not given it here.
     */
    public void setFicha(final String ficha) {
        super.setFicha(ficha);
        previdenciaOficial.setFicha(ficha);
        impostoRetidoFonte.setFicha(ficha);
        decimoTerceiro.setFicha(ficha);
    }

    /**
     * An income change refreshes the withheld-tax and contribution fields, whose rules depend on
     * the income. A name change refreshes the identifier. Any other observed change, to tax,
     * thirteenth salary or contribution, refreshes the income so the required-values rule re-runs.
     */
    public void implementacaoPropertyChange(final PropertyChangeEvent pce) {
        if (pce.getPropertyName().equals("Rendimentos Tributáveis Recebidos de PJ")) {
            this.setUpdating(false);
            rendimentosPJ.refresh();
            this.setUpdating(true);
            impostoRetidoFonte.refresh();
            previdenciaOficial.refresh();
        } else if (pce.getPropertyName().equals("Nome da Fonte Pagadora")) {
            cgcCpf.refresh();
        } else {
            this.setUpdating(false);
            rendimentosPJ.refresh();
            this.setUpdating(true);
        }
    }

}
