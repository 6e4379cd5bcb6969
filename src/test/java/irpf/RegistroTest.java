package irpf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;
import java.util.List;

import org.junit.Test;

import srf.irpf.rendPJ.RendPJ;

public class RegistroTest {

	private static ItemDeclaracao pendencia(List itens, CampoDado campo) {
		for (Iterator i = itens.iterator(); i.hasNext();) {
			ItemDeclaracao item = (ItemDeclaracao) i.next();
			if (item.getField() == campo) {
				return item;
			}
		}
		return null;
	}

	@Test
	public void pendenciasListTheEmptyRequiredField() {
		RendPJ rend = new RendPJ(new IdentifiedModel(null));
		rend.getNomeFontePagadora().setConteudo("Empresa");
		ItemDeclaracao item = pendencia(rend.verificarPendencias(2), rend.getRendPJ());
		assertEquals(3, item.getTipo());
		assertEquals(2, item.getOrdem());
		assertTrue(item.getDescription().length() > 0);

		rend.getRendPJ().setConteudo("100,00");
		assertEquals(null, pendencia(rend.verificarPendencias(2), rend.getRendPJ()));
	}
}
