/*
 * Holds one month of income from individuals: a month number plus seven named amounts. The names
 * given here double as the property names that ColecaoRendimentosPF switches on when an amount
 * changes, so renaming one breaks that dispatch.
 */
package srf.irpf.rendPF;

import irpf.Amount;
import irpf.CampoInteiro;
import irpf.DeclarationBase;
import irpf.Registro;
import irpf.ValidadorValor;

import java.util.List;


public class RendPF extends Registro{

    /**
     * Month number from 1 to 12, set by whoever creates the record; the constructor leaves it
     * unset.
     */
    private CampoInteiro mes;
    private Amount pessoaFisica;
    private Amount exterior;
    private Amount previdencia;
    private Amount dependentes;
    private Amount pensao;
    private Amount livroCaixa;
    private Amount carneLeao;

    public RendPF(DeclarationBase declBase) {
        super(declBase);
        mes = new CampoInteiro();
        pessoaFisica = new Amount(this, "Recebidos de Pessoas Físicas");
        exterior = new Amount(this, "RendExterior");
        previdencia = new Amount(this, "PrevOficial");
        dependentes = new Amount(this, "Dependentes");
        pensao = new Amount(this, "Pensao");
        livroCaixa = new Amount(this, "LivroCaixa");
        carneLeao = new Amount(this, "CarneLeao");
        // Only the dependants amount gets this extra value validator.
        dependentes.addValidador(new ValidadorValor((byte) 3));
    }
    public Amount getCarneLeao(){
        return carneLeao;
    }

    public Amount getDependentes(){
        return dependentes;
    }

    public Amount getLivroCaixa(){
        return livroCaixa;
    }

    public CampoInteiro getMes(){
        return mes;
    }

    public Amount getPensao(){
        return pensao;
    }

    public Amount getPrevidencia(){
        return previdencia;
    }

    public Amount getExterior(){
        return exterior;
    }

    public Amount getPessoaFisica(){
        return pessoaFisica;
    }

    /**
     * Lists the seven amounts but not the month, so only the amounts are checked for pendencies.
     */
    public List recuperarListaCamposPendencia() {
        List c = super.recuperarListaCamposPendencia();
        c.add(pessoaFisica);
        c.add(exterior);
        c.add(previdencia);
        c.add(dependentes);
        c.add(pensao);
        c.add(livroCaixa);
        c.add(carneLeao);
        return c;
    }


}
