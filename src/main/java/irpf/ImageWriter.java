package irpf;

/**
 * Writes a bar pattern as a JPEG image file.
 */
public class ImageWriter {
	private static final int ALTURA = 30;

	public static void save(TextWriter imagem, String caminho) {
		imagem.writeAt(caminho, 0, 0, ALTURA);
	}
}
