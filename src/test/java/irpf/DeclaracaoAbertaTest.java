/*
 * Opens one program window for the whole class. Before each test it creates a declaration for the
 * CPF and opens it from the list; after each test refresh closes it and excluir removes it, so
 * every test starts from a freshly opened declaration. The tests check the ficha shown, the tip
 * panel on the glass pane, that switching fichas writes typed values to disk, and that closing
 * returns to the start page.
 */
package irpf;

import static irpf.Usuario.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Container;

import javax.swing.JEditorPane;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.gui.principal.Principal;

/** A declaration opened from the program's list: its fichas, their tips, saving and closing it. */
public class DeclaracaoAbertaTest {
  private static final String CPF = "73140582617";
  private static Principal janela;

  @BeforeClass
  public static void iniciar() throws Exception {
    janela = abrirPrograma();
  }

  @AfterClass
  public static void terminar() throws Exception {
    edt(() -> janela.dispose());
  }

  @Before
  public void criarEAbrir() throws Exception {
    criar(CPF, "JOANA ABERTA");
    abrir(CPF);
  }

  @After
  public void fecharEExcluir() throws Exception {
    // Closes the open declaration before its file is deleted.
    edt(() -> AjusteAnualRegistro.getAjusteAnual().refresh());
    excluir(CPF);
  }

  /** The declaration object the open fichas show. */
  private static DeclaracaoAjusteAnual aberta() throws Exception {
    return AjusteAnualRegistro.getServicoDeclaracao().carregarDeclaracao(AjusteAnualRegistro.getAjusteAnual().getDeclaration());
  }

  @Test
  public void abrirPelaListaMostraAIdentificacaoDoContribuinte() throws Exception {
    assertTrue(mostrado(conteudo(), "IDENTIFICAÇÃO DO CONTRIBUINTE"));
    assertEquals("JOANA ABERTA", ((JTextComponent) aberta().getIdentificacao().getNome().getEditor().getComponente()).getText());
  }

  @Test
  public void fecharVoltaATelaInicial() throws Exception {
    Container vidro = (Container) janela.getGlassPane();
    // The tip is opened first so the test can check that closing the declaration also hides it.
    edt(() -> clicar(achar(vidro, "Dica")));
    clicar("fechar");
    // Waits on an empty task for the events queued by the click before the assertions run.
    edt(() -> { });
    assertTrue(mostrado(conteudo(), "Criar uma Nova Declaração"));
    assertFalse(todos(vidro, TipPanel.class).get(0).isShowing());
    assertFalse(mostrado(conteudo(), "IDENTIFICAÇÃO DO CONTRIBUINTE"));
    assertFalse(AjusteAnualRegistro.getAjusteAnual().hasDeclaration());
    assertFalse(achar(IrpfFactory.getPlatform().getRootPanel(), "fechar").isEnabled());
  }

  @Test
  public void valorDigitadoEstaNoDiscoAoTrocarDeFicha() throws Exception {
    digitar(aberta().getContribuinte().getEndereco().getBairro(), "Jardim Autosave");
    ficha("Bens e Direitos");

    // A new service reads the saved file, so the district must have been written when the ficha
    // changed, not just kept in memory.
    CarregadorAjusteAnual outroServico = new CarregadorAjusteAnual();
    DeclaracaoAjusteAnual lida = outroServico.carregarDeclaracao(listada(outroServico, CPF));
    assertEquals("Jardim Autosave", lida.getContribuinte().getEndereco().getBairro().getTexto());
  }

  @Test
  public void dicaMostraOTextoDaFicha() throws Exception {
    ficha("Bens e Direitos");
    Container vidro = (Container) janela.getGlassPane();
    edt(() -> clicar(achar(vidro, "Dica")));
    TipPanel painel = todos(vidro, TipPanel.class).get(0);
    assertTrue(painel.isShowing());
    JEditorPane texto = todos(painel, JEditorPane.class).get(0);
    // The tip is read from the pane's document for the contains check.
    String dica = texto.getDocument().getText(0, texto.getDocument().getLength());
    assertTrue(dica, dica.contains("Relacione os bens e direitos que você possuía"));
  }
}
