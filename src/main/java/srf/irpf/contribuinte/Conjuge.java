/*
 * Holds the spouse's figures within a declaration: a CPF, a yes/no on whether the spouse filed the
 * simplified annual return, five amount fields and a read-only result. The constructor registers
 * this record as a listener on the CPF, on the yes/no and on the five amounts. Their edits reach
 * implementacaoPropertyChange, which dispatches on the field label. A filled CPF without errors
 * unlocks the yes/no. The answer then enables or locks the amounts and moves the carnê-leão value
 * into or out of the withheld tax. Any amount edit recomputes resultado through
 * recuperarResultadoConjuge.
 */
package srf.irpf.contribuinte;

import irpf.Amount;
import irpf.CampoCpf;
import irpf.CampoLogico;
import irpf.CpfErro;
import irpf.DeclarationBase;
import irpf.Registro;

import java.beans.PropertyChangeEvent;
import java.util.List;

public class Conjuge extends Registro {

    /**
     * Set to true in the constructor, but not listened to and not included in the pendency list.
     */
    private CampoLogico bensComunsInformados = 
                    new CampoLogico(this, "Os bens comuns do casal est\u00E3o informados nesta declara\u00E7\u00E3o?");
    private CampoLogico apresentouSimplificada = 
                    new CampoLogico(this, "O c\u00F4njuge apresentou declara\u00E7\u00E3o de ajuste anual simplificada?");
    private CampoCpf cpf;
    private Amount baseCalculo;
    private Amount impostoRetidoFonte;
    private Amount carneLeao;
    private Amount rendIsentos;
    private Amount rendTribExclusiva;
    /**
     * Read-only, and written here only by recuperarResultadoConjuge.
     */
    private Amount resultado; 
    /**
     * These copies are taken each time the answer becomes "no", so a second "no" overwrites them
     * with the already merged withheld tax and an empty carnê-leão.
     */
    private Amount impostoRetidoFonteSalvo = new Amount();
    private Amount carneLeaoSalvo = new Amount();
    
    public Conjuge(DeclarationBase declaration_base) {
        super(declaration_base);
        cpf = new CampoCpf(this, "CPF");
        baseCalculo = new Amount(this, "Base de C\u00E1lculo");
        impostoRetidoFonte = new Amount(this, "Imposto Retido na Fonte");
        carneLeao = new Amount(this, "Carn\u00EA-Le\u00E3o e Imposto Complementar");
        rendIsentos = new Amount(this, "Rendimentos Isentos e N\u00E3o-Tribut\u00E1veis");
        rendTribExclusiva = new Amount(this, "Rendimentos Sujeitos \u00E0 Tributa\u00E7\u00E3o Exclusiva");
        resultado = new Amount(this, "Resultado"); 
        
        resultado.setReadOnly(true);
        bensComunsInformados.setBooleano(true);
        // The handler matches events by these labels, so any label change must be mirrored in the
        // string comparisons of implementacaoPropertyChange.
        cpf.getModel().addPropertyChangeListener(this);
        apresentouSimplificada.getModel().addPropertyChangeListener(this);
        baseCalculo.getModel().addPropertyChangeListener(this);
        impostoRetidoFonte.getModel().addPropertyChangeListener(this);
        carneLeao.getModel().addPropertyChangeListener(this);
        rendIsentos.getModel().addPropertyChangeListener(this);
        rendTribExclusiva.getModel().addPropertyChangeListener(this);
        
        // An empty CPF passes this validator by returning null, and only a non-empty CPF goes
        // through the CpfErro check.
        cpf.addValidator(new CpfErro((byte) 3) { public irpf.OperationResult validate() { return getCampo().isVazio() ? null : super.validate(); } });
        
        // The answer stays locked until a valid CPF arrives through the "CPF" event.
        apresentouSimplificada.setReadOnly(true);
    }
    
    /**
     * With "yes" the result is base − withheld − carnê-leão + exempt + exclusive, and with "no"
     * carnê-leão is left out because that branch has already folded it into the withheld tax. A
     * negative total is negated, so the magnitude is kept. Example: base 1000,00, withheld 300,00,
     * carnê-leão 200,00, exempt 50,00 gives 550,00 for "yes". A base of 100,00 with 400,00
     * withheld gives −300,00, stored as 300,00. The returned object is the resultado field itself.
     */
    public Amount recuperarResultadoConjuge() {
        Amount amount = new Amount();
        
        if (apresentouSimplificada.isAfirmativo()) {
            amount.copyFrom(getBaseCalculo());
            amount.apply('-', getImpostoRetidoFonte());
            amount.apply('-', getCarneLeao());
            amount.apply('+', getRendIsentos());
            amount.apply('+', getRendTribExclusiva());
        } else {
            amount.copyFrom(getBaseCalculo());
            amount.apply('-', impostoRetidoFonte);
            amount.apply('+', getRendIsentos());
            amount.apply('+', getRendTribExclusiva());
        }
        
        // The literal uses a decimal comma, the format Amount.compare is given here.
        if(amount.compare("<", "0,00"))
            amount.negate();
        
        resultado.copyFrom(amount);
        
        return resultado;
    }

