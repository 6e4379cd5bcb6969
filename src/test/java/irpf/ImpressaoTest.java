package irpf;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

import srf.irpf.Id;
import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.rendPJ.RendPJ;

public class ImpressaoTest {
  private DeclaracaoAjusteAnual declaracao;

  /**
   * Simplified model: income 40.000,00, withheld 3.000,00; tax due 3.723,10, to pay 723,10.
   */
  @Before
  public void preencher() throws Exception {
    AjusteAnualRegistro.criarDiretorios();
    File dados = Files.createTempDirectory("irpf").toFile();
    Declaration id = new IdentifiedModel(new Id("111.444.777-35"));
    id.getNome().setTexto("Maria da Silva");
    declaracao = (DeclaracaoAjusteAnual) new SessionImpl("/mapeamentoAjusteAnual.xml", dados.getPath()).carregar(id);
    RendPJ fonte = new RendPJ(id);
    declaracao.getRendsPJ().recuperarRendimentosPJTitular().recuperarLista().add(fonte);
    fonte.getNomeFontePagadora().setTexto("Empresa Ltda");
    fonte.getRendPJ().setTexto("40.000,00");
    fonte.getImpostoRetidoFonte().setTexto("3.000,00");
  }

  private static String ler(String caminho) throws Exception {
    return new String(Files.readAllBytes(new File(caminho).toPath()));
  }

  @Test
  public void declaracaoImpressaTemValoresEImposto() throws Exception {
    ImpressoraHtml impressora = new ImpressoraHtml();
    impressora.iniciarHtml();
    impressora.imprimirCabecalho(declaracao);
    impressora.imprimirTodaDeclaracao(declaracao);
    String html = ler(impressora.imprimirArquivo());
    assertTrue(html.contains("NOME: Maria da Silva"));
    assertTrue(html.contains("Empresa Ltda"));
    assertTrue(html.contains("40.000,00"));
    assertTrue(html.contains(">3.723,10<"));
    assertTrue(html.contains(">723,10<"));
  }

  @Test
  public void darfDaSegundaQuota() throws Exception {
    declaracao.getNumeroQuotas().setIntValue(3);
    String html = ler(new GeradorDarf().gerar(declaracao, 2, true, true, 4, false));
    assertTrue(html.contains("2a quota"));
    assertTrue(html.contains(">" + Labels.VENCIMENTO_QUOTA_2 + "<"));
    assertTrue(html.contains("&nbsp;241,03<"));
  }
}
