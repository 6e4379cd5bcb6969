/*
 * Shows a taxpayer's monthly rendimentos from a ColecaoRendimentosPF as a fixed grid of 13 rows by
 * 8 columns. Rows 0 to 11 are January through December, and row 12 holds the column totals. Reads
 * go through computeValue, which fetches month rowIndex + 1 from the collection. Edits go through
 * setValueAt, which writes the typed text into the matching RendPF field. configureTable expects a
 * JTable already bound to this model and built with a NonReorderableTableHeader. The model keeps
 * only a reference to the collection, so totals reflect its current values on every read.
 */
package irpf;

import java.awt.Component;
import java.util.logging.Logger;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumnModel;

import srf.irpf.rendPF.ColecaoRendimentosPF;
import srf.irpf.rendPF.RendPF;

/**
 * Represents the Ficha Rendimentos de Pessoas F&iacute;sicas.
 */
public class RendPFTableModel extends AbstractTableModel {

	static private final Logger logger = Logger.getLogger("srf.irpf.gui.rendPF.RendPFTableModel");

	/**
	 * Column headers for the table view
	 */
	private String[] headers = {
		HtmlUtil.toHtml("M\u00eas^", "<FONT FACE=Verdana COLOR=#336699 SIZE=2><center>", 0),
		"<html><center>Pessoa<br>F\u00edsica</center></html>",
		"<html><center>Exterior</center></html>",
		"<html><center>Previd\u00eancia<br>Oficial</center></html>",
		"<html><center>Dependentes</center></html>",
		"<html><center>Pens\u00e3o<br>Aliment\u00edcia</center></html>",
		"<html><center>Livro<br>Caixa</center></html>",
		"<html><center>Darf Pago<br>C\u00f3d. 0190</center></html>",
	};

	/** A reference to the actual rendimentos collection */
	private ColecaoRendimentosPF rendimentos;

	/**
	 * Constructor
	 * @param rendimentos
	 */
	public RendPFTableModel(ColecaoRendimentosPF rendimentos) {
		super();
		this.rendimentos = rendimentos;
	}

