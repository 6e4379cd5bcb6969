/*
 * On a single click of the component it is attached to, prints the receipt in the list table's
 * selected row; with no row selected it does nothing.
 */
package irpf;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class ReciboRowClickListener extends MouseAdapter {

    private DeclarationListPane list;
    private ReciboPrintPanel printReceiptPanel;

    public ReciboRowClickListener(final ReciboPrintPanel printPanel, final DeclarationListPane list) {
        super();
        this.printReceiptPanel = printPanel;
        this.list = list;
    }

    public void mouseClicked(final MouseEvent event) {
        // A double click reports a count of 2 and is ignored, so one gesture never prints twice.
        if (event.getClickCount() == 1) {
            int i = list.getTable().getSelectedRow();
            if (i != -1) {
                printReceiptPanel.printReceipt(i);
            }
        }

    }

}
