/*
 * Collects a taxpayer's income taxed exclusively or definitively at source, both for the holder
 * and for dependents, and keeps a stored grand total current. The two-argument constructor takes
 * the thirteenth-salary amounts from the declaration's PJ income records and the variable-income
 * amount from its variable-income record. It then registers this record as a listener on most
 * amounts, so any change triggers implementacaoPropertyChange, which recomputes the total. The
 * subtotal methods add subsets of the amounts into a fresh Amount, and only
 * recuperarTotalRendTributacaoExclusiva writes into the stored total field. Most of these methods
 * rely on ajusteAnual and the thirteenth-salary fields, which only the two-argument constructor
 * sets.
 */
package srf.irpf.rendTributacaoExclusiva;

import irpf.Amount;
import irpf.DeclarationBase;
import irpf.Registro;
import irpf.TextValueField;

import java.beans.PropertyChangeEvent;
import java.util.List;
import java.util.Vector;

import srf.irpf.ajusteAnual.ModeloAjusteAnual;

@SuppressWarnings("rawtypes")
public class RendTributacaoExclusiva extends Registro
{
    private ModeloAjusteAnual ajusteAnual;
    private Amount ganhosCapitalBens = new Amount(this, "<html>Ganhos de Capital na Alienação de Bens e/ou Direitos</html>");
    private Amount ganhosCapitalMoedaEstrangeira = new Amount(this, "<html>Ganhos de Capital na Alienação de Bens, Direitos e Aplicações Financeiras Adquiridos em Moeda Estrangeira</html>");
    private Amount ganhosCapitalMoedaEspecie = new Amount(this, "<html>Ganhos de Capital na Alienação de Moeda Estrangeira em Espécie</html>");
    private Amount rendAplicacoesFinanceiras = new Amount(this, "<html>3.Rendimentos de Aplicações Financeiras</html>");
    private TextValueField descricaoOutros = new TextValueField(this, "<html>4.Outros</html>");
    private Amount outros = new Amount(this, " ");
    private Amount rendDependentes = new Amount(this, "<html>6.Rendimentos Sujeitos à Tributação Exclusiva/Definitiva dos Dependentes, Exceto Décimo Terceiro Salário</html>");
    /**
     * Left null here and assigned only in the two-argument constructor, from the holder's PJ
     * income record.
     */
    private Amount decimoTerceiro;
    private Amount decimoTerceiroDependentes;
    private Amount totalRendTributacaoExclusiva = new Amount(this, "TOTAL");
    /**
     * Holds the same declaration identifier that is passed to the superclass constructor.
     */
    private DeclarationBase objIdDeclaracao;
    private List listaExclusivoDependentes = new Vector();

    public RendTributacaoExclusiva(DeclarationBase objId)
    {
        super(objId);
        this.objIdDeclaracao = objId;
    }

    public RendTributacaoExclusiva(DeclarationBase objId, ModeloAjusteAnual ajusteAnual)
    {
        super(objId);
        this.objIdDeclaracao = objId;
        this.ajusteAnual = ajusteAnual;
        // The 13th salary totals are shared with the PJ income records
        this.decimoTerceiro = this.ajusteAnual.getDeclaracao().getRendsPJ().recuperarRendimentosPJTitular().recuperarTotalDecimoTerceiro();
        this.decimoTerceiroDependentes = this.ajusteAnual.getDeclaracao().getRendsPJ().recuperarRendimentosPJDependentes().recuperarTotalDecimoTerceiro();
        // Relabels the dependents' thirteenth-salary total so that it shows as item 5 of this
        // record.
        this.decimoTerceiroDependentes.setLabel("5.Décimo Terceiro Salário Recebido pelos Dependentes");
        // Every amount registered here fires implementacaoPropertyChange when it changes. The
        // three capital-gain amounts get no listener, so a change to them shows in the total only
        // after another field changes or the total is recomputed directly.
        this.recuperarDecimoTerceiro().getChangeSupport().addPropertyChangeListener(this);
        this.rendAplicacoesFinanceiras.getChangeSupport().addPropertyChangeListener(this);
        this.outros.getChangeSupport().addPropertyChangeListener(this);
        this.recuperarDecimoTerceiroDependentes().getChangeSupport().addPropertyChangeListener(this);
        this.rendDependentes.getChangeSupport().addPropertyChangeListener(this);
        // These amounts are not entered here: the thirteenth-salary values come from the PJ
        // records, and the total is computed.
        this.decimoTerceiro.setReadOnly(true);
        this.decimoTerceiroDependentes.setReadOnly(true);
        this.ganhosCapitalBens.setReadOnly(true);
        this.ganhosCapitalMoedaEstrangeira.setReadOnly(true);
        this.ganhosCapitalMoedaEspecie.setReadOnly(true);
        this.totalRendTributacaoExclusiva.setReadOnly(true);
        // The variable-income amount is fetched through the declaration on every call, so each
        // call here reaches that record's current object.
        this.recuperarRendaVariavelExclusiva().setReadOnly(true);
        this.recuperarRendaVariavelExclusiva().getChangeSupport().addPropertyChangeListener(this);
    }

    /**
     * Adds item 5 (dependents' thirteenth salary) to item 6 (dependents' other exclusive income).
     */
    public Amount recuperarExclusivosDependentes()
    {
        return this.recuperarDecimoTerceiroDependentes().combine('+', this.getRendDependentes());
    }

