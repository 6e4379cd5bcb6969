package irpf;

import java.util.StringTokenizer;

public class RowType extends BaseColumn {
    public static final ColumnType PRIMARY   = BaseColumn.PRIMARY_TYPE;
    public static final ColumnType STANDARD  = BaseColumn.STANDARD_TYPE;
    public static final ColumnType ALTERNATE = BaseColumn.ALTERNATE_TYPE;
    public static final ColumnType SECONDARY = BaseColumn.SECONDARY_TYPE;
    /**
     * DEFAULT is the same object as STANDARD.
     */
    public static final ColumnType DEFAULT   = STANDARD;
    
    
    /**
     * Initialises a row of the given type.
     */
    public RowType(ColumnType type, SpecSize content, double highlightRow) {
        super(type, content, highlightRow);
    }

    /**
     * Initialises a row of the default type with the given content.
     */
    public RowType(SpecSize content) {
		super(DEFAULT, content, 0.0);
    }
    
    /**
     * Initialises a row of the default type from the given description.
     */
    public RowType(String typeDesc) {
		super(DEFAULT, typeDesc);

    }
    
  
    /**
     * Returns a view of this instance whose setters throw
     * UnsupportedOperationException.
     */
    public RowType asReadOnly() {
        // The view is a separate instance built from this row's current type, data and value.
        return new ReadOnlyView(this);
    }
    
    /**
     * This implementation returns false.
     */
    public final boolean isEditable() {
        // This is final, so every RowType, not only read-only views, reports itself as not
        // editable.
        return false;
    }
    
    public static final class ReadOnlyView extends RowType {
        private ReadOnlyView(RowType rowType) {
            // The constructor is private, so views can only be made through asReadOnly().
            super(rowType.getType(), rowType.getData(), rowType.getValue());
        }
        
        public void setType(ColumnType type) {
            throw new UnsupportedOperationException();
        }
        
        public void setData(SpecSize data) {
			throw new UnsupportedOperationException();
		}
        
    	public void setValue(double f) {
    		throw new UnsupportedOperationException();
    	}
    
        /**
         * A view is already read-only, so it is returned as is rather than wrapped again.
         */
        public RowType asReadOnly() {
            return this;
        }
    }
	 public static RowType[] parseRows(String rowsDesc) {
			if(rowsDesc == null) {
				throw new NullPointerException("The row description must not be null.");
			}
			// Commas and spaces both split tokens and runs of them are skipped, so "a, b" gives
			// two rows and an empty string gives an empty array.
			StringTokenizer t = new StringTokenizer(rowsDesc, ", ");
			int numRows = t.countTokens();
			RowType[] rows = new RowType[numRows];
			for(int i = 0; i < numRows; i++) {
				rows[i] = new RowType(t.nextToken());
			}
			return rows;
		}
}
