package irpf;

import static irpf.Usuario.*;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.gui.ajusteAnual.AjusteAnual;
import srf.irpf.gui.principal.Principal;
import srf.irpf.rendPJ.RendPJ;

/**
 * The print jobs, each entered where the toolbar or the print menu enters, on a declaration of
 * their own: income 40.000,00 from one source, 3.000,00 withheld, two quotas (complete model: tax
 * due 5.923,10, to pay 2.923,10, quota 1.461,55). The pages go to impressao/ of the configuration
 * directory; with no browser here the program only logs that it could not open them.
 */
public class ImpressaoTest {
  private static final String CPF = "46813579282";
  private static final CarregadorAjusteAnual servico = AjusteAnualRegistro.getServicoDeclaracao();
  private static final File impressao = new File(AjusteAnualRegistro.getDiretorioImpressao());
  private static final File gravadas = new File(AjusteAnualRegistro.getDiretorioGravadas());
  private static Principal frame;
  private Declaration declaracao;

  @Rule
  public Timeout limite = Timeout.seconds(60);

  @BeforeClass
  public static void iniciar() throws Exception {
    edt(() -> {
      frame = new Principal();
      frame.setVisible(true);
      new AjusteAnual().refresh();
    });
  }

  @AfterClass
  public static void encerrar() throws Exception {
    edt(() -> frame.dispose());
  }

  @Before
  public void preencher() throws Exception {
    for (String nome : new String[] {"impressao.html", "darf" + CPF + "-1.html", "img" + CPF + "-1.jpg",
        "recibo" + CPF + ".html"})
      new File(impressao, nome).delete();
    DeclarationBase velha = servico.buscarDeclaracao(servico.buscarIdentificacao(CPF));
    if (servico.existeDeclaracao(velha)) servico.remove(velha);
    declaracao = (Declaration) servico.criarDeclaracao(servico.buscarIdentificacao(CPF));
    declaracao.getNome().setTexto("Joana Impressa");
    DeclaracaoAjusteAnual d = servico.carregarDeclaracao(declaracao);
    RendPJ fonte = new RendPJ(declaracao);
    d.getRendsPJ().recuperarRendimentosPJTitular().recuperarLista().add(fonte);
    fonte.getNomeFontePagadora().setTexto("Fonte Impressa Ltda");
    fonte.getRendPJ().setTexto("40.000,00");
    fonte.getImpostoRetidoFonte().setTexto("3.000,00");
    d.getNumeroQuotas().setIntValue(2);
    servico.gravarDeclaracao(declaracao);
  }

  @After
  public void remover() throws Exception {
    edt(() -> AjusteAnualRegistro.getAjusteAnual().refresh());
    servico.remove(declaracao);
    new File(gravadas, CPF + ".DEC").delete();
    new File(gravadas, CPF + ".REC").delete();
  }

  /** J9: the transmit item of the toolbar opens the print menu, whose Declaração shows the print page. */
  @Test
  public void transmitirAbreOMenuDeImpressao() throws Exception {
    edt(() -> new OpenDeclarationPage().openDeclaration(declaracao));
    AbstractButton transmitir = (AbstractButton) achar(frame.getContentPane(), "transmitir declara");
    SwingUtilities.invokeLater(() -> transmitir.doClick());
    JDialog menu = dialogo(qualquer -> true);
    assertEquals("Imprimir", menu.getTitle());
    edt(() -> {
      ((AbstractButton) achar(menu, "Declara")).setSelected(true);
      clicar(achar(menu, "Ok"));
    });
    edt(() -> { });
    assertNotNull(achar(conteudo(), "IMPRIMIR DECLARAÇÃO"));
  }

  /** J14: the print page prints the chosen ficha, then the whole declaration with its tax. */
  @Test
  public void paginaImprimeUmaFichaEADeclaracao() throws Exception {
    edt(() -> new PrintDeclaracaoPage(declaracao).actionPerformed(null));
    edt(() -> {
      ((AbstractButton) achar(conteudo(), "Recebidos de PJ pelo Titular")).setSelected(true);
      clicar(achar(conteudo(), "Imprimir"));
    });
    String ficha = ler(new File(impressao, "impressao.html"));
    assertTrue(ficha.contains("Fonte Impressa Ltda") && ficha.contains("40.000,00"));
    assertFalse(ficha.contains(">5.923,10<"));
    edt(() -> {
      ((AbstractButton) achar(conteudo(), "Toda a declara")).setSelected(true);
      clicar(achar(conteudo(), "Imprimir"));
    });
    String toda = ler(new File(impressao, "impressao.html"));
    assertTrue(toda.contains("NOME: Joana Impressa") && toda.contains("Fonte Impressa Ltda"));
    assertTrue(toda.contains(">5.923,10<") && toda.contains(">2.923,10<"));
    assertTrue(toda.contains("Style=\"font-size: 9pt\""));
  }

