package irpf;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

import srf.irpf.Id;
import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.atividadeRural.AtividadeRural;
import srf.irpf.atividadeRural.ColecaoReceitasDespesasARBrasil;
import srf.irpf.atividadeRural.ReceitaDespesaARExt;

public class TabActionTest {

  @Test
  public void livroCaixaPreencheOsMesesDaAtividadeRural() throws Exception {
    File arquivo = File.createTempFile("livroCaixa", ".txt");
    Files.write(arquivo.toPath(), "0301\t3\t1.000,00\t250,00\r\n0301\t12\t80,00\t\r\n0401\t063\t500,00\t100,00\t400,00\r\n".getBytes("ISO-8859-1"));
    AtividadeRural rural = new DeclaracaoAjusteAnual(new IdentifiedModel(new Id("111.444.777-35"))).getAtividadeRural();
    ColecaoReceitasDespesasARBrasil brasil = rural.getReceitasDespesasBrasil();
    brasil.obterPorMes(0).getReceitaBrutaMensal().setTexto("9,00");

    new TabAction(TabAction.LIVRO_CAIXA).importar(arquivo, rural);

    assertEquals("1.000,00", brasil.obterPorMes(2).getReceitaBrutaMensal().getTextoFormatado());
    assertEquals("250,00", brasil.obterPorMes(2).getDespesaInvestimento().getTextoFormatado());
    assertEquals("80,00", brasil.obterPorMes(11).getReceitaBrutaMensal().getTextoFormatado());
    assertEquals("0,00", brasil.obterPorMes(0).getReceitaBrutaMensal().getTextoFormatado());
    assertEquals("1.080,00", brasil.getTotalReceitasMes().getTextoFormatado());
    List exterior = rural.getReceitasDespesasExterior().recuperarLista();
    assertEquals(1, exterior.size());
    assertEquals("063", ((ReceitaDespesaARExt) exterior.get(0)).getCodigoPais().getConteudo());
    assertEquals("400,00", ((ReceitaDespesaARExt) exterior.get(0)).getResultadoIDolar().getTextoFormatado());
  }
}
