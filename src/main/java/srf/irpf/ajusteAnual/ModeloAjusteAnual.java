/*
 * Gathers the annual adjustment figures of a declaration. It sums taxable income, official and
 * private pension, education, donation and foreign-tax amounts from the declaration's income and
 * payment records. It passes deductions, tax paid and tax due to whichever TipoDeclaracao,
 * complete or simplified, is current. Sub-records such as payments, dependents and PF income are
 * created on first access and then kept. Most recuperar/calcular methods build the result in a
 * temporary Amount and copy it into a field owned by this record, so callers get the same object
 * back each time. Changes to PF, PJ or foreign income, or to the foreign tax paid, arrive through
 * implementacaoPropertyChange, which recomputes the totals that depend on them.
 */
package srf.irpf.ajusteAnual;

import irpf.Amount;
import irpf.CampoDado;
import irpf.ForeignTaxCreditPage;
import irpf.Labels;
import irpf.Registro;

import java.beans.PropertyChangeEvent;
import java.util.List;
import java.util.Vector;

import srf.irpf.alimentandos.Alimentandos;
import srf.irpf.dependentes.Dependentes;
import srf.irpf.pagamentos.Pagamento;
import srf.irpf.pagamentos.Pagamentos;
import srf.irpf.rendIsentos.RendIsentosNaoTributaveis;
import srf.irpf.rendPF.RendimentosPF;
import srf.irpf.rendTributacaoExclusiva.RendTributacaoExclusiva;

public class ModeloAjusteAnual extends Registro {
    /**
     * Label shared by every instance; used as the title of totalCarneLeaoComComplementar.
     */
    private static String tituloCarneLeao = "Carnê-Leão e Imposto Complementar";
    private Amount totalCarneLeaoComComplementar = new Amount(this, ModeloAjusteAnual.tituloCarneLeao, true);
    /**
     * Each of these is built at most once, by getSimplificada or getCompleta, and is reused after
     * that.
     */
    private ModeloSimplificado modeloSimplificado;
    private ModeloCompleto modeloCompleto;
    /**
     * Only getCompleta and getSimplificada set this, and it starts null; until one of them runs,
     * calcularTotalImpostoPago, recuperarTotDeducoes and calcularImpostoDevido take getModelo().
     */
    private TipoDeclaracao modeloAtual;
    /**
     * Amounts captured in the constructor from the PJ and PF income records; this record listens
     * to all three, so a change in any of them refreshes totRendTributaveis.
     */
    private Amount totRendExterior;
    private Amount totRendPF;
    private Amount totRendPJ;
    /**
     * Sub-records created by their getters on first call and kept for the life of this object.
     */
    private RendimentosPF rendimentosPF;
    private Dependentes dependentes;
    private RendIsentosNaoTributaveis rendIsentos;
    private Alimentandos alimentandos;
    private RendTributacaoExclusiva rendExclusiva;
    private Pagamentos pagamentos;
    /**
     * Results of the foreign-tax limit calculation, filled by recuperarImpSemRendExterior,
     * recuperarImpComRendExterior and recuperarLimiteExterior.
     */
    private Amount impostoDevidoSemExterior = new Amount(this, "Imposto Devido sem os Rendimentos no Exterior");
    private Amount impostoDevidoComExterior = new Amount(this, "Imposto Devido com os Rendimentos no Exterior");
    private Amount diferencaLimiteLegal = new Amount(this, "Diferença a Ser Considerada para o Cálculo do Imposto (Limite Legal)");
    private Amount deducaoIncentivo = new Amount(this, "Dedução de Incentivo");
    private Amount previdenciaPrivadaEFapi = new Amount(this, "Contribuição à Previdência Privada e FAPI");
    private Amount limiteDeducPrevPrivada = new Amount(this, "12% do rendimento tributável");
    private Amount totImpostoExterior = new Amount(this, "Imposto Pago no Exterior");
    private Amount totDoacoes = new Amount(this, "Total de Doações");
    private Amount totDespesasInstrucao = new Amount(this, "Despesas com Instrução");
    private Amount totImpostoRetido = new Amount();
    private Amount impostoPagoExterior = new Amount(this, "Imposto Pago no Exterior");
    private Amount impostoComplementar = new Amount(this, "Imposto Complementar");
    /**
     * Partial amounts for recuperarTotalPrevidenciaOficial, built with no owner or label.
     */
    private Amount previdenciaOficialTitular = new Amount();
    private Amount previdenciaOficialDependentes = new Amount();
    private Amount totRendTributaveis = new Amount(this, "Total dos Rendimentos Tributáveis");
    public Amount previdenciaOficial = new Amount(this, "Contribuição à Previdência Oficial");
    private DeclaracaoAjusteAnual declaracao;

