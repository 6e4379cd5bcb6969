/*
 * Entry field twelve characters wide, masked to twelve positions, accepting only digits and space.
 */
package irpf;

public class NumericMaskField extends FormattedField
{

	private static String mask="************";

	private static String allowedChars="0123456789 ";

	public NumericMaskField(CampoDado campo)
	{
		super(campo,mask.length());
		setMask(mask);
		setAllowedChars(allowedChars);
	}

}
