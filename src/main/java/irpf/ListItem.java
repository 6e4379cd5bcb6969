/*
 * Holds one tab-separated record as a map from field names to unescaped values, with the names
 * taken from a layout resource that is read once and shared by every instance. parse splits the
 * line, skips its first column (the code), and pairs each later column with the layout's field
 * names for the record code. getField wraps the stored value, or an empty string, in a Campo that
 * converts it to text, int, boolean or Amount. codificar and decodificar escape and unescape
 * backslash, tab, newline and carriage return, so values fit the tab-separated format.
 */
package irpf;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One record of a declaration, receipt or carne-leao file, its fields named by the record layout
 * (/layoutRegistros.txt) of its code.
 */
public class ListItem {
	/**
	 * Map from record code to its list of field specs, filled on first use by layout() and shared
	 * by all instances; it is only touched inside that synchronized method.
	 */
	private static Map layout;

	private final String codigo;
	private final Map valores = new HashMap();

	/**
	 * source is not stored; only the code picks the layout used by parse.
	 */
	public ListItem(String source, String code) {
		this.codigo = code;
	}

	/** Reads the fields of a record line: its code, then its values in the layout's order. */
	public void parse(String linha) {
		// Limit -1 keeps trailing empty columns, so blank fields at the end still get mapped.
		// Example: "R\ta\t\t" splits into R, a, "", "".
		String[] partes = linha.split("\t", -1);
		List campos = layout(codigo);
		// Stops at whichever runs out first. Extra columns beyond the layout are dropped. Layout
		// fields with no column are never stored, so getField later returns "" for them.
		for (int i = 0; i < campos.size() && i + 1 < partes.length; i++) {
			String nome = (String) campos.get(i);
			// For a spec such as NAME=path, only NAME is the key; a spec with no '=' is used
			// whole. If a name repeats, the later column overwrites the earlier one.
			valores.put(nome.indexOf('=') < 0 ? nome : nome.substring(0, nome.indexOf('=')), decodificar(partes[i + 1]));
		}
	}

	public void setValue(String linha) {
		parse(linha);
	}

	public Campo getField(String nome) {
		String valor = (String) valores.get(nome);
		// A field never parsed reads as an empty string, so asInt gives 0 and asBoolean gives
		// false.
		return new Campo(valor == null ? "" : valor);
	}

	public Campo getCampo(String nome) {
		return getField(nome);
	}

	/** The fields of a record code as the layout lists them (NAME, NAME=path or @path). */
	static List layout(String codigo) {
		List campos = (List) layout().get(codigo);
		// An unknown code gets a fresh empty list, so parse stores nothing for it.
		return campos == null ? new ArrayList() : campos;
	}

	static synchronized Map layout() {
		if (layout == null) {
			layout = new HashMap();
			try {
				BufferedReader r = new BufferedReader(new InputStreamReader(ListItem.class.getResourceAsStream("/layoutRegistros.txt"), "UTF-8"));
				for (String l; (l = r.readLine()) != null;) {
					if (l.trim().length() > 0 && !l.startsWith("#")) {
						// The first whitespace-separated token is the code and the rest are field
						// specs in column order. Example: "R01 NOME CPF" maps R01 to [NOME, CPF].
						// A repeated code replaces the earlier line's list.
						List t = new ArrayList(Arrays.asList(l.trim().split("\\s+")));
						layout.put(t.remove(0), t);
					}
				}
				r.close();
			} catch (IOException e) {
				throw new IllegalStateException("/layoutRegistros.txt: " + e.getMessage());
			}
		}
		return layout;
	}

	static String codificar(String valor) {
		// Backslash is escaped first, so the backslashes added for tab, newline and CR are not
		// doubled. Example: a tab becomes the two characters \t, and a real backslash becomes \\.
		return valor.replace("\\", "\\\\").replace("\t", "\\t").replace("\n", "\\n").replace("\r", "\\r");
	}

	static String decodificar(String valor) {
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < valor.length(); i++) {
			char c = valor.charAt(i);
			// A lone backslash at the very end is kept as is. Any escaped character other than t,
			// n or r stands for itself, so \\ decodes back to one backslash.
			if (c == '\\' && i + 1 < valor.length()) {
				c = valor.charAt(++i);
				c = c == 't' ? '\t' : c == 'n' ? '\n' : c == 'r' ? '\r' : c;
			}
			b.append(c);
		}
		return b.toString();
	}

	/** The value of one field of a record. */
	public static class Campo {
		private final String valor;

		Campo(String valor) {
			this.valor = valor;
		}

		public String asString() { return valor; }
		public String stringValue() { return valor; }
		public String getValue() { return valor; }
		public String getValor() { return valor; }

		public int asInt() {
			// Blank or all-space text reads as 0. Other text is parsed after trimming, and
			// Integer.parseInt throws NumberFormatException if it is not an integer.
			return valor.trim().length() == 0 ? 0 : Integer.parseInt(valor.trim());
		}

		public int intValue() { return asInt(); }

		public boolean asBoolean() {
			// Only exactly "S" or "1" is true; lower case or surrounding spaces give false.
			return valor.equals("S") || valor.equals("1");
		}

		public Amount asAmount() { return new Amount(valor); }
		public Amount amountValue() { return asAmount(); }
	}
}
