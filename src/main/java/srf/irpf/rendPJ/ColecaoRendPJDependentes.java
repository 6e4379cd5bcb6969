/*
 * Income collection for dependents, with the same totals and main-source logic as the parent. Each
 * inserted element must be a RendPJDependente, because the dependent's CPF field is also
 * subscribed on insert and unsubscribed before removal.
 */
package srf.irpf.rendPJ;

import irpf.DeclarationBase;

public class ColecaoRendPJDependentes extends ColecaoRendPJ {

    public ColecaoRendPJDependentes(DeclarationBase dec) {
        super(dec);
    }

    public void objetoInserido(final Object o) {
        super.objetoInserido(o);
        RendPJDependente dependente = (RendPJDependente) o;
        dependente.getCpfBeneficiario().getModel().addPropertyChangeListener("CPF do Dependente", this);
    }

    public void objetoARemover(final Object o) {
        super.objetoARemover(o);
        RendPJDependente dependente = (RendPJDependente) o;
        dependente.getCpfBeneficiario().getModel().removePropertyChangeListener("CPF do Dependente", this);
    }

}
