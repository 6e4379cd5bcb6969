package irpf;

import static irpf.Usuario.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

import srf.irpf.gui.principal.Principal;
import srf.irpf.rendPJ.RendPJ;

public class ImportIrpfActionTest {
  private static final String CPF = "28635091442";
  private Principal janela;

  @After
  public void fechar() throws Exception {
    edt(() -> janela.dispose());
    excluir(CPF);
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
    servico.gravarDeclaracao(declaracao);
    File pasta = Files.createTempDirectory("gravadas").toFile();
    DeclarationWriter.write(declaracao, pasta.getPath());
    fonte.getRendPJ().setTexto("1,00");
    servico.gravarDeclaracao(declaracao);

    clicar("importar");
    escolher("IRPF");
    arquivos(new File(pasta, CPF + ".DEC"));
    escolher("Sim");
    assertTrue(mensagem().contains("importados com sucesso"));

    CarregadorAjusteAnual outroServico = new CarregadorAjusteAnual();
    DeclarationBase importada = listada(outroServico, CPF);
    assertEquals("LUIZ IMPORTADO", importada.getNome().getTexto());
    RendPJ lida = (RendPJ) outroServico.carregarDeclaracao(importada).getRendsPJ().recuperarRendimentosPJTitular().recuperarLista().get(0);
    assertEquals("30.000,00", lida.getRendPJ().getTextoFormatado());
  }
}