    /**
     * Marks the computed amounts read-only and links the foreign tax field to a
     * ForeignTaxCreditPage. It then captures the three income totals and subscribes to them, along
     * with impostoPagoExterior. The totals must be read before the listeners are added, because
     * the listeners go on the very Amount objects returned here. Reading the PF totals also
     * creates the PF income record through getRendimentosPF.
     */
    public ModeloAjusteAnual(final DeclaracaoAjusteAnual declaracaoAjusteAnual) {
        super(declaracaoAjusteAnual.getContext());
        this.declaracao = declaracaoAjusteAnual;
        this.totRendTributaveis.setReadOnly(true);
        this.previdenciaOficial.setReadOnly(true);
        this.previdenciaPrivadaEFapi.setReadOnly(true);
        this.totDespesasInstrucao.setReadOnly(true);
        this.deducaoIncentivo.setReadOnly(true);
        this.totImpostoExterior.setReadOnly(true);
        this.impostoDevidoSemExterior.setReadOnly(true);
        this.impostoDevidoComExterior.setReadOnly(true);
        this.diferencaLimiteLegal.setReadOnly(true);
        final ForeignTaxCreditPage creditos = new ForeignTaxCreditPage((byte)1, this);
        this.impostoPagoExterior.attach(creditos);
        this.totRendPJ = this.getDeclaracao().getRendsPJ().recuperarTotalRendPJ();
        this.totRendPF = this.recuperarTotalRendPF();
        this.totRendExterior = this.recuperarTotRendExterior();
        this.totRendPJ.getChangeSupport().addPropertyChangeListener(this);
        this.totRendPF.getChangeSupport().addPropertyChangeListener(this);
        this.totRendExterior.getChangeSupport().addPropertyChangeListener(this);
        this.impostoPagoExterior.getChangeSupport().addPropertyChangeListener(this);
    }

    public DeclaracaoAjusteAnual getDeclaracao() {
        return this.declaracao;
    }

    /**
     * Chooses by the declaration's isCompleta flag; the chosen getter also records its model as
     * modeloAtual as a side effect.
     */
    public TipoDeclaracao getModelo() {
        if (this.getDeclaracao().getIdDeclaracaoAjusteAnual().isCompleta()) {
            return this.getCompleta();
        }
        return this.getSimplificada();
    }

    /**
     * Builds the complete model once and marks it current; every call re-marks it, even if the
     * simplified model was current before.
     */
    public ModeloCompleto getCompleta() {
        if (this.modeloCompleto == null) {
            this.modeloCompleto = new ModeloCompleto(this.getDeclaracao(), this);
        }
        this.modeloAtual = this.modeloCompleto;
        return this.modeloCompleto;
    }

    /**
     * Mirror of getCompleta for the simplified model.
     */
    public ModeloSimplificado getSimplificada() {
        if (this.modeloSimplificado == null) {
            this.modeloSimplificado = new ModeloSimplificado(this.getDeclaracao(), this);
        }
        this.modeloAtual = this.modeloSimplificado;
        return this.modeloSimplificado;
    }

    /**
     * Removes blank payment records on every call, so every deduction read through here sees only
     * filled-in payments.
     */
    public Pagamentos getPagamentos() {
        if (this.pagamentos == null) {
            this.pagamentos = new Pagamentos(this.getContext(), this);
        }
        this.pagamentos.excluirRegistrosEmBranco();
        return this.pagamentos;
    }

    public Alimentandos getAlimentandos() {
        if (this.alimentandos == null) {
            this.alimentandos = new Alimentandos(this.getContext(), this);
        }
        return this.alimentandos;
    }

    public Dependentes getDependentes() {
        if (this.dependentes == null) {
            this.dependentes = new Dependentes(this.getContext(), this);
        }
        return this.dependentes;
    }

