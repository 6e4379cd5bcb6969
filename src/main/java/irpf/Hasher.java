package irpf;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Checks of identification numbers, names, dates, e-mail and CEP. Each check returns null when the
 * value is valid, otherwise an OperationResult with the message the user sees.
 */
public class Hasher {

	private static final int[] PESOS_CNPJ = { 2, 3, 4, 5, 6, 7, 8, 9 };

	private static String digitos(String s) {
		return s == null ? "" : s.replaceAll("\\D", "");
	}

	/**
	 * Modulo-11 check digit of the digits of numero. Weights run from the rightmost digit: pesos
	 * cycled when given, otherwise pesoInicial, pesoInicial + 1, ... A remainder giving 10 or 11
	 * gives 0.
	 */
	public static int computeDigit(String numero, int[] pesos, int pesoInicial) {
		String d = digitos(numero);
		int soma = 0;
		for (int i = 0; i < d.length(); i++) {
			int peso = pesos == null ? pesoInicial + i : pesos[i % pesos.length];
			soma += (d.charAt(d.length() - 1 - i) - '0') * peso;
		}
		int dv = 11 - soma % 11;
		return dv >= 10 ? 0 : dv;
	}

	public static int computeCheckDigit(String numero, int[] pesos, int pesoInicial) {
		return computeDigit(numero, pesos, pesoInicial);
	}

	/** True when the last two digits are the check digits of the ones before them. */
	private static boolean digitosConferem(String d, int[] pesos) {
		String base = d.substring(0, d.length() - 2);
		String dv1 = "" + computeDigit(base, pesos, 2);
		String dv2 = dv1 + computeDigit(base + dv1, pesos, 2);
		return d.endsWith(dv2);
	}

	public static boolean isCpf(String cpf) {
		String d = digitos(cpf);
		return d.length() == 11 && digitosConferem(d, null);
	}

	public static boolean isCnpj(String cnpj) {
		String d = digitos(cnpj);
		return d.length() == 14 && digitosConferem(d, PESOS_CNPJ);
	}

	public static OperationResult validateCpf(String cpf) {
		return isCpf(cpf) ? null : new OperationResult("\"CPF\" inválido");
	}

	/** A CPF (11 digits) or a CNPJ (14 digits). */
	public static OperationResult validar(String cpfCnpj) {
		return isCpf(cpfCnpj) || isCnpj(cpfCnpj) ? null : new OperationResult("\"CNPJ/CPF\" inválido");
	}

	/** Receipt number: ten digits followed by their two check digits. */
	public static boolean isValid(String recibo) {
		String d = digitos(recibo);
		return d.length() == 12 && digitosConferem(d, null);
	}

	/**
	 * Título de eleitor: sequence, two-digit UF code (01 to 28) and two check digits; an empty
	 * value passes.
	 */
	public static OperationResult validateTitulo(String titulo) {
		String d = digitos(titulo);
		if (d.length() == 0 && (titulo == null || titulo.trim().length() == 0)) {
			return null;
		}
		OperationResult erro = new OperationResult("\"Número do título eleitoral\" inválido");
		if (d.length() < 5 || d.length() > 12) {
			return erro;
		}
		while (d.length() < 12) {
			d = "0" + d;
		}
		int uf = Integer.parseInt(d.substring(8, 10));
		if (uf < 1 || uf > 28) {
			return erro;
		}
		int soma = 0;
		for (int i = 0; i < 8; i++) {
			soma += (d.charAt(i) - '0') * (i + 2);
		}
		int dv1 = digitoTitulo(soma, uf);
		int dv2 = digitoTitulo((d.charAt(8) - '0') * 7 + (d.charAt(9) - '0') * 8 + dv1 * 9, uf);
		return d.endsWith("" + dv1 + dv2) ? null : erro;
	}

	/** Remainder modulo 11; 10 gives 0, and 0 gives 1 for the UF codes 01 (SP) and 02 (MG). */
	private static int digitoTitulo(int soma, int uf) {
		int resto = soma % 11;
		return resto == 10 ? 0 : resto == 0 && uf <= 2 ? 1 : resto;
	}

	/** Letters, spaces, apostrophes, periods and hyphens; an empty name passes. */
	public static OperationResult validarNome(String nome) {
		if (nome == null || nome.trim().length() == 0 || nome.matches("[\\p{L} .'-]*\\p{L}[\\p{L} .'-]*")) {
			return null;
		}
		return new OperationResult("\"Nome\" inválido");
	}

	/** A day that exists, as ddMMyyyy with or without separators; an empty date passes. */
	public static OperationResult validateDate(String data) {
		String d = digitos(data);
		if (d.length() == 0 && (data == null || data.trim().length() == 0)) {
			return null;
		}
		SimpleDateFormat formato = new SimpleDateFormat("ddMMyyyy");
		formato.setLenient(false);
		try {
			if (d.length() == 8) {
				formato.parse(d);
				return null;
			}
		} catch (ParseException e) {
		}
		return new OperationResult("Data inválida");
	}

	/** E-mail: one '@' with a name before it and a domain with a dot after it. */
	public static OperationResult obterResultado(String email) {
		if (email != null && email.trim().matches("[^@\\s]+@[^@\\s.]+(\\.[^@\\s.]+)+")) {
			return null;
		}
		return new OperationResult("E-mail inválido.");
	}

	/** CEP of an address in Brazil: eight digits; an empty CEP passes. */
	public static OperationResult check(String cep) {
		String d = digitos(cep);
		if ((d.length() == 0 && (cep == null || cep.trim().length() == 0)) || (d.length() == 8 && !d.equals("00000000"))) {
			return null;
		}
		return new OperationResult("\"CEP\" inválido");
	}

	public static boolean matches(String nome, String regex) {
		return nome != null && nome.matches(regex);
	}
}
