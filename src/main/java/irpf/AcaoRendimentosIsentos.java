/*
 * Swing action that forwards each event to a newly created PainelNovaDeclaracao.
 */
package irpf;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class AcaoRendimentosIsentos extends AbstractAction {

  public void actionPerformed(ActionEvent e) {
    new PainelNovaDeclaracao().actionPerformed(e);
  }

}
