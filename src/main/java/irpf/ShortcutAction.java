package irpf;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ShortcutAction extends AbstractAction {
    
    
	/**Classe que modela uma ação associada a uma tecla de atalho.
	 */
	
    /**
     * Aciona o botão de impressão a partir de uma tecla de atalho.
     * @param e Origem do evento disparado. 
     */
    
	public void actionPerformed(final ActionEvent e) {
        // Each shortcut uses a new AcaoImpressao and passes the event through.
        new AcaoImpressao().actionPerformed(e);
		
	}
}
