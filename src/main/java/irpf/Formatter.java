/*
 * Reads a file's non-empty lines once, as ISO-8859-1, into the shared vector linhas and then
 * answers lookups by record code from it. loadValues reads the file only while linhas is empty,
 * and findLines keeps the lines whose code, followed by a tab, starts the line. reset empties
 * linhas, so the next loadValues reads the file again.
 */
package irpf;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * Reads the record lines of a file of the given type (ARQ_IRPF, ARQ_COMPLRECIBO, ARQ_CARNELEAO);
 * each line starts with its record code and a tab (see ListItem).
 */
public class Formatter {
	private final String tipo;
	protected final String caminho;
	protected Vector linhas = new Vector();

	public Formatter(String tipo, String caminho) {
		this.tipo = tipo;
		this.caminho = caminho;
	}

	public String getSource() {
		return tipo;
	}

	public String getLabel() {
		return tipo;
	}

	public void read() throws IOException {
		linhas.clear();
		BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(caminho), "ISO-8859-1"));
		try {
			for (String l; (l = r.readLine()) != null;) {
				// Blank lines are dropped here, so they never reach findLines.
				if (l.length() > 0) {
					linhas.add(l);
				}
			}
		} finally {
			r.close();
		}
	}

	public void reset() {
		linhas.clear();
	}

	public Vector findLines(String codigo) {
		Vector v = new Vector();
		for (int i = 0; i < linhas.size(); i++) {
			// The tab after the code keeps code "12" from matching a line of code "123".
			if (((String) linhas.get(i)).startsWith(codigo + "\t")) {
				v.add(linhas.get(i));
			}
		}
		return v;
	}

	public Vector loadValues(String codigo) throws CatalogException {
		// An empty or all-blank file leaves linhas empty, so each call reads the file again.
		if (linhas.isEmpty()) {
			try {
				read();
			} catch (IOException e) {
				// The read failure becomes a CatalogException whose message starts with the file's
				// path.
				throw new CatalogException(caminho + ": " + e.getMessage());
			}
		}
		return findLines(codigo);
	}
}
