package irpf;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;

/**
 * Botao Visualizar, utilizado para exibir um dado especifico. A logica de
 * montagem do HTML e responsabilidade do usuario desta classe, atraves da
 * implementacao do metodo aoSelecionarArquivo.
 */
public abstract class BotaoVisualizar extends IconButton
{
  /**
   * Default icons, loaded from the classpath through the system class loader when the class
   * initializes; the image files must be reachable there.
   */
  private static final ImageIcon iconeNormal = new ImageIcon(ClassLoader
    .getSystemClassLoader().getResource("imagens/bot_view.gif"));

  private static final ImageIcon iconeSelecionado = new ImageIcon(ClassLoader
    .getSystemClassLoader().getResource("imagens/bot_viewselecionado.gif"));

  private static final ImageIcon iconePressionado = new ImageIcon(ClassLoader
    .getSystemClassLoader().getResource("imagens/bot_viewpressionado.gif"));

  /**
   * Monta botao de visualizacao especificando as imagens que serao utilizadas para
   * representar o botao
   * 
   * @param texto
   * @param iconeNormal
   * @param iconeSelecionado
   * @param iconePressionado
   */
  public BotaoVisualizar(String texto, ImageIcon iconeNormal, ImageIcon iconeSelecionado,
          ImageIcon iconePressionado)
  {
    // These parameters shadow the static default icons, so the icons given by the caller are used.
    super(texto, iconeNormal, iconeSelecionado, iconePressionado);
    fitToText();
    addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent event)
      {
        ImpressoraHtml impressora = new ImpressoraHtml();
        impressora.iniciarHtml();
        aoSelecionarArquivo(impressora);
        String caminho = impressora.imprimirArquivo();
        HtmlUtil.prepararArquivo(caminho);
        BrowserLauncher.openURL("file://" + caminho);
      }
    });
    setForeground(UiResources.colorBlack);
  }

  /**
   * Monta botao de visualizacao utilizando as imagens padroes
   * 
   * @param texto
   */
  public BotaoVisualizar(String texto)
  {
    // Same click handling as the other constructor, but with the default icons.
    super(texto, iconeNormal, iconeSelecionado, iconePressionado);
    fitToText();
    addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent event)
      {
        ImpressoraHtml impressora = new ImpressoraHtml();
        impressora.iniciarHtml();
        aoSelecionarArquivo(impressora);
        String caminho = impressora.imprimirArquivo();
        HtmlUtil.prepararArquivo(caminho);
        BrowserLauncher.openURL("file://" + caminho);
      }
    });
    setForeground(UiResources.colorBlack);
  }

  /**
   * Monta o conteudo HTML a ser impresso.
   * 
   * @param impressora
   */
  public abstract void aoSelecionarArquivo(ImpressoraHtml impressora);
}