    public RendTributacaoExclusiva getRendExclusiva() {
        if (this.rendExclusiva == null) {
            this.rendExclusiva = new RendTributacaoExclusiva(this.getContext(), this);
        }
        return this.rendExclusiva;
    }

    /**
     * The exempt-income record is built with the rural activity's non-taxable result, which is
     * read once at creation.
     */
    public RendIsentosNaoTributaveis getRendIsentos() {
        if (this.rendIsentos == null) {
            this.rendIsentos = new RendIsentosNaoTributaveis(this.getContext(), this.getDeclaracao().getAtividadeRural().getResultadoNaoTributavel());
        }
        return this.rendIsentos;
    }

    public RendimentosPF getRendimentosPF() {
        if (this.rendimentosPF == null) {
            this.rendimentosPF = new RendimentosPF(this.getContext());
        }
        return this.rendimentosPF;
    }

    public Amount getImpostoComplementar() {
        return this.impostoComplementar;
    }

    public Amount getImpostoPagoExterior() {
        return this.impostoPagoExterior;
    }

    /**
     * Returns the model last selected through getCompleta or getSimplificada. Only when none has
     * been selected yet does it call getModelo, which selects one by the declaration's flag. A
     * later flag change is not seen here until one of those getters runs again.
     */
    private TipoDeclaracao atual() {
        return this.modeloAtual == null ? this.getModelo() : this.modeloAtual;
    }

    /**
     * Delegated to the current model; the complete model's sum includes the capped foreign tax and
     * the simplified model's does not.
     */
    public Amount calcularTotalImpostoPago() {
        return this.atual().calcularTotalImpostoPago();
    }

    public Amount recuperarTotDeducoes() {
        return this.atual().recuperarTotDeducoes();
    }

    /**
     * Adds PJ, PF and foreign income plus the rural taxable result into totRendTributaveis. E.g.
     * PJ 60000 + PF 20000 + foreign 10000 + rural 10000 gives 100000.
     */
    public Amount recuperarTotRendTributaveis() {
        final Amount totRendIRF = new Amount();
        totRendIRF.setValue(this.totRendPJ.operate('+', this.totRendPF));
        totRendIRF.accumulate('+', this.totRendExterior);
        totRendIRF.accumulate('+', this.getDeclaracao().getAtividadeRural().getResultadoTributavel());
        this.totRendTributaveis.setValue(totRendIRF);
        return this.totRendTributaveis;
    }

    /**
     * Stores 12% of taxable income; with 100000 taxable the limit is 12000.
     */
    public Amount recuperarLimiteDeducPrevPrivada() {
        this.limiteDeducPrevPrivada.setValue(this.recuperarTotRendTributaveis().operate('*', "0,12"));
        return this.limiteDeducPrevPrivada;
    }

    /**
     * These two are plain aliases of recuperarTotalRendPF and recuperarTotRendExterior; no
     * separate titular/dependent split is done here.
     */
    public Amount recuperarTotalRendPFTitularDependente() {
        return this.recuperarTotalRendPF();
    }

    public Amount recuperarTotalRendExteriorTitularDependente() {
        return this.recuperarTotRendExterior();
    }

    public Amount recuperarTotalRendPF() {
        return this.getRendimentosPF().recuperarTotalRendPF();
    }

    public Amount recuperarTotRendExterior() {
        return this.getRendimentosPF().recuperarTotalRendExterior();
    }

    public Amount recuperarTotLivroCaixa() {
        return this.getRendimentosPF().recuperarTotalLivroCaixa();
    }

    /**
     * Titular's official pension is the PJ contributions of the titular plus the PF contributions
     * of the titular; the dependents' method below does the same with the dependents' records.
     */
    public Amount recuperarTotalPrevidenciaOficialTitular() {
        final Amount totPrevidenciaOficial = new Amount();
        totPrevidenciaOficial.setValue(this.getDeclaracao().getRendsPJ().recuperarRendimentosPJTitular().recuperarTotalPrevidenciaOficial());
        totPrevidenciaOficial.accumulate('+', this.getRendimentosPF().getRendimentosPFTitular().recuperarTotalPrevidencia());
        this.previdenciaOficialTitular.setValue(totPrevidenciaOficial);
        return this.previdenciaOficialTitular;
    }

