/*
 * Turns a DeclaracaoAjusteAnual into tab-separated record lines whose first column is the record
 * code. linha fills fixed named columns from the paths ListItem.layout gives. registros walks the
 * object graph by reflection through percorrer and writes each CampoDado it reaches as path=value.
 * The walk shares an identity map of visited objects, preloaded with the declaration base and
 * every root named by an @ entry of any layout, so each root's fields appear only in its own
 * record and no object is written twice. Each list item of type Registro becomes a line of its
 * own, placed after the line of its parent.
 */
package irpf;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import srf.irpf.ColecaoIRPF;
import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;

/**
 * Builds the record lines of a declaration file, by the record layout (see ListItem). A record
 * laid out as @path holds every field under that member of the declaration as path=value, except
 * what another @path of the layout holds; each item of a list under it is a record of its own,
 * starting with its path=class.
 */
public class ExportBuilder {

	/**
	 * The IR header is read from the declaration base, not from the declaration itself.
	 */
	public Vector buildLinhasCabecalho(DeclaracaoAjusteAnual rec) throws IrpfException {
		Vector v = new Vector();
		v.add(linha("IR", rec.getDeclaracaoBase()));
		return v;
	}

	/**
	 * DR takes its paths from the declaration object itself.
	 */
	public Vector buildLinhasResumo(DeclaracaoAjusteAnual rec) throws IrpfException {
		Vector v = new Vector();
		v.add(linha("DR", rec));
		return v;
	}

	/**
	 * Each builder passes the layout codes of its section to registros; a code whose layout has
	 * several @ entries gives one record per entry.
	 */
	public Vector buildLinhasIdentificacao(DeclaracaoAjusteAnual rec) throws IrpfException { return registros(rec, "16"); }
	public Vector buildLinhasCompletas(DeclaracaoAjusteAnual rec) throws IrpfException { return registros(rec, "17"); }
	public Vector buildLinhasConclusao(DeclaracaoAjusteAnual rec) throws IrpfException { return registros(rec, "18"); }
	public Vector buildLinhasDetalhe(DeclaracaoAjusteAnual rec) throws IrpfException { return registros(rec, "19"); }
	/**
	 * dependentes selects layout 31 instead of 30.
	 */
	public Vector buildLinhasTitular(DeclaracaoAjusteAnual rec, boolean dependentes) throws IrpfException { return registros(rec, dependentes ? "31" : "30"); }
	public Vector buildLinhasAdicionais(DeclaracaoAjusteAnual rec) throws IrpfException { return registros(rec, "33"); }
	public Vector buildLinhasExtras(DeclaracaoAjusteAnual rec) throws IrpfException { return registros(rec, "34"); }
	public Vector buildLinhasSimplificadas(DeclaracaoAjusteAnual rec) throws IrpfException { return registros(rec, "20"); }
	/**
	 * Codes are processed in the order given, so every 21 record comes before any 22 record, and
	 * so on.
	 */
	public Vector buildLinhasRendimentos(DeclaracaoAjusteAnual rec) throws IrpfException { return registros(rec, "21", "22", "23", "24", "25", "26"); }
	public Vector buildLinhasComplemento(DeclaracaoAjusteAnual rec) throws IrpfException { return registros(rec, "37"); }
	public Vector buildLinhasPagamentos(DeclaracaoAjusteAnual rec) throws IrpfException { return registros(rec, "29"); }
	public Vector buildLinhasDeducoes(DeclaracaoAjusteAnual rec) throws IrpfException { return registros(rec, "27", "28"); }
	public Vector buildLinhasPatrimonio(DeclaracaoAjusteAnual rec) throws IrpfException { return registros(rec, "32"); }
	public Vector buildLinhasObrigacoes(DeclaracaoAjusteAnual rec) throws IrpfException { return registros(rec, "35"); }
	public Vector buildLinhasEspecificas(DeclaracaoAjusteAnual rec) throws IrpfException { return registros(rec, "36"); }
	public Vector buildLinhasImposto(DeclaracaoAjusteAnual rec) throws IrpfException { return registros(rec, "40"); }
	public Vector buildLinhasDoacoes(DeclaracaoAjusteAnual rec) throws IrpfException { return registros(rec, "38"); }
	public Vector buildLinhasAtividade(DeclaracaoAjusteAnual rec) throws IrpfException { return registros(rec, "39"); }
	public Vector buildLinhasRendaVariavel(DeclaracaoAjusteAnual rec) throws IrpfException { return registros(rec, "50"); }
	public Vector buildLinhasRendaVariavelConsolidada(DeclaracaoAjusteAnual rec) throws IrpfException { return registros(rec, "41"); }
	public Vector buildLinhasApuracao(DeclaracaoAjusteAnual rec) throws IrpfException { return registros(rec, "51"); }
	public Vector buildLinhasExterior(DeclaracaoAjusteAnual rec) throws IrpfException { return registros(rec, "52"); }
	public Vector buildLinhasMovimentacao(DeclaracaoAjusteAnual rec) throws IrpfException { return registros(rec, "53"); }
	public Vector buildLinhasInformativas(DeclaracaoAjusteAnual rec) throws IrpfException { return registros(rec, "54"); }
	public Vector buildLinhasDiversas(DeclaracaoAjusteAnual rec) throws IrpfException { return registros(rec, "55"); }
	public Vector buildLinhasTotais(DeclaracaoAjusteAnual rec) throws IrpfException { return registros(rec, "56"); }
	public Vector buildLinhasEncerramento(DeclaracaoAjusteAnual rec) throws IrpfException { return registros(rec, "90"); }
	public Vector buildLinhasAnexas(DeclaracaoAjusteAnual rec) throws IrpfException { return registros(rec, "91"); }

