/*
 * Date field that stores unmasked, normalized values, displays them through HtmlUtil.format and
 * sorts them chronologically.
 */
package irpf;

import java.util.logging.Logger;

public class DataRecord extends CampoDado {
	private static final Logger logger = Logger.getLogger("srf.irpf.Data");

	public DataRecord() { }

	public DataRecord(Registro owner, String key) { super(owner, key); }

	public String getDecodedValue() { return HtmlUtil.format(getValue()); }

	public String getTextoFormatado() { return getDecodedValue(); }

	/**
	 * The mask is stripped before normalizing, so formatted and raw input end up stored the same
	 * way.
	 */
	public void setValue(String str) { super.setValue(HtmlUtil.normalize(HtmlUtil.removeMask(str))); }

	/** Dates compare in calendar order: "ddmmaaaa" is compared as "aaaammdd". */
	public int compareTo(Object o) {
		return chave(getValue()).compareTo(chave(((CampoDado) o).getValue()));
	}

	private static String chave(String data) {
		String d = HtmlUtil.removeMask(data);
		// A value that does not have exactly eight characters after unmasking is used unchanged
		// and sorts by plain string order.
		return d.length() == 8 ? d.substring(4) + d.substring(2, 4) + d.substring(0, 2) : d;
	}
}
