/*
 * Holds the bank account fields of a return: bank from the options table, agency and its check
 * digit, account and its check digit. All five are added to the pending-field list.
 */
package srf.irpf.declaracao;

import irpf.CampoLista;
import irpf.DeclarationBase;
import irpf.Registro;
import irpf.TabelaOpcoes;
import irpf.TextValueField;

import java.util.List;

public class InformacoesBancarias extends Registro
{

    /**
     * Its choices come from the bank table of TabelaOpcoes.
     */
    private CampoLista codigoBanco = new CampoLista(this, "Banco", TabelaOpcoes.getTabelaBancos());

    private TextValueField codigoAgencia = new TextValueField(this, "Agência");

    private TextValueField dvAgencia = new TextValueField(this, "DV");

    private TextValueField contaCorrente = new TextValueField(this, "Conta p/ Crédito");

    private TextValueField dvContaCorrente = new TextValueField(this, "DV");

    /**
     * Every field is already created by its initializer, each bound to this record.
     */
    public InformacoesBancarias(DeclarationBase aBase)
    {
        super(aBase);
    }

    public TextValueField getCodigoAgencia()
    {
        return codigoAgencia;
    }

    public CampoLista getCodigoBanco()
    {
        return codigoBanco;
    }

    public TextValueField getContaCorrente()
    {
        return contaCorrente;
    }

    public TextValueField getDvAgencia()
    {
        return dvAgencia;
    }

    public TextValueField getDvContaCorrente()
    {
        return dvContaCorrente;
    }

    /**
     * Extends the parent's list in place with all five bank fields.
     */
    public List recuperarListaCamposPendencia()
    {
        List l = super.recuperarListaCamposPendencia();
        l.add(codigoBanco);
        l.add(codigoAgencia);
        l.add(dvAgencia);
        l.add(contaCorrente);
        l.add(dvContaCorrente);
        return l;
    }
}
