package irpf;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.regex.Matcher;

/**
 * Writes the DARF for the fine of the declaration
 * as HTML, filled from a template.
 */
public class ReciboPrinter {

	/**
	 * Writes the DARF for the fine of the declaration into the given file
	 * @throws IOException
	 */
	public static void print(File declFile, File reciboFile, String filename) throws IOException {

		try {

			FiscalDeclarationFile irpfFile = new FiscalDeclarationFile("ARQ_IRPF", declFile);
			DeclarationBase declaration = irpfFile.readDeclaracaoBasic();
			ListItem dr = irpfFile.readDRRecords();
			irpfFile.readIRRecords();

			FiscalDeclarationFile reciboFile_ = new FiscalDeclarationFile("ARQ_COMPLRECIBO", reciboFile);
			reciboFile_.readRCRecords();
			ListItem nc = reciboFile_.readNCRecords();

			reciboFile_.writeDeclaracaoRaw(declaration);

			// String.replaceAll reads each replacement value as a regex replacement, so the
			// declaration values are quoted with Matcher.quoteReplacement.
			String out = PropertyLoader.readText("/htmlTemplates/darfMulta.html")
				.replaceAll("#NOME_DEC#", Matcher.quoteReplacement(dr.getField("NM_NOME").stringValue()))
				.replaceAll("#DDD_FONE#", Matcher.quoteReplacement("(" + dr.getField("NR_DDD_TELEFONE").stringValue() + ") " + dr.getField("NR_TELEFONE").stringValue()))
				.replaceAll("#CNPJ_CPF_NAO_FORM#", Matcher.quoteReplacement(HtmlUtil.removeMask(dr.getField("NR_CPF").stringValue())))
				.replaceAll("#PERIODO_APUR#", "02/05/2005")
				.replaceAll("#COD_RECEITA#", "5320");

			// The due date is stored as yyyyMMdd
			String venc = nc.getField("DT_VENCIMENTO").stringValue();
			// From a yyyyMMdd value, substring(6) gives dd, (4, 6) gives MM and (0, 4) gives yyyy,
			// producing dd/MM/yyyy. Values shorter than 8 characters throw.
			out = out
				.replaceAll("#DATA_VENC#", venc.substring(6, venc.length()) + "/" + venc.substring(4, 6) + "/" + venc.substring(0, 4))
				.replaceAll("#VALOR_PRINCIPAL#", nc.getField("VR_MULTA").amountValue().asString())
				.replaceAll("brasao.jpg", IrpfFactory.getConfigDirectory() + "/htmlTemplates/brasao.jpg");


			FileWriter cout = new FileWriter(filename);
			try {
				cout.write(out);
			} finally {
				cout.close();
			}
		}
		catch (IrpfException e) {
			e.printStackTrace();
			Dialogs.showError("Impress&atilde;o do Recibo", e.getMessage());
		}
		catch (FileNotFoundException ffnfe) {
			Dialogs.showError("Impress&atilde;o do Recibo", ffnfe.getMessage());
		}
	}
}
