/*
 * Combines the holder's and the dependents' income collections into one grand total of income
 * received. The constructor keeps the Amount objects returned by each collection's total and
 * listens to them. A change under the property name "Recebidos de PJ" triggers recomputation of
 * the grand total.
 */
package srf.irpf.rendPJ;

import irpf.Amount;
import irpf.DeclarationBase;
import irpf.Registro;

import java.beans.PropertyChangeEvent;

public class RendsPJ extends Registro {

    private ColecaoRendPJ rendimentosPJTitular;
    private ColecaoRendPJDependentes rendimentosPJDependentes;
    private Amount totalRendPJ = new Amount(this, "Recebidos de PJ", true);
    private Amount totalRendPJTitular;
    private Amount totalRendPJDependentes;

    public RendsPJ(DeclarationBase dec) {
        super(dec);
        rendimentosPJTitular = new ColecaoRendPJ(this.getDeclaration());
        rendimentosPJDependentes = new ColecaoRendPJDependentes(this.getDeclaration());
        // Holds the collections' own total fields, not snapshots, so each later recompute in a
        // collection updates these same objects and fires the listener below.
        totalRendPJTitular = rendimentosPJTitular.recuperarTotalRendPJ();
        totalRendPJDependentes = rendimentosPJDependentes.recuperarTotalRendPJ();
        totalRendPJTitular.getModel().addPropertyChangeListener(this);
        totalRendPJDependentes.getModel().addPropertyChangeListener(this);
    }

    public ColecaoRendPJ recuperarRendimentosPJTitular() {
        return rendimentosPJTitular;
    }

    public ColecaoRendPJDependentes recuperarRendimentosPJDependentes() {
        return rendimentosPJDependentes;
    }

    /**
     * Sums the two collection totals into a scratch Amount, then stores the sum in the shared
     * field. For example, dependents 250 and holder 1000 give 1250.
     */
    public Amount recuperarTotalRendPJ() {
        Amount total = new Amount();
        total.accumulate('+', totalRendPJDependentes);
        total.accumulate('+', totalRendPJTitular);
        totalRendPJ.setValue(total);
        return totalRendPJ;
    }

    /**
     * The parent handles the event first; the property name matches the label the collections give
     * their income totals.
     */
    public void implementacaoPropertyChange(final PropertyChangeEvent pce) {
        super.implementacaoPropertyChange(pce);
        if (pce.getPropertyName().equals("Recebidos de PJ")) {
            recuperarTotalRendPJ();
        }
    }
}
