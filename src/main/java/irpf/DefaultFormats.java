/*
 * Shared, read-only column and row formats, built once when the class loads. The first group of
 * each kind uses fixed FormConstants presets. The monthly, amount and percent groups read their
 * field types from the Layout singleton, so Layout must be usable before this class is first
 * touched. The column helper pairs the left type with zero weight, and the row helper pairs the
 * primary type with zero weight.
 */
package irpf;

public final class DefaultFormats
{
	public static final Column moneyFormat					= new Column( FormConstants.MINIMUM ).asReadOnly();
	public static final Column rateFormat					= new Column( FormConstants.PREFERRED ).asReadOnly();
	public static final Column valueFormat					= new Column( FormConstants.DEFAULT ).asReadOnly();
	public static final Column ratioFormat					= new Column( Column.defaultType, FormConstants.ZERO_SPACING, 1.0 ).asReadOnly();

	public static final Column monthlyMoneyFormat			= buildMoneyFormat( Layout.getInstance().getMonthlyMoney() );
	public static final Column monthlyRateFormat			= buildMoneyFormat( Layout.getInstance().getMonthlyRate() );
	public static final Column monthlyValueFormat			= buildMoneyFormat( Layout.getInstance().getMonthlyValue() );
	public static final Column amountFormat					= new Column( FormConstants.groupOf( FormConstants.PREFERRED, Layout.getInstance().getAmount(), null ) ).asReadOnly();	
	/**
	 * Reuses amountFormat's field type, which works because static fields initialize in textual
	 * order and amountFormat is declared just above.
	 */
	public static final Column percentFormat				= new Column( Column.defaultType, amountFormat.getFieldType(), 1.0 ).asReadOnly();
	
	public static final RowType moneyEditFormat				= new RowType( FormConstants.MINIMUM ).asReadOnly();
	public static final RowType rateEditFormat				= new RowType( FormConstants.PREFERRED ).asReadOnly();
	public static final RowType valueEditFormat				= new RowType( FormConstants.DEFAULT ).asReadOnly();
	public static final RowType ratioEditFormat				= new RowType( RowType.DEFAULT, FormConstants.ZERO_SPACING, 1.0 ).asReadOnly();
	
	public static final RowType monthlyMoneyEditFormat		= buildRateFormat( Layout.getInstance().getMonthlyMoneyEdit() );
	public static final RowType monthlyValueEditFormat		= buildRateFormat( Layout.getInstance().getMonthlyValueEdit() );
	public static final RowType monthlyRateEditFormat		= buildRateFormat( Layout.getInstance().getMonthlyRateEdit() );
	public static final RowType amountEditFormat			= buildRateFormat( Layout.getInstance().getAmountEdit() );
	public static final RowType percentEditFormat			= buildRateFormat( Layout.getInstance().getPercentEdit() );

	public static Column buildMoneyFormat( FieldType defaultField )
	{
		return new Column( Column.leftType, defaultField, 0.0 ).asReadOnly();		
	}
	
	/**
	 * Used by all five row formats above that take a Layout field type, not only rate ones.
	 */
	public static RowType buildRateFormat( FieldType defaultField )
	{
		return new RowType( RowType.PRIMARY, defaultField, 0.0 ).asReadOnly();
	}
}
