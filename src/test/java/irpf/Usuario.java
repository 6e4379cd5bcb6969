package irpf;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.contribuinte.Contribuinte;
import srf.irpf.contribuinte.Endereco;
import srf.irpf.gui.principal.Principal;

/**
 * What a person does in the program, for the tests that drive its window: clicks, typing, the
 * answers to its dialogs and file choosers. Declarations made here go through the registry's
 * service, as the program's do.
 */
class Usuario {
  /** The program window, with the declaration program chosen from its menu. */
  static Principal abrirPrograma() throws Exception {
    Principal[] janela = new Principal[1];
    edt(() -> {
      janela[0] = new Principal();
      janela[0].setVisible(true);
      clicar(achar(janela[0].getRootPane(), "Ajuste Anual-Versão"));
    });
    return janela[0];
  }

  /** A declaration of this CPF in the list and on disk, as the new-declaration page leaves it. */
  static Declaration criar(String cpf, String nome) throws Exception {
    excluir(cpf);
    CarregadorAjusteAnual servico = AjusteAnualRegistro.getServicoDeclaracao();
    Declaration declaracao = (Declaration) servico.criarDeclaracao(servico.buscarIdentificacao(cpf));
    declaracao.getNome().setTexto(nome);
    servico.carregarDeclaracao(declaracao);
    servico.gravarDeclaracao(declaracao);
    return declaracao;
  }

  /** The identification ficha filled but for the Título Eleitoral and the Bairro. */
  static void identificar(DeclaracaoAjusteAnual d) {
    d.getIdDeclaracaoAjusteAnual().getRetificadora().setValorLogico(false);
    Contribuinte c = d.getContribuinte();
    c.getDataNascimento().setTexto("10/05/1970");
    c.getNaturezaOcupacao().setValor("11");
    c.getOcupacaoPrincipal().setValor("241");
    Endereco e = c.getEndereco();
    e.getTipoLogradouro().setValor("AVENIDA");
    e.getLogradouro().setTexto("Paulista");
    e.getNumero().setTexto("1000");
    e.getComplemento().setTexto("apto 1");
    e.getUf().setValor("SP");
    e.getCodMunicipio().setValor("3550308");
    e.getCep().setTexto("01310100");
    e.getEmail().setTexto("maria@example.com");
    e.getContactarViaEmail().setValorLogico(true);
  }

  static void excluir(String cpf) throws Exception {
    DeclarationBase declaracao = listada(AjusteAnualRegistro.getServicoDeclaracao(), cpf);
    if (declaracao != null) AjusteAnualRegistro.getServicoDeclaracao().remove(declaracao);
  }

  static DeclarationBase listada(CarregadorBase servico, String cpf) {
    for (Object d : servico.listar())
      if (((DeclarationBase) d).getCpf().getConteudoSemMascara().equals(cpf)) return (DeclarationBase) d;
    return null;
  }

  /** "Abrir uma Declaração", then a click on the row of this CPF. */
  static void abrir(String cpf) throws Exception {
    edt(() -> clicar(achar(conteudo(), "Abrir uma Declaração")));
    edt(() -> {
      ReciboTableScrollPane lista = (ReciboTableScrollPane) UIManager.get("TableIdDeclaracaoDefault");
      JTable tabela = lista.getTabela();
      for (int i = 0; i < tabela.getRowCount(); i++)
        if (lista.getRecibo(i).getCpf().getConteudoSemMascara().equals(cpf)) tabela.setRowSelectionInterval(i, i);
      clicar(tabela);
    });
  }

  /** A click on the ficha of this title in the navigator's tree. */
  static void ficha(String titulo) throws Exception {
    edt(() -> {
      for (Component c : todos(IrpfFactory.getPlatform().getRootPanel()))
        if (c instanceof JTree && c.isShowing()) {
          JTree arvore = (JTree) c;
          Enumeration nos = ((DefaultMutableTreeNode) arvore.getModel().getRoot()).preorderEnumeration();
          while (nos.hasMoreElements()) {
            DefaultMutableTreeNode no = (DefaultMutableTreeNode) nos.nextElement();
            if (no.getUserObject() instanceof NavItem && texto(((NavItem) no.getUserObject()).getText()).contains(titulo)) {
              arvore.setSelectionPath(new TreePath(no.getPath()));
              return;
            }
          }
        }
      throw new AssertionError("no navigator item: " + titulo);
    });
    edt(() -> { });
  }

