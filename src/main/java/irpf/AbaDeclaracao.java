/*
 * Supplies the tree's root label as bold HTML-styled text, plus the inherited icons used for
 * collapsed and expanded nodes.
 */
package irpf;

import javax.swing.ImageIcon;

public abstract class AbaDeclaracao
        extends
          GenericTree {

  public String getRootName() {
    return "<html>" + "<FONT FACE=Verdana COLOR=#336699 SIZE=2>"
            + "<b>Declara\u00e7\u00e3o</b>" + "<p>" + "</html>";
  }

  public ImageIcon getCollapsedIcon() {
    return iconeFechado;
  }

  public ImageIcon getExpandedIcon() {
    return iconeAberto;
  }
}
