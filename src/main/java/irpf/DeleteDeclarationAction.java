/*
 * Forwards each action event to a freshly created DeleteDeclarationPanel.
 */
package irpf;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class DeleteDeclarationAction extends AbstractAction{


	public void actionPerformed(ActionEvent ev) {		
	    new DeleteDeclarationPanel().actionPerformed(ev);
	}
	
}
