/*
 * Builds a declaration whose identification is filled except the Título Eleitoral and the Bairro,
 * and feeds its pending items to a HighlightTable. It then checks the PendenciaTableModel behind
 * it: one error and one warning, rows in the order Título Eleitoral then Bairro, each row linked
 * to the same field object, and null for an index past the last row.
 */
package irpf;

import static irpf.Usuario.identificar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import srf.irpf.Id;
import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.contribuinte.Contribuinte;
import srf.irpf.contribuinte.Endereco;

public class PendenciasPanelTest {

	@Test
	public void umErroEUmAvisoDaoAsDuasLinhas() {
		Declaration base = new IdentifiedModel(new Id("52998224725"));
		DeclaracaoAjusteAnual declaracao = new DeclaracaoAjusteAnual(base);
		base.getNome().setTexto("Maria da Silva");
		declaracao.getConjuge().getCPF().setTexto("39053344705");
		identificar(declaracao);
		Contribuinte c = declaracao.getContribuinte();
		Endereco e = c.getEndereco();

		// The column titles, widths and the 15 are table settings; only the pending list decides
		// the rows.
		HighlightTable tabela = new HighlightTable(new String[] {"Tipo", "Campo"}, new int[] {50, 575}, 15,
				declaracao.verificarPendencias());
		PendenciaTableModel modelo = (PendenciaTableModel) tabela.getModel();

		assertEquals(1, modelo.getErrorCount());
		assertEquals(1, modelo.getWarningCount());
		assertEquals("\"Título Eleitoral\" está em branco", modelo.getValueAt(0, 1));
		assertEquals("\"Bairro/Distrito\" está em branco", modelo.getValueAt(1, 1));
		assertSame(c.getTituloEleitoral(), modelo.getItem(0).getField());
		assertSame(e.getBairro(), modelo.getItem(1).getField());
		assertNull(modelo.getItem(2));
	}
}
