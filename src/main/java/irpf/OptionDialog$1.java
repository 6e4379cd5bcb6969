package irpf;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse listener that forwards every click to OptionDialog.tratarClique with its owning dialog.
 */
public class OptionDialog$1
          extends
            MouseAdapter {
  private final OptionDialog owner;

  public OptionDialog$1(OptionDialog owner) {
    this.owner = owner;
  }

  public void mouseClicked(MouseEvent e) {
    OptionDialog.tratarClique(owner);
  }
}
