package irpf;

import static irpf.Usuario.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JTable;

import org.junit.After;
import org.junit.Test;

import srf.irpf.gui.principal.Principal;
import srf.irpf.rendPF.RendPF;

public class CarneLeaoImporterTest {
  private static final String CPF = "45812037914";
  private Principal janela;

  @After
  public void fechar() throws Exception {
    edt(() -> {
      AjusteAnualRegistro.getAjusteAnual().refresh();
      janela.dispose();
    });
    excluir(CPF);
  }

  /** Importar, "Carnê-leão": the months of the file fill the open declaration's PF titular ficha. */
  @Test
  public void importarPreencheOsMesesDoTitularEGrava() throws Exception {
    File arquivo = new File(Files.createTempDirectory("carneLeao").toFile(), CPF.substring(0, 8) + ".LE4");
    Files.write(arquivo.toPath(), "0201\t3\t1.000,00\r\n0202\t3\t250,00\r\n0210\t7\t80,00\r\n0201\t13\t9,00\r\n".getBytes("ISO-8859-1"));
    janela = abrirPrograma();
    criar(CPF, "PEDRO CARNE LEAO");
    abrir(CPF);

    clicar("importar");
    escolher("Carnê-leão");
    arquivos(arquivo);
    assertTrue(mensagem().contains("importados com sucesso"));

    CarregadorAjusteAnual outroServico = new CarregadorAjusteAnual();
    RendPF julho = outroServico.carregarDeclaracao(listada(outroServico, CPF)).getCompleta().getRendimentosPF().getRendimentosPFTitular().recuperarRendPF(7);
    assertEquals("80,00", julho.getCarneLeao().getTexto());
    ficha("Pelo Titular");
    JTable meses = todos(conteudo(), JTable.class).get(0);
    assertEquals("1.250,00", String.valueOf(meses.getValueAt(2, 1)));
  }
}
