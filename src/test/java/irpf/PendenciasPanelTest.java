package irpf;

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
		base.getRetificadora().setValorLogico(false);
		declaracao.getConjuge().getCPF().setTexto("39053344705");
		Contribuinte c = declaracao.getContribuinte();
		c.getDataNascimento().setTexto("10/05/1970");
		c.getNaturezaOcupacao().setValor("11");
		c.getOcupacaoPrincipal().setValor("241");
		Endereco e = c.getEndereco();
		e.getTipoLogradouro().setValor("AVENIDA");
		e.getLogradouro().setTexto("Paulista");
		e.getNumero().setTexto("1000");
		e.getComplemento().setTexto("apto 1");
		e.getUf().setValor("SP");
		e.getCodMunicipio().setValor("3550308");
		e.getCep().setTexto("01310100");
		e.getEmail().setTexto("maria@example.com");
		e.getContactarViaEmail().setValorLogico(true);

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
