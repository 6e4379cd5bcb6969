/*
 * Renders the rows of the owning GenericTree: the root gets the indicator icon and a bold font,
 * while other rows get no icon, a plain font and gray text when selected, all on white. A
 * mouse-motion listener on the tree records the node under the pointer, switches the platform
 * cursor between hand and default, and repaints when that node changes. Painting then underlines
 * the hovered row in blue.
 */
package irpf;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

public class GenericTreeCellRenderer extends DefaultTreeCellRenderer {

    public JTree tree;
    /**
     * Last node found under the pointer, or null; compared by reference with each value being
     * rendered.
     */
    public Object hoveredItem;
    private GenericTree owner;

    public GenericTreeCellRenderer(GenericTree owner,JTree tree) {
        super();
        this.owner = owner;
        this.tree = tree;
        setLeafIcon(null);
        setFocusable(false);
        setBackgroundSelectionColor(UiResources.colorWhite);
        setBackgroundNonSelectionColor(UiResources.colorWhite);
        setBorderSelectionColor(UiResources.colorWhite);
        
        tree.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent event) {
                Object node = null;
                TreePath path = GenericTreeCellRenderer.this.tree.getPathForLocation(event.getX(), event.getY());
                if (path != null) {
                    node = path.getLastPathComponent();
                    IrpfFactory.getPlatform().setCursorType(Cursor.HAND_CURSOR);
                } else {
                    IrpfFactory.getPlatform().setCursorType(Cursor.DEFAULT_CURSOR);
                }
                // Repaints only when the hovered node changes, not on every mouse move.
                if (node != hoveredItem) {
                    hoveredItem = node;
                    GenericTreeCellRenderer.this.tree.repaint();
                }
            }
        });


    }

    public Component getTreeCellRendererComponent(JTree tree, Object value,
                                               boolean sel, boolean expanded, 
                                               boolean leaf, int row,
                                               boolean hasFocus) {
        // Reset on every call because this one component paints every row, and a selected row
        // before may have left it gray.
        setForeground(UiResources.colorBlack);


        // A row height of 0 makes the JTree ask the renderer for each row's own height.
        tree.setRowHeight(0);
        if ((value == owner.raiz)) {
            setOpenIcon(owner.iconeIndicador);
            setClosedIcon(owner.iconeIndicador);
            setFont(UiResources.fontBold10);
            setVerticalTextPosition(SwingConstants.TOP);
        } else {
            setOpenIcon(null);
            setClosedIcon(null);
            setFont(UiResources.fontPlain9);
            if (sel) setForeground(UiResources.colorGray);
        }
        super.getTreeCellRendererComponent(tree, value,
                                           sel, expanded, 
                                           leaf, row, hasFocus);


        // Underlines the item under the mouse pointer
        if ((value != owner.raiz) && (value == hoveredItem)) {
            // Runs after the superclass call because that call resets the text from the node
            // value. The text gets a '^' appended and is passed with an opening blue underline tag
            // to HtmlUtil.formatText.
            StringBuffer texto = new StringBuffer().append(getText());
            this.setText(HtmlUtil.formatText(texto.append('^').toString(),
                                              "<FONT COLOR=#336699><u>",0));
        }

        return this;
    }
}