    public Amount recuperarExclusivosTitular()
    {
        // The sum builds in a new Amount, so accumulate changes none of the stored fields. It
        // covers the holder's seven items, leaving out both dependent amounts.
        Amount total = new Amount();
        total.accumulate('+', this.recuperarGanhosCapital());
        total.accumulate('+', this.recuperarGanhosCapitalME());
        total.accumulate('+', this.recuperarGanhosCapitalMEEspecie());
        total.accumulate('+', this.recuperarDecimoTerceiro());
        total.accumulate('+', this.getRendAplicacoesFinanceiras());
        total.accumulate('+', this.getOutros());
        total.accumulate('+', this.recuperarRendaVariavelExclusiva());
        return total;
    }

    /**
     * Only the three capital-gain amounts plus variable income are added. For example, capital
     * gains of 1,000 and variable income of 500, with the other two gains at zero, give 1,500.
     */
    public Amount recuperarSubTotalExclusivoTransporte()
    {
        Amount total = new Amount();
        total.accumulate('+', this.recuperarGanhosCapital());
        total.accumulate('+', this.recuperarGanhosCapitalME());
        total.accumulate('+', this.recuperarGanhosCapitalMEEspecie());
        total.accumulate('+', this.recuperarRendaVariavelExclusiva());
        return total;
    }

    public Amount recuperarDecimoTerceiro()
    {
        return this.decimoTerceiro;
    }

    public Amount recuperarDecimoTerceiroDependentes()
    {
        return this.decimoTerceiroDependentes;
    }

    public Amount recuperarRendaVariavelExclusiva()
    {
        return this.ajusteAnual.getDeclaracao().getRendaVariavel().getRendimentosTributacaoExclusiva();
    }

    public Amount recuperarGanhosCapital()
    {
        return this.ganhosCapitalBens;
    }

    public Amount recuperarGanhosCapitalME()
    {
        return this.ganhosCapitalMoedaEstrangeira;
    }

    public Amount recuperarGanhosCapitalMEEspecie()
    {
        return this.ganhosCapitalMoedaEspecie;
    }

    /**
     * Adds all nine amounts, then assigns the result into the stored total and returns that stored
     * field instead of the temporary one. For example, a holder total of 2,000 plus dependents'
     * 300 (thirteenth salary) and 200 (other income) stores 2,500.
     */
    public Amount recuperarTotalRendTributacaoExclusiva()
    {
        Amount total = new Amount();
        total.accumulate('+', this.recuperarGanhosCapital());
        total.accumulate('+', this.recuperarGanhosCapitalME());
        total.accumulate('+', this.recuperarGanhosCapitalMEEspecie());
        total.accumulate('+', this.recuperarRendaVariavelExclusiva());
        total.accumulate('+', this.getRendAplicacoesFinanceiras());
        total.accumulate('+', this.recuperarDecimoTerceiro());
        total.accumulate('+', this.getOutros());
        total.accumulate('+', this.recuperarDecimoTerceiroDependentes());
        total.accumulate('+', this.getRendDependentes());
        this.totalRendTributacaoExclusiva.assign(total);
        return this.totalRendTributacaoExclusiva;
    }

    public TextValueField getDescricaoOutros()
    {
        return this.descricaoOutros;
    }

    public List getListaExclusivoDependentes()
    {
        return this.listaExclusivoDependentes;
    }

    public DeclarationBase getObjIdDeclaracao()
    {
        return this.objIdDeclaracao;
    }

    public Amount getOutros()
    {
        return this.outros;
    }

    public Amount getRendAplicacoesFinanceiras()
    {
        return this.rendAplicacoesFinanceiras;
    }

    public Amount getRendDependentes()
    {
        return this.rendDependentes;
    }

    @Override
    public void implementacaoPropertyChange(PropertyChangeEvent event)
    {
        this.recuperarTotalRendTributacaoExclusiva();
    }

    @Override
    public List recuperarListaCamposPendencia()
    {
        // Adds the user-facing and thirteenth-salary amounts to the inherited pendency list. The
        // capital-gain and total fields are not added.
        List list = super.recuperarListaCamposPendencia();
        list.add(this.decimoTerceiro);
        list.add(this.rendAplicacoesFinanceiras);
        list.add(this.outros);
        list.add(this.rendDependentes);
        list.add(this.decimoTerceiroDependentes);
        return list;
    }

    /**
     * The same sum as recuperarExclusivosTitular, but without the holder's thirteenth salary.
     */
    public Amount recuperarTotalTitularExceto13Salario()
    {
        Amount total = new Amount();
        total.accumulate('+', this.recuperarGanhosCapital());
        total.accumulate('+', this.recuperarGanhosCapitalME());
        total.accumulate('+', this.recuperarGanhosCapitalMEEspecie());
        total.accumulate('+', this.recuperarRendaVariavelExclusiva());
        total.accumulate('+', this.getRendAplicacoesFinanceiras());
        total.accumulate('+', this.getOutros());
        return total;
    }

    /**
     * Only financial-investment income plus "others" are added, leaving out the thirteenth salary,
     * variable income and capital gains.
     */
    public Amount recuperarTotalTitularExceto13_RV_e_GC()
    {
        return this.getRendAplicacoesFinanceiras().combine('+', this.getOutros());
    }
}