	/**
	 * Configure the given table
	 * @param table Table to configure
	 */
	public void configureTable(JTable table) {

		ComponentStyler.style(table.getTableHeader(),
			UiResources.fontPlain9, UiResources.colorBlue, UiResources.colorWhite);
		ComponentStyler.style(table, UiResources.fontPlain9,
			UiResources.colorBlue, UiResources.colorWhite);

		TableColumnModel columns = table.getColumnModel();
		// Columns 1 and 2 keep the default width.
		columns.getColumn(0).setPreferredWidth(35);
		columns.getColumn(3).setPreferredWidth(90);
		columns.getColumn(5).setPreferredWidth(90);
		columns.getColumn(4).setPreferredWidth(90);
		columns.getColumn(6).setPreferredWidth(90);
		columns.getColumn(7).setPreferredWidth(90);

		// The renderer is registered for Object, whose class is found lazily through loadClass and
		// cached in objectClass. It therefore applies to any column that has no more specific
		// renderer.
		table.setDefaultRenderer(
			(objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass),
			new DefaultTableCellRenderer() {

				public Component getTableCellRendererComponent(
					JTable table, Object value, boolean isSelected,
					boolean hasFocus, int row, int column) {

					// Month labels are centred and blue, while the Total label in row 12 is black.
					// Value cells are right-aligned.
					if (column == 0) {
						setHorizontalAlignment(CENTER);
						if (row < 12)
							setForeground(UiResources.colorBlue);
						else
							setForeground(UiResources.colorBlack);
					}
					else {
						setHorizontalAlignment(RIGHT);
						setForeground(UiResources.colorBlack);
					}

					return super.getTableCellRendererComponent(
						table, value, isSelected, hasFocus, row, column);
				}
			}
		);

		// Set the cell editor for all numeric column
		table.setDefaultEditor(
			table.getColumnClass(3),
			new CellEditor()
		);

		// Set the default row height
		table.setRowHeight(20);
		table.setShowHorizontalLines(true);
		table.setShowVerticalLines(true);

		// These are group headers over the value columns: 1 and 2 under Rendimentos, 3 to 6 under
		// Deduções, and 7 under Carnê-leão. The indexes must follow the order of headers.
		ColumnListener rendimentosPF = new ColumnListener(
			HtmlUtil.toHtml("Rendimentos^", "<FONT FACE=Verdana COLOR=#336699 SIZE=2><center>", 0));
		rendimentosPF.add(columns.getColumn(1));
		rendimentosPF.add(columns.getColumn(2));

		ColumnListener deducoes = new ColumnListener(
			HtmlUtil.toHtml("Dedu\u00e7\u00f5es^", "<FONT FACE=Verdana COLOR=#336699 SIZE=2><center>", 0));
		deducoes.add(columns.getColumn(3));
		deducoes.add(columns.getColumn(4));
		deducoes.add(columns.getColumn(5));
		deducoes.add(columns.getColumn(6));

		ColumnListener darf = new ColumnListener(
			HtmlUtil.toHtml("Carn\u00ea-le\u00e3o^", "<FONT FACE=Verdana COLOR=#336699 SIZE=2><center>", 0));
		darf.add(columns.getColumn(7));

		// The table must have been built with a NonReorderableTableHeader, or this cast throws
		// ClassCastException.
		NonReorderableTableHeader header = (NonReorderableTableHeader)table.getTableHeader();
		header.addColumnListener(rendimentosPF);
		header.addColumnListener(deducoes);
		header.addColumnListener(darf);
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnName(int)
	 */
	public String getColumnName(int columnIndex) {
		return headers[columnIndex];
	}

	/**
	 * The class is taken from row 0 (January), so each column reports the class of its first month
	 * value. That is also the class the CellEditor is registered for through column 3.
	 */
	public Class getColumnClass(int columnIndex) {
		return getValueAt(0, columnIndex).getClass();
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount() {
		return headers.length;
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	public int getRowCount() {
		// Twelve months plus the totals row. Both computeValue and isCellEditable treat index 12
		// as the totals row.
		return 13;
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#isCellEditable(int, int)
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex) {

		// The RendPF of month rowIndex + 1 is fetched before anything else. For the totals row
		// this asks for month 13.
		rendimentos.recuperarRendPF(rowIndex + 1);

		// The help topic follows the column being queried. JTable asks isCellEditable before it
		// starts an edit, so the topic matches the cell about to be edited.
		switch (columnIndex) {
			case 1:
				IrpfFactory.getPlatform().setHelpContext("AjusteAnual.RendPF.PesoaFisica");
				break;
			case 2:
				IrpfFactory.getPlatform().setHelpContext("AjusteAnual.RendPF.Exterior");
				break;
			case 3:
				IrpfFactory.getPlatform().setHelpContext("AjusteAnual.RendPF.Previdencia");
				break;
			case 4:
				IrpfFactory.getPlatform().setHelpContext("AjusteAnual.RendPF.Dependentes");
				break;
			case 5:
				IrpfFactory.getPlatform().setHelpContext("AjusteAnual.RendPF.Pensao");
				break;
			case 6:
				IrpfFactory.getPlatform().setHelpContext("AjusteAnual.RendPF.LivroCaixa");
				break;
			case 7:
				IrpfFactory.getPlatform().setHelpContext("AjusteAnual.RendPF.CarneLeao");
				break;
		}

		// The first column and the totals row are not editable
		if (columnIndex == 0)
			return false;
		else if (rowIndex == 12)
			return false;
		else
			return true;
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		return computeValue(rowIndex, columnIndex);
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#setValueAt(java.lang.Object, int, int)
	 */
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

		// Row 0 maps to month 1. The month number is set again on the fetched record at each
		// write, so the record carries its own month.
		int mes = rowIndex + 1;
		RendPF m = rendimentos.recuperarRendPF(mes);
		// aValue must be non-null, since toString is called on it. The text is passed unchanged to
		// the field's setText.
		String strvalor = aValue.toString();

		m.getMes().setNumber(mes);

		switch (columnIndex) {
			case 1:
				m.getPessoaFisica().setText(strvalor);
				break;
			case 2:
				m.getExterior().setText(strvalor);
				break;
			case 3:
				m.getPrevidencia().setText(strvalor);
				break;
			case 4:
				m.getDependentes().setText(strvalor);
				break;
			case 5:
				m.getPensao().setText(strvalor);
				break;
			case 6:
				m.getLivroCaixa().setText(strvalor);
				break;
			case 7:
				m.getCarneLeao().setText(strvalor);
				break;
			default:
				// Column 0 and indexes past 7 are rejected. Edits through the table never reach
				// here for the totals row, because isCellEditable returns false for it.
				throw new IllegalArgumentException("Coluna inválida");
		}
	}

	/** Reference for the Object class */
	static public Class objectClass;

	/**
	 * Simulate the static .class reference
	 * @param className Name fo the class to load
	 * @return Class reference
	 */
	static public Class loadClass(String className) {

		// A missing class becomes NoClassDefFoundError, the same error a failed static .class
		// reference throws.
		Class result = null;
		try {
			result = Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}

		return result;
	}

	/**
	 * Computes a matrix positional value
	 * @param rowIndex Row location
	 * @param columnIndex Column location
	 * @return The value at the specified position
	 */
	private Object computeValue(int rowIndex, int columnIndex) {

		int mes = rowIndex + 1;
		String strvalor = null;

		// The totals row reads sums from the collection and wraps them in html tags, so the cell
		// renders them as HTML. For example, column 1 returns "<html>" +
		// recuperarTotalRendPF().asString() + "</html>".
		if (rowIndex == 12) {

			if (columnIndex == 0) {
				strvalor = "Total";
			}
			else {
				switch (columnIndex) {
					case 1:
						strvalor = rendimentos.recuperarTotalRendPF().asString();
						break;
					case 2:
						strvalor = rendimentos.recuperarTotalRendExterior().asString();
						break;
					case 3:
						strvalor = rendimentos.recuperarTotalPrevidencia().asString();
						break;
					case 4:
						strvalor = rendimentos.recuperarTotalDependentes().asString();
						break;
					case 5:
						strvalor = rendimentos.recuperarTotalPensao().asString();
						break;
					case 6:
						strvalor = rendimentos.recuperarTotalLivroCaixa().asString();
						break;
					case 7:
						strvalor = rendimentos.recuperarTotalCarneLeao().asString();
						break;
					default:
						throw new IllegalArgumentException(
							new StringBuffer("Coluna inválida:").append(columnIndex).toString());
				}
			}

			return new String(
				new StringBuffer("<html>").append(strvalor).append("</html>").toString());
		}

		if (columnIndex == 0) {
			// For rows 0 to 11, mes - 1 indexes shortMonthNames from 0 to 11.
			return ColecaoRendimentosPF.shortMonthNames[mes - 1];
		}
		else {
			// Reached only for a row index above 12, which getRowCount never produces.
			if (mes > 12) {
				return "";
			}
			else {
				RendPF m = rendimentos.recuperarRendPF(mes);
				switch (columnIndex) {
					case 1:
						return m.getPessoaFisica().asString();
					case 2:
						return m.getExterior().asString();
					case 3:
						return m.getPrevidencia().asString();
					case 4:
						return m.getDependentes().asString();
					case 5:
						return m.getPensao().asString();
					case 6:
						return m.getLivroCaixa().asString();
					case 7:
						return m.getCarneLeao().asString();
					default:
						throw new IllegalArgumentException("Coluna inválida");
				}
			}
		}
	}
}
