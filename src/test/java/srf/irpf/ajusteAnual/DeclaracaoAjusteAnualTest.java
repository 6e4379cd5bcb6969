/*
 * Runs the annual adjustment declaration through its calculations. The @Before method builds a
 * fresh declaration for each test, and small helpers append income, dependents and payments to its
 * lists. Each test then reads the computed totals as Brazilian-formatted text such as "1.234,56".
 * Some tests flip the complete/simplified flag on the shared Declaration after data is entered and
 * then read the same object again, so the assertions expect values to follow the current flag.
 * Variable income is checked month by month after one explicit update call.
 */
package srf.irpf.ajusteAnual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import irpf.Declaration;
import irpf.ItemDeclaracao;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import srf.irpf.Id;
import srf.irpf.dependentes.Dependente;
import srf.irpf.dividas.Divida;
import srf.irpf.pagamentos.Pagamento;
import srf.irpf.rendPJ.RendPJ;
import srf.irpf.rendaVariavel.GanhosLiquidosOuPerdas;
import srf.irpf.rendaVariavel.RendaVariavel;

public class DeclaracaoAjusteAnualTest {

	private DeclaracaoAjusteAnual dec;
	/**
	 * Kept beside dec so tests can switch between the complete and simplified forms after the
	 * declaration exists.
	 */
	private Declaration id;

	@Before
	public void criar() {
		// A new id and declaration per test means items added in one test never reach another.
		id = new Declaration(new Id("11111111111"), 1);
		dec = new DeclaracaoAjusteAnual(id);
	}

	/**
	 * Adds one company-income item to the titular's list; the amounts are text with dot thousands
	 * and comma decimals.
	 */
	private void rendPJ(String rendimento, String previdencia, String retido) {
		RendPJ r = new RendPJ(dec.getDeclaracaoBase());
		r.getRendPJ().setConteudo(rendimento);
		r.getPrevidenciaOficial().setConteudo(previdencia);
		r.getImpostoRetidoFonte().setConteudo(retido);
		dec.getRendsPJ().recuperarRendimentosPJTitular().recuperarLista().add(r);
	}

	/**
	 * The key set here is what pagamento's second argument refers to when a payment belongs to
	 * this dependent.
	 */
	private void dependente(int chave) {
		Dependente d = new Dependente(dec.getDeclaracaoBase());
		d.getCodigo().setConteudo("21");
		d.getNome().setConteudo("Dependente " + chave);
		d.getChave().setValor(chave);
		dec.getModeloAjusteAnual().getDependentes().recuperarLista().add(d);
	}

	/**
	 * Passing an empty key charges the payment to the titular, as in the instruction test where
	 * the keyless 3.000,00 is capped on its own.
	 */
	private void pagamento(String codigo, String chave, String valor) {
		Pagamento p = new Pagamento(dec.getDeclaracaoBase());
		p.getCodigo().setConteudo(codigo);
		p.getChaveDependAliment().setConteudo(chave);
		p.getValorPago().setConteudo(valor);
		dec.getModeloAjusteAnual().getPagamentos().recuperarLista().add(p);
	}

