/*
 * Builds an HTML document as an XmlElement tree and writes it to a file. For a declaration,
 * iniciarHtml creates HTML > BODY > FONT size 2. Each imprimir* section call then hands that FONT
 * element to the matching IrpfReports writer, and imprimirArquivo saves the tree to impressao.html
 * in the print directory. imprimirPendencias instead builds an html/head/body table of pending
 * alerts on the same root. Section calls need iniciarHtml first, because body stays null until
 * then.
 */
package irpf;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Vector;
import java.util.logging.Logger;

import srf.irpf.declaracao.Declaracao;

public class ImpressoraHtml {
	/**
	 * Appended to the print directory path, so the output always has this file name inside that
	 * directory.
	 */
	private static String sufixoArquivo = "/impressao.html";

	private final static Logger logger = Logger.getLogger("srf.irpf.impressaoHtml.ControladorImpressaoHtml");
	/**
	 * Root of the document; every save writes the whole tree under it.
	 */
	private XmlElement raiz;
	/**
	 * FONT element under BODY that is passed to the section writers; set only by iniciarHtml.
	 */
	private XmlElement body;
	
	public ImpressoraHtml() {
		raiz = new XmlElement();
	}

	/**
	 * Writes the whole tree text with one println, so the file gets one more line break after the
	 * last line than getConteudo already adds.
	 */
	public void salvarArquivo(File arquivo) throws FileNotFoundException {
		StringBuffer conteudo = raiz.getConteudo();
	    FileOutputStream fos = new FileOutputStream(arquivo);
	    PrintStream ps = new PrintStream (fos);
	    ps.println(conteudo);
	    ps.close();
	}
	
	/**
	 * A second call adds another BODY under the same root rather than replacing the first, since
	 * adicionarFilho appends.
	 */
	public void iniciarHtml() {
		raiz.setNome("HTML");
		body = raiz.adicionarFilho("BODY").adicionarFilho("FONT");
		body.adicionarAtributo("size", "2");
	}
	
	/**
	 * Not part of imprimirTodaDeclaracao, so the header appears only when this is called
	 * separately.
	 */
	public void imprimirCabecalho(Declaracao declaracao){
		IrpfReports.writeHeaderIdentification(declaracao,
	    		body,
	    		"DECLARAÇÃO DE AJUSTE ANUAL");
	}
	
	public void imprimirIdentificacaoContribuinte(Declaracao declaracao){
		IrpfReports.writeTaxpayerIdentification(declaracao,
	    		body);
	}
 	
	public void imprimirResumo(Declaracao declaracao){
		IrpfReports.writeResumo(declaracao, body);
	}

	public void imprimirBensDireitos(Declaracao declaracao){
		IrpfReports.writeBensDireitos(declaracao, body);
	}

	public void imprimirBensAtividadeRuralBrasil(Declaracao declaracao){
		IrpfReports.writeBensAtividadeRuralBrasil(declaracao, body);
	}

	public void imprimirBensAtividadeRuralExterior(Declaracao declaracao){
		IrpfReports.writeBensAtividadeRuralExterior(declaracao, body);
	}
	
	public void imprimirImoveisBrasil(Declaracao declaracao){
		IrpfReports.writeImoveisBrasil(declaracao, body);
	}

	public void imprimirImoveisExterior(Declaracao declaracao){
		IrpfReports.writeImoveisExterior(declaracao, body);
	}

	public void imprimirRebanhoBrasil(Declaracao declaracao){
		IrpfReports.writeRebanhoBrasil(declaracao, body);
	}
	
	public void imprimirRebanhoExterior(Declaracao declaracao){
		IrpfReports.writeRebanhoExterior(declaracao, body);
	}

	public void imprimirDividasARBrasil(Declaracao declaracao){
		IrpfReports.writeDividasARBrasil(declaracao, body);
	}

	public void imprimirDividasARExterior(Declaracao declaracao){
		IrpfReports.writeDividasARExterior(declaracao, body);
	}

