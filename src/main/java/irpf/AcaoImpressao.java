package irpf;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The print button's action run from elsewhere: the same choice of what to print.
 */
public class AcaoImpressao extends AbstractAction {

	public void actionPerformed(ActionEvent e) {
		new PrintMenuAction().actionPerformed(e);
	}
}
