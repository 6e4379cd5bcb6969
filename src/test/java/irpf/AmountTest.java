/*
 * Checks that Amount works on text with a comma decimal and a dot thousands separator. It covers
 * keeping cents through sums, rounding products and quotients half up to cents, comparing with
 * text, Amounts and Labels constants, and firing a change event with the old value in cents only
 * when the value really changes.
 */
package irpf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AmountTest {

	@Test
	public void arithmeticOnCommaDecimalTextKeepsCents() {
		// 1.234,56 + 0,44 = 1.235,00, then − 2.000,10 = −765,10.
		Amount a = new Amount("1.234,56");
		a.accumulate('+', "0,44");
		assertEquals("1.235,00", a.getTextoFormatado());
		a.apply('-', new Amount("2.000,10"));
		assertEquals("-765,10", a.getTextoFormatado());
		Amount soma = new Amount();
		for (int i = 0; i < 10; i++) {
			// Ten additions of 0,10 give exactly 1,00, with no drift from binary fractions.
			soma.accumulate('+', "0,10");
		}
		assertEquals("1,00", soma.getTextoFormatado());
	}

	@Test
	public void productsAndQuotientsRoundHalfUpToCents() {
		// 100,01 × 0,15 = 15,0015 → 15,00; 0,05 × 0,5 = 0,025 → 0,03 (half up); 10 / 3 → 3,33.
		assertEquals("15,00", new Amount("100,01").operate('*', "0,15").getTextoFormatado());
		assertEquals("0,03", new Amount("0,05").operate('*', "0,5").getTextoFormatado());
		assertEquals("3,33", new Amount("10,00").operate('/', "3").getTextoFormatado());
		// calcular returns a new value: the next line shows the constant still at 1.272,00.
		assertEquals("2.544,00", Labels.VALOR_DEDUCAO_DEPENDENTE.calcular('*', "2").getTextoFormatado());
		assertEquals("1.272,00", Labels.VALOR_DEDUCAO_DEPENDENTE.getTextoFormatado());
	}

	@Test
	public void comparesWithTextAndAmounts() {
		Amount a = new Amount("12.696,00");
		assertTrue(a.compare("<=", Labels.limiteIsencao));
		assertFalse(a.compare(">", Labels.limiteIsencao));
		assertTrue(a.compare("=", "12696"));
		// The text operand keeps its third decimal in the comparison: 0,01 > 0,001, while an empty
		// Amount is not > 0,001.
		assertTrue(new Amount("0,01").compare(">", "0,001"));
		assertFalse(new Amount().compare(">", "0,001"));
		assertTrue(new Amount("9,99").compare("<", Labels.valorMinimoQuota));
		assertTrue(a.comparar(">=", new Amount("12.696,00")));
	}

	@Test
	public void firesOldValueInCentsOnlyOnChange() {
		// A null owner is accepted.
		Amount a = new Amount(null, "Valor");
		final Object[] anterior = new Object[1];
		final int[] eventos = new int[1];
		a.getChangeSupport().addPropertyChangeListener(e -> { anterior[0] = e.getOldValue(); eventos[0]++; });
		// setConteudo fires once, setValue with the same 10,50 fires nothing, and zerar fires with
		// the old value 1050 in cents, so two events in all.
		a.setConteudo("10,50");
		a.setValue(new Amount("10,50"));
		a.zerar();
		assertEquals(2, eventos[0]);
		assertEquals(Long.valueOf(1050), anterior[0]);
		assertTrue(a.isVazio());
	}
}
