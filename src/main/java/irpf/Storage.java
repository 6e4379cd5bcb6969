package irpf;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;
import java.util.Vector;

/**
 * The records of a declaration or receipt file, kept in memory while they are read or built and
 * then written. The header (IR) carries the check value of the other records (CRC-32, the
 * declaration's control number), the declaration's control code and the check value of the
 * password.
 */
public class Storage extends Formatter {
	private String senha;
	private String controle = "";

	public Storage(String tipo, String caminho) {
		super(tipo, caminho);
	}

	public void abrir() throws IrpfException, IOException {
		read();
	}

	public void reiniciar() throws IOException {
		read();
	}

	/** Reads the file for the declaration, unless its records are already in memory. */
	public void attachDeclaracao(DeclarationBase declaracao) throws IrpfException {
		if (linhas.isEmpty()) {
			try {
				read();
			} catch (IOException e) {
				throw new IrpfException(caminho + ": " + e.getMessage(), e);
			}
		}
	}

	public void mergeDeclaracao(DeclarationBase declaracao, boolean notF2B) throws IrpfException {
		attachDeclaracao(declaracao);
	}

	public Vector getRegistros(String codigo) {
		return findLines(codigo);
	}

	public void limparLinhas() {
		linhas.clear();
	}

	public void adicionarLinhas(Vector novas) {
		linhas.addAll(novas);
	}

	public void finalizarLinhas(String codigoControle) {
		controle = codigoControle == null ? "" : codigoControle;
		carimbar();
	}

	/** Puts the lines in place of the records of the same codes, with the password. */
	public void gravarLinhas(Vector novas, String senha) {
		Vector codigos = new Vector();
		for (int i = 0; i < novas.size(); i++) {
			codigos.add(codigo((String) novas.get(i)));
		}
		int posicao = linhas.size();
		for (int i = linhas.size() - 1; i >= 0; i--) {
			if (codigos.contains(codigo((String) linhas.get(i)))) {
				linhas.remove(i);
				posicao = i;
			}
		}
		linhas.addAll(posicao, novas);
		setSenha(senha);
		aplicarSenha();
	}

	public void gravarLinhasAnexas(Vector novas, String senha) {
		gravarLinhas(novas, senha);
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}

	public void aplicarSenha() {
		carimbar();
	}

	/** Drops the header, which gravarBruto writes anew. */
	public void limpar() {
		for (int i = linhas.size() - 1; i >= 0; i--) {
			if (codigo((String) linhas.get(i)).equals("IR")) {
				linhas.remove(i);
			}
		}
	}

	/** Writes the records with the header of the declaration as it is. */
	public void gravarBruto(DeclarationBase declaracao) throws IrpfException, IOException {
		linhas.add(0, ExportBuilder.linha("IR", declaracao));
		carimbar();
		gravar();
	}

	public void gravar() throws IOException {
		Writer w = new OutputStreamWriter(new FileOutputStream(caminho), "ISO-8859-1");
		try {
			for (int i = 0; i < linhas.size(); i++) {
				w.write(linhas.get(i) + "\r\n");
			}
		} finally {
			w.close();
		}
	}

	private void carimbar() {
		StringBuffer registros = new StringBuffer();
		for (int i = 0; i < linhas.size(); i++) {
			if (!codigo((String) linhas.get(i)).equals("IR")) {
				registros.append(linhas.get(i)).append('\n');
			}
		}
		List campos = ListItem.layout("IR");
		for (int i = 0; i < linhas.size(); i++) {
			if (codigo((String) linhas.get(i)).equals("IR")) {
				String[] valores = ((String) linhas.get(i)).split("\t", -1);
				valores[1 + campos.indexOf("NR_HASH")] = crc(registros.toString());
				valores[1 + campos.indexOf("NR_CONTROLE")] = ListItem.codificar(controle);
				valores[1 + campos.indexOf("SENHA")] = senha == null ? "" : crc(senha);
				linhas.set(i, String.join("\t", valores));
			}
		}
	}

	private static String crc(String dados) {
		Crc32Calculator calculo = new Crc32Calculator();
		calculo.computeCrc32(dados, dados.length(), new LongValue());
		return calculo.getResult();
	}

	private static String codigo(String linha) {
		return linha.indexOf('\t') < 0 ? linha : linha.substring(0, linha.indexOf('\t'));
	}
}
