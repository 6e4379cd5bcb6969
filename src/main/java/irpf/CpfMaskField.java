package irpf;

/**
 * CPF entry field whose width is the mask length, 14 characters. It accepts digits, dot, hyphen
 * and space.
 */
public class CpfMaskField extends FormattedField
{

	private static String cpfMask="***.***.***-**";

	private static String cpfAllowedChars="0123456789.- ";

	public CpfMaskField(CampoDado campo)
	{
		super(campo,cpfMask.length());
		setMask(cpfMask);
		setAllowedChars(cpfAllowedChars);
	}

}
