/*
 * Keeps the list of income records from paying entities and maintains four running totals plus the
 * identifier of the main paying source. When a record is inserted, the collection subscribes to
 * five of its fields by property name and adds its amounts to the totals; before removal it
 * unsubscribes and subtracts them, and after removal it recomputes the main source. Later field
 * changes reach implementacaoPropertyChange, which picks a recompute method by property name, and
 * each recompute rescans the whole list.
 */
package srf.irpf.rendPJ;

import irpf.Amount;
import irpf.CampoCnpjCpf;
import irpf.DeclarationBase;

import java.beans.PropertyChangeEvent;
import java.util.List;

import srf.irpf.ColecaoIRPF;

public class ColecaoRendPJ extends ColecaoIRPF {

    /**
     * Identifier of the record with the largest taxable income, written only by
     * recuperarFontePagadoraPrincipal; it becomes an empty string when no record qualifies.
     */
    private CampoCnpjCpf fontePagadoraPrincipal = new CampoCnpjCpf(this, "CNPJ/CPF da Principal Fonte Pagadora");
    private Amount totalDecimoTerceiro = new Amount(this, "1.Décimo Terceiro Salário", true);
    private Amount totalImpostoRetidoFonte = new Amount(this, "Total do Imposto Retido na Fonte", true);
    private Amount totalPrevidenciaOficial = new Amount(this, "Total da Previdência Oficial", true);
    private Amount totalRendPJ = new Amount(this, "Recebidos de PJ", true);

    /**
     * The class-name string handed to the parent names the record type held by this collection;
     * all five aggregate fields are then marked required.
     */
    public ColecaoRendPJ(DeclarationBase dec) {
        super(dec, "srf.irpf.rendPJ.RendPJ");
        fontePagadoraPrincipal.setRequired(true);
        totalDecimoTerceiro.setRequired(true);
        totalImpostoRetidoFonte.setRequired(true);
        totalPrevidenciaOficial.setRequired(true);
        totalRendPJ.setRequired(true);

    }

    public List recuperarRendsPJ() {
        return recuperarLista();
    }

    /**
     * A change to the taxable income refreshes both the total and the main source, because the
     * choice of main source depends on that amount; a change to the identifier only re-reads the
     * main source.
     */
    public void implementacaoPropertyChange(PropertyChangeEvent pce) {
        if (pce.getPropertyName().equals("Rendimentos Tributáveis Recebidos de PJ")) {
            recuperarTotalRendPJ();
            recuperarFontePagadoraPrincipal();
        }
        if (pce.getPropertyName().equals("CNPJ ou CPF da Fonte Pagadora")) {
            recuperarFontePagadoraPrincipal();
        }
        if (pce.getPropertyName().equals("Contribuição Previdenciária Oficial")) {
            recuperarTotalPrevidenciaOficial();
        }
        if (pce.getPropertyName().equals("Imposto Retido na Fonte")) {
            recuperarTotalImpostoRetidoFonte();
        }
        if (pce.getPropertyName().equals("Décimo Terceiro Salário")) {
            recuperarTotalDecimoTerceiro();
        }
    }

    /**
     * The object must be a RendPJ, or the cast throws ClassCastException. Listeners are attached
     * first so later edits are tracked, then the record's current amounts are folded into the
     * totals with '+'.
     */
    public void objetoInserido(final Object o) {
        RendPJ rendPJ = (RendPJ) o;
        rendPJ.getCgcCpf().getModel().addPropertyChangeListener("CNPJ ou CPF da Fonte Pagadora", this);
        rendPJ.getRendPJ().getModel().addPropertyChangeListener("Rendimentos Tributáveis Recebidos de PJ", this);
        rendPJ.getPrevidenciaOficial().getModel().addPropertyChangeListener("Contribuição Previdenciária Oficial", this);
        rendPJ.getImpostoRetidoFonte().getModel().addPropertyChangeListener("Imposto Retido na Fonte", this);
        rendPJ.getDecimoTerceiro().getModel().addPropertyChangeListener("Décimo Terceiro Salário", this);
        totalRendPJ.accumulate('+', rendPJ.getRendPJ());
        totalPrevidenciaOficial.accumulate('+', rendPJ.getPrevidenciaOficial());
        totalImpostoRetidoFonte.accumulate('+', rendPJ.getImpostoRetidoFonte());
        totalDecimoTerceiro.accumulate('+', rendPJ.getDecimoTerceiro());
    }

