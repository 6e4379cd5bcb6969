/*
 * Income record for a dependent that adds the dependent's CPF field, validated by a CPF rule and a
 * required rule, and appends it to the pending-fields list after the parent's fields.
 */
package srf.irpf.rendPJ;

import irpf.CpfErro;
import irpf.CampoCpf;
import irpf.DeclarationBase;
import irpf.RequiredField;

import java.util.List;

public class RendPJDependente extends RendPJ {

    private CampoCpf cpfBeneficiario = new CampoCpf(this, "CPF do Dependente");

    public RendPJDependente(DeclarationBase dec) {
        super(dec);
        cpfBeneficiario.addRule(new CpfErro((byte) 3));
        cpfBeneficiario.addRule(new RequiredField((byte) 2));
    }

    public CampoCpf getCpfBeneficiario() {
        return cpfBeneficiario;
    }

    public List recuperarListaCamposPendencia() {
        List lista = super.recuperarListaCamposPendencia();
        lista.add(cpfBeneficiario);
        return lista;
    }

}
