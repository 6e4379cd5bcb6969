/*
 * Menu action that ends any edit in progress, asks the user to pick one of three import sources
 * for the current exercise, and starts the matching import.
 */
package irpf;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ImportAction extends AbstractAction {

	private final String title = "Importação de Dados";

	private final String irpfOption = "IRPF " + Labels.exercicio;

	private final String carneLeaoOption = "Carnê-leão " + Labels.exercicio;

	private final String livroCaixaOption = "Livro Caixa da Atividade Rural " + Labels.exercicio;

	public void actionPerformed(ActionEvent e) {
		FocusManager.getInstance().stopEditing();
		String[] options = { irpfOption, carneLeaoOption, livroCaixaOption };
		int option = new OptionDialog(options).show(title);
		// Values 1 to 3 follow the order of options; any other result does nothing.
		switch (option) {
			case 1:
				new ImportIrpfAction().actionPerformed(e);
				break;
			case 2:
				new ImportCarneLeaoAction().actionPerformed(e);
				break;
			case 3:
				new TabAction(TabAction.LIVRO_CAIXA).actionPerformed(e);
				break;
			default:
		}
	}
}
