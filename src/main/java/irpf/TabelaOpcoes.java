package irpf;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * The code tables of the list fields, read from /tabelas/*.txt on the class path: one row a line,
 * columns separated by ';', column 0 the code. Each getter returns the rows as StringList items.
 */
public class TabelaOpcoes {

	private static final Map tabelas = new HashMap();

	private static synchronized List ler(String nome) {
		List linhas = (List) tabelas.get(nome);
		if (linhas != null) {
			return linhas;
		}
		linhas = new Vector();
		InputStream in = TabelaOpcoes.class.getResourceAsStream("/tabelas/" + nome + ".txt");
		if (in != null) {
			try {
				BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
				for (String s = r.readLine(); s != null; s = r.readLine()) {
					if (s.trim().length() > 0) {
						String[] colunas = s.split(";", -1);
						StringList linha = new StringList();
						for (int i = 0; i < colunas.length; i++) {
							linha.setItem(i, colunas[i].trim());
						}
						linhas.add(linha);
					}
				}
				r.close();
			} catch (IOException e) {
				throw new RuntimeException("Tabela " + nome + " ilegível", e);
			}
		}
		tabelas.put(nome, linhas);
		return linhas;
	}

	/** A copy of the rows ordered by the text of one column. */
	private static List ordenar(List linhas, final int coluna) {
		List copia = new Vector(linhas);
		Collections.sort(copia, new Comparator() {
			public int compare(Object a, Object b) {
				return String.valueOf(((StringList) a).getItem(coluna)).compareTo(String.valueOf(((StringList) b).getItem(coluna)));
			}
		});
		return copia;
	}

	public static List getPaises() {
		return ler("paises");
	}

	/** The 27 UFs (sigla, nome), ordered by the given column. */
	public static List getUfs(int coluna) {
		return ordenar(ler("ufs"), coluna);
	}

	/** The municípios of one UF (código, nome, faixas de CEP), ordered by the given column. */
	public static List getMunicipios(String uf, int coluna) {
		List municipios = new Vector();
		List todos = ler("municipios");
		for (int i = 0; i < todos.size(); i++) {
			StringList linha = (StringList) todos.get(i);
			if (linha.getItem(0).equals(uf)) {
				StringList municipio = new StringList();
				for (int c = 1; c < linha.size(); c++) {
					municipio.setItem(c - 1, linha.getItem(c));
				}
				municipios.add(municipio);
			}
		}
		return ordenar(municipios, coluna);
	}

	public static List getTiposLogradouro() {
		return ler("tiposLogradouro");
	}

	public static List getCodigosExterior() {
		return ler("codigosExterior");
	}

	public static List getNaturezasOcupacao() {
		return ler("naturezasOcupacao");
	}

	public static List getOcupacoesPrincipais() {
		return ler("ocupacoesPrincipais");
	}

	public static List getCodigosBens() { return ler("bens"); }
	public static List getCodigosBensAR() { return ler("bensAR"); }
	public static List getCodigosDividas() { return ler("dividas"); }
	public static List getCodigosPagamentos() { return ler("pagamentos"); }

	public static List getTabelaBancos() {
		return ler("bancos");
	}
}
