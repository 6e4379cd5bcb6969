/*
 * Builds the HTML delivery receipt of an income tax declaration and writes it to a file.
 * printReceipt reads records from the declaration file and from the receipt file, then loads an
 * HTML template and fills each #NAME# placeholder in turn with formatted field values. When the
 * receipt file has notice records, it appends the late-delivery notice that buildNotice produces.
 * Labels with accented letters are swapped for plain ASCII when the os.name property starts with
 * "Mac". IrpfException and FileNotFoundException are shown in an error dialog and not thrown;
 * other IOExceptions reach the caller.
 */
package irpf;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.regex.Matcher;

public class ReceiptPrinter {
	
	/**
	 * Gera o recibo da declaracao em formato HTML e salva no 
	 * arquivo arquivoSaida.
	 * 
	 * @param declaracao Arquivo binario da declaracao IRPF
	 * @param recibo Arquivo binario do recibo de entrega da declaracao IRPF
	 * @param arquivoSaida HTML de saida
	 * @throws IOException
	 */
	public static void printReceipt(File declaracao, File recibo, String arquivoSaida) throws IOException
    {
    	FiscalDeclarationFile arqDeclaracao = null;
        DeclarationBase basicas = null;
        ListItem dados = null;
        ListItem dadosIRAux = null;
        FiscalDeclarationFile arqRecibo = null;
        ListItem camposRC = null;
        ListItem notificacao = null;
        
        try {
        	// The two files are opened with different layouts: the declaration supplies the basic,
        	// DR and IR records, and the receipt file supplies the RC and NC records.
        	arqDeclaracao = new FiscalDeclarationFile("ARQ_IRPF", declaracao);
	        basicas = arqDeclaracao.readDeclaracaoBasic();
	        dados = arqDeclaracao.readDRRecords();
	        dadosIRAux = arqDeclaracao.readIRRecords();
	        
	        arqRecibo = new FiscalDeclarationFile("ARQ_COMPLRECIBO", recibo);
	        camposRC = arqRecibo.readRCRecords();
	        // A null notice is treated below as no late-delivery notice.
	        notificacao = arqRecibo.readNCRecords();
	        
	        // This runs before any HTML is built, so if it throws, no output file is written.
	        arqRecibo.writeDeclaracaoRaw(basicas);
	
	        String aplicTransmissao = " ";
	        
	        System.out.println("detalhe in aplic->" + camposRC.getField("IN_APLIC_TRANSMISSAO").asString());
	        System.out.println("cod agente transmissor->" + camposRC.getField("COD_AG_TRANSMISSOR").asString());
	        System.out.println("nome transmissor->" + camposRC.getField("APLIC_TRANSMISSAO").asString());
	        
	        // Picks the transmitting application text. Indicator "1" or a blank name leaves a
	        // single space. Indicator "2" with agent code "999" uses the name alone. Indicator "2"
	        // with any other code appends the code, so name "ABC" with code "045" gives "ABC045".
	        // Any other indicator also keeps the space.
	        if ((camposRC.getField("IN_APLIC_TRANSMISSAO").asString().equals("1")) || (camposRC.getField("APLIC_TRANSMISSAO").asString().trim().length()==0)) {
	            aplicTransmissao = " ";
	        } else {
	            if ((camposRC.getField("IN_APLIC_TRANSMISSAO").asString().equals("2")) && (camposRC.getField("COD_AG_TRANSMISSOR").asString().equals("999"))) { 
	                aplicTransmissao = camposRC.getField("APLIC_TRANSMISSAO").asString();
	            } else {
	                if ((camposRC.getField("IN_APLIC_TRANSMISSAO").asString().equals("2")) && (!camposRC.getField("COD_AG_TRANSMISSOR").asString().equals("999"))) { 
	                    aplicTransmissao = camposRC.getField("APLIC_TRANSMISSAO").asString() + camposRC.getField("COD_AG_TRANSMISSOR").asString();
	                }
	            }
	        }
	        
	        // Every placeholder is filled with String.replaceAll, so each pattern is a regex, and
	        // a '$' or '\' in a field value is read as a group reference or escape unless quoted.
	        String strReciboHTML = PropertyLoader.loadText("/htmlTemplates/recibo.html");
	    	
	        if (notificacao != null) {
	            /* 
	             * No caso de atraso na entrega da declaracao,
	             * adiciona ao recibo os dados da notificacao
	             */
	            strReciboHTML += ReceiptPrinter.buildNotice(declaracao, recibo, arquivoSaida, notificacao, dados);
	
	            // Puts a hyphen before the last two characters, so "123456789" becomes
	            // "1234567-89". The number needs at least two characters or substring throws.
	            String codNotificacao = notificacao.getField("NR_DISTRIBUICAO").asString();
	            codNotificacao =
		            codNotificacao.substring(0, codNotificacao.length() - 2) +
		            "-" + codNotificacao.substring(codNotificacao.length()-2, codNotificacao.length());
	            strReciboHTML = strReciboHTML.replaceAll(
	                    "#COD_NOTIFICACAO#", 
	                    codNotificacao);
	            strReciboHTML = strReciboHTML.replaceAll(
	                    "#LBL_NOTIFICACAO#", 
	            "C&Oacute;DIGO DA NOTIFICA&Ccedil;&Atilde;O DE MULTA POR ATRASO NA ENTREGA DA DECLARA&Ccedil;&Atilde;O");        
	        } else {
	            // Without a notice, both notice placeholders are replaced with nothing, so no
	            // marker text reaches the output.
	            strReciboHTML = strReciboHTML.replaceAll("#COD_NOTIFICACAO#", "");
	            strReciboHTML = strReciboHTML.replaceAll("#LBL_NOTIFICACAO#", "");
	        }
	    	
	    	strReciboHTML = strReciboHTML.replaceAll("#EXERCICIO#", irpf.Labels.exerciseYear);
	    	strReciboHTML = strReciboHTML.replaceAll("#ANO_CALENDARIO#", irpf.Labels.calendarYear);
        	
	    	// IN_COMPLETA picks the declaration type shown: complete when true, simplified
	    	// otherwise.
	    	if (dados.getField("IN_COMPLETA").asBoolean()) {
	    		strReciboHTML = strReciboHTML.replaceAll("#TIPO_DEC#", "COMPLETA");
	    	} else {
	    		strReciboHTML = strReciboHTML.replaceAll("#TIPO_DEC#", "SIMPLIFICADA");
	    	}
	    	// Free-text fields such as the name and the address parts go through
	    	// Matcher.quoteReplacement, so their characters are inserted literally.
	    	strReciboHTML = strReciboHTML.replaceAll("#NOME_DEC#", Matcher.quoteReplacement(dados.getField("NM_NOME").asString()));
	        strReciboHTML = strReciboHTML.replaceAll("#CPF_DEC#", HtmlUtil.formatCpf(dados.getField("NR_CPF").asString()));
	    	
	        strReciboHTML = strReciboHTML.replaceAll("#END_LOGRADOURO#", Matcher.quoteReplacement(dados.getField("NM_LOGRA").asString()));
	        strReciboHTML = strReciboHTML.replaceAll("#END_NUM#", Matcher.quoteReplacement(dados.getField("NR_NUMERO").asString()));
	        strReciboHTML = strReciboHTML.replaceAll("#END_COMPLEMENTO#", Matcher.quoteReplacement(dados.getField("NM_COMPLEM").asString()));
	        strReciboHTML = strReciboHTML.replaceAll("#END_BAIRRO#", Matcher.quoteReplacement(dados.getField("NM_BAIRRO").asString()));
	        String cep = dados.getField("NR_CEP").asString();
	        cep = HtmlUtil.formatCep(cep);
	        strReciboHTML = strReciboHTML.replaceAll("#END_CEP#", cep);
	        strReciboHTML = strReciboHTML.replaceAll("#END_MUNICIPIO#", Matcher.quoteReplacement(dados.getField("NM_MUNICIP").asString()));
	        strReciboHTML = strReciboHTML.replaceAll("#END_UF#", dados.getField("SG_UF").asString());
	        // The phone gets a space after the area code, as in "(11) 5555", while the fax below
	        // has none, as in "(11)5555".
	        String telefone = "(" + dados.getField("NR_DDD_TELEFONE").asString() + ") " + dados.getField("NR_TELEFONE").asString();
	        strReciboHTML = strReciboHTML.replaceAll("#END_FONE#", telefone);
	        strReciboHTML = strReciboHTML.replaceAll("#EMAIL#", Matcher.quoteReplacement(dados.getField("NM_EMAIL").asString()));
	        String fax = "(" + dados.getField("NR_DDD_FAX").asString() + ")" + dados.getField("NR_FAX").asString();
	        strReciboHTML = strReciboHTML.replaceAll("#FAX#", fax);
	        
	        if (dados.getField("IN_RETIFICADORA").asBoolean()) {
	        	strReciboHTML = strReciboHTML.replaceAll("#RETIFICADORA#", "SIM");
	        } else {
	        	// Only an os.name beginning with "Mac" selects the unaccented spelling; every
	        	// other system gets the Unicode-escaped accented letter.
	        	if(!System.getProperty("os.name").startsWith("Mac")) {
	        		strReciboHTML = strReciboHTML.replaceAll("#RETIFICADORA#", "N\u00c3O");
	        	}else{
	                strReciboHTML = strReciboHTML.replaceAll("#RETIFICADORA#", "NAO");
	        	}
	        }
	        
	        strReciboHTML = strReciboHTML.replaceAll("#TOTAL_REND_TRIBUTAVEIS#", dados.getField("VR_TOTTRIB").asAmount().format());
	        strReciboHTML = strReciboHTML.replaceAll("#IMPOSTO_DEVIDO#", dados.getField("VR_IMPDEV").asAmount().format());
	        strReciboHTML = strReciboHTML.replaceAll("#IMPOSTO_A_RESTITUIR#", dados.getField("VR_IMPREST").asAmount().format());
	        strReciboHTML = strReciboHTML.replaceAll("#IMPOSTO_PAGAR_GC#", dados.getField("VR_GCIMPOSTOPAGO").asAmount().format());
	        strReciboHTML = strReciboHTML.replaceAll("#SALDO_IMPOSTO_PAGAR#", dados.getField("VR_IMPPAGAR").asAmount().format());
	        
	        // Date and time are joined from the receipt's separate day, month, year, hour, minute
	        // and second fields exactly as stored, with no padding added here.
	        String data = camposRC.getField("DIAREC").asString() + "/" + camposRC.getField("MESREC").asString() + "/" + camposRC.getField("ANOREC").asString();
	        strReciboHTML = strReciboHTML.replaceAll("#DATA#", data);
	
	        String hora = camposRC.getField("HORAREC").asString() + ":" + camposRC.getField("MINREC").asString() +":" + camposRC.getField("SEGREC").asString(); 
	        strReciboHTML = strReciboHTML.replaceAll("#HORA#", hora);
	        strReciboHTML = strReciboHTML.replaceAll("#RW001#", aplicTransmissao);
	
	        // Numero do recibo e seus digitos verificadores
	        String dvIdNumber = dadosIRAux.getField("NR_HASH").asString();
	        strReciboHTML = strReciboHTML.replaceAll("#NUM_RECIBO_NAO_FORM#", dadosIRAux.getField("NR_HASH").asString());
	        String dw1 = "" + Hasher.computeDigit(dvIdNumber, null, 2);
	        String dw2 = dw1 + Hasher.computeDigit(dvIdNumber+dw1, null, 2);
	        // Groups the first ten characters into five dotted pairs, so "1234567890" gives
	        // "12.34.56.78.90". The hash needs at least ten characters, and anything past the
	        // tenth is left out. With check digits "4" and "7", the DV form reads "12.34.56.78.90
	        // - 47".
	        String formatDecNumber =     dvIdNumber.substring(0,2) 
	                + "." + dvIdNumber.substring(2,4) 
	                + "." + dvIdNumber.substring(4,6) 
	                + "." + dvIdNumber.substring(6,8) 
	                + "." + dvIdNumber.substring(8,10);
	        strReciboHTML = strReciboHTML.replaceAll("#NUM_RECIBO_FORM#",  formatDecNumber);
	        String formatDecRecibo = formatDecNumber + " - " + dw2;
	        strReciboHTML = strReciboHTML.replaceAll("#NUM_RECIBO_FORM_DV#",  formatDecRecibo);
	        
	        strReciboHTML = strReciboHTML.replaceAll("#ASS_RECIBO#",  camposRC.getField("ASSINATURA").asString());
	        
	        // A zero balance to pay fills the shared slots with the refund bank and agency.
	        // Otherwise the same slots show the installment count and quota value, with the
	        // first-quota label built from the exercise year.
	        if (dados.getField("VR_IMPPAGAR").asAmount().isZero()) {
	            if(!System.getProperty("os.name").startsWith("Mac")) {
	                strReciboHTML = strReciboHTML.replaceAll("#LBL1_COD_BANCO_PARC#",      "RESTITUI\u00c7\u00c3O");
	        		strReciboHTML = strReciboHTML.replaceAll("#LBL2_COD_BANCO_PARC#",   "C\u00d3DIGO DO BANCO");
	        		strReciboHTML = strReciboHTML.replaceAll("#REST_CODBANCO_QTD_QUOTAS#", dados.getField("NR_BANCO").asString());
	        		strReciboHTML = strReciboHTML.replaceAll("#LBL_AG_BANCO_VAL_QUOTA#", "AG\u00caNCIA BANC\u00c1RIA");
	        		strReciboHTML = strReciboHTML.replaceAll("#AG_BANCARIA__VAL_QUOTA#", dados.getField("NR_AGENCIA").asString());
	            }else{
	                strReciboHTML = strReciboHTML.replaceAll("#LBL1_COD_BANCO_PARC#",      "RESTITUICAO");
	                strReciboHTML = strReciboHTML.replaceAll("#LBL2_COD_BANCO_PARC#",   "CODIGO DO BANCO");
	                strReciboHTML = strReciboHTML.replaceAll("#REST_CODBANCO_QTD_QUOTAS#", dados.getField("NR_BANCO").asString());
	                strReciboHTML = strReciboHTML.replaceAll("#LBL_AG_BANCO_VAL_QUOTA#", "AGENCIA BANCARIA");
	                strReciboHTML = strReciboHTML.replaceAll("#AG_BANCARIA__VAL_QUOTA#", dados.getField("NR_AGENCIA").asString());
	            }
	        } else {
	            if(!System.getProperty("os.name").startsWith("Mac")) {
	                strReciboHTML = strReciboHTML.replaceAll("#LBL1_COD_BANCO_PARC#",      "PARCELAMENTO (Vencimento da 1a quota em 29/04/"+irpf.Labels.exerciseYear+")");
	                strReciboHTML = strReciboHTML.replaceAll("#LBL2_COD_BANCO_PARC#",   "N\u00daMERO DE QUOTAS");
	                strReciboHTML = strReciboHTML.replaceAll("#REST_CODBANCO_QTD_QUOTAS#", dados.getField("NR_QUOTAS").asString());
	                strReciboHTML = strReciboHTML.replaceAll("#LBL_AG_BANCO_VAL_QUOTA#", "VALOR DA QUOTA");
	                strReciboHTML = strReciboHTML.replaceAll("#AG_BANCARIA__VAL_QUOTA#", dados.getField("VR_QUOTA").asAmount().format());
	            }else{
	                strReciboHTML = strReciboHTML.replaceAll("#LBL1_COD_BANCO_PARC#",      "PARCELAMENTO (Vencimento da 1a quota em 29/04/"+irpf.Labels.exerciseYear+")");
	                strReciboHTML = strReciboHTML.replaceAll("#LBL2_COD_BANCO_PARC#",   "No. DE QUOTAS");
	                strReciboHTML = strReciboHTML.replaceAll("#REST_CODBANCO_QTD_QUOTAS#", dados.getField("NR_QUOTAS").asString());
	                strReciboHTML = strReciboHTML.replaceAll("#LBL_AG_BANCO_VAL_QUOTA#", "VALOR DA QUOTA");
	                strReciboHTML = strReciboHTML.replaceAll("#AG_BANCARIA__VAL_QUOTA#", dados.getField("VR_QUOTA").asAmount().format());
	            }
	        }
	        
	        // The signer's identifier is formatted by its trimmed length: 11 characters as CPF and
	        // 14 as CNPJ. Any other length, or null, leaves the certificate line empty.
	        String cpfCN = camposRC.getField("NI_ASSINATURA_DECL").asString();
	        if ((cpfCN != null) && ((cpfCN.trim().length() == 11) || (cpfCN.trim().length() == 14))) {
	            String cpfCnFormatado = "";
	            if (cpfCN.trim().length() == 11) {
	            	cpfCnFormatado = HtmlUtil.formatCpf(cpfCN);
	            } else {
	            	cpfCnFormatado = HtmlUtil.formatCnpj(cpfCN);
	            }
	            strReciboHTML = strReciboHTML.replaceAll("#LBL_ASS_CERT_DIGITAL#", "Esta declara&ccedil;&atilde;o foi assinada com o certificado digital do NI "+cpfCnFormatado);
	        } else {
	            strReciboHTML = strReciboHTML.replaceAll("#LBL_ASS_CERT_DIGITAL#", "");        
	        }
	        
	        // The writer is closed in finally, so the file handle is released even if write fails;
	        // that IOException still leaves the method.
	        FileWriter fw = new FileWriter(arquivoSaida);
	        try {
	            fw.write(strReciboHTML);
	        } finally {
	            fw.close();
	        }
    	}catch(IrpfException q) {
			// An IrpfException is printed to standard error and shown in a dialog, and the method
			// then returns normally without writing the file.
			q.printStackTrace();
			irpf.Dialogs.showError("Impress&atilde;o do Recibo", q.getMessage());
		}catch(FileNotFoundException e){
			// FileWriter throws FileNotFoundException when the output path cannot be opened; that
			// case is shown in a dialog without a stack trace.
			irpf.Dialogs.showError("Impress&atilde;o do Recibo", e.getMessage());
		}
    }
    

