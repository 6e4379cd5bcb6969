package irpf;

/**
 * A fixed-position field of a record line, from its first to its last position (both included).
 */
public class DefinicaoCampo {
	private final int inicio;
	private final int fim;

	public DefinicaoCampo(String posInicial, String posFinal) throws IrpfException {
		try {
			inicio = Integer.parseInt(posInicial.trim());
			fim = Integer.parseInt(posFinal.trim());
		} catch (RuntimeException e) {
			throw new IrpfException("Posição inválida: " + posInicial + "-" + posFinal);
		}
		if (fim < inicio) {
			throw new IrpfException("Posição inválida: " + posInicial + "-" + posFinal);
		}
	}

	public int getTamanho() {
		return fim - inicio + 1;
	}
}
