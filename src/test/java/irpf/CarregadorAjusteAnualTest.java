package irpf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Iterator;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.bens.Bem;

public class CarregadorAjusteAnualTest {
  private static File dados;
  private static String aplicacao;
  private static String ajusteAnual;
  private static MainWindow plataforma;

  /**
   * The services of these tests work in a folder of their own; the registry's service is built
   * first, on the program's data directory, and everything is put back afterwards.
   */
  @BeforeClass
  public static void preparar() throws Exception {
    AjusteAnualRegistro.getServicoDeclaracao();
    String dir = Files.createTempDirectory("irpf").toString();
    aplicacao = (String) AppConfig.getProperties().setProperty("aplicacao.diretorio.dados", dir);
    ajusteAnual = (String) AjusteAnualConfig.getProperties().setProperty("ajusteAnual.diretorio.dados", dir);
    dados = new File(AjusteAnualRegistro.getDiretorioDados());
    try {
      plataforma = IrpfFactory.getPlatform();
    } catch (IllegalStateException semPlataforma) {
    }
    IrpfFactory.setPlatform((MainWindow) Proxy.newProxyInstance(MainWindow.class.getClassLoader(),
        new Class[] {MainWindow.class}, (proxy, metodo, argumentos) -> null));
  }

  @AfterClass
  public static void restaurar() {
    AppConfig.getProperties().setProperty("aplicacao.diretorio.dados", aplicacao);
    AjusteAnualConfig.getProperties().setProperty("ajusteAnual.diretorio.dados", ajusteAnual);
    IrpfFactory.setPlatform(plataforma);
  }

  private static Declaration criar(CarregadorAjusteAnual servico, String cpf) throws Exception {
    Declaration declaracao = (Declaration) servico.criarDeclaracao(servico.buscarIdentificacao(cpf));
    declaracao.getNome().setTexto("Maria da Silva");
    return declaracao;
  }

  private static Declaration listada(CarregadorAjusteAnual servico, String cpf) {
    for (Iterator i = servico.listar().iterator(); i.hasNext();) {
      Declaration declaracao = (Declaration) i.next();
      if (declaracao.getDeclarationModel().getConteudo().equals(cpf)) {
        return declaracao;
      }
    }
    return null;
  }

  @Test
  public void declaracaoGravadaAbreNoutroServico() throws Exception {
    CarregadorAjusteAnual servico = new CarregadorAjusteAnual();
    Declaration declaracao = criar(servico, "11144477735");
    DeclaracaoAjusteAnual aberta = servico.carregarDeclaracao(declaracao);
    aberta.getContribuinte().getEndereco().getLogradouro().setTexto("Rua das Flores");
    Bem bem = new Bem(declaracao);
    aberta.getBens().recuperarLista().add(bem);
    bem.getValorAnoAtual().setTexto("1.000,50");
    servico.gravarDeclaracao(declaracao);
    assertSame(aberta, servico.loadDeclaration(declaracao));

    CarregadorAjusteAnual outro = new CarregadorAjusteAnual();
    Declaration lida = listada(outro, "11144477735");
    assertEquals("Maria da Silva", lida.getNome().getTexto());
    DeclaracaoAjusteAnual carregada = outro.carregarDeclaracao(lida);
    assertNotSame(aberta, carregada);
    assertEquals("Rua das Flores", carregada.getContribuinte().getEndereco().getLogradouro().getTexto());
    assertEquals("1.000,50", carregada.getBens().recuperarTotalValorAnoAtual().getTexto());
  }

  @Test
  public void segundaDeclaracaoDoMesmoCpfEhRecusada() throws Exception {
    CarregadorAjusteAnual servico = new CarregadorAjusteAnual();
    criar(servico, "52998224725");
    assertTrue(servico.existeDeclaracao(servico.buscarDeclaracao(servico.buscarIdentificacao("52998224725"))));
    try {
      servico.verificarCpfDisponivel("52998224725");
      fail();
    } catch (LookupException esperada) {
    }
    assertFalse(servico.existeDeclaracao(servico.buscarDeclaracao(servico.buscarIdentificacao("39053344705"))));
  }

  @Test
  public void excluirTiraDaListaEDoDisco() throws Exception {
    CarregadorAjusteAnual servico = new CarregadorAjusteAnual();
    Declaration declaracao = criar(servico, "98765432100");
    servico.carregarDeclaracao(declaracao);
    servico.gravarDeclaracao(declaracao);
    File arquivo = new File(dados, "98765432100.xml");
    assertTrue(arquivo.exists());

    servico.remove(declaracao);
    assertNull(listada(servico, "98765432100"));
    assertFalse(arquivo.exists());
    assertNull(listada(new CarregadorAjusteAnual(), "98765432100"));
  }
}
