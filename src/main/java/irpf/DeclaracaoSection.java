/*
 * Supplies the bold HTML root label "Demonstrativos" and the collapsed and expanded icons, which
 * GenericTree holds, for a tree of statements.
 */
package irpf;

import javax.swing.ImageIcon;

public abstract class DeclaracaoSection
        extends
          GenericTree {

  public String getRootName() {
    return "<html>" + "<FONT FACE=Verdana COLOR=#336699 SIZE=2>"
            + "<b>Demonstrativos</b>" + "<p>" + "</html>";
  }

  public ImageIcon getCollapsedIcon() {
    return iconeFechado;
  }

  public ImageIcon getExpandedIcon() {
    return iconeAberto;
  }
}
