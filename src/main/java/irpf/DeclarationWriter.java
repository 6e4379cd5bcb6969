package irpf;

import java.io.File;
import java.io.IOException;

import srf.irpf.declaracao.Declaracao;

/**
 * Writes a declaration for delivery: its declaration file (CPF + ".DEC") in the chosen folder, from
 * its saved working copy, the declaration marked as generated.
 */
public class DeclarationWriter extends AbstractFileWriter {

	public DeclarationWriter(File file) {
		super(file, "ARQ_IRPF");
	}

	public static void write(DeclarationBase declaracao, String diretorio) throws IOException, IrpfException {
		new File(diretorio).mkdirs();
		new DeclarationWriter(new File(diretorio, declaracao.getCpf().getConteudoSemMascara() + ".DEC")).export(declaracao, null);
	}

	/** Marks the declaration as generated once its file is written, and saves that in its working copy and the index. */
	public void writeContent(DeclarationBase declaracao, Declaracao dec) throws IrpfException {
		try {
			new FiscalDeclarationFile(store.getSource(), file).saveDeclaracaoFull(declaracao);
		} catch (IOException e) {
			throw new IrpfException(file + ": " + e.getMessage(), e);
		}
		((Declaration) declaracao).getGerada().setBooleano(true);
		ConversorDeclaracao.getInstance().atualizar(declaracao);
	}
}