	public void imprimirReceitasDespesasBrasil(Declaracao declaracao){
		IrpfReports.writeReceitasDespesasBrasil(declaracao, body);
	}

	public void imprimirReceitasDespesasExterior(Declaracao declaracao){
		IrpfReports.writeReceitasDespesasExterior(declaracao, body);
	}

	public void imprimirRendaVariavel(Declaracao declaracao){
		IrpfReports.writeRendaVariavel(declaracao, body);
	}

	public void imprimirDividas(Declaracao declaracao){
		IrpfReports.writeDividas(declaracao, body);
	}
	
	public void imprimirRendimentosPJTitular(Declaracao declaracao){
		IrpfReports.writeRendimentosPJTitular(declaracao, body);
	}

	public void imprimirRendimentosPJDependentes(Declaracao declaracao){
		IrpfReports.writeRendimentosPJDependentes(declaracao, body);
	}

	public void imprimirRendimentosPFTitular(Declaracao declaracao){
		IrpfReports.writeRendimentosPFTitular(declaracao, body);
	}

	public void imprimirRendimentosPFDependentes(Declaracao declaracao){
		IrpfReports.writeRendimentosPFDependentes(declaracao, body);
	}
	
	public void imprimirRendIsentos(Declaracao declaracao){
		IrpfReports.writeRendIsentos(declaracao, body);
	}

	public void imprimirRendTributacaoExclusiva(Declaracao declaracao){
		IrpfReports.writeRendTributacaoExclusiva(declaracao, body);
	}
	
	public void imprimirImpostoPago(Declaracao declaracao){
		IrpfReports.writeImpostoPago(declaracao, body);
	}

	public void imprimirDependentes(Declaracao declaracao){
		IrpfReports.writeDependentes(declaracao, body);
	}

	public void imprimirPagamentos(Declaracao declaracao){
		IrpfReports.writePagamentos(declaracao, body);
	}
	
	public void imprimirConjuge(Declaracao declaracao){
		IrpfReports.writeConjuge(declaracao, body);
	}

	public void imprimirInventariante(Declaracao declaracao){
		IrpfReports.writeInventariante(declaracao, body);
	}
	
	public void imprimirAlimentandos(Declaracao declaracao){
		IrpfReports.writeAlimentandos(declaracao, body);
	}
	
	public void imprimirApuracaoExterior(Declaracao declaracao){
		IrpfReports.writeApuracaoExterior(declaracao, body);
	}

	public void imprimirApuracaoBrasil(Declaracao declaracao){
		IrpfReports.writeApuracaoBrasil(declaracao, body);
	}
	
	/**
	 * Returns the canonical path of the written file, or null on any failure; failures are logged
	 * with the attempted path rather than thrown.
	 */
	public String imprimirArquivo(){
		String diretorioLoteImpressao = "";

		try {
			diretorioLoteImpressao = AjusteAnualRegistro.getDiretorioImpressao();
			diretorioLoteImpressao += sufixoArquivo;
			File arquivoHTML = new File(diretorioLoteImpressao);

			salvarArquivo(arquivoHTML);
	        
	        return arquivoHTML.getCanonicalPath();
		} catch(Exception e) {
			logger.severe("Erro no método imprimir de " + getClass().getName() + ". " +
						  	"Nome do arquivo: " + diretorioLoteImpressao);
			e.printStackTrace();
		}
		return null;
	}	

	/**
	 * The order is required: the HTML skeleton first, then every section, then the save. The saved
	 * path is discarded here.
	 */
	public void imprimirDeclaracao(Declaracao declaracao){
		iniciarHtml();
		imprimirTodaDeclaracao(declaracao);
		imprimirArquivo();
	}