  /** J16: the DARF page prints the first quota with its barcode. */
  @Test
  public void darfDaPrimeiraQuotaComCodigoDeBarras() throws Exception {
    edt(() -> new PainelImpressaoDarf(declaracao).actionPerformed(null));
    edt(() -> clicar(achar(conteudo(), "Imprimir")));
    String darf = ler(new File(impressao, "darf" + CPF + "-1.html"));
    assertTrue(darf.contains("1a quota do IRPF") && darf.contains("&nbsp;1.461,55<"));
    // value 1.461,55, organ 0064, receita 0211, the CPF, due 29/04/2005, with their check digits
    assertTrue(darf.contains(">85620000014-4<") && darf.contains(">61550064021-9<")
        && darf.contains(">14681357928-2<") && darf.contains(">22904200500-4<"));
    assertNotNull(ImageIO.read(new File(impressao, "img" + CPF + "-1.jpg")));
    assertEquals("the page is written once", darf.indexOf("1a quota do IRPF"), darf.lastIndexOf("1a quota do IRPF"));
  }

  /** J16: with a single quota, "Todas as quotas" prints it as the quota única. */
  @Test
  public void todasAsQuotasDeUmaQuotaUnica() throws Exception {
    servico.carregarDeclaracao(declaracao).getNumeroQuotas().setIntValue(1);
    servico.gravarDeclaracao(declaracao);
    edt(() -> new PainelImpressaoDarf(declaracao).actionPerformed(null));
    edt(() -> {
      ((AbstractButton) achar(conteudo(), "Todas as quotas")).setSelected(true);
      clicar(achar(conteudo(), "Imprimir"));
    });
    assertTrue(ler(new File(impressao, "darf" + CPF + "-1.html")).contains("Quota &uacute;nica do IRPF"));
  }

  /** J15: a receipt printed from the .DEC and .REC pair in the default folder. */
  @Test
  public void reciboDoParDecRec() throws Exception {
    servico.carregarDeclaracao(declaracao).getContribuinte().getEndereco().getComplemento().setTexto("Sala $1");
    servico.gravarDeclaracao(declaracao);
    String hash = gravarPar("");
    imprimirRecibo(new ReciboPrintPanel());
    String recibo = ler(new File(impressao, "recibo" + CPF + ".html"));
    assertTrue(recibo.contains("Joana Impressa") && recibo.contains("468.135.792-82") && recibo.contains("Sala $1"));
    assertTrue(recibo.contains(">40.000,00<") && recibo.contains(">5.923,10<"));
    assertTrue(recibo.contains("recebida em 02/05/2005 &agrave;s 10:30:00"));
    String numero = hash.replaceAll("(\\d\\d)(?=\\d)", "$1.") + " - \\d\\d</b> \\(" + hash + "\\)";
    assertTrue(recibo.matches("(?s).*N&uacute;mero do recibo: <b>" + numero + ".*"));
  }

  /** J17: the fine DARF of the notice (NC record) in the receipt file. */
  @Test
  public void darfDeMultaDaNotificacao() throws Exception {
    gravarPar("NC\t0012345678\t3\t165,74\tFulano\t1\t123\t0101\tDRF\tCentro\t20050531\r\n");
    imprimirRecibo(new PrintDarfMultaAction());
    String darf = ler(new File(impressao, "recibo" + CPF + ".html"));
    assertTrue(darf.contains("Joana Impressa") && darf.contains(">" + CPF + "<"));
    assertTrue(darf.contains(">5320<") && darf.contains(">31/05/2005<") && darf.contains(">165,74<"));
  }

  /** Writes the declaration for delivery and its receipt beside it; returns the declaration's control number. */
  private String gravarPar(String notificacao) throws Exception {
    DeclarationWriter.write(declaracao, gravadas.getPath());
    Files.write(new File(gravadas, CPF + ".REC").toPath(),
        ("RC\t" + CPF + "\t1\t\t\t02\t05\t2005\t10\t30\t00\tA1B2C3\t\r\n" + notificacao).getBytes("ISO-8859-1"));
    return new FiscalDeclarationFile("ARQ_IRPF", new File(gravadas, CPF + ".DEC")).readHash();
  }

  /** Shows the page listing the default folder's receipts and clicks Imprimir on this CPF's row. */
  private static void imprimirRecibo(ReciboPrintPanel pagina) throws Exception {
    edt(() -> pagina.actionPerformed(null));
    edt(() -> {
      for (Component c : todos(conteudo()))
        if (c instanceof JTable)
          for (int i = 0; i < ((JTable) c).getRowCount(); i++)
            if (String.valueOf(((JTable) c).getValueAt(i, 0)).replaceAll("\\D", "").equals(CPF))
              ((JTable) c).setRowSelectionInterval(i, i);
      clicar(achar(conteudo(), "Imprimir"));
    });
  }

  private static String ler(File arquivo) throws Exception {
    return new String(Files.readAllBytes(arquivo.toPath()), "ISO-8859-1");
  }

}
