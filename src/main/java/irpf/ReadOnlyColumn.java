/*
 * A Column copy whose setters for type, format and width throw UnsupportedOperationException.
 * asReadOnly returns the same instance, and the public constructor ignores its marker and copies
 * the given column's values.
 */
package irpf;

public final class ReadOnlyColumn extends Column {
	
	private ReadOnlyColumn(Column column) {
		super(column.getType(), column.getFormat(), column.getWidth());
	}
	
	public void setType(ColumnType type) {
		throw new UnsupportedOperationException();
	}

	public void setFormat(ProcessadorCampos format) {
		throw new UnsupportedOperationException();
	}
	public void setWidth(double width) {
		throw new UnsupportedOperationException();
	}
	public Column asReadOnly() {
		return this;
	}

	public ReadOnlyColumn(Column column, ReadOnlyMarker marker) {
		this(column);
	}
}