    public Amount recuperarTotalPrevidenciaOficialDependentes() {
        final Amount totPrevidenciaOficial = new Amount();
        totPrevidenciaOficial.setValue(this.getDeclaracao().getRendsPJ().recuperarRendimentosPJDependentes().recuperarTotalPrevidenciaOficial());
        totPrevidenciaOficial.accumulate('+', this.getRendimentosPF().getRendimentosPFDependentes().recuperarTotalPrevidencia());
        this.previdenciaOficialDependentes.setValue(totPrevidenciaOficial);
        return this.previdenciaOficialDependentes;
    }

    public Amount recuperarTotalImpostoPagoCarneLeao() {
        return this.getRendimentosPF().recuperarTotalCarneLeao();
    }

    /**
     * Carnê-leão paid on PF income plus the complementary tax entered here; e.g. 1500 + 500 gives
     * 2000.
     */
    public Amount recuperarTotalImpostoPagoCarneLeaoComImpostoComplementar() {
        final Amount totCarneLeao = new Amount();
        totCarneLeao.setValue(this.getRendimentosPF().recuperarTotalCarneLeao());
        totCarneLeao.accumulate('+', this.getImpostoComplementar());
        this.totalCarneLeaoComComplementar.setValue(totCarneLeao);
        return this.totalCarneLeaoComComplementar;
    }

    /**
     * Adds the three donation totals, each taken already adjusted (glosado) from the payments
     * record.
     */
    public Amount recuperarTotDoacoes() {
        final Amount totDoacoes = new Amount();
        totDoacoes.setValue(this.recuperarTotCrianca());
        totDoacoes.accumulate('+', this.recuperarTotCultura());
        totDoacoes.accumulate('+', this.recuperarTotAudioVisual());
        this.totDoacoes.setValue(totDoacoes);
        return this.totDoacoes;
    }

    /**
     * Caps the foreign tax paid at the legal limit from recuperarLimiteExterior. With 500 paid and
     * a limit of 300 the result is 300; with 200 paid it stays 200. The comparison reads
     * impostoPagoExterior itself, not the copy.
     */
    public Amount recuperarTotImpostoExterior() {
        final Amount totIE = new Amount();
        final Amount impostoPagoExt = new Amount();
        impostoPagoExt.setValue(this.impostoPagoExterior);
        totIE.setValue(this.recuperarLimiteExterior());
        if (this.impostoPagoExterior.compare(">", totIE)) {
            impostoPagoExt.setValue(totIE);
        }
        this.totImpostoExterior.setValue(impostoPagoExt);
        return this.totImpostoExterior;
    }

    /**
     * Glosado values come from the payments record, which purges blank payments before answering.
     */
    public Amount recuperarFAPI() {
        return this.getPagamentos().recuperarFAPIGlosado();
    }

    public Amount recuperarPrevidenciaPrivada() {
        return this.getPagamentos().recuperarPrevidenciaPrivadaGlosado();
    }

    /**
     * Private pension plus FAPI, capped at 12% of taxable income. The cap applies only when the
     * excess is above 0,001, so a sum a fraction of a cent over the cap is kept as it is. E.g.
     * 100000 taxable and 15000 paid gives 12000.
     */
    public Amount recuperarTotPrevidenciaPrivada() {
        final Amount totPrevid = new Amount();
        final Amount totGlosado = new Amount();
        totGlosado.setValue(this.recuperarPrevidenciaPrivada().operate('+', this.recuperarFAPI()));
        totPrevid.setValue(this.recuperarTotRendTributaveis().operate('*', "0,12"));
        if (totGlosado.operate('-', totPrevid).compare(">", "0,001")) {
            totGlosado.setValue(totPrevid);
        }
        this.previdenciaPrivadaEFapi.setValue(totGlosado);
        return this.previdenciaPrivadaEFapi;
    }

    public Amount recuperarTotCrianca() {
        return this.getPagamentos().recuperarTotCriancaGlosado();
    }

    public Amount recuperarTotCultura() {
        return this.getPagamentos().recuperarTotCulturaGlosado();
    }

    public Amount recuperarTotAudioVisual() {
        return this.getPagamentos().recuperarTotAudioVisualGlosado();
    }

    public Amount recuperarDeducaoIncentivo() {
        return this.calcularDeducaoIncentivo();
    }

    public Amount recuperarImpostoDevido() {
        return this.calcularImpostoDevido();
    }

