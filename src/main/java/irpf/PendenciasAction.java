package irpf;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Creates a new PendenciasPanel2 on each action and hands the event to it.
 */
public class PendenciasAction extends AbstractAction {

	public void actionPerformed(ActionEvent e) {
		PendenciasPanel2 painelPendencias = new PendenciasPanel2();
		painelPendencias.actionPerformed(e);
	}

}
