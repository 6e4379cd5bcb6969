/*
 * Paints the header column by column, left to right. Above each column it stacks the group headers
 * that getColumnListeners returns for it. A group's rectangle is computed once, at the first
 * column it appears in, and reused for later columns of that group. getPreferredSize adds up the
 * preferred widths and takes the tallest column stack as the height. pintar stamps every cell
 * through the header's renderer pane.
 */
package irpf;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Paints a NonReorderableTableHeader: each column's header, with the header of the column groups
 * it belongs to above it.
 */
public class NonReorderableHeaderUI extends BasicTableHeaderUI {

    /**
     * Casts header, so this UI only works when installed on a NonReorderableTableHeader; any other
     * header throws ClassCastException.
     */
    private Enumeration grupos(TableColumn coluna) {
        return ((NonReorderableTableHeader) header).getColumnListeners(coluna);
    }

    public void paint(Graphics g, JComponent c) {
        TableColumnModel modelo = header.getColumnModel();
        Dimension tamanho = header.getSize();
        // One rectangle is reused for every column: x advances by each column's width, and y and
        // height are reset for each column below its groups.
        Rectangle celula = new Rectangle(0, 0, 0, tamanho.height);
        // Keyed by group, so a group spanning several columns keeps one rectangle. It is anchored
        // at the x and y where its first column met it, with the width and height from
        // grupo.getSize.
        Hashtable areas = new Hashtable();
        for (int i = 0; i < modelo.getColumnCount(); i++) {
            TableColumn coluna = modelo.getColumn(i);
            // Each column starts its stack at the top of the header.
            celula.y = 0;
            Enumeration e = grupos(coluna);
            while (e != null && e.hasMoreElements()) {
                ColumnListener grupo = (ColumnListener) e.nextElement();
                Rectangle area = (Rectangle) areas.get(grupo);
                if (area == null) {
                    Dimension d = grupo.getSize(header.getTable());
                    area = new Rectangle(celula.x, celula.y, d.width, d.height);
                    areas.put(grupo, area);
                }
                // Index -1 makes pintar use the default renderer. A group is painted once for each
                // of its columns, always in the same rectangle.
                pintar(g, area, grupo.getTexto(), -1);
                // Pushes the column's own cell below each group above it.
                celula.y += area.height;
            }
            // The column cell fills the rest of the header height. Example: header 40 high with
            // one group 15 high gives a cell at y 15, 25 high.
            celula.height = tamanho.height - celula.y;
            celula.width = coluna.getWidth();
            pintar(g, celula, coluna.getHeaderValue(), i);
            celula.x += celula.width;
        }
    }

    private TableCellRenderer renderer(TableColumn coluna) {
        return coluna == null || coluna.getHeaderRenderer() == null
            ? header.getDefaultRenderer() : coluna.getHeaderRenderer();
    }

    private void pintar(Graphics g, Rectangle area, Object valor, int indice) {
        // A negative index means a group cell with no column, so renderer falls back to the
        // header's default renderer.
        TableColumn coluna = indice < 0 ? null : header.getColumnModel().getColumn(indice);
        Component comp = renderer(coluna).getTableCellRendererComponent(
            header.getTable(), valor, false, false, -1, indice);
        // The component is added to the renderer pane before paintComponent stamps it into the
        // area; the final true validates it before painting.
        rendererPane.add(comp);
        rendererPane.paintComponent(g, comp, header, area.x, area.y, area.width, area.height, true);
    }

    public Dimension getPreferredSize(JComponent c) {
        TableColumnModel modelo = header.getColumnModel();
        int largura = 0;
        int altura = 0;
        for (int i = 0; i < modelo.getColumnCount(); i++) {
            TableColumn coluna = modelo.getColumn(i);
            largura += coluna.getPreferredWidth();
            // Height of this column's stack: the renderer's preferred height for the column header
            // plus the height of each of its groups.
            int h = renderer(coluna).getTableCellRendererComponent(header.getTable(),
                coluna.getHeaderValue(), false, false, -1, i).getPreferredSize().height;
            for (Enumeration e = grupos(coluna); e != null && e.hasMoreElements();) {
                h += ((ColumnListener) e.nextElement()).getSize(header.getTable()).height;
            }
            // The header is as tall as its tallest column stack.
            altura = Math.max(altura, h);
        }
        return new Dimension(largura, altura);
    }
}