	/** A record of named fields: NAME=path takes the text at that path of the object, NAME alone stays blank. */
	static String linha(String codigo, Object objeto) throws IrpfException {
		// The line starts with the code, and each layout entry adds one tab-separated column in
		// layout order, so a column's position follows its place in the layout.
		StringBuffer linha = new StringBuffer(codigo);
		for (Iterator i = ListItem.layout(codigo).iterator(); i.hasNext();) {
			String campo = (String) i.next();
			// An entry without '=' gives a blank column; a path that stops at a null member gives
			// null and so also a blank.
			Object valor = campo.indexOf('=') < 0 ? null : FieldBuilder.localizar(objeto, campo.substring(campo.indexOf('=') + 1), null);
			// A CampoDado contributes its raw text and any other value its toString; every value
			// passes through ListItem.codificar.
			linha.append('\t').append(ListItem.codificar(valor instanceof CampoDado ? ((CampoDado) valor).getTexto() : valor == null ? "" : valor.toString()));
		}
		return linha.toString();
	}

	private Vector registros(DeclaracaoAjusteAnual rec, String... codigos) throws IrpfException {
		// Identity, not equals, so two equal but distinct records are tracked separately.
		Map raizes = new IdentityHashMap();
		// The declaration base is always a root, so no record's walk enters it from inside another
		// object.
		raizes.put(rec.getDeclaracaoBase(), rec.getDeclaracaoBase());
		// Every @ entry of every layout becomes a root, not only those of the requested codes,
		// which keeps each root's fields out of the other records.
		for (Iterator l = ListItem.layout().values().iterator(); l.hasNext();) {
			for (Iterator i = ((List) l.next()).iterator(); i.hasNext();) {
				String campo = (String) i.next();
				if (campo.startsWith("@")) {
					Object raiz = FieldBuilder.localizar(rec, campo.substring(1), null);
					raizes.put(raiz, raiz);
				}
			}
		}
		Vector linhas = new Vector();
		for (int c = 0; c < codigos.length; c++) {
			for (Iterator i = ListItem.layout(codigos[c]).iterator(); i.hasNext();) {
				// Each entry of these layouts is read as @path; the first character is dropped to
				// get the path.
				String caminho = ((String) i.next()).substring(1);
				Object raiz = FieldBuilder.localizar(rec, caminho, null);
				// A fresh copy per record: the other roots stay marked as seen, while this root is
				// unmarked so the walk can enter it.
				Map vistos = new IdentityHashMap(raizes);
				vistos.remove(raiz);
				StringBuffer linha = new StringBuffer(codigos[c]);
				// Remembered so the record's own line can be put ahead of the item lines its walk
				// adds.
				int posicao = linhas.size();
				// The path "." means the declaration itself, so the fields get no prefix; any
				// other path, e.g. contribuinte, gives names such as contribuinte.x.
				percorrer(raiz, caminho.equals(".") ? "" : caminho + ".", codigos[c], linha, linhas, vistos);
				// A record whose walk found no field is left out, while the item lines it produced
				// are kept.
				if (linha.length() > codigos[c].length()) {
					linhas.add(posicao, linha.toString());
				}
			}
		}
		return linhas;
	}

