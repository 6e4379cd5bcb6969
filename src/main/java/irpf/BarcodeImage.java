package irpf;

/**
 * Barcode of a DARF: the 44-digit collection code (product 8, segment 5, value in cents checked by
 * modulo 10, organ 0064, then receita code, CPF and due date) with its check digits, and the
 * interleaved 2 of 5 pattern of it that BarcodeImageRenderer draws.
 */
public class BarcodeImage {
	private static final String[] BARRAS = {"NNWWN", "WNNNW", "NWNNW", "WWNNN", "NNWNW", "WNWNN", "NWWNN",
			"NNNWW", "WNNWN", "NWNWN"};

	private final String codigo;
	private final TextWriter imagem = new BarcodeImageRenderer();

	private BarcodeImage(String codigo) {
		this.codigo = codigo;
		StringBuffer padrao = new StringBuffer("!NNNN");
		for (int i = 0; i < codigo.length(); i += 2) {
			String barras = BARRAS[codigo.charAt(i) - '0'];
			String espacos = BARRAS[codigo.charAt(i + 1) - '0'];
			for (int k = 0; k < 5; k++)
				padrao.append(barras.charAt(k)).append(espacos.charAt(k));
		}
		imagem.write(padrao.append("WNN").toString());
	}

	public static BarcodeImage create(DarfData data) {
		String valor = zeros(11) + new Amount(data.getValorTotal()).getTexto().replaceAll("\\D", "");
		String vencimento = data.getDataVencimento().getTexto().replaceAll("\\D", "");
		String codigo = "856" + valor.substring(valor.length() - 11) + "0064" + data.getCodigoReceita()
				+ data.getCpf().getConteudoSemMascara() + vencimento + "00";
		return new BarcodeImage(codigo.substring(0, 3) + modulo10(codigo) + codigo.substring(3));
	}

	private static String zeros(int n) {
		return "00000000000".substring(0, n);
	}

	/** Check digit modulo 10: weights 2, 1, 2... from the right, digits of each product summed. */
	static int modulo10(String numero) {
		int soma = 0;
		for (int i = numero.length() - 1, peso = 2; i >= 0; i--, peso = 3 - peso) {
			int p = (numero.charAt(i) - '0') * peso;
			soma += p / 10 + p % 10;
		}
		return (10 - soma % 10) % 10;
	}

	public TextWriter getImage() {
		return imagem;
	}

	/** The code in four groups of 11 digits, each followed by its modulo 10 digit. */
	public String[] getDigits() {
		String[] grupos = new String[4];
		for (int i = 0; i < 4; i++) {
			String bloco = codigo.substring(11 * i, 11 * i + 11);
			grupos[i] = bloco + "-" + modulo10(bloco);
		}
		return grupos;
	}
}