    public Amount recuperarTotalImpostoPago() {
        return this.calcularTotalImpostoPago();
    }

    /**
     * Tax due with foreign income. The start is the declaration's tax when foreign tax was paid
     * and zero otherwise; the incentive deduction is subtracted in both cases.
     */
    public Amount recuperarImpComRendExterior() {
        final Amount impostoDevido = new Amount();
        if (this.getImpostoPagoExterior().compare(">", "0,00")) {
            impostoDevido.setValue(this.getDeclaracao().calcularImposto());
        }
        impostoDevido.accumulate('-', this.recuperarDeducaoIncentivo());
        this.impostoDevidoComExterior.setValue(impostoDevido);
        return this.impostoDevidoComExterior;
    }

    /**
     * Tax due as if there were no foreign income. It is computed only when some foreign tax was
     * paid; otherwise it is stored as zero.
     */
    public Amount recuperarImpSemRendExterior() {
        final Amount impostoDevidoReal = new Amount();
        final Amount totDoacoesReal = new Amount();
        final Amount baseCalc = new Amount();
        final Amount deducLegal = new Amount();
        Amount previdPrivada = new Amount();
        final Amount totDeducoesReais = new Amount();
        final Amount baseImp = new Amount();
        if (this.getImpostoPagoExterior().compare(">", "0,00")) {
            previdPrivada.setValue(this.recuperarTotPrevidenciaPrivada());
            // The base leaves out foreign income and gets its own 12% pension cap; e.g. 100000
            // taxable with 20000 foreign gives a base of 80000 and a cap of 9600.
            baseImp.setValue(this.recuperarTotRendTributaveis().operate('-', this.recuperarTotRendExterior()));
            deducLegal.setValue(baseImp.operate('*', "0,12"));
            if (previdPrivada.operate('-', deducLegal).compare(">", "0,001")) {
                previdPrivada = deducLegal;
            }
            // Takes the full-base pension amount out of the total deductions and puts in the one
            // capped on the reduced base, so the other deductions are unchanged.
            totDeducoesReais.setValue(this.recuperarTotDeducoes().operate('-', this.recuperarTotPrevidenciaPrivada()));
            totDeducoesReais.accumulate('+', previdPrivada);
            baseCalc.setValue(baseImp.operate('-', totDeducoesReais));
            // The incentive limit is 6% of the tax on the reduced base; donations above it are cut
            // to it and then subtracted from that tax. E.g. a tax of 8000 gives a limit of 480,
            // donations of 600 become 480, and the result is 7520.
            impostoDevidoReal.setValue(this.getDeclaracao().calcularImposto(baseCalc).operate('*', "0,06"));
            totDoacoesReal.setValue(this.recuperarTotDoacoes());
            if (totDoacoesReal.operate('-', impostoDevidoReal).compare(">", "0,001")) {
                totDoacoesReal.setValue(impostoDevidoReal);
            }
            impostoDevidoReal.setValue(this.getDeclaracao().calcularImposto(baseCalc).operate('-', totDoacoesReal));
        }
        this.impostoDevidoSemExterior.setValue(impostoDevidoReal);
        return this.impostoDevidoSemExterior;
    }

    /**
     * Caps donations at 6% of the given tax. A tax of 10000 allows 600, so donations of 800 return
     * 600 and donations of 400 return 400. Returns a new Amount on each call and stores nothing.
     */
    public Amount calcularDeducaoIncentivo(final Amount impostoDevido) {
        final Amount totDeducaoIncentivada = new Amount();
        final Amount totDoacoesReal = new Amount();
        totDoacoesReal.setValue(this.recuperarTotDoacoes());
        totDeducaoIncentivada.setValue(impostoDevido.operate('*', "0,06"));
        if (totDoacoesReal.operate('-', totDeducaoIncentivada).compare(">", "0,001")) {
            totDoacoesReal.setValue(totDeducaoIncentivada);
        }
        totDeducaoIncentivada.setValue(totDoacoesReal);
        return totDeducaoIncentivada;
    }

    /**
     * Applies the same cap against the declaration's computed tax and stores the result in
     * deducaoIncentivo.
     */
    public Amount calcularDeducaoIncentivo() {
        final Amount totDeducaoIncentivada = new Amount();
        totDeducaoIncentivada.setValue(this.calcularDeducaoIncentivo(this.getDeclaracao().calcularImposto()));
        this.deducaoIncentivo.setValue(totDeducaoIncentivada);
        return this.deducaoIncentivo;
    }