	/**
	 * Income 40.000,00, official pension 2.000,00, withheld 3.000,00, one dependent, education
	 * 2.500,00 (capped 1.998,00) and health 1.000,00.
	 */
	@Test
	public void completaESimplificada() {
		rendPJ("40.000,00", "2.000,00", "3.000,00");
		dependente(1);
		pagamento("01", "", "2.500,00");
		pagamento("07", "", "1.000,00");

		id.setCompleta(true);
		// deductions 2.000 + 1.272 + 1.998 + 1.000 = 6.270; base 33.730 * 27,5% - 5.076,90
		assertEquals("6.270,00", dec.recuperarTotDeducoes().getTexto());
		assertEquals("33.730,00", dec.recuperarBaseDeCalculo().getTexto());
		assertEquals("4.198,85", dec.calcularImpostoDevido().getTexto());
		assertEquals("3.000,00", dec.calcularTotalImpostoPago().getTexto());
		// 4.198,85 due less 3.000,00 withheld leaves 1.198,85 to pay, and status 1 goes with a
		// balance to pay.
		assertEquals("1.198,85", dec.recuperarImpostoPagar().getTexto());
		assertEquals(1, dec.statusResultadoDeclaracao());

		id.setCompleta(false);
		// 20% of 40.000 = 8.000 (under 9.400); base 32.000 * 27,5% - 5.076,90
		assertEquals("8.000,00", dec.recuperarTotDeducoes().getTexto());
		assertEquals("3.723,10", dec.calcularImpostoDevido().getTexto());
		// 3.723,10 due less the same 3.000,00 withheld gives 723,10.
		assertEquals("723,10", dec.recuperarImpostoPagar().getTexto());
		// The simplified form wins because its 3.723,10 due is below the complete form's 4.198,85.
		assertTrue(dec.simplesEhMelhor());
	}

	@Test
	public void descontoSimplificadoLimitadoERestituicao() {
		rendPJ("60.000,00", "0,00", "12.000,00");
		id.setCompleta(false);
		// 20% = 12.000 > 9.400; base 50.600 * 27,5% - 5.076,90 = 8.838,10
		assertEquals("9.400,00", dec.recuperarTotDeducoes().getTexto());
		assertEquals("8.838,10", dec.calcularImpostoDevido().getTexto());
		// 12.000,00 withheld less 8.838,10 due is refunded, and status -1 marks a refund.
		assertEquals("3.161,90", dec.recuperarImpostoRestituir().getTexto());
		assertEquals(-1, dec.statusResultadoDeclaracao());
	}

	@Test
	public void instrucaoLimitadaPorPessoa() {
		dependente(1);
		dependente(2);
		pagamento("03", "1", "1.500,00");
		pagamento("03", "1", "1.500,00");
		pagamento("04", "2", "500,00");
		pagamento("01", "", "3.000,00");
		// dependent 1: 3.000 capped 1.998; dependent 2: 500; titular 3.000 capped 1.998
		assertEquals("4.496,00", dec.getCompleta().recuperarTotDeducaoInstrucao().getTexto());
	}

	@Test
	public void quotas() {
		rendPJ("20.000,00", "0,00", "300,00");
		id.setCompleta(false);
		// base 16.000 * 15% - 1.904,40 = 495,60; saldo 195,60: 4 quotas of 48 < 50, 3 of 65
		assertEquals("195,60", dec.recuperarSaldoDoImposto().getTexto());
		// Three is the largest count whose quotas stay at or above 50,00, per the comment above.
		assertEquals(3, dec.calcularMaximoQuotas().getIntValue());
		dec.getNumeroQuotas().setIntValue(3);
		// 195,60 split into the chosen 3 quotas gives 65,20 each.
		assertEquals("65,20", dec.calculaValorQuota().getTexto());
	}

