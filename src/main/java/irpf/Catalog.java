package irpf;

import java.util.Iterator;
import java.util.List;

/**
 * Checks of a value against the code tables and of the identification numbers the catalogs hold.
 * Each returns null when the value is valid.
 */
public class Catalog {

	/** The value must be the code (column 0) of one of the StringList rows. */
	public static OperationResult buildFromValue(String valor, List linhas, String mensagem) {
		if (valor != null && linhas != null) {
			for (Iterator i = linhas.iterator(); i.hasNext();) {
				if (valor.equals(((StringList) i.next()).getItem(0))) {
					return null;
				}
			}
		}
		return new OperationResult(mensagem);
	}

	/** A CNPJ or CPF whose check digits do not match; an empty value passes. */
	public static OperationResult buildNotFound(String cnpjCpf) {
		if (cnpjCpf == null || cnpjCpf.trim().length() == 0) {
			return null;
		}
		return Hasher.validar(cnpjCpf);
	}

	/** Property number: seven digits and their modulo-11 check digit. */
	public static OperationResult lookup(String numero) {
		String d = numero == null ? "" : numero.replaceAll("\\D", "");
		if (d.length() == 8 && d.endsWith("" + Hasher.computeDigit(d.substring(0, 7), null, 2))) {
			return null;
		}
		return new OperationResult("Número do imóvel inválido");
	}
}
