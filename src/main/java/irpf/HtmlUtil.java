package irpf;

import java.io.File;

/**
 * Text helpers: masks on and off, HTML escaping, and HTML labels built from text whose lines end
 * in '^'.
 */
public final class HtmlUtil {
	/** Drops tags and the mask characters . - / ( ) and spaces: "123.456.789-09" gives "12345678909". */
	public static String removeFormatting(String s) {
		return s == null ? "" : s.replaceAll("<[^>]*>", "").replaceAll("[.\\-/() ]", "");
	}

	public static String removerFormatacao(String s) { return removeFormatting(s); }
	public static String removeMask(String s) { return removeFormatting(s); }
	public static String stripMask(String s) { return removeFormatting(s); }
	public static String stripHtml(String s) { return removeFormatting(s); }

	public static String normalize(String s) {
		return s == null ? "" : s.trim();
	}

	private static String mascara(String s, String mascara) {
		String d = removeFormatting(s);
		int n = 0;
		for (int i = 0; i < mascara.length(); i++) {
			n += mascara.charAt(i) == '#' ? 1 : 0;
		}
		if (d.length() != n) {
			return s;
		}
		StringBuffer b = new StringBuffer();
		for (int i = 0, j = 0; i < mascara.length(); i++) {
			b.append(mascara.charAt(i) == '#' ? d.charAt(j++) : mascara.charAt(i));
		}
		return b.toString();
	}

	/** Date "ddmmaaaa" as "dd/mm/aaaa". */
	public static String format(String s) { return mascara(s, "##/##/####"); }
	public static String formatCpf(String s) { return mascara(s, "###.###.###-##"); }
	public static String formatCnpj(String s) { return mascara(s, "##.###.###/####-##"); }
	public static String formatCep(String s) { return mascara(s, "#####-###"); }

	public static String escape(String s) {
		return s == null ? null : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	public static String unescape(String s) {
		return s == null ? null : s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
	}

	/**
	 * "<html>" + tags + the text with each '^' as a line end + the tags closed in reverse order.
	 * The int is the number of leading lines left out of the tags.
	 */
	public static String formatHtml(String texto, String tags, int linhasFora) {
		tags = tags == null ? "" : tags;
		String[] linhas = texto.split("\\^");
		StringBuffer b = new StringBuffer("<html>");
		for (int i = 0; i < linhas.length; i++) {
			if (i == linhasFora) {
				b.append(tags);
			}
			b.append(linhas[i]).append(i < linhas.length - 1 ? "<br>" : "");
		}
		String[] abertas = tags.split("<");
		for (int i = abertas.length - 1; i > 0; i--) {
			b.append("</").append(abertas[i].split("[ >]")[0]).append('>');
		}
		return b.append("</html>").toString();
	}

	public static String formatHeader(String t, String tags, int n) { return formatHtml(t, tags, n); }
	public static String toHtml(String t, String tags, int n) { return formatHtml(t, tags, n); }
	public static String formatItem(String t, String tags, int n) { return formatHtml(t, tags, n); }
	public static String formatText(String t, String tags, int n) { return formatHtml(t, tags, n); }
	public static String applyTag(String t, String tags, int n) { return formatHtml(t, tags, n); }
	public static String applyFontTag(String t, String tags, int n) { return formatHtml(t, tags, n); }
	public static String decorate(String t, String tags, int n) { return formatHtml(t, tags, n); }
	public static String toHtml(String t) { return formatHtml(t, "", 0); }
	public static String formatTitle(String t) { return toHtml(t); }

	public static String formatIndex(int i) {
		return String.valueOf(i);
	}

	/** A generated page opened in the browser is removed when the program ends. */
	public static void prepararArquivo(String caminho) {
		new File(caminho).deleteOnExit();
	}

	public static void prepareFile(String c) { prepararArquivo(c); }
	public static void prepareHtml(String c) { prepararArquivo(c); }
}
