/*
 * Turns a click on a row of the pending-issues table into navigation. It reads the selected row's
 * item from the table's model, shows toolbar button 1, replaces the platform side bar with a
 * return box for the panel's declaration, refreshes the platform, and asks the toolbar to show
 * that item's field.
 */
package irpf;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class PendenciasMouseAdapter extends MouseAdapter {
	
	public PendenciasMouseAdapter(PendenciasPanel panel, HighlightTable table) {
		this.panel = panel;
		this.table = table;
	}

	
	
	public void mouseClicked(MouseEvent e) {
		// Only single clicks act; the second event of a double click has a count of 2 and is
		// ignored.
		if (e.getClickCount() == 1) {
			//captura o indice da linha selecionada na tabela
			int index = table.getSelectedRow();
			// getSelectedRow returns -1 when no row is selected.
			if (index != -1) {
				PendenciaTableModel model = (PendenciaTableModel)table.getModel();
				ItemDeclaracao pendencia = model.getItem(index);
				//abre o item correpondente
				if (pendencia != null) {
					ToolbarButtons botoes = AjusteAnualRegistro.getAjusteAnual()
							.getToolbarButtons();
					botoes.setVisible(1, true);
					// The side bar is cleared first, so the return box ends up as its only
					// content.
					IrpfFactory.getPlatform().getSideBar().removeAll();
					//coloca o label "Retornar" na barra lateral:
					IrpfFactory.getPlatform().getSideBar().add(
							new ReturnButtonBox(PendenciasPanel.ajusteOf(panel).getDeclaration(), false));
					IrpfFactory.getPlatform().refresh();
					//apresenta a pendencia selecionada
					PendenciasPanel.ajusteOf(panel).getToolBar().showPendingField(
							 pendencia);
				}
			}
		}
	}

	private HighlightTable table;

	private final PendenciasPanel panel;
    
}
