package irpf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

import srf.irpf.Id;
import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.bens.Bem;
import srf.irpf.rendPJ.RendPJ;

public class SessionImplTest {
  private final File dados = criarDiretorio();
  private final File arquivo = new File(dados, "11144477735.xml");

  private static File criarDiretorio() {
    try {
      return Files.createTempDirectory("irpf").toFile();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  private Session novaSessao() {
    return new SessionImpl("/mapeamentoAjusteAnual.xml", dados.getPath());
  }

  @Test
  public void valoresGravadosVoltamNoutraSessao() throws Exception {
    Session sessao = novaSessao();
    Declaration declaracao = new IdentifiedModel(new Id("111.444.777-35"));
    declaracao.getNome().setTexto("Maria da Silva");
    DeclaracaoAjusteAnual aberta = (DeclaracaoAjusteAnual) sessao.carregar(declaracao);
    aberta.getContribuinte().getTituloEleitoral().setTexto("123456789012");
    aberta.getContribuinte().getEndereco().getLogradouro().setTexto("Rua das Flores");
    aberta.getInformacoesBancarias().getContaCorrente().setTexto("12345");
    RendPJ fonte = new RendPJ(declaracao);
    aberta.getRendsPJ().recuperarRendimentosPJTitular().recuperarLista().add(fonte);
    fonte.getNomeFontePagadora().setTexto("Empresa Ltda");
    fonte.getRendPJ().setTexto("30.000,00");
    for (int i = 1; i <= 2; i++) {
      Bem bem = new Bem(declaracao);
      aberta.getBens().recuperarLista().add(bem);
      bem.getDiscriminacao().setTexto("Bem " + i + "\nsegunda linha");
      bem.getValorAnoAtual().setTexto(i + ".000,50");
    }
    sessao.gravar(declaracao);
    assertSame(aberta, sessao.carregar(declaracao));
    byte[] gravado = Files.readAllBytes(arquivo.toPath());

    Session outra = novaSessao();
    Declaration lida = new IdentifiedModel(new Id("11144477735"));
    DeclaracaoAjusteAnual carregada = (DeclaracaoAjusteAnual) outra.carregar(lida);
    assertNotSame(aberta, carregada);
    assertEquals("Maria da Silva", lida.getNome().getTexto());
    assertEquals("123456789012", carregada.getContribuinte().getTituloEleitoral().getTexto());
    assertEquals("Rua das Flores", carregada.getContribuinte().getEndereco().getLogradouro().getTexto());
    assertEquals("12345", carregada.getInformacoesBancarias().getContaCorrente().getTexto());
    List fontes = carregada.getRendsPJ().recuperarRendimentosPJTitular().recuperarLista();
    assertEquals(1, fontes.size());
    assertEquals("Empresa Ltda", ((RendPJ) fontes.get(0)).getNomeFontePagadora().getTexto());
    List bens = carregada.getBens().recuperarLista();
    assertEquals(2, bens.size());
    assertEquals("Bem 2\nsegunda linha", ((Bem) bens.get(1)).getDiscriminacao().getTexto());
    outra.gravar(lida);
    assertArrayEquals(gravado, Files.readAllBytes(arquivo.toPath()));

    outra.excluir(lida);
    assertFalse(arquivo.exists());
  }

  @Test
  public void arquivoCorrompidoNaoCarrega() throws Exception {
    Files.write(arquivo.toPath(), "<declaracao><campo".getBytes("UTF-8"));
    try {
      novaSessao().carregar(new IdentifiedModel(new Id("11144477735")));
      fail();
    } catch (DeclarationReadException esperada) {
    }
  }
}
