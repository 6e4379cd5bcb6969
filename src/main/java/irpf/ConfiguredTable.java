/*
 * Builds a single-selection JTable whose data lives in a DeclaracaoTableModel created from the
 * given column names and items. It styles the header and body through ComponentStyler and hides
 * grid lines. Callers can later replace the rows with reload, which goes through the same model
 * instance.
 */
package irpf;

import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;

public class ConfiguredTable extends JTable {
    private DeclaracaoTableModel model;

    public ConfiguredTable(String[] columnNames, int[] widths, List items) {
        super();
        this.setBorder(UiResources.emptyBorder);
        model = new DeclaracaoTableModel(columnNames, items);
        this.setModel(model);
        // The border is written into the shared UIManager defaults, so it applies application-wide
        // and not only to this table.
        UIManager.put("TableHeader.cellBorder", BorderFactory.createMatteBorder(0, 0, 1, 0, UiResources.colorBlack));
        ComponentStyler.applyStyle(this.getTableHeader(), UiResources.fontBold10, UiResources.colorBlue, UiResources.colorWhite);
        ComponentStyler.applyStyle(this, UiResources.fontPlain9, UiResources.colorBlack, UiResources.colorWhite);
        this.setShowHorizontalLines(false);
        this.setShowVerticalLines(false);
        this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The column count comes from the model built from columnNames, so widths needs at least
        // that many entries or this throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < this.getColumnCount(); i++) {
            this.getColumnModel().getColumn(i).setPreferredWidth(widths[i]);
        }
    }

    public void reload(List items) {
        this.model.setItems(items);
    }
}
