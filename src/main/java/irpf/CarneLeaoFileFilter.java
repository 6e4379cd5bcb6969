/*
 * File chooser filter that accepts directories, plus files whose names Hasher.matches against a
 * pattern built from the first eight characters of the session's CPF identifier and an LE4 or le4
 * extension.
 */
package irpf;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class CarneLeaoFileFilter extends FileFilter {

	private String pattern;

	private final ImportCarneLeaoAction owner;

	public CarneLeaoFileFilter(ImportCarneLeaoAction o) {
		owner = o;
		// The owner's session must already be set, because it is read here.
		pattern = ImportCarneLeaoAction.getCarneLeaoSession(owner).getCpf().getIdentifier().substring(0,8)+".(LE4|le4)";
	}

	public boolean accept(File f) {
		if (f.isDirectory()) return true;
		return Hasher.matches(f.getName(), pattern);
	}

	public String getDescription() {
		return "Arquivos Carnê Leão "+Labels.yearLabel;
	}


}
