/*
 * Defines a table column built on BaseColumn from a type, a ProcessadorCampos format and a width,
 * or from a text description; constructors given no type use defaultType. It can parse a delimited
 * description into columns and hand out a read-only copy through ReadOnlyColumn.
 */
package irpf;

import java.util.StringTokenizer;

public class Column extends BaseColumn {

	public Column(ColumnType type, ProcessadorCampos format, double width) {
		super(type, format, width);
	}

	public Column(ProcessadorCampos format) {
		this(defaultType, format, 0);
	}

	public Column(String description) {
		super(defaultType, description);
	}

	public Column asReadOnly() {
		return new ReadOnlyColumn(this, null);
	}

	public final boolean isFixedWidth() {
		return true;
	}

	/**
	 * Commas and spaces each act as delimiters and runs of them are skipped, so "a, b" gives two
	 * columns and an empty string gives an empty array; each token becomes a column of
	 * defaultType.
	 */
	public static Column[] parseColumns(String description) {
		if (description == null) {
			throw new NullPointerException("The column description must not be null.");
		}
		StringTokenizer st = new StringTokenizer(description, ", ");
		int len = st.countTokens();
		Column[] result = new Column[len];
		for (int i = 0; i < len; i++) {
			result[i] = new Column(st.nextToken());
		}
		return result;
	}

	public static final ColumnType leftType = BaseColumn.LEFT;
	public static final ColumnType centerType = BaseColumn.CENTER;
	public static final ColumnType defaultCenterType = centerType;
	public static final ColumnType rightType = BaseColumn.RIGHT;
	public static final ColumnType dateType = BaseColumn.DATE;
	/**
	 * The default is the date type, so the format and description constructors make date columns.
	 */
	public static final ColumnType defaultType = dateType;

}
