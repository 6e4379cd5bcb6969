/*
 * Wraps each ItemDeclaracao in an Alert when built, and serves rows from that list. Rows are
 * padded with blank rows up to minLinhas. Column 0 shows the alert's level name and any other
 * column its text. The error and warning counts filter alerts by level 3 and level 2.
 */
package irpf;

import java.util.List;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * The declaration's pendências as table rows: level name and description. The table has at least
 * minLinhas rows; the blank ones have no item.
 */
public class PendenciaTableModel extends AbstractTableModel {
    private final String[] colunas;
    private final int minLinhas;
    private final Vector pendencias = new Vector();

    public PendenciaTableModel(String[] colunas, int minLinhas, List itens) {
        this.colunas = colunas;
        this.minLinhas = minLinhas;
        for (int i = 0; i < itens.size(); i++) {
            ItemDeclaracao item = (ItemDeclaracao) itens.get(i);
            // The item is kept as the Alert's target so getItem can hand it back for a row.
            pendencias.add(new Alert(item.getTipo(), item.getDescription(), item));
        }
    }

    public int getRowCount() {
        // Example: minLinhas 10 with 3 items gives 10 rows, the last 7 blank.
        return Math.max(minLinhas, pendencias.size());
    }

    public int getColumnCount() {
        return colunas.length;
    }

    public String getColumnName(int coluna) {
        return colunas[coluna];
    }

    public Object getValueAt(int linha, int coluna) {
        if (linha >= pendencias.size()) {
            return "";
        }
        Alert alerta = (Alert) pendencias.get(linha);
        // Any column other than 0 shows the description.
        return coluna == 0 ? alerta.getLevelName() : alerta.getText();
    }

    /** Null for the blank rows. */
    public ItemDeclaracao getItem(int linha) {
        return linha < pendencias.size() ? ((Alert) pendencias.get(linha)).getTarget() : null;
    }

    /**
     * Returns the model's own vector, not a copy.
     */
    public Vector getPendencias() {
        return pendencias;
    }

    private int contar(byte nivel) {
        int n = 0;
        for (int i = 0; i < pendencias.size(); i++) {
            if (((Alert) pendencias.get(i)).getLevel() == nivel) {
                n++;
            }
        }
        return n;
    }

    public int getErrorCount() {
        // Level 3 counts as an error and level 2 as a warning; other levels are in neither count.
        return contar((byte) 3);
    }

    public int getWarningCount() {
        return contar((byte) 2);
    }
}