    /**
     * Mirrors objetoInserido: it detaches the same five listeners and folds the same four amounts
     * back out with '-', so insert and remove must stay symmetric.
     */
    public void objetoARemover(final Object o) {
        RendPJ rendPJ = (RendPJ) o;
        rendPJ.getCgcCpf().getModel().removePropertyChangeListener("CNPJ ou CPF da Fonte Pagadora", this);
        rendPJ.getRendPJ().getModel().removePropertyChangeListener("Rendimentos Tributáveis Recebidos de PJ", this);
        rendPJ.getPrevidenciaOficial().getModel().removePropertyChangeListener("Contribuição Previdenciária Oficial", this);
        rendPJ.getImpostoRetidoFonte().getModel().removePropertyChangeListener("Imposto Retido na Fonte", this);
        rendPJ.getDecimoTerceiro().getModel().removePropertyChangeListener("Décimo Terceiro Salário", this);
        totalRendPJ.accumulate('-', rendPJ.getRendPJ());
        totalPrevidenciaOficial.accumulate('-', rendPJ.getPrevidenciaOficial());
        totalImpostoRetidoFonte.accumulate('-', rendPJ.getImpostoRetidoFonte());
        totalDecimoTerceiro.accumulate('-', rendPJ.getDecimoTerceiro());
    }

    /**
     * The removed record may have been the main source, so the choice is recomputed from the list
     * as it stands at this call.
     */
    public void objetoRemovido(final Object o) {
        recuperarFontePagadoraPrincipal();
    }

    /**
     * Linear scan that keeps the record whose income compares ">=" the best so far, so on ties the
     * later record wins. For example, with incomes 500, 800 and 800, the third record is chosen.
     * The shared field object is returned, not a copy.
     */
    public CampoCnpjCpf recuperarFontePagadoraPrincipal() {
        String fontePagadoraMax = null;
        Amount rendPjMax = new Amount();
        RendPJ fonteMax = null;
        String cgcCpf = null;
        List<RendPJ> lista = this.recuperarLista();
        for (RendPJ rendPJ : lista) {
            if (rendPJ.getRendPJ().compare(">=", rendPjMax)) {
                fonteMax = rendPJ;
                rendPjMax.setValue(rendPJ.getRendPJ());
            }
        }
        // No record passed the comparison, as with an empty list, so the identifier is cleared to
        // an empty string.
        if (fonteMax != null) {
            cgcCpf = fonteMax.getCgcCpf().getValue();
            fontePagadoraPrincipal.setValue(cgcCpf);
        } else {
            fontePagadoraPrincipal.setValue("");
        }
        return fontePagadoraPrincipal;
    }

    /**
     * Rebuilds the total from the full list into a scratch Amount, then sets the field's value and
     * returns the field itself, so a holder of the returned object, as RendsPJ keeps, sees later
     * updates.
     */
    public Amount recuperarTotalDecimoTerceiro() {
        Amount decimoTerceiroTotal = new Amount();
        List<RendPJ> lista = this.recuperarLista();
        for (RendPJ rendPJ : lista) {
            decimoTerceiroTotal.accumulate('+', rendPJ.getDecimoTerceiro());
        }
        totalDecimoTerceiro.setValue(decimoTerceiroTotal);

        return totalDecimoTerceiro;
    }

    /**
     * Same full rescan as the thirteenth-salary total, applied to withheld tax.
     */
    public Amount recuperarTotalImpostoRetidoFonte() {
        Amount impostoRetidoFonteTotal = new Amount();
        List<RendPJ> lista = this.recuperarLista();
        for (RendPJ rendPJ : lista) {
            impostoRetidoFonteTotal.accumulate('+', rendPJ.getImpostoRetidoFonte());
        }
        totalImpostoRetidoFonte.setValue(impostoRetidoFonteTotal);

        return totalImpostoRetidoFonte;
    }

    /**
     * Same full rescan, applied to official social security contributions.
     */
    public Amount recuperarTotalPrevidenciaOficial() {
        Amount previdenciaOficialTotal = new Amount();
        List<RendPJ> lista = this.recuperarLista();
        for (RendPJ rendPJ : lista) {
            previdenciaOficialTotal.accumulate('+', rendPJ.getPrevidenciaOficial());
        }
        totalPrevidenciaOficial.setValue(previdenciaOficialTotal);

        return totalPrevidenciaOficial;
    }

    /**
     * Same full rescan, applied to taxable income; RendsPJ listens on the returned object to keep
     * its grand total current.
     */
    public Amount recuperarTotalRendPJ() {
        Amount rendPJTotal = new Amount();
        List<RendPJ> lista = this.recuperarLista();
        for (RendPJ rendPJ : lista) {
            rendPJTotal.accumulate('+', rendPJ.getRendPJ());
        }
        totalRendPJ.setValue(rendPJTotal);

        return totalRendPJ;
    }

}
