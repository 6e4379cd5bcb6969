package irpf;

import static irpf.Usuario.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import srf.irpf.atividadeRural.AtividadeRural;
import srf.irpf.atividadeRural.ReceitaDespesaARExt;
import srf.irpf.gui.principal.Principal;

public class TabActionTest {
  private static final String CPF = "31726485919";
  private Principal janela;

  @After
  public void fechar() throws Exception {
    edt(() -> {
      AjusteAnualRegistro.getAjusteAnual().refresh();
      janela.dispose();
    });
    excluir(CPF);
  }

  /** Importar, "Livro Caixa": the months in Brasil and the countries abroad of the open declaration. */
  @Test
  public void livroCaixaPreencheOsMesesDaAtividadeRural() throws Exception {
    File arquivo = File.createTempFile("livroCaixa", ".txt");
    Files.write(arquivo.toPath(), "0301\t3\t1.000,00\t250,00\r\n0301\t12\t80,00\t\r\n0401\t063\t500,00\t100,00\t400,00\r\n".getBytes("ISO-8859-1"));
    janela = abrirPrograma();
    criar(CPF, "RITA RURAL");
    abrir(CPF);

    clicar("importar");
    escolher("Livro Caixa");
    arquivos(arquivo);
    assertTrue(mensagem().contains("importados com sucesso"));

    CarregadorAjusteAnual outroServico = new CarregadorAjusteAnual();
    AtividadeRural rural = outroServico.carregarDeclaracao(listada(outroServico, CPF)).getAtividadeRural();
    assertEquals("250,00", rural.getReceitasDespesasBrasil().obterPorMes(2).getDespesaInvestimento().getTextoFormatado());
    assertEquals("1.080,00", rural.getReceitasDespesasBrasil().getTotalReceitasMes().getTextoFormatado());
    List exterior = rural.getReceitasDespesasExterior().recuperarLista();
    assertEquals("063", ((ReceitaDespesaARExt) exterior.get(0)).getCodigoPais().getConteudo());
    assertEquals("400,00", ((ReceitaDespesaARExt) exterior.get(0)).getResultadoIDolar().getTextoFormatado());
  }
}