	@Test
	public void rendaVariavelDeMesEmMes() {
		RendaVariavel rv = dec.getRendaVariavel();
		GanhosLiquidosOuPerdas janeiro = rv.obterGanhosLiquidosOuPerdas("Janeiro");
		GanhosLiquidosOuPerdas fevereiro = rv.obterGanhosLiquidosOuPerdas("Fevereiro");
		// The next month of January is the same object the lookup for February returned, not a
		// copy.
		assertSame(fevereiro, rv.obterProximoMes("Janeiro"));
		janeiro.getOperacoesComuns().getMercadoVistaAcoes().setConteudo("-1.000,00");
		janeiro.getOperacoesDayTrade().getMercadoFuturoIndices().setConteudo("500,00");
		janeiro.getIrFonteDayTradeMesAtual().setConteudo("150,00");
		fevereiro.getOperacoesComuns().getMercadoVistaAcoes().setConteudo("3.000,00");
		fevereiro.getImpostoPago().setConteudo("300,00");
		// Derived monthly values are read only after this call, which carries January's loss and
		// excess withheld tax into February.
		rv.atualizaDados();

		// January: day-trade 500 * 20% = 100, withheld 150, 50 carried on
		assertEquals("100,00", janeiro.getTotalImpostoDevido().getTexto());
		assertEquals("50,00", fevereiro.getIrFonteDayTradeMesesAnteriores().getTexto());
		// the January loss is set against February: base 2.000 * 15% = 300
		assertEquals("1.000,00", fevereiro.getResultadoNegativoMesAnteriorOpComuns().getTexto());
		assertEquals("2.000,00", fevereiro.getBaseCalculoImpostoOpComuns().getTexto());
		assertEquals("300,00", fevereiro.getTotalImpostoDevido().getTexto());
		// February's 300,00 due less the 50,00 withheld in January and carried forward leaves
		// 250,00.
		assertEquals("250,00", fevereiro.getImpostoApagar().getTexto());
		// exclusive income: bases 2.500 less tax paid 300 and withheld 150
		assertEquals("2.050,00", rv.getRendimentosTributacaoExclusiva().getTexto());
		assertEquals("300,00", rv.getResumo().getTexto());
		assertEquals("2.050,00", dec.recuperarTotRendTributacaoExclusiva().getTexto());
		// The obligation check returns a string code, and "1" is expected with only variable
		// income entered.
		assertEquals("1", dec.verificaObrigatoriedadeEntrega());
	}

	@Test
	public void conjugeSemCpfNaoGeraPendencia() {
		// A spouse with no CPF yields no pending items, but setting a CPF yields exactly one.
		assertEquals(0, dec.getConjuge().verificarPendencias(-1).size());
		dec.getConjuge().getCPF().setConteudo("111.444.777-00");
		assertEquals(1, dec.getConjuge().verificarPendencias(-1).size());
	}

	@Test
	public void conjugeQueNaoApresentouSimplificadaNaoGuardaCarneLeaoNegativo() {
		dec.getConjuge().getCPF().setTexto("39053344705");
		dec.getConjuge().getApresentouSimplificada().setConteudo(1);
		dec.getConjuge().getImpostoRetidoFonte().setConteudo("300,00");
		dec.getConjuge().getCarneLeao().setConteudo("100,00");
		// Switching the flag to 0 folds carne-leao into withheld tax, 300 + 100 = 400, and zeroes
		// carne-leao.
		dec.getConjuge().getApresentouSimplificada().setConteudo(0);
		assertEquals("400,00", dec.getConjuge().getImpostoRetidoFonte().getTexto());
		assertEquals("0,00", dec.getConjuge().getCarneLeao().getTexto());
		// Switching back to 1 restores the separate 300,00 and 100,00, so the split survives the
		// round trip.
		dec.getConjuge().getApresentouSimplificada().setConteudo(1);
		assertEquals("300,00", dec.getConjuge().getImpostoRetidoFonte().getTexto());
		assertEquals("100,00", dec.getConjuge().getCarneLeao().getTexto());
	}

	@Test
	public void pendenciaDeCampoObrigatorioNoItem() {
		Divida divida = new Divida(dec.getDeclaracaoBase());
		divida.getDiscriminacao().setConteudo("Financiamento");
		divida.getValorAnoAtual().setConteudo("1.000,00");
		dec.getDividas().recuperarLista().add(divida);
		assertEquals("1.000,00", dec.recuperarTotDividasAtual().getTexto());

		// The pending item for a debt without a code points at that debt's code field as its
		// model, with order 1 for the first list entry and type 3.
		List pendencias = dec.getDividas().verificarPendencias(-1);
		assertEquals(1, pendencias.size());
		ItemDeclaracao item = (ItemDeclaracao) pendencias.get(0);
		assertSame(divida.getCodigo(), item.getModelo());
		assertEquals(1, item.getOrdem());
		assertEquals(3, item.getTipo());
	}
}
