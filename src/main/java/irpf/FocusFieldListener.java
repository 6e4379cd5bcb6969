/*
 * Whenever an action event fires, moves keyboard focus to the owning editor's component, which
 * must be a JTextField.
 */
package irpf;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

public class FocusFieldListener implements ActionListener {
  private CampoEditor owner;
  public FocusFieldListener(CampoEditor owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent ae) {
    ( (JTextField) owner.getComponente()).grabFocus();
  }
}
