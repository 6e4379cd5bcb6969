package irpf;

import java.io.File;
import java.io.IOException;

/**
 * The receipt page whose click prints, instead of the receipt, the DARF of the late-filing fine
 * notified in the receipt file.
 */
public class PrintDarfMultaAction extends ReciboPrintPanel {

	protected void imprimir(File declaracao, File recibo, String arquivoSaida) throws IOException {
		ReciboPrinter.print(declaracao, recibo, arquivoSaida);
	}
}