    public Amount calcularImpostoDevido() {
        return this.atual().calcularImpostoDevido();
    }

    /**
     * Difference between the tax with and without foreign income, floored at zero. E.g. 9400 −
     * 7520 gives 1880, and a negative difference is cleared. Both sides are recomputed on each
     * call.
     */
    public Amount recuperarLimiteExterior() {
        final Amount limite = new Amount();
        limite.setValue(this.recuperarImpComRendExterior().operate('-', this.recuperarImpSemRendExterior()));
        if (limite.compare("<", "0,00")) {
            limite.clear();
        }
        this.diferencaLimiteLegal.setValue(limite);
        return this.diferencaLimiteLegal;
    }

    /**
     * Events are turned off on the two partial fields while they are refreshed and turned back on
     * afterwards, so only previdenciaOficial's update happens with events enabled.
     */
    public Amount recuperarTotalPrevidenciaOficial() {
        this.previdenciaOficialTitular.setEventsEnabled(false);
        this.previdenciaOficialDependentes.setEventsEnabled(false);
        this.previdenciaOficial.setValue(this.recuperarTotalPrevidenciaOficialTitular().operate('+', this.recuperarTotalPrevidenciaOficialDependentes()));
        this.previdenciaOficialTitular.setEventsEnabled(true);
        this.previdenciaOficialDependentes.setEventsEnabled(true);
        return this.previdenciaOficial;
    }

    /**
     * Reads the alimentandos and dependentes fields directly, not through their getters, so
     * getAlimentandos or getDependentes must have run first.
     */
    public int getQntInstrucaoAlimentandos() {
        return this.alimentandos.recuperarAlimentandos().size();
    }

    public int getQntInstrucaoDependentes() {
        return this.dependentes.recuperarDependentes().size();
    }

    public Amount recuperarTotalDeducaoDependentes() {
        return this.getDependentes().recuperarTotalDeducaoDependentes();
    }

    public Amount recuperarTotRendIsentosNaoTributaveis() {
        this.getDeclaracao().getAtividadeRural().getResultadoNaoTributavel();
        return this.getRendIsentos().recuperarTotal();
    }

    public Amount recuperarTotRendTributacaoExclusiva() {
        return this.getRendExclusiva().recuperarTotalRendTributacaoExclusiva();
    }

    public Amount recuperarTotPensaoAlimenticia() {
        return this.getPagamentos().recuperarPensaoAlimenticiaGlosada();
    }

    public Amount recuperarTotDespesasSaude() {
        return this.getPagamentos().recuperarTotDespesasSaudeGlosado();
    }

    public Amount recuperarTotDespesasInstrucao() {
        return this.getPagamentos().recuperarTotDespesasInstrucaoGlosado();
    }

