/*
 * Swing action that, when fired, makes the pending-items toolbar button visible and then asks the
 * shared navigator to open the declaration item, both reached through
 * AjusteAnualRegistro.getAjusteAnual().
 */
package irpf;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Displays the declaration
 */
public class DeclarationAction extends AbstractAction {
  /**
   * Go to declaration view
   *
   * @param e ActionEvent
   */
  public void actionPerformed(ActionEvent e) {
    ToolbarButtons buttons = AjusteAnualRegistro.getAjusteAnual().getNavigation();

    NavigationActions navigator = AjusteAnualRegistro.getAjusteAnual()
      .getNavigator();

    buttons.setVisible(buttons.pendenciasIndex, true);

    navigator.performItem("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>", 24);
  }
}
