/*
 * The constructor builds the two apurações and subscribes to their taxable and non-taxable
 * amounts, so any change reruns both sums into this record's own fields. The other sections (month
 * rows, countries, assets, debts, properties, herd movement) are created lazily on the first
 * getter call, each against the same base. The Brazil and abroad variants are separate instances
 * of the same class. setFicha and verificarPendencias fan out to the parts.
 */
package srf.irpf.atividadeRural;

import irpf.Amount;
import irpf.DeclarationBase;
import irpf.Registro;

import java.beans.PropertyChangeEvent;
import java.util.List;

/**
 * The rural activity, in Brazil and abroad. Its taxable and non-taxable results, the sums of the
 * two apurações, are the instances the tax summary and the exempt income listen to.
 */
public class AtividadeRural extends Registro {

	private Amount resultadoTributavel = new Amount(this, "Resultado Tributável da Atividade Rural", true);
	private Amount resultadoNaoTributavel = new Amount(this, "Parcela Não-Tributável da Atividade Rural", true);
	private ApuracaoResultadoBrasil apuracaoResultadoBrasil;
	private ApuracaoResultadoExterior apuracaoResultadoExterior;
	private ColecaoReceitasDespesasARBrasil receitasDespesasBrasil;
	private ColecaoReceitasDespesasARExt receitasDespesasExterior;
	private BensAR bensAR, bensARExterior;
	private DividasAR dividasAR, dividasARExterior;
	private Imoveis imoveis, imoveisExterior;
	private MovimentacaoRebanho movimentacaoRebanhoBrasil, movimentacaoRebanhoExterior;

	public AtividadeRural(DeclarationBase base) {
		super(base);
		apuracaoResultadoBrasil = new ApuracaoResultadoBrasil(base, this);
		apuracaoResultadoExterior = new ApuracaoResultadoExterior(base, this);
		// Registering this record on all four amounts makes implementacaoPropertyChange run
		// whenever any of them changes.
		apuracaoResultadoBrasil.getResultadoTributavel().getChangeSupport().addPropertyChangeListener(this);
		apuracaoResultadoBrasil.getResultadoNaoTributavel().getChangeSupport().addPropertyChangeListener(this);
		apuracaoResultadoExterior.getResultadoTributavel().getChangeSupport().addPropertyChangeListener(this);
		apuracaoResultadoExterior.getResultadoNaoTributavel().getChangeSupport().addPropertyChangeListener(this);
	}

	/**
	 * Both sums are recomputed whichever amount fired, since the event itself is not inspected.
	 */
	public void implementacaoPropertyChange(PropertyChangeEvent evt) {
		getResultadoTributavel();
		getResultadoNaoTributavel();
	}

	/**
	 * The getter is also the recomputation: each call reassigns the field from the two apurações.
	 * For example, 40.000,00 in Brazil plus 5.000,00 abroad gives 45.000,00. The same Amount
	 * instance is returned each time, so its listeners see the update.
	 */
	public Amount getResultadoTributavel() {
		resultadoTributavel.assign(apuracaoResultadoBrasil.getResultadoTributavel().operate('+', apuracaoResultadoExterior.getResultadoTributavel()));
		return resultadoTributavel;
	}

	public Amount getResultadoNaoTributavel() {
		resultadoNaoTributavel.assign(apuracaoResultadoBrasil.getResultadoNaoTributavel().operate('+', apuracaoResultadoExterior.getResultadoNaoTributavel()));
		return resultadoNaoTributavel;
	}

	/** After a change of model: the results again, with or without a loss to carry. */
	public void converteDeclaracao() {
		// Brazil is updated first, then abroad. Each reruns apurar, whose loss to carry depends on
		// whether the base is a complete Declaration at that moment.
		apuracaoResultadoBrasil.atualizarDados();
		apuracaoResultadoExterior.atualizarDados();
	}

	public ApuracaoResultadoBrasil getApuracaoResultadoBrasil() { return apuracaoResultadoBrasil; }
	public ApuracaoResultadoExterior getApuracaoResultadoExterior() { return apuracaoResultadoExterior; }

	/**
	 * The first call builds the collection, which fills the twelve months. Later calls return that
	 * same instance, so ApuracaoResultadoBrasil reads the months the user edited.
	 */
	public ColecaoReceitasDespesasARBrasil getReceitasDespesasBrasil() {
		if (receitasDespesasBrasil == null) {
			receitasDespesasBrasil = new ColecaoReceitasDespesasARBrasil(getBase());
		}
		return receitasDespesasBrasil;
	}

	public ColecaoReceitasDespesasARExt getReceitasDespesasExterior() {
		if (receitasDespesasExterior == null) {
			receitasDespesasExterior = new ColecaoReceitasDespesasARExt(getBase());
		}
		return receitasDespesasExterior;
	}

	/**
	 * The Brazil and abroad getters of each kind create separate instances, so the two lists never
	 * share items.
	 */
	public BensAR getBensAR() {
		if (bensAR == null) {
			bensAR = new BensAR(getBase());
		}
		return bensAR;
	}

	public BensAR getBensARExterior() {
		if (bensARExterior == null) {
			bensARExterior = new BensAR(getBase());
		}
		return bensARExterior;
	}

	public DividasAR getDividasAR() {
		if (dividasAR == null) {
			dividasAR = new DividasAR(getBase());
		}
		return dividasAR;
	}

	public DividasAR getDividasARExterior() {
		if (dividasARExterior == null) {
			dividasARExterior = new DividasAR(getBase());
		}
		return dividasARExterior;
	}

	public Imoveis getImoveis() {
		if (imoveis == null) {
			imoveis = new Imoveis(getBase());
		}
		return imoveis;
	}

	public Imoveis getImoveisExterior() {
		if (imoveisExterior == null) {
			imoveisExterior = new Imoveis(getBase());
		}
		return imoveisExterior;
	}

	public MovimentacaoRebanho getMovimentacaoRebanhoBrasil() {
		if (movimentacaoRebanhoBrasil == null) {
			movimentacaoRebanhoBrasil = new MovimentacaoRebanho(getBase());
		}
		return movimentacaoRebanhoBrasil;
	}

	public MovimentacaoRebanho getMovimentacaoRebanhoExterior() {
		if (movimentacaoRebanhoExterior == null) {
			movimentacaoRebanhoExterior = new MovimentacaoRebanho(getBase());
		}
		return movimentacaoRebanhoExterior;
	}

	public void setFicha(String ficha) {
		super.setFicha(ficha);
		apuracaoResultadoBrasil.setFicha(ficha);
		apuracaoResultadoExterior.setFicha(ficha);
	}

	/**
	 * Calling the getters here creates any collection not built yet. Every part receives the same
	 * ordem, and their items are appended to the list the superclass returned.
	 */
	public List verificarPendencias(int ordem) {
		List itens = super.verificarPendencias(ordem);
		itens.addAll(apuracaoResultadoBrasil.verificarPendencias(ordem));
		itens.addAll(apuracaoResultadoExterior.verificarPendencias(ordem));
		itens.addAll(getReceitasDespesasExterior().verificarPendencias(ordem));
		itens.addAll(getBensAR().verificarPendencias(ordem));
		itens.addAll(getBensARExterior().verificarPendencias(ordem));
		itens.addAll(getDividasAR().verificarPendencias(ordem));
		itens.addAll(getDividasARExterior().verificarPendencias(ordem));
		itens.addAll(getImoveis().verificarPendencias(ordem));
		itens.addAll(getImoveisExterior().verificarPendencias(ordem));
		return itens;
	}
}
