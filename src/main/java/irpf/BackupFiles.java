/*
 * Writes a backup of one declaration to "<cpf digits>.bkp" in the chosen folder. It reads the
 * declaration's working XML file from the data directory and moves that file's root element under
 * a new "CopiaSeguranca" root. Beside it goes an entry whose attributes copy the declaration's
 * index fields. ler and gravar turn XML parsing and writing failures into IOException.
 */
package irpf;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Backup copies of declarations: one file a declaration in the chosen folder, named after the CPF,
 * holding its index entry and its working copy from the data directory.
 */
public class BackupFiles {
	static final String EXTENSAO = "bkp";
	static final String ENTRADA = "IdDeclaracaoAjusteAnual";
	static final String[] ATRIBUTOS = {"CPF", "Nome", "Exercicio", "NumeroRecibo",
			"NumeroReciboDeclaracaoAnterior", "Tipo", "Ordem", "Gerada", "Retificadora", "Completa",
			"AtualizaEndereco"};

	public static boolean backupExists(DeclarationBase declaracao, String pasta, byte tipo) {
		return arquivoCopia(declaracao, pasta).exists();
	}

	public static void writeBackup(DeclarationBase declaracao, String pasta) throws LookupException, IOException {
		File trabalho = arquivoTrabalho(declaracao.getCpf().getConteudo());
		// A declaration with no working copy cannot be backed up; the message names the formatted
		// CPF and the folder that was searched.
		if (!trabalho.exists()) {
			throw new LookupException("A declaração do contribuinte " + declaracao.getCpf().getFormatted()
					+ " não foi localizada em " + trabalho.getParent() + ".");
		}
		Document copia = ler(trabalho);
		Element raiz = copia.createElement("CopiaSeguranca");
		Element entrada = copia.createElement(ENTRADA);
		CampoDado[] campos = campos((Declaration) declaracao);
		// ATRIBUTOS and campos must keep the same length and order, since each attribute takes the
		// field at the same index.
		for (int i = 0; i < campos.length; i++) {
			entrada.setAttribute(ATRIBUTOS[i], campos[i].getConteudo());
		}
		raiz.appendChild(entrada);
		// replaceChild puts the new root in place and returns the old one, which is then appended
		// after the entry. The file therefore holds the entry followed by the whole working copy.
		raiz.appendChild(copia.replaceChild(raiz, copia.getDocumentElement()));
		gravar(copia, arquivoCopia(declaracao, pasta));
	}

	/** The index fields of the declaration, in the order of ATRIBUTOS. */
	static CampoDado[] campos(Declaration d) {
		return new CampoDado[] {d.getCpf(), d.getNome(), d.getExercicio(), d.getNumeroRecibo(),
				d.getNumeroReciboDeclaracaoAnterior(), d.getTipo(), d.getOrdem(), d.getGerada(),
				d.getRetificadora(), d.getCompleta(), d.getAtualizaEndereco()};
	}

	static File arquivoTrabalho(String cpf) {
		// Non-digits are stripped, so "123.456.789-09" maps to 12345678909.xml.
		return new File(AjusteAnualRegistro.getDiretorioDados(), cpf.replaceAll("\\D", "") + ".xml");
	}

	private static File arquivoCopia(DeclarationBase declaracao, String pasta) {
		return new File(pasta, declaracao.getCpf().getConteudoSemMascara() + "." + EXTENSAO);
	}

	static Document ler(File arquivo) throws IOException {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(arquivo);
		} catch (IOException e) {
			// Read errors pass through unchanged; only parser setup and parse errors are wrapped.
			throw e;
		} catch (Exception e) {
			throw new IOException("Erro na leitura de " + arquivo + ": " + e.getMessage(), e);
		}
	}

	static void gravar(Document documento, File arquivo) throws IOException {
		try {
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(documento),
					new StreamResult(arquivo));
		} catch (Exception e) {
			throw new IOException("Erro na gravação de " + arquivo + ": " + e.getMessage(), e);
		}
	}
}
