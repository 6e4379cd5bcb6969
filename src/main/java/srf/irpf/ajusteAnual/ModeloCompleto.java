/*
 * Complete-model calculations. Deductions are the sum of the itemized totals from
 * ModeloAjusteAnual, tax paid includes the capped foreign tax, and tax due is reduced by the
 * incentive deduction. The model listens to the dependents deduction amount and recomputes its
 * total deductions when that value changes.
 */
package srf.irpf.ajusteAnual;

import irpf.Amount;

import java.beans.PropertyChangeEvent;

public class ModeloCompleto extends TipoDeclaracao {
    private Amount deducaoDependentes;
    private Amount totalDeducoes;

    /**
     * Subscribes to the dependents deduction amount returned by the model, so edits to it reach
     * implementacaoPropertyChange.
     */
    public ModeloCompleto(final DeclaracaoAjusteAnual declaracao, final ModeloAjusteAnual modelo) {
        super(declaracao, modelo);
        this.totalDeducoes = new Amount(this, "Total", true);
        this.deducaoDependentes = modelo.recuperarTotalDeducaoDependentes();
        this.deducaoDependentes.getChangeSupport().addPropertyChangeListener(this);
    }

    @Override
    public Amount recuperarTotDeducoes() {
        final Amount totalDeducoes = new Amount();
        totalDeducoes.accumulate('+', this.modelo.recuperarTotalPrevidenciaOficial());
        totalDeducoes.accumulate('+', this.modelo.recuperarTotalDeducaoDependentes());
        totalDeducoes.accumulate('+', this.modelo.recuperarTotDeducaoInstrucao());
        totalDeducoes.accumulate('+', this.modelo.recuperarTotDespesasSaude());
        totalDeducoes.accumulate('+', this.modelo.recuperarTotPensaoAlimenticia());
        totalDeducoes.accumulate('+', this.modelo.recuperarTotLivroCaixa());
        totalDeducoes.accumulate('+', this.modelo.recuperarTotPrevidenciaPrivada());
        this.totalDeducoes.setValue(totalDeducoes);
        return this.totalDeducoes;
    }

    @Override
    public Amount calcularTotalImpostoPago() {
        final Amount totalImpostoPago = new Amount();
        totalImpostoPago.accumulate('+', this.modelo.getDeclaracao().recuperarIRF());
        totalImpostoPago.accumulate('+', this.modelo.getDeclaracao().recuperarIRFDependente());
        totalImpostoPago.accumulate('+', this.modelo.recuperarTotImpostoExterior());
        totalImpostoPago.accumulate('+', this.modelo.getImpostoComplementar());
        totalImpostoPago.accumulate('+', this.modelo.recuperarTotalImpostoPagoCarneLeao());
        this.totalImpostoPago.setValue(totalImpostoPago);
        return this.totalImpostoPago;
    }

    @Override
    public void implementacaoPropertyChange(final PropertyChangeEvent event) {
        // Compares the event's old value with the current amount and recomputes only when they
        // differ; the old value is cast to Long, so the event must carry one.
        if (event.getPropertyName().equals(this.deducaoDependentes.getPropertyName())) {
            final Long actual = (Long)event.getOldValue();
            final Long novo = this.deducaoDependentes.getLongValue();
            if (actual.longValue() != novo.longValue()) {
                this.recuperarTotDeducoes();
            }
        }
    }

    @Override
    public Amount calcularImpostoDevido() {
        final Amount imposto = new Amount();
        final Amount impostoX = new Amount();
        final Amount deducaoIncentivo = new Amount();
        impostoX.setValue(this.modelo.getDeclaracao().calcularImposto());
        deducaoIncentivo.setValue(this.modelo.calcularDeducaoIncentivo(impostoX));
        imposto.setValue(impostoX.operate('-', deducaoIncentivo));
        this.impostoDevido.setValue(imposto);
        return this.impostoDevido;
    }
}
