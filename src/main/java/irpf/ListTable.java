/*
 * Single-selection JTable over a TabelaDeclaracoesModel, drawn without grid lines and with a bold
 * blue header. setRows hands new rows to the same model instance.
 */
package irpf;

import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;

public class ListTable extends JTable {

    private TabelaDeclaracoesModel model;

    public ListTable(String[] headers, int[] columnWidths, List rows) {
        setBorder(UiResources.emptyBorder);
        model = new TabelaDeclaracoesModel(headers, rows);
        setModel(model);
        // UIManager.put changes a global UI default, so header cell borders change for every table
        // header created afterwards, not just this one.
        UIManager.put("TableHeader.cellBorder", BorderFactory.createMatteBorder(0, 0, 1, 0, UiResources.colorBlack));
        ComponentStyler.applyStyle(getTableHeader(), UiResources.fontBold10, UiResources.colorBlue, UiResources.colorWhite);
        ComponentStyler.applyStyle(this, UiResources.fontPlain9, UiResources.colorBlack, UiResources.colorWhite);
        setShowHorizontalLines(false);
        setShowVerticalLines(false);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // columnWidths needs at least one entry per header, or this loop throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < getColumnCount(); i++)
            getColumnModel().getColumn(i).setPreferredWidth(columnWidths[i]);
    }

    public void setRows(List rows) {
        model.setRegistros(rows);
    }
}