    public Amount getBaseCalculo() {
        return baseCalculo;
    }

    public CampoLogico getBensComunsInformados() {
        return bensComunsInformados;
    }

    public Amount getCarneLeao() {
        return carneLeao;
    }
    
    public CampoLogico getApresentouSimplificada() {
        return apresentouSimplificada;
    }

    public Amount getImpostoRetidoFonte() {
        return impostoRetidoFonte;
    }

    public Amount getRendIsentos() {
        return rendIsentos;
    }

    public Amount getRendTribExclusiva() {
        return rendTribExclusiva;
    }
    
    public CampoCpf getCPF() {
        return cpf;
    }
    
    public List recuperarListaCamposPendencia() {
        List l = super.recuperarListaCamposPendencia();
        
        l.add(cpf);
        l.add(apresentouSimplificada);
        l.add(baseCalculo);
        l.add(impostoRetidoFonte);
        l.add(carneLeao);
        l.add(rendIsentos);
        l.add(rendTribExclusiva);
        
        return l;
    }

    public void implementacaoPropertyChange(PropertyChangeEvent pce) {
        if (pce.getPropertyName().equals("CPF")) {
            // Revalidating first makes hasError reflect the new value and not the previous one.
            getCPF().revalidate();
            if (!getCPF().isFilled() || getCPF().hasError()) {
                // -1 is the value the answer handler treats as unanswered, which locks the
                // amounts.
                apresentouSimplificada.setConteudo(-1);
                apresentouSimplificada.setReadOnly(true);
                desabilitaValores();
            } else {
                apresentouSimplificada.setReadOnly(false);
            }
        } else if (pce.getPropertyName().equals("O c\u00F4njuge apresentou declara\u00E7\u00E3o de ajuste anual simplificada?")) {            
            // habilitaValores unlocks carneLeao too, so the "no" branch below must run after it to
            // lock that field again.
            if(apresentouSimplificada.getIntValue() != -1) 
                habilitaValores();
            else 
                desabilitaValores();
            
            if (apresentouSimplificada.isAfirmativo()) {
                carneLeao.setReadOnly(false);
                
               // Only non-empty saved values are restored, so the current values stay if nothing
               // was saved.
               if(!carneLeaoSalvo.isEmpty())
                   carneLeao.copyFrom(carneLeaoSalvo);
               if(!impostoRetidoFonteSalvo.isEmpty())
                   impostoRetidoFonte.copyFrom(impostoRetidoFonteSalvo);
            } else {
                // For "no", the current values are saved first, then carnê-leão is merged into
                // impostoRetidoFonte and its own field is cleared. Switching back to yes restores
                // the saved pair.
                carneLeao.setReadOnly(true);     
                carneLeaoSalvo.copyFrom(carneLeao);
                impostoRetidoFonteSalvo.copyFrom(impostoRetidoFonte);
                impostoRetidoFonte.copyFrom(impostoRetidoFonte.combine('+', carneLeao));
                carneLeao.copyFrom(new Amount());
            }            
        } else if(pce.getPropertyName().equals("Base de C\u00E1lculo") || 
                  pce.getPropertyName().equals("Base de C\u00E1lculo") ||
                  pce.getPropertyName().equals("Imposto Retido na Fonte") ||
                  pce.getPropertyName().equals("Carn\u00EA-Le\u00E3o e Imposto Complementar") ||
                  pce.getPropertyName().equals("Rendimentos Isentos e N\u00E3o-Tribut\u00E1veis") ||
                  pce.getPropertyName().equals("Rendimentos Sujeitos \u00E0 Tributa\u00E7\u00E3o Exclusiva")) {
                        // Every amount edit recomputes resultado immediately.
                        recuperarResultadoConjuge();
        }
    }
    
    /**
     * Locks all five amounts, used when the CPF is unusable or the answer is unanswered.
     */
    private void desabilitaValores() {
        baseCalculo.setReadOnly(true);
        impostoRetidoFonte.setReadOnly(true);
        carneLeao.setReadOnly(true);
        rendIsentos.setReadOnly(true);
        rendTribExclusiva.setReadOnly(true);
    }
    
    private void habilitaValores() {
        baseCalculo.setReadOnly(false);
        impostoRetidoFonte.setReadOnly(false);
        carneLeao.setReadOnly(false);
        rendIsentos.setReadOnly(false);
        rendTribExclusiva.setReadOnly(false);
    }
}