	/** Appends the fields under the object as path=value; also the walk of the working copy (SessionImpl). */
	static void percorrer(Object objeto, String caminho, String codigo, StringBuffer linha, Vector linhas, Map vistos) {
		// put returns the previous mapping, so an object already seen, including the root of
		// another record, is skipped, as is a null value.
		if (objeto == null || vistos.put(objeto, objeto) != null) {
			return;
		}
		if (objeto instanceof CampoDado) {
			// The path ends with '.', which is cut before '='; e.g. caminho "a.b." and text 7 give
			// "\ta.b=7".
			linha.append('\t').append(caminho.substring(0, caminho.length() - 1)).append('=').append(ListItem.codificar(((CampoDado) objeto).getTexto()));
		} else if (objeto instanceof List) {
			List lista = (List) objeto;
			for (int i = 0; i < lista.size(); i++) {
				// Only Registro items get lines; other items and items already seen are skipped.
				if (lista.get(i) instanceof Registro && !vistos.containsKey(lista.get(i))) {
					// An item line is the code, then caminho plus the index = the item's class
					// name, e.g. "21\tx.0=pkg.Cls"; on loading, FieldBuilder creates a missing
					// item of that class from it.
					StringBuffer item = new StringBuffer(codigo).append('\t').append(caminho).append(i).append('=').append(lista.get(i).getClass().getName());
					int posicao = linhas.size();
					percorrer(lista.get(i), caminho + i + ".", codigo, item, linhas, vistos);
					// Inserted at the remembered position, so the item line comes before the lines
					// of its own nested items.
					linhas.add(posicao, item.toString());
				}
			}
		} else if (objeto instanceof Registro || objeto instanceof DeclarationBase) {
			// A ColecaoIRPF's list is walked under the collection's own path, so its items are
			// numbered right after it, e.g. x.0.
			if (objeto instanceof ColecaoIRPF) {
				percorrer(((ColecaoIRPF) objeto).recuperarLista(), caminho, codigo, linha, linhas, vistos);
			}
			// Fields of every class up to Object are walked, each adding its name to the path.
			for (Class c = objeto.getClass(); c != Object.class; c = c.getSuperclass()) {
				Field[] campos = c.getDeclaredFields();
				for (int i = 0; i < campos.length; i++) {
					// Static and synthetic fields are left out, such as the hidden outer-instance
					// reference of an inner class.
					if (!Modifier.isStatic(campos[i].getModifiers()) && !campos[i].isSynthetic()) {
						try {
							campos[i].setAccessible(true);
							// Each field value is walked with the field name appended; a value
							// that is not a CampoDado, List, Registro or DeclarationBase adds
							// nothing, and an inaccessible field is skipped.
							percorrer(campos[i].get(objeto), caminho + campos[i].getName() + ".", codigo, linha, linhas, vistos);
						} catch (IllegalAccessException e) {
						}
					}
				}
			}
		}
	}
}