  /** Types into the field shown for this value, which keeps the focus, as a person does. */
  static void digitar(CampoDado campo, String texto) throws Exception {
    JTextComponent field = (JTextComponent) campo.getEditor().getComponente();
    edt(() -> field.requestFocusInWindow());
    for (int i = 0; i < 100 && !field.isFocusOwner(); i++) Thread.sleep(20);
    edt(() -> field.replaceSelection(texto));
    assertTrue("focus in the field", field.isFocusOwner());
  }

  /** Types into the field and leaves it, so that it stores the text. */
  static void preencher(CampoEditor editor, String texto) {
    JTextComponent field = (JTextComponent) editor.getComponente();
    field.setText(texto);
    for (FocusListener l : field.getFocusListeners())
      l.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
  }

  /** Clicks a button of the program's window after the events queued so far. */
  static void clicar(String texto) throws Exception {
    edt(() -> { });
    SwingUtilities.invokeLater(() -> clicar(achar(IrpfFactory.getPlatform().getRootPanel(), texto)));
  }

  /** Chooses an option of the dialog the program opened and presses its Ok. */
  static void escolher(String opcao) throws Exception {
    JDialog dialogo = dialogo(d -> d instanceof OptionDialog);
    edt(() -> {
      if (opcao != null) ((AbstractButton) achar(dialogo, opcao)).setSelected(true);
      clicar(achar(dialogo, "Ok"));
    });
  }

  /** Answers the file chooser the program opened with these files. */
  static void arquivos(File... arquivos) throws Exception {
    JDialog dialogo = dialogo(d -> !todos(d, JFileChooser.class).isEmpty());
    edt(() -> {
      JFileChooser chooser = todos(dialogo, JFileChooser.class).get(0);
      if (chooser.isMultiSelectionEnabled()) chooser.setSelectedFiles(arquivos);
      else chooser.setSelectedFile(arquivos[0]);
      chooser.approveSelection();
    });
  }

  /** The text of the message the program shows, closed with its Ok. */
  static String mensagem() throws Exception {
    JDialog dialogo = dialogo(d -> d instanceof DialogBuilder);
    StringBuilder texto = new StringBuilder();
    edt(() -> {
      for (JLabel l : todos(dialogo, JLabel.class)) texto.append(texto(l.getText()));
      clicar(achar(dialogo, "Ok"));
    });
    return texto.toString();
  }

  static JDialog dialogo(Predicate<JDialog> qual) throws Exception {
    for (int i = 0; i < 200; i++) {
      for (Window w : Window.getWindows())
        if (w instanceof JDialog && w.isShowing() && qual.test((JDialog) w)) return (JDialog) w;
      Thread.sleep(50);
    }
    throw new AssertionError("no dialog");
  }

  static Container conteudo() {
    return IrpfFactory.getPlatform().getContentPanel();
  }

  static boolean mostrado(Container raiz, String texto) {
    return procurar(raiz, texto) != null;
  }

  static Component achar(Container raiz, String texto) {
    Component c = procurar(raiz, texto);
    if (c == null) throw new AssertionError("not shown: " + texto);
    return c;
  }

  private static Component procurar(Container raiz, String texto) {
    for (Component c : todos(raiz))
      if (c.isShowing() && texto(c instanceof AbstractButton ? ((AbstractButton) c).getText()
          : c instanceof JLabel ? ((JLabel) c).getText() : null).contains(texto)) return c;
    return null;
  }

  /** A click as a person makes it: nothing on a disabled component. */
  static void clicar(Component c) {
    if (!c.isEnabled()) return;
    if (c instanceof AbstractButton) ((AbstractButton) c).doClick(0);
    for (MouseListener l : c.getMouseListeners())
      l.mouseClicked(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
  }

  static String texto(String html) {
    return html == null ? "" : html.replaceAll("<[^>]*>", "");
  }

  static List<Component> todos(Container raiz) {
    return todos(raiz, Component.class);
  }

  static <T> List<T> todos(Container raiz, Class<T> tipo) {
    List<T> lista = new ArrayList<T>();
    for (Component c : raiz.getComponents()) {
      if (tipo.isInstance(c)) lista.add(tipo.cast(c));
      if (c instanceof Container) lista.addAll(todos((Container) c, tipo));
    }
    return lista;
  }

  static void edt(Acao r) throws Exception {
    Exception[] erro = new Exception[1];
    SwingUtilities.invokeAndWait(() -> {
      try {
        r.run();
      } catch (Exception e) {
        erro[0] = e;
      }
    });
    if (erro[0] != null) throw erro[0];
  }

  interface Acao {
    void run() throws Exception;
  }
}