	/**
	 * Sections are written in this fixed order, from the taxpayer identification to the summary,
	 * and appear in the file in the same order.
	 */
	public void imprimirTodaDeclaracao(Declaracao declaracao){
		imprimirIdentificacaoContribuinte(declaracao);        
		imprimirRendimentosPJTitular(declaracao);
		imprimirRendimentosPJDependentes(declaracao);
		imprimirRendimentosPFTitular(declaracao);
		imprimirRendimentosPFDependentes(declaracao);
		imprimirRendIsentos(declaracao);
		imprimirRendTributacaoExclusiva(declaracao);
		imprimirImpostoPago(declaracao);
		imprimirDependentes(declaracao);
		imprimirAlimentandos(declaracao);
		imprimirPagamentos(declaracao);
		imprimirBensDireitos(declaracao);
		imprimirDividas(declaracao);
		imprimirConjuge(declaracao);
		imprimirInventariante(declaracao);
		imprimirRendaVariavel(declaracao);
		imprimirBensAtividadeRuralBrasil(declaracao);
		imprimirBensAtividadeRuralExterior(declaracao);
		imprimirImoveisBrasil(declaracao);
		imprimirImoveisExterior(declaracao);
		imprimirRebanhoBrasil(declaracao);
		imprimirRebanhoExterior(declaracao);
		imprimirReceitasDespesasBrasil(declaracao);
		imprimirReceitasDespesasExterior(declaracao);
		imprimirDividasARBrasil(declaracao);
		imprimirDividasARExterior(declaracao);
		imprimirApuracaoBrasil(declaracao);
		imprimirApuracaoExterior(declaracao);
		imprimirResumo(declaracao);
	}
    
    /**
     * Builds on the same root as the declaration output and renames it to "html". Nothing is
     * written to disk here; a later imprimirArquivo or salvarArquivo saves it.
     */
    public void imprimirPendencias(DeclarationBase declaracao, PendenciaTableModel pendenciaTableModel) {
        Vector v = pendenciaTableModel.getPendencias();
        
        raiz.setNome("html");
        raiz.adicionarFilho("head").adicionarFilho("title").setTexto("Lista de Pendências");
        XmlElement bodyTemp = raiz.adicionarFilho("body");
        XmlElement tabela = bodyTemp.adicionarFilho("table");

        XmlElement tempTr = tabela.adicionarFilho("tr");
        XmlElement tempTd = tempTr.adicionarFilho("td");
        tempTd.adicionarAtributo("colspan", "2");
        // XmlElement writes text unescaped, so these HTML entities reach the file as entities.
        tempTd.adicionarFilho("b").setTexto("RELA&Ccedil;&Atilde;O DE PEND&Ecirc;NCIAS DO IRPF " + Labels.EXERCICIO);
        // Each header and total row gets an empty third cell after its two-column cell.
        tempTd = tempTr.adicionarFilho("td");

        tempTr = tabela.adicionarFilho("tr");

        tempTd = tempTr.adicionarFilho("td");
        tempTd.adicionarAtributo("colspan", "2");
        tempTd.adicionarFilho("b").setTexto("CPF: " + declaracao.getCpf().getValor());
		tempTd = tempTr.adicionarFilho("td");

        // One row per alert, with its level name and its text in two cells.
        for (int i = 0; i < v.size(); i++) {
            tempTr = tabela.adicionarFilho("tr");
            Alert alerta = (Alert) v.get(i);            

            tempTd = tempTr.adicionarFilho("td");
            tempTd.setTexto(alerta.getLevelName());

            tempTd = tempTr.adicionarFilho("td");
            tempTd.setTexto(alerta.getText());
        }

        tempTr = tabela.adicionarFilho("tr");
        tempTd = tempTr.adicionarFilho("td");
        tempTd.adicionarAtributo("colspan", "2");
        // The totals come from the table model's counts, not from counting the alerts listed
        // above.
        tempTd.setTexto("Total de " + "Erros: " + pendenciaTableModel.getErrorCount());
        tempTd = tempTr.adicionarFilho("td");
        
        tempTr = tabela.adicionarFilho("tr");
        tempTd = tempTr.adicionarFilho("td");
        tempTd.adicionarAtributo("colspan", "2");
        tempTd.setTexto("Total de " + "Avisos: " + pendenciaTableModel.getWarningCount());
        tempTd = tempTr.adicionarFilho("td");
    }
}
