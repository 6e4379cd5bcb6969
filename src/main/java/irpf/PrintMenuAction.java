/*
 * Asks the user to pick one of four print outputs and dispatches to the matching action.
 */
package irpf;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import srf.irpf.gui.ajusteAnual.AjusteAnual;

public class PrintMenuAction extends AbstractAction {

	private final String printLabel			= "Imprimir";
	private final String declaracaoLabel	= "Declaração";
	private final String reciboLabel		= "Recibo";
	private final String darfLabel			= "Darf";
	private final String darfMultaLabel		= "Darf de Multa";
	
	private AjusteAnual ajuste = AjusteAnualRegistro.getAjusteAnual();	
	
	public void actionPerformed( ActionEvent e ) {
		
		String saida[] = { declaracaoLabel, reciboLabel, darfLabel, darfMultaLabel };

		OptionDialog dialog = new OptionDialog(saida);
		int ix = dialog.show(printLabel);
		
		// The index is 1-based in the order of saida. Declaration (1) and Darf (3) share
		// DeclarationSelectPanel, which receives ix to tell them apart. Any other value does
		// nothing.
		switch(ix) {
		case 1:
		case 3:
			DeclarationSelectPanel painelSelecao = new DeclarationSelectPanel( ix );
			painelSelecao.actionPerformed( e );
			break;
		case 2:
			ReciboPrintPanel acao = new ReciboPrintPanel();
			acao.actionPerformed(e);
			break;
		case 4:
			new PrintDarfMultaAction().actionPerformed(e);
			break;
		}

	}
}
