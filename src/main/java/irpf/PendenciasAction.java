package irpf;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Creates a new PendenciasPage on each action and hands the event to it.
 */
public class PendenciasAction extends AbstractAction {

	public void actionPerformed(ActionEvent e) {
		PendenciasPage painelPendencias = new PendenciasPage();
		painelPendencias.actionPerformed(e);
	}

}
