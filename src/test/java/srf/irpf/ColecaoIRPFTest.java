/*
 * Checks that ColecaoRendPJ keeps its total in step with its list: after adds, after edits to an
 * element's value, and after removals, including through the list's iterator. It also checks that
 * excluirRegistrosEmBranco drops an element left without a value.
 */
package srf.irpf;

import static org.junit.Assert.assertEquals;

import irpf.Amount;
import irpf.IdentifiedModel;

import java.util.Iterator;

import org.junit.Test;

import srf.irpf.rendPJ.ColecaoRendPJ;
import srf.irpf.rendPJ.RendPJ;

public class ColecaoIRPFTest {

	private static RendPJ rend(IdentifiedModel dec, String valor) {
		RendPJ r = new RendPJ(dec);
		r.getRendPJ().setConteudo(valor);
		return r;
	}

	@Test
	public void totalsFollowInsertsEditsAndRemovals() {
		IdentifiedModel dec = new IdentifiedModel(new Id("12345678909"));
		ColecaoRendPJ colecao = new ColecaoRendPJ(dec);
		// The total is taken once before any insert; the same object is expected to follow later
		// changes.
		Amount total = colecao.recuperarTotalRendPJ();
		RendPJ primeiro = rend(dec, "1.000,00");
		colecao.recuperarLista().add(primeiro);
		colecao.recuperarLista().add(rend(dec, "250,50"));
		assertEquals("1.250,50", total.getTextoFormatado());

		primeiro.getRendPJ().setConteudo("900,00");
		// Changing the first element from 1.000,00 to 900,00 gives 900,00 + 250,50 = 1.150,50.
		assertEquals("1.150,50", total.getTextoFormatado());

		colecao.recuperarLista().remove(primeiro);
		assertEquals("250,50", total.getTextoFormatado());
		// Once removed, an element's edits no longer reach the total.
		primeiro.getRendPJ().setConteudo("5,00");
		assertEquals("250,50", total.getTextoFormatado());

		// Removing through the iterator must also update the total, down to 0,00.
		for (Iterator i = colecao.recuperarLista().iterator(); i.hasNext();) {
			i.next();
			i.remove();
		}
		assertEquals("0,00", total.getTextoFormatado());
	}

	@Test
	public void blankRowsAreDropped() {
		IdentifiedModel dec = new IdentifiedModel(null);
		ColecaoRendPJ colecao = new ColecaoRendPJ(dec);
		colecao.recuperarLista().add(new RendPJ(dec));
		colecao.recuperarLista().add(rend(dec, "1,00"));
		colecao.excluirRegistrosEmBranco();
		assertEquals(1, colecao.getTamanho());
	}
}
