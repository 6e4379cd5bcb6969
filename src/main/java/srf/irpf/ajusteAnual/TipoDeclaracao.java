/*
 * Base class for the complete and simplified models. It keeps the back-reference to
 * ModeloAjusteAnual and two read-only results, tax paid and tax due, which each subclass refreshes
 * and returns from its calcular methods.
 */
package srf.irpf.ajusteAnual;

import irpf.Amount;
import irpf.Registro;

public abstract class TipoDeclaracao extends Registro
{
    public ModeloAjusteAnual modelo;
    public Amount totalImpostoPago;
    public Amount impostoDevido;

    public TipoDeclaracao(final DeclaracaoAjusteAnual declaracao, final ModeloAjusteAnual modelo) {
        super(declaracao.getContext());
        this.totalImpostoPago = new Amount(this, "Total");
        this.impostoDevido = new Amount(this, "Imposto Devido");
        this.modelo = modelo;
        this.totalImpostoPago.setReadOnly(true);
        this.impostoDevido.setReadOnly(true);
    }

    public abstract Amount recuperarTotDeducoes();

    public abstract Amount calcularTotalImpostoPago();

    public abstract Amount calcularImpostoDevido();
}
