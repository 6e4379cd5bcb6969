/*
 * Simplified-model calculations. The only deduction is a discount of 20% of taxable income, up to
 * a fixed limit. Tax paid leaves out foreign tax, and tax due is the declaration's tax with no
 * incentive deduction.
 */
package srf.irpf.ajusteAnual;

import irpf.Amount;
import irpf.Labels;

public class ModeloSimplificado extends TipoDeclaracao {
    private Amount descontoSimplificado;
    private Amount descontoCalculado;

    public ModeloSimplificado(final DeclaracaoAjusteAnual declaracao, final ModeloAjusteAnual modelo) {
        super(declaracao, modelo);
        this.descontoSimplificado = new Amount(this, "Desconto Simplificado", true);
        this.descontoCalculado = new Amount();
    }

    @Override
    public Amount recuperarTotDeducoes() {
        final Amount descontoRendimento = new Amount();
        final Amount descontoCalculado = new Amount();
        descontoCalculado.setValue(this.modelo.recuperarTotRendTributaveis().operate('*', "0,20"));
        if (descontoCalculado.compare(">", Labels.LIMITE_DESCONTO_SIMPLIFICADO)) {
            descontoRendimento.setValue(Labels.LIMITE_DESCONTO_SIMPLIFICADO);
        }
        else {
            descontoRendimento.setValue(descontoCalculado);
        }
        this.descontoSimplificado.setValue(descontoRendimento);
        return this.descontoSimplificado;
    }

    @Override
    public Amount calcularTotalImpostoPago() {
        final Amount totalImpostoPago = new Amount();
        totalImpostoPago.accumulate('+', this.modelo.getDeclaracao().recuperarIRF());
        totalImpostoPago.accumulate('+', this.modelo.getDeclaracao().recuperarIRFDependente());
        totalImpostoPago.accumulate('+', this.modelo.getImpostoComplementar());
        totalImpostoPago.accumulate('+', this.modelo.recuperarTotalImpostoPagoCarneLeao());
        this.totalImpostoPago.setValue(totalImpostoPago);
        return this.totalImpostoPago;
    }

    @Override
    public Amount calcularImpostoDevido() {
        this.impostoDevido.setValue(this.modelo.getDeclaracao().calcularImposto());
        return this.impostoDevido;
    }
}
