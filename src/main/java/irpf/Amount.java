/*
 * Holds a money value as a BigDecimal kept at scale 2 and converts it to and from comma-decimal
 * text. Every write, whether from text, another operand or an in-place operation, goes through
 * setBigDecimal, which rounds to cents and fires a change event only when the value really
 * differs. toBig turns an operand of any accepted type into a BigDecimal. operate builds a
 * separate Amount without touching this one or firing events.
 */
package irpf;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money field: an exact value in cents, read and written as comma-decimal text ("1.234,56").
 * Operators are the chars + - * /; comparisons the strings < > <= >= = (also != and <>).
 * Operands may be an Amount, another field (its text), a String or a Number.
 */
public class Amount extends CampoDado {
	/**
	 * Scale 2 means an untouched field formats as "0,00", and getTextoFormatado always finds a
	 * decimal point.
	 */
	private static final BigDecimal ZERO = BigDecimal.ZERO.setScale(2);
	private BigDecimal valor = ZERO;

	public Amount() {}

	public Amount(String valor) {
		setTexto(valor);
	}

	public Amount(Registro owner, String nome) {
		super(owner, nome);
	}

	public Amount(Registro owner, String nome, boolean calculado) {
		super(owner, nome);
		setReadOnly(calculado);
	}

	/** Parses "1.234,56", "1234,56", "20", "-5,5" or "0,001"; blank is zero. */
	public static BigDecimal parse(String s) {
		if (s == null || s.trim().length() == 0) {
			return ZERO;
		}
		s = s.trim();
		// With a comma present, dots are thousands separators, so "1.234,56" becomes "1234.56".
		// Without a comma, the dots are dropped when there is more than one or when the dot is
		// followed by exactly three characters, so "1.234" reads as 1234 while "12.5" stays a
		// decimal.
		if (s.indexOf(',') >= 0) {
			s = s.replace(".", "").replace(',', '.');
		} else if (s.indexOf('.') >= 0 && (s.indexOf('.') != s.lastIndexOf('.') || s.length() - s.indexOf('.') == 4)) {
			s = s.replace(".", "");
		}
		return new BigDecimal(s);
	}

	private static BigDecimal toBig(Object o) {
		if (o instanceof Amount) {
			return ((Amount) o).valor;
		}
		if (o instanceof Number) {
			return new BigDecimal(o.toString());
		}
		return parse(o instanceof CampoDado ? ((CampoDado) o).getTexto() : (String) o);
	}

	public void setBigDecimal(BigDecimal novo) {
		// The old value is read in cents before valor changes, because it becomes the event's old
		// value; 12,345 rounds to 12,35 here.
		novo = novo.setScale(2, RoundingMode.HALF_UP);
		Long anterior = getLongValue();
		if (novo.compareTo(valor) != 0) {
			prepararAlteracao();
			valor = novo;
			notificarObservadores(anterior);
		}
	}

	public String getTexto() {
		return getTextoFormatado();
	}

	public void setTexto(String texto) {
		setBigDecimal(parse(texto));
	}

	public String getTextoFormatado() {
		String s = valor.abs().toPlainString();
		int p = s.indexOf('.');
		StringBuffer b = new StringBuffer(s.substring(p)).replace(0, 1, ",");
		// Groups the integer digits by three from the right. For 1234567.89, p is 7 and the loop
		// inserts "567", "234", then "1", putting a dot before each group except the first. The
		// result is "1.234.567,89".
		for (int i = p; i > 0; i -= 3) {
			b.insert(0, s.substring(Math.max(0, i - 3), i));
			if (i > 3) {
				b.insert(0, '.');
			}
		}
		return (valor.signum() < 0 ? "-" : "") + b;
	}

	/**
	 * Zero counts as empty, so a field set to 0,00 reads as not filled.
	 */
	public boolean isVazio() {
		return valor.signum() == 0;
	}

	public boolean isZero() {
		return isVazio();
	}

	public void limpar() {
		setBigDecimal(ZERO);
	}

	public void zerar() {
		limpar();
	}

	public int compareTo(Object o) {
		return valor.compareTo(toBig(o));
	}

	// Arithmetic

	private static BigDecimal resultado(BigDecimal a, char op, BigDecimal b) {
		switch (op) {
		case '+': return a.add(b);
		case '-': return a.subtract(b);
		case '*': return a.multiply(b);
		// Division rounds to cents here, and a zero divisor makes BigDecimal throw
		// ArithmeticException. Multiplication keeps its extra places until setBigDecimal rounds
		// them: 10,00 * 0,275 gives 2,75.
		case '/': return a.divide(b, 2, RoundingMode.HALF_UP);
		default: throw new IllegalArgumentException(String.valueOf(op));
		}
	}

	/** Applies the operation to this value (rounded to cents) and returns this. */
	public Amount calculate(char op, Object x) {
		setBigDecimal(resultado(valor, op, toBig(x)));
		return this;
	}

	public void accumulate(char op, Object x) { calculate(op, x); }
	public void apply(char op, Object x) { calculate(op, x); }
	public void operar(char op, Object x) { calculate(op, x); }
	public void acumular(char op, Object x) { calculate(op, x); }
	public void aplicar(char op, Object x) { calculate(op, x); }
	public void compute(char op, Object x) { calculate(op, x); }
	public void applyInPlace(char op, Object x) { calculate(op, x); }
	public void totalizar(char op, Object x) { calculate(op, x); }

	/** Returns a new Amount with the result; this one is unchanged. */
	public Amount operate(char op, Object x) {
		Amount r = new Amount();
		// Writes valor directly, so the new Amount has no owner and fires no event.
		r.valor = resultado(valor, op, toBig(x)).setScale(2, RoundingMode.HALF_UP);
		return r;
	}

	public Amount calcular(char op, Object x) { return operate(op, x); }
	public Amount combine(char op, Object x) { return operate(op, x); }
	public Amount combinar(char op, Object x) { return operate(op, x); }

	public void assign(Object x) {
		setBigDecimal(toBig(x));
	}

	public void setValue(Object x) { assign(x); }
	public void setConteudo(Object x) { assign(x); }
	public void setValor(Object x) { assign(x); }
	public void copyFrom(Object x) { assign(x); }
	public void atribuir(Object x) { assign(x); }
	public void copiar(Object x) { assign(x); }
	public void totalizarValor(Object x) { assign(x); }

	public void negate() {
		setBigDecimal(valor.negate());
	}

	public boolean compare(String op, Object x) {
		int c = valor.compareTo(toBig(x));
		if (op.equals("<")) return c < 0;
		if (op.equals(">")) return c > 0;
		if (op.equals("<=")) return c <= 0;
		if (op.equals(">=")) return c >= 0;
		if (op.equals("=") || op.equals("==")) return c == 0;
		if (op.equals("!=") || op.equals("<>")) return c != 0;
		throw new IllegalArgumentException(op);
	}

	public boolean comparar(String op, Object x) { return compare(op, x); }

	public double toDouble() {
		return valor.doubleValue();
	}

	/** The value in cents; also the old value of change events. */
	public Long getLongValue() {
		// 12,34 gives 1234. valor is always at scale 2, so no fraction is dropped.
		return Long.valueOf(valor.movePointRight(2).longValue());
	}

	public void setCalculado(boolean b) { setReadOnly(b); }
	public void setTotalGeral(boolean b) { setReadOnly(b); }
}
