/*
 * Shows a list of declarations as a six-column Swing table: CPF, name, receipt number, a form-type
 * icon, a status icon and the original/rectifying kind. Each cell is computed on request from the
 * row's item through getItem, so the current list is what gets read.
 */
package irpf;

import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

/**
 * Table model for the Declarations
 */
public class DeclaracaoTableModel extends AbstractTableModel {

	private String[] columnNames;
	public List items;

	/**
	 * Constructor
	 * @param colNames
	 * @param items
	 */
	public DeclaracaoTableModel(String[] colNames, List items) {

		this.columnNames = colNames;
		this.items = items;
	}

	/**
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount() {
		return columnNames.length;
	}

	/**
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	public int getRowCount() {
		return items.size();
	}

	/**
	 * @see javax.swing.table.TableModel#getColumnName(int)
	 */
	public String getColumnName(int columnIndex) {
		return columnNames[columnIndex];
	}

	/**
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {

		String label = "";
		// Items are cast to Declaration, so each element must be one. A row at or past the end
		// gives null, and the cell shows an empty string.
		Declaration d = (Declaration)this.getItem(rowIndex);

		if (d != null) {
			switch (columnIndex) {
				case 0:
					label = d.getCpf().asString();
					break;
				case 1:
					label = d.getNome().displayValue();
					break;
				case 2:
					label = d.getNumeroRecibo().asString();
					// A 10 digit number gets its two check digits appended
					if (label.trim().length() == 10) {
						// The first check digit is computed over the ten digits, and the second
						// over the ten digits plus the first. A receipt "1234567890" is therefore
						// shown as "1234567890-" followed by the two computed digits.
						String dcv1 = new StringBuffer("").append(Hasher.computeCheckDigit(label, null, 2)).toString();
						String dcv2 = new StringBuffer(dcv1).append(Hasher.computeCheckDigit(
							new StringBuffer(label).append(dcv1).toString(), null, 2)).toString();
						label = new StringBuffer(label).append("-").append(dcv2).toString();
					}
					break;
				case 3:
					if (d.isCompleta()) {
						return new ImageIcon(ClassLoader.getSystemClassLoader().getResource("imagens/ico_completa.gif"));
					}
					else {
						return new ImageIcon(ClassLoader.getSystemClassLoader().getResource("imagens/ico_simplificada.gif"));
					}
				case 4:
					if (d.isTransmitida()) {
						return new ImageIcon(ClassLoader.getSystemClassLoader().getResource("imagens/ico_transmitida.gif"));
					}
					else if (d.isGerada()) {
						return new ImageIcon(ClassLoader.getSystemClassLoader().getResource("imagens/ico_gerada.gif"));
					}
					else {
						return new ImageIcon(ClassLoader.getSystemClassLoader().getResource("imagens/ico_vazio.gif"));
					}
				case 5:
					if (d.isRetificadora())
						label = "Retificadora";
					else
						label = "Original";
					return label;
				default:
					return "";
			}
		}

		return label;
	}

	/**
	 * @see javax.swing.table.TableModel#getColumnClass(int)
	 */
	public Class getColumnClass(int columnIndex) {
		// The class comes from row 0, so columns 3 and 4 report ImageIcon and the others String.
		// With an empty list, getItem returns null and every column reports String.
		return this.getValueAt(0, columnIndex).getClass();
	}

	/**
	 * Gets the item.
	 * @param itemIndex
	 * @return the item, or null when the index is past the end
	 */
	public DeclarationBase getItem(int itemIndex) {

		// A negative index is not caught here and goes on to List.get.
		if (itemIndex < items.size()) {
			return (DeclarationBase)items.get(itemIndex);
		}
		else {
			return null;
		}
	}

	/**
	 * Sets the items.
	 * @param items The items to set
	 */
	public void setItems(List items) {
		this.items = items;
	}
}
