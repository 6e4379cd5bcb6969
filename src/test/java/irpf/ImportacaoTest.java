/*
 * Runs each of the toolbar's three imports through the Usuario helpers: a carnê-leão file, a livro
 * caixa file and a saved declaration file. Each test opens the window, creates a declaration for
 * one fixed CPF and opens it or keeps it listed, then imports and reads the success message. It
 * then reloads the declaration through a second CarregadorAjusteAnual instance and checks the
 * imported values. fechar refreshes the list and disposes the window on the event thread, then
 * deletes that CPF's declaration so the next test starts without it.
 */
package irpf;

import static irpf.Usuario.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JTable;

import org.junit.After;
import org.junit.Test;

import srf.irpf.atividadeRural.AtividadeRural;
import srf.irpf.atividadeRural.ReceitaDespesaARExt;
import srf.irpf.gui.principal.Principal;
import srf.irpf.rendPF.RendPF;
import srf.irpf.rendPJ.RendPJ;

/** The three imports of the toolbar's "importar", each into a declaration of the list. */
public class ImportacaoTest {
  /**
   * Every test uses this CPF, and fechar deletes its declaration after each one.
   */
  private static final String CPF = "45812037914";
  private Principal janela;

  @After
  public void fechar() throws Exception {
    // edt runs this block on the event dispatch thread and waits for it, rethrowing any exception
    // it raised.
    edt(() -> {
      AjusteAnualRegistro.getAjusteAnual().refresh();
      janela.dispose();
    });
    excluir(CPF);
  }

  /** Importar, the option chosen, the file given in the chooser. */
  private static void importar(String opcao, File arquivo) throws Exception {
    // The order matters: clicar queues the click behind pending events, escolher waits for the
    // option dialog, and arquivos waits for a dialog that holds a file chooser.
    clicar("importar");
    escolher(opcao);
    arquivos(arquivo);
  }

  /** Importar, "Carnê-leão": the months of the file fill the open declaration's PF titular ficha. */
  @Test
  public void importarPreencheOsMesesDoTitularEGrava() throws Exception {
    // The file is named with the CPF's first eight digits plus .LE4, inside a fresh temp
    // directory.
    File arquivo = new File(Files.createTempDirectory("carneLeao").toFile(), CPF.substring(0, 8) + ".LE4");
    // The second field of each row is the month. The first two rows both hit month 3 (1.000,00 +
    // 250,00 = 1.250,00), and the third puts 80,00 in month 7.
    Files.write(arquivo.toPath(), "0201\t3\t1.000,00\r\n0202\t3\t250,00\r\n0210\t7\t80,00\r\n0201\t13\t9,00\r\n".getBytes("ISO-8859-1"));
    janela = abrirPrograma();
    criar(CPF, "PEDRO CARNE LEAO");
    abrir(CPF);

    importar("Carnê-leão", arquivo);
    assertTrue(mensagem().contains("importados com sucesso"));

    CarregadorAjusteAnual outroServico = new CarregadorAjusteAnual();
    // recuperarRendPF(7) is the month filled by the 80,00 row.
    RendPF julho = outroServico.carregarDeclaracao(listada(outroServico, CPF)).getCompleta().getRendimentosPF().getRendimentosPFTitular().recuperarRendPF(7);
    assertEquals("80,00", julho.getCarneLeao().getTexto());
    ficha("Pelo Titular");
    JTable meses = todos(conteudo(), JTable.class).get(0);
    // Row index 2 is the third month, the sum of the two month-3 rows.
    assertEquals("1.250,00", String.valueOf(meses.getValueAt(2, 1)));
  }

  /** Importar, "Livro Caixa": the months in Brasil and the countries abroad of the open declaration. */
  @Test
  public void livroCaixaPreencheOsMesesDaAtividadeRural() throws Exception {
    File arquivo = File.createTempFile("livroCaixa", ".txt");
    // Receipt and expense for month 3 (1.000,00 and 250,00) and a receipt of 80,00 for month 12.
    // The 0401 row goes abroad with country 063, and its last column is the result.
    Files.write(arquivo.toPath(), "0301\t3\t1.000,00\t250,00\r\n0301\t12\t80,00\t\r\n0401\t063\t500,00\t100,00\t400,00\r\n".getBytes("ISO-8859-1"));
    janela = abrirPrograma();
    criar(CPF, "RITA RURAL");
    abrir(CPF);

    importar("Livro Caixa", arquivo);
    assertTrue(mensagem().contains("importados com sucesso"));

    CarregadorAjusteAnual outroServico = new CarregadorAjusteAnual();
    AtividadeRural rural = outroServico.carregarDeclaracao(listada(outroServico, CPF)).getAtividadeRural();
    // obterPorMes(2) is the month written as 3 in the file, so this index is zero-based.
    assertEquals("250,00", rural.getReceitasDespesasBrasil().obterPorMes(2).getDespesaInvestimento().getTextoFormatado());
    // 1.000,00 from month 3 plus 80,00 from month 12 gives 1.080,00.
    assertEquals("1.080,00", rural.getReceitasDespesasBrasil().getTotalReceitasMes().getTextoFormatado());
    List exterior = rural.getReceitasDespesasExterior().recuperarLista();
    // The 0401 row becomes the first entry abroad, holding the country code and the 400,00 from
    // its last column.
    assertEquals("063", ((ReceitaDespesaARExt) exterior.get(0)).getCodigoPais().getConteudo());
    assertEquals("400,00", ((ReceitaDespesaARExt) exterior.get(0)).getResultadoIDolar().getTextoFormatado());
  }

  /** Importar, "IRPF": a declaration file of a CPF already listed replaces that declaration once confirmed. */
  @Test
  public void arquivoDaDeclaracaoSubstituiADoMesmoCpf() throws Exception {
    janela = abrirPrograma();
    Declaration declaracao = criar(CPF, "LUIZ IMPORTADO");
    CarregadorAjusteAnual servico = AjusteAnualRegistro.getServicoDeclaracao();
    RendPJ fonte = new RendPJ(declaracao);
    servico.carregarDeclaracao(declaracao).getRendsPJ().recuperarRendimentosPJTitular().recuperarLista().add(fonte);
    fonte.getNomeFontePagadora().setTexto("Empresa Ltda");
    fonte.getRendPJ().setTexto("30.000,00");
    // Saves with 30.000,00 and writes the .DEC file. The value is then changed to 1,00 and saved
    // again, so the listed declaration differs from the file.
    servico.gravarDeclaracao(declaracao);
    File pasta = Files.createTempDirectory("gravadas").toFile();
    DeclarationWriter.write(declaracao, pasta.getPath());
    fonte.getRendPJ().setTexto("1,00");
    servico.gravarDeclaracao(declaracao);

    importar("IRPF", new File(pasta, CPF + ".DEC"));
    // "Sim" confirms replacing the already listed declaration of the same CPF.
    escolher("Sim");
    assertTrue(mensagem().contains("importados com sucesso"));

    CarregadorAjusteAnual outroServico = new CarregadorAjusteAnual();
    DeclarationBase importada = listada(outroServico, CPF);
    assertEquals("LUIZ IMPORTADO", importada.getNome().getTexto());
    RendPJ lida = (RendPJ) outroServico.carregarDeclaracao(importada).getRendsPJ().recuperarRendimentosPJTitular().recuperarLista().get(0);
    // 30.000,00 instead of 1,00 shows that the file's contents replaced the listed declaration.
    assertEquals("30.000,00", lida.getRendPJ().getTextoFormatado());
  }
}
