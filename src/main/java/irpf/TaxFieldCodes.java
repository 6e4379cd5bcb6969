/*
 * Defines two byte codes that tell tax payable apart from tax refund, and supplies a list of QT_R
 * code strings.
 */
package irpf;

import java.util.List;
import java.util.Vector;

public class TaxFieldCodes
{
	public static byte TAX_PAYABLE = 0;
	public static byte TAX_REFUND = 1;
	
	/**
	 * Builds a new Vector on each call, so a caller can change the returned list without affecting
	 * later calls. It holds 28 codes in ascending order: 16 through 32, then 35, 36, 40, 41, and
	 * 50 through 56.
	 */
	public static List getQtRCodes()
	{
		List vector = new Vector();		
		vector.add("QT_R16");
		vector.add("QT_R17");
		vector.add("QT_R18");
		vector.add("QT_R19");
		vector.add("QT_R20");
		vector.add("QT_R21");
		vector.add("QT_R22");
		vector.add("QT_R23");
		vector.add("QT_R24");
		vector.add("QT_R25");
		vector.add("QT_R26");
		vector.add("QT_R27");
		vector.add("QT_R28");
		vector.add("QT_R29");
		vector.add("QT_R30");
		vector.add("QT_R31");
		vector.add("QT_R32");
		vector.add("QT_R35");
		vector.add("QT_R36");
		vector.add("QT_R40");
		vector.add("QT_R41");
		vector.add("QT_R50");
		vector.add("QT_R51");
		vector.add("QT_R52");
		vector.add("QT_R53");
		vector.add("QT_R54");
		vector.add("QT_R55");
		vector.add("QT_R56");					
		return vector;
	}
	
}