    /**
     * Fills the late-delivery notice template from the notice record and the declaration's tax
     * due, and returns the HTML for printReceipt to append.
     */
    public static String buildNotice(File declaracao, File recibo, String arquivoSaida, ListItem notificacao, ListItem dados) throws IOException, IrpfException {
    	
    	String strReciboHTML = PropertyLoader.loadText("/htmlTemplates/notificacao.html");
    	
        // The template shows the full count of months late, but the fine uses at most 20 months.
        Amount tempoMax = notificacao.getField("QT_MESES").asAmount();
        strReciboHTML = strReciboHTML.replaceAll("#TEMPO_ATRASO_TOTAL#", notificacao.getField("QT_MESES").asString());
        if (tempoMax.compare(">", "20")) {
            tempoMax.setValue("20");
        }
        strReciboHTML = strReciboHTML.replaceAll("#TEMPO_ATRASO_MAX#", tempoMax.format());
        
        // The fine is the tax due times the capped months divided by 100. For example, tax due of
        // 1.500,00 with 25 months late caps to 20 and gives 1.500,00 × 20 / 100 = 300,00.
        Amount multa = dados.getField("VR_IMPDEV").asAmount().calculate('*', tempoMax);
        multa.applyInPlace('/', "100,00");
        
        strReciboHTML = strReciboHTML.replaceAll("#TOTAL_MULTA_CALCULADO#", multa.format());
        // The selected fine comes straight from the notice record and is shown next to the
        // calculated one and the fine constant from Labels.
        strReciboHTML = strReciboHTML.replaceAll("#MULTA_SELECIONADA#", notificacao.getField("VR_MULTA").asAmount().format());
        strReciboHTML = strReciboHTML.replaceAll("#CONSTANTE_VAL_MULTA#", irpf.Labels.fineConstant.format());
        strReciboHTML = strReciboHTML.replaceAll("#NOME_AUDITOR_TECNICO#", notificacao.getField("NM_DELEGADO").asString());
        
        // Role codes 1 and 2 each map to a title; any other code leaves #CARGO# unreplaced in the
        // output.
        int cargo = notificacao.getField("NR_CARGO").asInt();
        if(cargo == 1) {
        	strReciboHTML = strReciboHTML.replaceAll("#CARGO#", "AUDITOR FISCAL DA RECEITA FEDERAL");
        } else {
        	if (cargo == 2) {
        		strReciboHTML = strReciboHTML.replaceAll("#CARGO#", "T&Eacute;CNICO DA RECEITA FEDERAL");
        	}
        }
        
        strReciboHTML = strReciboHTML.replaceAll("#MATRIC_AUDITOR_TECNICO#", notificacao.getField("NR_MATRIC_DELEGADO").asString());
        
        String nomeDelegacia = "";
        String codDelegacia = notificacao.getField("NR_UA").asString();
        String tipoDelegacia = notificacao.getField("TP_DELEGACIA").asString();
        // The office name is built from the office type, a space, and the office name from the
        // record.
        nomeDelegacia = tipoDelegacia + " " + notificacao.getField("NM_UA").asString();
        strReciboHTML = strReciboHTML.replaceAll("#NOME_DELEGACIA#", nomeDelegacia);
        
        return strReciboHTML;
    }  
    
}
