package irpf;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import srf.irpf.declaracao.Declaracao;

/**
 * Writes the DARF page of a quota of a declaration into the print directory.
 */
public class GeradorDarf {

	/**
	 * Returns the path of the written page, which finds its brasao2.jpg beside it.
	 */
	public String gerar(Declaracao declaracao, int quota, boolean novo, boolean gravar, int numeroQuotas,
			boolean completo) throws IOException {
		String diretorio = AjusteAnualRegistro.getDiretorioImpressao();
		new File(diretorio).mkdirs();
		try (InputStream brasao = getClass().getResourceAsStream("/htmlTemplates/brasao2.jpg")) {
			Files.copy(brasao, new File(diretorio, "brasao2.jpg").toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		return DarfPrinter.buildDarfHtml(new DarfData(declaracao, quota), diretorio, novo, gravar, numeroQuotas,
				completo);
	}
}
