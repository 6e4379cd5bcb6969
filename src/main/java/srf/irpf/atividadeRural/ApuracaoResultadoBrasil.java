package srf.irpf.atividadeRural;

import irpf.Amount;
import irpf.Declaration;
import irpf.DeclarationBase;
import irpf.Registro;

import java.util.List;

/**
 * Result of the rural activity in Brazil: revenue less expenses (result I), less the prior-year
 * loss; the taxable result is that, or 20% of the gross revenue when lower. A negative result
 * becomes a loss to carry on, in the complete model only.
 */
public class ApuracaoResultadoBrasil extends Registro {

	protected AtividadeRural atividadeRural;
	private Amount receitaBrutaTotal = new Amount(this, "Receita Bruta Total", true);
	private Amount despesaCusteio = new Amount(this, "Despesas de Custeio e Investimentos", true);
	private Amount resultadoI = new Amount(this, "Resultado I", true);
	private Amount prejuizoExercicioAnterior = new Amount(this, "Prejuízo de Exercícios Anteriores");
	private Amount resultadoAposCompensacaoPrejuizo = new Amount(this, "Resultado Após a Compensação do Prejuízo", true);
	private Amount opcaoArbitramentoReceita = new Amount(this, "Opção pelo Arbitramento (20% da Receita Bruta)", true);
	private Amount resultadoTributavel = new Amount(this, "Resultado Tributável", true);
	private Amount prejuizoAcompensar = new Amount(this, "Prejuízo a Compensar", true);
	private Amount receitaRecebidaExercicioAnteriorContaVenda = new Amount(this, "Receita Recebida por Conta de Venda para Entrega Futura");
	private Amount valorAdiantamentoAnoBaseAnterior = new Amount(this, "Valor do Adiantamento Recebido no Ano-Base Anterior");
	private Amount resultadoNaoTributavel = new Amount(this, "Resultado Não-Tributável", true);

	public ApuracaoResultadoBrasil(DeclarationBase base, AtividadeRural atividadeRural) {
		super(base);
		this.atividadeRural = atividadeRural;
	}

	public void atualizarDados() {
		ColecaoReceitasDespesasARBrasil receitas = atividadeRural.getReceitasDespesasBrasil();
		// The totals are recomputed before they are read, so the revenue and expenses reflect the
		// months as they stand now.
		receitas.atualizarDadosDaColecao();
		receitaBrutaTotal.assign(receitas.getTotalReceitasMes());
		despesaCusteio.assign(receitas.getTotalDespesasMes());
		resultadoI.assign(receitaBrutaTotal.operate('-', despesaCusteio));
		// This must be set before apurar runs, because apurar compares the taxable result against
		// it.
		opcaoArbitramentoReceita.assign(receitaBrutaTotal.operate('*', "0,20"));
		apurar(resultadoI);
	}

	/**
	 * Worked example: result 100.000,00 less a prior loss of 30.000,00 gives apos 70.000,00. A
	 * revenue of 200.000,00 gives an arbitration of 40.000,00, so the taxable result is 40.000,00
	 * and the non-taxable result 30.000,00. Loss example: a result of -10.000,00 with a prior loss
	 * of 5.000,00 gives apos -15.000,00, which is cleared to zero, and a loss to carry of
	 * 15.000,00.
	 */
	protected void apurar(Amount resultado) {
		Amount apos = resultado.operate('-', prejuizoExercicioAnterior);
		if (apos.compare("<", "0,00")) {
			apos.clear();
		}
		resultadoAposCompensacaoPrejuizo.assign(apos);
		Amount tributavel = new Amount();
		tributavel.assign(apos);
		// Arbitration replaces apos only when it is positive and strictly below apos. With no
		// revenue the taxable result stays equal to apos.
		if (opcaoArbitramentoReceita.compare(">", "0,00") && opcaoArbitramentoReceita.compare("<", apos)) {
			tributavel.assign(opcaoArbitramentoReceita);
		}
		resultadoTributavel.assign(tributavel);
		// The loss is measured against the uncompensated result: prior loss minus result.
		Amount prejuizo = prejuizoExercicioAnterior.operate('-', resultado);
		// The loss is cleared when it is negative, and also whenever the base is not a complete
		// Declaration.
		if (prejuizo.compare("<", "0,00") || !(getBase() instanceof Declaration && ((Declaration) getBase()).isCompleta())) {
			prejuizo.clear();
		}
		prejuizoAcompensar.assign(prejuizo);
		// The non-taxable part is whatever the arbitration excluded. It is zero when the
		// arbitration was not applied.
		resultadoNaoTributavel.assign(apos.operate('-', tributavel));
	}

	public Amount getReceitaBrutaTotal() { return receitaBrutaTotal; }
	public Amount getDespesaCusteio() { return despesaCusteio; }
	public Amount getResultadoI() { return resultadoI; }
	public Amount getPrejuizoExercicioAnterior() { return prejuizoExercicioAnterior; }
	public Amount getResultadoAposCompensacaoPrejuizo() { return resultadoAposCompensacaoPrejuizo; }
	public Amount getOpcaoArbitramentoReceita() { return opcaoArbitramentoReceita; }
	public Amount getResultadoTributavel() { return resultadoTributavel; }
	public Amount getPrejuizoAcompensar() { return prejuizoAcompensar; }
	public Amount getReceitaRecebidaExercicioAnteriorContaVenda() { return receitaRecebidaExercicioAnteriorContaVenda; }
	public Amount getValorAdiantamentoAnoBaseAnterior() { return valorAdiantamentoAnoBaseAnterior; }
	public Amount getResultadoNaoTributavel() { return resultadoNaoTributavel; }

	public List recuperarListaCamposPendencia() {
		List l = super.recuperarListaCamposPendencia();
		l.add(prejuizoExercicioAnterior);
		l.add(receitaRecebidaExercicioAnteriorContaVenda);
		l.add(valorAdiantamentoAnoBaseAnterior);
		return l;
	}
}
