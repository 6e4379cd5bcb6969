package irpf;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

/**
 * Table whose second column shows the cell under the pointer as an underlined link, one row at a
 * time.
 */
public class HighlightTable extends JTable {

	public HighlightTable(String columnNames[], int columnWidths[], int height, List pendencias) {
		setBorder(UiResources.emptyBorder);
		setModel(new PendenciaTableModel(columnNames, height, pendencias));
		// set up MatteBorder for UITable header
		UIManager.put(
			"TableHeader.cellBorder",
			BorderFactory.createMatteBorder(0, 0, 1, 0, UiResources.colorBlack));
		// get header
		JTableHeader header = getTableHeader();
		// set background header to white, foreground to blue
		ComponentStyler.style(header, UiResources.fontBold10, UiResources.colorBlue, UiResources.colorWhite);
		// set background table to white, foreground to black
		ComponentStyler.style(this, UiResources.fontPlain9, UiResources.colorBlack, UiResources.colorWhite);
		setShowHorizontalLines(false);
		setShowVerticalLines(false);
		setRowHeight(20);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Cast assumes the look and feel's header renderer is a DefaultTableCellRenderer,
		// otherwise a ClassCastException ends construction.
		DefaultTableCellRenderer renderer = (DefaultTableCellRenderer)getTableHeader().getDefaultRenderer();
		renderer.setHorizontalAlignment(JLabel.LEFT);
		// Object.class is looked up once and cached in the static field. The renderer then covers
		// every column whose class resolves to Object.
		setDefaultRenderer(objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass,
				// table cell renderer
				new DefaultTableCellRenderer() {
					// Starts at 0, so row 0 of column 1 is drawn underlined before the pointer has
					// moved.
					public int hoverRow;
					public JTable table;
					{
						// anonymous constructor

						// save reference to outer instance, i.e. JTable
						table = HighlightTable.this;
						// capture the table's MouseEvent so we can monitor it
						HighlightTable.this.addMouseMotionListener(new MouseMotionAdapter() {
							public void mouseMoved(MouseEvent mouseevent) {
								// check for mouse moved
								updateHover(mouseevent);
							}
						});
					}
					// Only moves over column 1 change hoverRow. Moving into another column keeps
					// the last row underlined, and rowAtPoint returns -1 below the last row, which
					// clears it.
					private void updateHover(MouseEvent mouseevent) {
						// row index under pointer
						int rowAtPoint = table.rowAtPoint(
								new Point(mouseevent.getX(), mouseevent.getY()));
						// column index under pointer
						int columnAtPoint = table.columnAtPoint(
								new Point(mouseevent.getX(), mouseevent.getY()));

						// pointer pointing to UNDERLINE column?
						if (columnAtPoint == 1) {
							// pointer pointing to different row?
							if (rowAtPoint != hoverRow) {
								// yes, so remember the row
								hoverRow = rowAtPoint;
								// force redraw
								table.repaint();
							}
						}
					}
					// One renderer instance paints every cell. The super call resets the text on
					// each call, so the markup never piles up across cells.
					public Component getTableCellRendererComponent(
							JTable table,
							Object obj,
							boolean isSelected,
							boolean isFocused,
							int row,
							int col) {
						// call super's method, avoid having duplicate code here
						super.getTableCellRendererComponent(
								table, obj, isSelected, isFocused, row, col);
						// pointer pointing to UNDERLINE column?
						if (col == 1 && row == hoverRow) {
							// yes, so underline and change color
							setText(HtmlUtil.applyTag(getText() + '^',
								"<FONT COLOR=#336699><u>", 0));
						}
						// return component so table can paint correctly
						return this;
					}
				});
		// columnWidths needs at least getColumnCount() entries, or this throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < getColumnCount(); i++) {
			getColumnModel().getColumn(i).setPreferredWidth(columnWidths[i]);
		}
	}

	/**
	 * Turns the checked exception into an Error so the call can sit inside an expression.
	 */
	public static Class classForName(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException classnotfoundexception) {
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}
	public static Class objectClass;
}