    /**
     * Education deduction with a cap per beneficiary. For a payment with code 03 or 04, the first
     * time its beneficiary key appears, all of that beneficiary's 03/04 expenses are totalled,
     * capped at LIMITE_INSTRUCAO and added; later payments with the same key are skipped. Codes 05
     * and 06 work the same way with their own key list, so a beneficiary with both kinds gets two
     * separate caps. The titular's own expenses get one more cap.
     */
    public Amount recuperarTotDeducaoInstrucao() {
        final Amount totInstrucaoTitular = new Amount();
        final Amount totInstrucaoDependAliment = new Amount();
        final Amount limiteDeduc = new Amount();
        final Amount totInstrucao = new Amount();
        List chavesDependTitular = new Vector();
        List chavesDepAlimMaior = new Vector();
        totInstrucao.clear();
        totInstrucaoDependAliment.clear();
        final List listaPagamentos = this.getPagamentos().recuperarPagamentos();
        for (int i = 0; i <= listaPagamentos.size() - 1; ++i) {
            final Pagamento pgto = (Pagamento) listaPagamentos.get(i);
            final String codigo = pgto.getCodigo().toString();
            final String chave = pgto.getChaveDependAliment().asString();
            // E.g. two code-03 payments for one key add that key's capped total only once.
            if (codigo.equals("03") || codigo.equals("04")) {
                if (chavesDependTitular.indexOf(chave) == -1) {
                    chavesDependTitular.add(chave);
                    totInstrucaoDependAliment.setValue(this.getPagamentos().recuperarTotDespesasInstrucaoPorBeneficiario(pgto.getChaveDependAliment().getIdentificador(), "03", "04"));
                    if (totInstrucaoDependAliment.compare(">", Labels.LIMITE_INSTRUCAO)) {
                        totInstrucaoDependAliment.setValue(Labels.LIMITE_INSTRUCAO);
                    }
                    totInstrucao.accumulate('+', totInstrucaoDependAliment);
                }
            }
            if (codigo.equals("05") || codigo.equals("06")) {
                if (chavesDepAlimMaior.indexOf(chave) == -1) {
                    chavesDepAlimMaior.add(chave);
                    totInstrucaoDependAliment.setValue(this.getPagamentos().recuperarTotDespesasInstrucaoPorBeneficiario(pgto.getChaveDependAliment().getIdentificador(), "05", "06"));
                    if (totInstrucaoDependAliment.compare(">", Labels.LIMITE_INSTRUCAO)) {
                        totInstrucaoDependAliment.setValue(Labels.LIMITE_INSTRUCAO);
                    }
                    totInstrucao.accumulate('+', totInstrucaoDependAliment);
                }
            }
        }
        totInstrucaoTitular.setValue(this.recuperarDespesaPropriaInstrucao());
        if (totInstrucaoTitular.compare(">", Labels.LIMITE_INSTRUCAO)) {
            totInstrucaoTitular.setValue(Labels.LIMITE_INSTRUCAO);
        }
        totInstrucao.accumulate('+', totInstrucaoTitular);
        this.totDespesasInstrucao.setValue(totInstrucao);
        return this.totDespesasInstrucao;
    }

    public Amount recuperarDespesaPropriaInstrucao() {
        return this.getPagamentos().recuperarDespesaPropriaInstrucaoGlosado();
    }

    /**
     * Sum of the tax withheld at source on the PJ income of the titular and of the dependents.
     */
    public Amount recuperarTotalImpostoRetido() {
        final Amount impostoRetido = new Amount();
        impostoRetido.setValue(this.getDeclaracao().getRendsPJ().recuperarRendimentosPJTitular().recuperarTotalImpostoRetidoFonte());
        impostoRetido.accumulate('+', this.getDeclaracao().getRendsPJ().recuperarRendimentosPJDependentes().recuperarTotalImpostoRetidoFonte());
        this.totImpostoRetido.setValue(impostoRetido);
        return this.totImpostoRetido;
    }

    public Amount recuperarTotalDeducaoLivroCaixa() {
        return this.recuperarTotLivroCaixa();
    }

    /**
     * Extends the parent's pending-field list with the two amounts entered here and the
     * exempt-income fields; rendIsentos must already exist, since it is read directly.
     */
    @Override
    public List recuperarListaCamposPendencia() {
        final List lista = super.recuperarListaCamposPendencia();
        lista.add(this.impostoComplementar);
        lista.add(this.impostoPagoExterior);
        lista.addAll(this.rendIsentos.recuperarListaCamposPendencia());
        return lista;
    }

    public CampoDado recuperarImpostoRendVariavel() {
        return this.getDeclaracao().getRendaVariavel().getResumo();
    }

    public CampoDado recuperarResultAtivRural() {
        return this.getDeclaracao().getAtividadeRural().getResultadoTributavel();
    }

    /**
     * Dispatches on property name. Any of the three income totals refreshes taxable income. The
     * foreign tax paid refreshes the tax without and with foreign income, then the limit. Other
     * events are ignored.
     */
    @Override
    public void implementacaoPropertyChange(final PropertyChangeEvent e) {
        if (e.getPropertyName().equals(this.totRendPF.getPropertyName()) || e.getPropertyName().equals(this.totRendPJ.getPropertyName()) || e.getPropertyName().equals(this.totRendExterior.getPropertyName())) {
            this.recuperarTotRendTributaveis();
        }
        else if (e.getPropertyName().equals(this.impostoPagoExterior.getPropertyName())) {
            this.recuperarImpSemRendExterior();
            this.recuperarImpComRendExterior();
            this.recuperarLimiteExterior();
        }
    }
}
