/*
 * Builds the HTML page of one or more federal revenue payment slips (DARF) as a tree of XmlElement
 * nodes, and can write that page to disk. buildDarfHtml either starts a new html/head/body tree
 * or, when novo is false, appends another slip to the body kept in the static fields, so several
 * quota slips can share one page. Each call adds three tables: a table of numbered form fields
 * filled from DarfData, a table with the barcode digit groups and image, and a table holding the
 * cut line. writeHtmlFile prints every line of the shared document, so the static tree must be
 * built before it is called.
 */
package irpf;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;

public class DarfPrinter {

	/**
	 * Root html element shared by every call. It is replaced only when buildDarfHtml runs with
	 * novo true, and writeHtmlFile reads it.
	 */
	public static XmlElement document;

	/**
	 * Head element created together with the current document. After setup it holds only the
	 * title.
	 */
	private static XmlElement head;

	/**
	 * Body element that each call appends its tables to. It is null until the first call with novo
	 * true, so that call must come before any call with novo false.
	 */
	private static XmlElement body;

	/**
	 * Appends one slip for data to the shared body. Returns the path of the written HTML file, or
	 * an empty string when gravarArquivo is false. numeroQuotas only chooses between single-quota
	 * and first-quota wording. completo adds the description block and the barcode. The quota
	 * number taken from the due date names both the image and the HTML file: for example, unmasked
	 * CPF 12345678900 and quota 2 give diretorio + "/darf12345678900-2.html".
	 */
	public static String buildDarfHtml(DarfData data, String diretorio,  boolean novo, boolean gravarArquivo, int numeroQuotas, boolean completo) throws FileNotFoundException {
		// Stays 0 when the due date matches none of the six quota dates, and that 0 then appears
		// in the image and file names.
		int quota = 0;

		if (novo) {
			document = new XmlElement();
			document.setNome("html");

			head = document.adicionarFilho("head");
			head.adicionarFilho("title").setTexto("DARF");

			body = document.adicionarFilho("body");

			// The approval notice is set only when a new document starts, so it appears above the
			// first slip of a page and not above the later ones.
			body.setTexto("<small><small>Aprovado pela IN/SRF n.096/2001</small></small>");
		}
		// Returned unchanged when gravarArquivo is false.
		String url = "";

		// Any exception while building is only printed. The method still goes on to write the file
		// and return the path, so a partly built tree can be saved.
		try {

			// First table holds the numbered boxes of the form. The left columns span several rows
			// through rowspan while the right two columns hold one label and value pair per row.
			XmlElement tabela = body.adicionarFilho("table");
			tabela.adicionarAtributo("border", "1");
			tabela.adicionarAtributo("width", "697");
			tabela.adicionarAtributo("bordercolor", "#FFFFFF");
			tabela.adicionarAtributo("cellspacing", "0");
			tabela.adicionarAtributo("cellpadding", "0");
			tabela.adicionarAtributo("bordercolorlight", "#000000");
			tabela.adicionarAtributo("bordercolordark", "#000000");

			XmlElement linha = tabela.adicionarFilho("tr");

			// Left cell spanning the first four rows. It holds the image loaded from brasao2.jpg
			// relative to the page.
			XmlElement celula = linha.adicionarFilho("td");
			celula.adicionarAtributo("width", "80");
			celula.adicionarAtributo("rowspan", "4");
			celula.adicionarAtributo("style", "border-right: medium none; border-top: 1px solid rgb(0,0,0); border-bottom: medium none");
			celula.adicionarAtributo("valign", "top");
			celula.adicionarAtributo("bordercolorlight", "#FFFFFF");
			celula.adicionarAtributo("bordercolor", "#FFFFFF");
			celula.setTexto("&nbsp;&nbsp;&nbsp; <BR>\n&nbsp; &nbsp;");

			XmlElement imagem = celula.adicionarFilho("img");
			imagem.adicionarAtributo("src", "brasao2.jpg");
			imagem.adicionarAtributo("width", "65");
			imagem.adicionarAtributo("height", "76");
			imagem.adicionarAtributo("alt", "brasil.gif (9045 bytes)");
			imagem.setTexto("&nbsp");

			celula.setTexto("&nbsp");

			celula = linha.adicionarFilho("td");
			celula.adicionarAtributo("border", "1");
			celula.adicionarAtributo("bordercolorlight", "#FFFFFF");
			celula.adicionarAtributo("bordercolor", "#FFFFFF");
			celula.adicionarAtributo("width", "264");
			celula.adicionarAtributo("rowspan", "3");
			celula.adicionarAtributo("valign", "top");
			celula.adicionarAtributo("style", "border-left: medium none; border-right: 1px solid; border-top: 1px solid; border-bottom: medium none");
			celula.adicionarAtributo("align", "left");
			celula.adicionarFilho("strong")
					.setTexto(
							"<br>\n&nbsp;&nbsp; MINIST&Eacute;RIO DA FAZENDA<br>\n<small>&nbsp;&nbsp;&nbsp; Secretaria da Receita Federal</small></strong><br>\n<small><small>&nbsp;&nbsp;&nbsp; Documento de Arrecada&ccedil;&atilde;o de Receitas Federais</small></small><br>\n<br>\n<small><strong>&nbsp;&nbsp;&nbsp; <font size=5 name=\"Arial\">DARF</font></strong></small>");

			celula = linha.adicionarFilho("td");
			celula.adicionarAtributo("width", "168");
			celula.adicionarAtributo("bordercolorlight", "#FFFFFF");
			celula.adicionarAtributo("bordercolordark", "#000000");
			celula.adicionarAtributo("valign", "top");
			celula.adicionarAtributo("style", "\"border-top-style: solid\"");
			celula
					.setTexto("<small><small><strong>02</strong> PER&Iacute;ODO DE APURA&Ccedil;&Atilde;O</small><br>\n<small><small>&nbsp; </small></small></small>");

			celula = linha.adicionarFilho("td");
			celula.adicionarAtributo("width", "185");
			celula.adicionarAtributo("bordercolorlight", "#FFFFFF");
			celula.adicionarAtributo("bordercolordark", "#000000");
			celula.adicionarAtributo("style", "\"border-top-style: solid\"");
			celula.adicionarAtributo("align", "center");
			celula.adicionarAtributo("valign", "bottom");
			// Field 02 value is inserted as given by data, with no formatting.
			celula.setTexto("<small>" + data.getPeriodoApuracao() + "</small>");

			linha = tabela.adicionarFilho("tr");

			celula = linha.adicionarFilho("td");
			celula.adicionarAtributo("width", "168");
			celula.adicionarAtributo("bordercolorlight", "#FFFFFF");
			celula.adicionarAtributo("valign", "top");
			celula
					.setTexto("<small><small><strong>03</strong> N&Uacute;MERO DO CPF OU CNPJ</small><br>\n<small><small>&nbsp; </small></small></small>");

			celula = linha.adicionarFilho("td");
			celula.adicionarAtributo("width", "185");
			celula.adicionarAtributo("bordercolorlight", "#FFFFFF");
			celula.adicionarAtributo("align", "center");
			celula.adicionarAtributo("valign", "bottom");
			// Field 03 shows the formatted CPF, while the image and file names use the unmasked
			// form.
			celula.setTexto("<small>" + data.getCpf().getConteudoFormatado() + "</small>");

			linha = tabela.adicionarFilho("tr");

			celula = linha.adicionarFilho("td");
			celula.adicionarAtributo("width", "168");
			celula.adicionarAtributo("bordercolorlight", "#FFFFFF");
			celula.adicionarAtributo("valign", "top");
			celula.setTexto("<small><small>04 C&Oacute;DIGO DA RECEITA</small><br>\n<small><small>&nbsp; </small></small></small>");

			celula = linha.adicionarFilho("td");
			celula.adicionarAtributo("width", "185");
			celula.adicionarAtributo("bordercolorlight", "#FFFFFF");
			celula.adicionarAtributo("align", "center");
			celula.adicionarAtributo("valign", "bottom");
			celula.setTexto("<small>" + data.getCodigoReceita() + "</small>");

			// Fourth row: a blank left cell under the header, then field 05, whose label and value
			// cells both span two rows.
			linha = tabela.adicionarFilho("tr");

			celula = linha.adicionarFilho("td");
			celula.adicionarAtributo("border", "0");
			celula.adicionarAtributo("bordercolorlight", "#FFFFFF");
			celula.adicionarAtributo("bordercolor", "#FFFFFF");
			celula.adicionarAtributo("width", "264");
			celula.adicionarAtributo("valign", "top");
			celula.adicionarAtributo("style", "border-left: medium none; border-right: 1px solid; border-top: medium none; border-bottom: medium none");
			celula.setTexto("&nbsp;&nbsp;");
			celula = linha.adicionarFilho("td");
			celula.adicionarAtributo("bordercolorlight", "#FFFFFF");
			celula.adicionarAtributo("valign", "top");
			celula.adicionarAtributo("rowspan", "2");
			celula.adicionarAtributo("width", "168");
			celula.setTexto("<small><small>05 N&Uacute;MERO DE REFER&Ecirc;NCIA</small></small>");

			celula = linha.adicionarFilho("td");
			celula.adicionarAtributo("width", "185");
			celula.adicionarAtributo("bordercolorlight", "#FFFFFF");
			celula.adicionarAtributo("rowspan", "2");
			celula.adicionarAtributo("align", "center");
			celula.adicionarAtributo("valign", "bottom");
			// The reference number value is always a dash.
			celula.setTexto("<small>-</small>");

			// Row for the field 01 label. Its two-column cell sits under the image and header
			// columns above.
			linha = tabela.adicionarFilho("tr");
			celula = linha.adicionarFilho("td");
			celula.adicionarAtributo("width", "344");
			celula.adicionarAtributo("valign", "top");
			celula.adicionarAtributo("colspan", "2");
			celula
					.adicionarAtributo(
							"style",
							"border-left: 1px solid; border-right: 1px solid; border-top: 2px solid rgb(0,0,0); border-bottom: 0 none rgb(0,0,0)");

			celula.adicionarAtributo("checked", "false");
			celula.adicionarAtributo("bordercolor", "#FFFFFF");
			celula.adicionarAtributo("nowrap bordercolorlight", "#FFFFFF");
			celula.adicionarAtributo("bordercolordark", "#000000");
			celula.setTexto("<B><small><small><div align=\"left\"><p>01 NOME / TELEFONE</small></small></B>");

			linha = tabela.adicionarFilho("tr");

			celula = linha.adicionarFilho("td");
			celula.adicionarAtributo("colspan", "2");
			celula.adicionarAtributo("style", "border-right: 1px solid; border-top: medium none rgb(0,0,0); border-bottom: 1px solid");
			celula.adicionarAtributo("width", "344");
			celula.adicionarAtributo("bordercolor", "#000000");
			celula.adicionarAtributo("bordercolorlight", "#FFFFFF");
			celula.adicionarAtributo("bordercolordark", "#FFFFFF");
			celula.adicionarAtributo("valign", "top");
			// The name is upper-cased, and the telephone is printed as given on a second line.
			celula.setTexto("<small>&nbsp;&nbsp;&nbsp;" + data.getNome().toUpperCase() + " <br>\n" + data.getTelefone() + "</small>");
			celula = linha.adicionarFilho("td");
			celula.adicionarAtributo("valign", "top");
			celula.adicionarAtributo("bordercolorlight", "#FFFFFF");
			celula.adicionarAtributo("width", "168");
			celula.setTexto("<small><small><b>06</b> DATA DE VENCIMENTO</small><br>\n&nbsp; </small>");

			celula = linha.adicionarFilho("td");
			celula.adicionarAtributo("width", "185");
			celula.adicionarAtributo("bordercolorlight", "#FFFFFF");
			celula.adicionarAtributo("valign", "bottom");
			celula.adicionarAtributo("align", "center");
			celula.setTexto("<small>" + data.getDataVencimento().getConteudoFormatado() + "</small>");

			// Left block spanning four rows beside fields 07 to 10. Its text depends on which
			// quota due date matches.
			linha = tabela.adicionarFilho("tr");
			celula = linha.adicionarFilho("td");
			celula.adicionarAtributo("bordercolorlight", "#FFFFFF");
			celula.adicionarAtributo("bordercolordark", "#FFFFFF");
			celula.adicionarAtributo("colspan", "2");
			celula.adicionarAtributo("rowspan", "4");
			celula.adicionarAtributo("width", "344");
			celula.adicionarAtributo("valign", "top");
			celula.adicionarAtributo("style", "border-right: 1px solid; border-top: 1px solid; border-bottom: 1px solid");
			StringBuffer sb = new StringBuffer();

			sb.append("<B>");
			// The quota is found by comparing the formatted due date string with the six quota
			// date labels in order, and the first match sets quota. Example: a due date equal to
			// VENCIMENTO_QUOTA_3 gives quota 3 and the heading "3a quota do IRPF" followed by the
			// year.
			if (data.getDataVencimento().getConteudoFormatado().equals(Labels.VENCIMENTO_QUOTA_1)) {
				quota = 1;
				// Only quota 1 looks at numeroQuotas. A count of exactly 1 gives the single-quota
				// wording, and any other count gives the first-quota wording.
				if (numeroQuotas == 1) {
					sb.append("<small><left>Quota &uacute;nica do IRPF " + Labels.ANO_EXERCICIO + "</left></small>");
				} else {
					sb.append("<small><left>1a quota do IRPF " + Labels.ANO_EXERCICIO + "</left></small>");
				}
			} else {
				if (data.getDataVencimento().getConteudoFormatado().equals(Labels.VENCIMENTO_QUOTA_2)) {
					quota = 2;
					sb.append("<small><left>2a quota do IRPF " + Labels.ANO_EXERCICIO + "</left></small>");
				} else {
					if (data.getDataVencimento().getConteudoFormatado().equals(Labels.VENCIMENTO_QUOTA_3)) {
						quota = 3;
						sb.append("<small><left>3a quota do IRPF " + Labels.ANO_EXERCICIO + "</left></small>");
					} else {
						if (data.getDataVencimento().getConteudoFormatado().equals(Labels.VENCIMENTO_QUOTA_4)) {
							quota = 4;
							sb.append("<small><left>4a quota do IRPF " + Labels.ANO_EXERCICIO + "</left></small>");
						} else {
							if (data.getDataVencimento().getConteudoFormatado().equals(Labels.VENCIMENTO_QUOTA_5)) {
								quota = 5;
								sb.append("<small><left>5a quota do IRPF " + Labels.ANO_EXERCICIO + "</left></small>");
							} else {
								if (data.getDataVencimento().getConteudoFormatado().equals(Labels.VENCIMENTO_QUOTA_6)) {
									quota = 6;
									sb.append("<small><left>6a quota do IRPF " + Labels.ANO_EXERCICIO + "</left></small>");
								}
							}
						}
					}
				}
			}

			sb.append("</B><BR>");
			// Quotas 2 to 6 always get the minimum-amount warning, whatever completo is. Only
			// quota 1, or a date matching no quota, reaches the completo choice.
			if (data.getDataVencimento().getConteudoFormatado().equals(Labels.VENCIMENTO_QUOTA_2) || data.getDataVencimento().getConteudoFormatado().equals(Labels.VENCIMENTO_QUOTA_3)
					|| data.getDataVencimento().getConteudoFormatado().equals(Labels.VENCIMENTO_QUOTA_4) || data.getDataVencimento().getConteudoFormatado().equals(Labels.VENCIMENTO_QUOTA_5)
					|| data.getDataVencimento().getConteudoFormatado().equals(Labels.VENCIMENTO_QUOTA_6)) {
				sb.append("<CENTER><B><STRONG><font  size=3 name=\"Arial\"> ATEN&Ccedil;&Atilde;O </font></STRONG></B></CENTER> <BR><small><CENTER>&Eacute vedado o recolhimento de tributos e contribui&ccedil;&otilde;es administrados pela Secretaria da Receita Federal cujo valor total seja inferior a R$ 10,00. Ocorrendo tal situa&ccedil;&atilde;o, adicione esse valor ao tributo/contribui&ccedil;&atilde;o de mesmo c&oacute;digo de per&iacute;odos subseq&uuml;entes, at&eacute; que o total seja igual ou superior a R$ 10,00.<CENTER></small>");
			} else {
				// The full version adds the description, the valid-until date, the taxpayer's tax
				// domicile, a no-erasures notice and the print timestamp.
				if (completo) {
					sb.append("<small><font size=2 name=\"Arial\">" + data.getDescricao() + "</font></small><br>\n").append(
							"<STRONG><font  size=3 name=\"Arial\">DARF v&aacute;lido para pagamento at&eacute; "
									+ data.getDataVencimento().getConteudoFormatado() + "</font></STRONG><br>\n");
					sb.append(
							"<font  size=1 name=\"Arial\">Domic&iacute;lio tribut&acute;rio do contribuinte:</font><br>\n")
							.append(
									"<STRONG><font size=1 name=\"Arial\">" + data.getDomicilioTributario()
											+ "</font></STRONG><br><br>\n").append(
									"<STRONG><font size=2 name=\"Arial\">N&Atilde;O RECEBER COM RASURAS</font></STRONG><br><br>\n").append(
									"<small><small><small>Data/Hora de Impress&atilde;o: </small></small><small>"
											+ data.getDataHoraImpressao() + "</small>");

				} else {
					// The short version shows the same minimum-amount warning as quotas 2 to 6.
					sb.append(
							"<CENTER><B><STRONG><font  size=3 name=\"Arial\"> ATEN&Ccedil;&Atilde;O </font></STRONG></B></CENTER> <BR><small>&Eacute vedado o recolhimento de tributos e contribui&ccedil;&otilde;es administrados pela Secretaria da Receita Federal cujo valor total seja inferior a R$ 10,00. Ocorrendo tal situa&ccedil;&atilde;o, adicione esse valor ao tributo/contribui&ccedil;&atilde;o de mesmo c&oacute;digo de per&iacute;odos subseq&uuml;entes, at&eacute; que o total seja igual ou superior a R$ 10,00.</small>");

				}
			}
			// The assembled text becomes the content of the four-row block.
			celula.setTexto(sb.toString());
			celula = linha.adicionarFilho("td");
			celula.adicionarAtributo("valign", "top");
			celula.adicionarAtributo("bordercolorlight", "#FFFFFF");
			celula.adicionarAtributo("width", "168");
			celula.setTexto("<small><small>07 VALOR PRINCIPAL</small><br>\n<small><small>&nbsp; </small></small></small>");

			celula = linha.adicionarFilho("td");
			celula.adicionarAtributo("width", "185");
			celula.adicionarAtributo("valign", "bottom");
			celula.adicionarAtributo("align", "right");
			celula.adicionarAtributo("bordercolorlight", "#FFFFFF");
			// Each money field wraps the raw value from data in Amount only to format it for
			// display.
			celula.setTexto("<small>&nbsp;" + new Amount(data.getValorPrincipal()).getConteudoFormatado() + "</small>");

			linha = tabela.adicionarFilho("tr");

			celula = linha.adicionarFilho("td");
			celula.adicionarAtributo("bordercolorlight", "#FFFFFF");
			celula.adicionarAtributo("valign", "top");
			celula.adicionarAtributo("width", "168");
			celula.setTexto("<small><small>08 VALOR DA MULTA</small><br>\n<small><small>&nbsp; </small></small></small>");

			celula = linha.adicionarFilho("td");
			celula.adicionarAtributo("width", "185");
			celula.adicionarAtributo("valign", "bottom");
			celula.adicionarAtributo("bordercolorlight", "#FFFFFF");
			celula.adicionarAtributo("align", "right");
			celula.setTexto("<small>&nbsp;" + new Amount(data.getValorMulta()).getConteudoFormatado() + "</small>");

			linha = tabela.adicionarFilho("tr");

			celula = linha.adicionarFilho("td");
			celula.adicionarAtributo("bordercolorlight", "#FFFFFF");
			celula.adicionarAtributo("valign", "top");
			celula.adicionarAtributo("width", "168");
			celula.adicionarAtributo("align", "left");
			celula
					.setTexto("<small><small>09 VALOR DOS JUROS E /OU</small></small><br>\n<small><small>&nbsp;&nbsp;&nbsp;&nbsp; ENCARGOS DL - 1025/69</small></small>");

			celula = linha.adicionarFilho("td");
			celula.adicionarAtributo("width", "185");
			celula.adicionarAtributo("valign", "bottom");
			celula.adicionarAtributo("align", "right");
			celula.adicionarAtributo("bordercolorlight", "#FFFFFF");
			celula.setTexto("<small>&nbsp;" + new Amount(data.getValorJuros()).getConteudoFormatado() + "</small>");
			linha = tabela.adicionarFilho("tr");
			linha.adicionarAtributo("align", "center");

			celula = linha.adicionarFilho("td");
			celula.adicionarAtributo("valign", "top");
			celula.adicionarAtributo("width", "168");
			celula.adicionarAtributo("align", "left");
			celula.adicionarAtributo("bordercolorlight", "#FFFFFF");
			celula.setTexto("<div align=\"left\"><p><small><small>10 VALOR\nTOTAL</small><br>\n<small>&nbsp;&nbsp;&nbsp; </small></small>");

			celula = linha.adicionarFilho("td");
			celula.adicionarAtributo("valign", "bottom");
			celula.adicionarAtributo("width", "185");
			celula.adicionarAtributo("bordercolorlight", "#FFFFFF");
			celula.adicionarAtributo("align", "right");
			// Field 10 shows the total from data. It is not recomputed from fields 07 to 09 here.
			celula.setTexto("<small>&nbsp;" + new Amount(data.getValorTotal()).getConteudoFormatado() + "</small>");

			// Second table: four digit-group cells plus the bank authentication label, then a
			// barcode image row and a blank row.
			tabela = body.adicionarFilho("table");

			tabela.adicionarAtributo("border", "0");
			tabela.adicionarAtributo("width", "697");
			tabela.adicionarAtributo("bordercolor", "#000000");
			tabela.adicionarAtributo("cellspacing", "1");
			tabela.adicionarAtributo("cellpadding", "1");
			tabela.adicionarAtributo("bordercolorlight", "#000000");
			tabela.adicionarAtributo("bordercolordark", "#000000");

			// Proxima Linha
			linha = tabela.adicionarFilho("tr");
			linha.adicionarAtributo("align", "center");

			// The digit-group cells are created empty here and filled below, depending on
			// completo.
			XmlElement celulaGrupo1 = linha.adicionarFilho("td");
			celulaGrupo1.adicionarAtributo("width", "100");
			celulaGrupo1.adicionarAtributo("align", "right");

			XmlElement celulaGrupo2 = linha.adicionarFilho("td");
			celulaGrupo2.adicionarAtributo("width", "100");
			celulaGrupo2.adicionarAtributo("align", "center");

			XmlElement celulaGrupo3 = linha.adicionarFilho("td");
			celulaGrupo3.adicionarAtributo("width", "100");
			celulaGrupo3.adicionarAtributo("align", "center");

			XmlElement celulaGrupo4 = linha.adicionarFilho("td");
			celulaGrupo4.adicionarAtributo("width", "100");
			celulaGrupo4.adicionarAtributo("align", "left");

			celula = linha.adicionarFilho("td");
			celula.adicionarAtributo("width", "337");
			celula.adicionarAtributo("align", "center");
			celula
					.setTexto("<font size=1 name=\"Arial\"><small><small>11\nAUTENTICA&Ccedil;&Atilde;O BANC&Aacute;RIA <small>(SOMENTE NAS 1ª E 2ª VIAS)</small></small></small></font>");

			// The image is saved before the img tag below points at it; both use the same
			// diretorio + "/img" + CPF digits + "-" + quota + ".jpg" path.
			if (completo) {
				// Grava a imagem do código de barras e preenche os grupos de dígitos
				BarcodeImage barcode = BarcodeImage.create(data);
				// If creating or saving the barcode throws, the catch skips the rest of this slip,
				// including the cut line. quota is still 0 here when no quota date matched.
				ImageWriter.save(barcode.getImage(), diretorio + "/img" + data.getCpf().getConteudoSemMascara() + "-" + quota + ".jpg");

				// getDigits is read at indexes 0 to 3, so it must hold at least four groups.
				celulaGrupo1
						.setTexto("<font size=2 name=\"Arial\"><strong>" + barcode.getDigits()[0]
								+ "</strong>");
				celulaGrupo2
						.setTexto("<font size=2 name=\"Arial\"><strong>" + barcode.getDigits()[1]
								+ "</strong>");
				celulaGrupo3
						.setTexto("<font size=2 name=\"Arial\"><strong>" + barcode.getDigits()[2]
								+ "</strong>");

				celulaGrupo4
						.setTexto("<font size=2 name=\"Arial\"><strong>" + barcode.getDigits()[3]
								+ "</strong>");
			} else {
				// Without completo, each digit cell gets only a non-breaking space.
				celulaGrupo1.setTexto("<font size=2 name=\"Arial\"><strong>&nbsp;</strong>");
				celulaGrupo2.setTexto("<font size=2 name=\"Arial\"><strong>&nbsp;</strong>");
				celulaGrupo3.setTexto("<font size=2 name=\"Arial\"><strong>&nbsp;</strong>");

				celulaGrupo4.setTexto("<font size=2 name=\"Arial\"><strong>&nbsp;</strong>");

			}
			// Próxima Linha
			linha = tabela.adicionarFilho("tr");
			// colspan 5 covers the four digit cells plus the authentication label cell.
			celula = linha.adicionarFilho("td");
			celula.adicionarAtributo("colspan", "5");
			if (completo) {
				imagem = celula.adicionarFilho("img");

				// The src is built from the same diretorio, CPF and quota as the saved image,
				// wrapped in single quotes inside the attribute value.
				imagem.adicionarAtributo("src", "'" + diretorio + "/img" + data.getCpf().getConteudoSemMascara()
						+ "-" + quota + ".jpg'");
				imagem.adicionarAtributo("width", "450");
				imagem.adicionarAtributo("height", "50");
				imagem.setTexto("&nbsp;");
			} else {
				// A span with the same size attributes takes the image's place when completo is
				// false.
				imagem = celula.adicionarFilho("span");
				imagem.adicionarAtributo("width", "450");
				imagem.adicionarAtributo("height", "50");

				imagem.setTexto(" ");
			}

			linha = tabela.adicionarFilho("tr");

			celula = linha.adicionarFilho("td");
			celula.adicionarAtributo("colspan", "5");
			celula.setTexto("&nbsp;");

			// Third table carries only the cut-here line and the spacing before any slip appended
			// later.
			tabela = body.adicionarFilho("table");
			tabela
					.setTexto("<BR><BR><small><small>----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------cortar nesta linha------</small></small><BR><BR><BR><BR><BR><BR>");

		} catch (Exception e) {

			// Errors are only printed to standard error and are not rethrown.
			e.printStackTrace();
		}

		if (gravarArquivo) {
			// The file name uses the unmasked CPF and the quota number, so two slips with the same
			// CPF and quota write to the same path.
			url = diretorio + "/darf" + data.getCpf().getConteudoSemMascara() + "-" + quota + ".html";
			// Writes the whole shared document, including slips appended by earlier calls since
			// the last call with novo true.
			writeHtmlFile(url);
		}
		return url;
	}

	/**
	 * Prints each entry of document.getLinhas() on its own line to a new file at url, replacing
	 * any existing file. Throws FileNotFoundException when the file cannot be created, and needs
	 * document to have been built first.
	 */
	public static void writeHtmlFile(String url) throws FileNotFoundException {
		File outputFile = new File(url);
		FileOutputStream fos = new FileOutputStream(outputFile);

		PrintStream ps = new PrintStream(fos);

		for (Object linha : document.getLinhas()) {

			ps.println(linha);

		}

		// Closing the PrintStream flushes it and closes the file stream. PrintStream does not
		// throw on write errors, so failed writes go unreported here.
		ps.close();
	}
}
