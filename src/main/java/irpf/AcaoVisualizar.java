/*
 * Swing action that forwards every event to a freshly created OpenDeclarationPage action.
 */
package irpf;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class AcaoVisualizar
  extends AbstractAction
{
  public void actionPerformed(ActionEvent e)
  {
    new OpenDeclarationPage().actionPerformed(e);
  }
}
