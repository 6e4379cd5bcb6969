package irpf;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

/**
 * A header cell spanning several columns of a NonReorderableTableHeader, drawn above their own
 * headers.
 */
public class ColumnListener {
    private final String texto;
    private final Vector colunas = new Vector();

    public ColumnListener(String texto) {
        this.texto = texto;
    }

    public void add(TableColumn coluna) {
        colunas.addElement(coluna);
    }

    /** Adds this group to the vector and returns it when the column is in the group, else null. */
    public Vector collectListeners(TableColumn coluna, Vector grupos) {
        if (!colunas.contains(coluna)) {
            return null;
        }
        grupos.addElement(this);
        return grupos;
    }

    /** Column widths already hold the margin, so the group's width needs nothing more. */
    public void applyMargin(int margem) {
    }

    public String getTexto() {
        return texto;
    }

    public Dimension getSize(JTable tabela) {
        Component c = tabela.getTableHeader().getDefaultRenderer()
            .getTableCellRendererComponent(tabela, texto, false, false, -1, -1);
        int largura = 0;
        for (int i = 0; i < colunas.size(); i++) {
            largura += ((TableColumn) colunas.get(i)).getWidth();
        }
        return new Dimension(largura, c.getPreferredSize().height);
    }
}
