/*
 * Reads record lines back into the declaration model. buildDeclaracaoBasic parses the first IR
 * line through ListItem and copies each named column into a new Declaration along the path its
 * layout gives. carregar splits the path=value columns of the declaration records and writes each
 * value at its path, creating missing list items from the class names that ExportBuilder writes.
 * localizar resolves a dotted path by reflection through membro and chamar, and ExportBuilder also
 * calls it; passing no class lets a layout path reach methods as well as fields.
 */
package irpf;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import srf.irpf.ColecaoIRPF;
import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.contribuinte.Contribuinte;

/**
 * Builds the identification of a declaration from the IR record of its file, and loads the
 * declaration records (path=value fields, see ExportBuilder) back into a declaration.
 */
public class FieldBuilder {

	/** The identification is wholly in the IR record. */
	public DeclarationBase buildDeclaracaoFull(Vector registrosIR, Vector registros16) throws IrpfException {
		// The 16 records are not read, so both variants give the same result as
		// buildDeclaracaoBasic.
		return buildDeclaracaoBasic(registrosIR);
	}

	public DeclarationBase buildDeclaracaoWithValues(Vector registrosIR, Vector registros16) throws IrpfException {
		return buildDeclaracaoBasic(registrosIR);
	}

	public DeclarationBase buildDeclaracaoBasic(Vector registrosIR) throws IrpfException {
		Declaration declaracao = new Declaration(null, 1);
		ListItem ir = buildIRItem(registrosIR);
		for (Iterator i = ListItem.layout("IR").iterator(); i.hasNext();) {
			String campo = (String) i.next();
			// p > 0 also skips an entry that starts with '=', besides a bare name.
			int p = campo.indexOf('=');
			// Only NAME=path entries are copied, and each such path must end at a CampoDado of the
			// new declaration.
			if (p > 0) {
				((CampoDado) localizar(declaracao, campo.substring(p + 1), null)).setTexto(ir.getField(campo.substring(0, p)).asString());
			}
		}
		return declaracao;
	}

	public ListItem buildIRItem(Vector registrosIR) {
		return buildListItem(registrosIR);
	}

	/** The first record of the lines, its fields named by the layout of its code. */
	public ListItem buildListItem(Vector registros) {
		// An empty vector gives an empty line, and so an item with an empty code.
		String linha = registros.isEmpty() ? "" : (String) registros.get(0);
		// The code is the text before the first tab, e.g. "IR" for a line starting "IR\t"; a line
		// with no tab is all code.
		ListItem item = new ListItem(null, linha.indexOf('\t') < 0 ? linha : linha.substring(0, linha.indexOf('\t')));
		item.parse(linha);
		return item;
	}

	public void loadContribuinte(Vector registros, Contribuinte contribuinte) throws IrpfException {
		// Only columns starting with "contribuinte." are read, and their paths are resolved from
		// the given contribuinte after the prefix is removed.
		carregar(registros, contribuinte, "contribuinte.");
	}

	public void updateContribuinte(Vector registros, Contribuinte contribuinte) throws IrpfException {
		loadContribuinte(registros, contribuinte);
	}

	/**
	 * Each loader passes its lines to carregar with no prefix, so every path is resolved from the
	 * declaration itself and the loaders differ only in the lines the caller gives them.
	 */
	public void loadRegistro16(Vector registros, DeclaracaoAjusteAnual rec) throws IrpfException { carregar(registros, rec, ""); }
	public void loadRegistro16Complemento(Vector registros, DeclaracaoAjusteAnual rec) throws IrpfException { carregar(registros, rec, ""); }
	public void loadRegistro19(Vector registros, DeclaracaoAjusteAnual rec) throws IrpfException { carregar(registros, rec, ""); }
	public void loadRegistro21(Vector registros, DeclaracaoAjusteAnual rec) throws IrpfException { carregar(registros, rec, ""); }
	public void loadRegistro22(Vector registros, DeclaracaoAjusteAnual rec, boolean dependentes) throws IrpfException { carregar(registros, rec, ""); }
	public void loadRegistro23(Vector registros, DeclaracaoAjusteAnual rec) throws IrpfException { carregar(registros, rec, ""); }
	public void loadRegistro24(Vector registros, DeclaracaoAjusteAnual rec) throws IrpfException { carregar(registros, rec, ""); }
	public void loadRegistro25(Vector registros, DeclaracaoAjusteAnual rec) throws IrpfException { carregar(registros, rec, ""); }
	public void loadRegistro26(Vector registros, DeclaracaoAjusteAnual rec) throws IrpfException { carregar(registros, rec, ""); }
	public void loadRegistro27(Vector registros, DeclaracaoAjusteAnual rec) throws IrpfException { carregar(registros, rec, ""); }
	public void loadRegistro28(Vector registros, DeclaracaoAjusteAnual rec) throws IrpfException { carregar(registros, rec, ""); }
	public void loadRegistro29(Vector registros, DeclaracaoAjusteAnual rec) throws IrpfException { carregar(registros, rec, ""); }
	public void loadRegistro30(Vector registros, DeclaracaoAjusteAnual rec) throws IrpfException { carregar(registros, rec, ""); }
	public void loadRegistro31(Vector registros, DeclaracaoAjusteAnual rec) throws IrpfException { carregar(registros, rec, ""); }
	public void loadRegistro32(Vector registros, DeclaracaoAjusteAnual rec) throws IrpfException { carregar(registros, rec, ""); }
	public void loadRegistro35(Vector registros, DeclaracaoAjusteAnual rec) throws IrpfException { carregar(registros, rec, ""); }
	public void loadRegistro36(Vector registros, DeclaracaoAjusteAnual rec) throws IrpfException { carregar(registros, rec, ""); }
	public void loadRegistro40(Vector registros, DeclaracaoAjusteAnual rec) throws IrpfException { carregar(registros, rec, ""); }
	public void loadRegistro50(Vector registros, DeclaracaoAjusteAnual rec) throws IrpfException { carregar(registros, rec, ""); }
	public void loadRegistro51(Vector registros, DeclaracaoAjusteAnual rec) throws IrpfException { carregar(registros, rec, ""); }
	public void loadRegistro52(Vector registros, DeclaracaoAjusteAnual rec) throws IrpfException { carregar(registros, rec, ""); }
	public void loadRegistro53(Vector registros, DeclaracaoAjusteAnual rec) throws IrpfException { carregar(registros, rec, ""); }
	public void loadRegistro54(Vector registros, DeclaracaoAjusteAnual rec) throws IrpfException { carregar(registros, rec, ""); }
	public void loadRegistro55(Vector registros, DeclaracaoAjusteAnual rec) throws IrpfException { carregar(registros, rec, ""); }
	public void loadRegistro56(Vector registros, DeclaracaoAjusteAnual rec) throws IrpfException { carregar(registros, rec, ""); }
	public void updateRegistro25(Vector registros, DeclaracaoAjusteAnual rec) throws IrpfException { carregar(registros, rec, ""); }
	public void updateRegistro27(Vector registros, DeclaracaoAjusteAnual rec) throws IrpfException { carregar(registros, rec, ""); }
	public void updateRegistro28(Vector registros, DeclaracaoAjusteAnual rec) throws IrpfException { carregar(registros, rec, ""); }
	public void updateRegistro29(Vector registros, DeclaracaoAjusteAnual rec) throws IrpfException { carregar(registros, rec, ""); }
	public void updateRegistro50(Vector registros, DeclaracaoAjusteAnual rec) throws IrpfException { carregar(registros, rec, ""); }
	public void updateRegistro53(Vector registros, DeclaracaoAjusteAnual rec) throws IrpfException { carregar(registros, rec, ""); }
	public void updateRegistro54(Vector registros, DeclaracaoAjusteAnual rec) throws IrpfException { carregar(registros, rec, ""); }
	public void updateRegistro55(Vector registros, DeclaracaoAjusteAnual rec) throws IrpfException { carregar(registros, rec, ""); }

	/**
	 * Sets each path=value field of the records that lies under the prefix, from the object the
	 * prefix leads to; a list item not there yet is added, of the class its record names. Done
	 * twice, so that a value cleared by the change of a field set after it is put back.
	 */
	static void carregar(Vector registros, Registro raiz, String prefixo) throws IrpfException {
		// The second pass sets again any field whose text differs from the record, e.g. a value
		// cleared when a field set later in the first pass changed.
		for (int vez = 0; vez < 2; vez++) {
			for (int r = 0; r < registros.size(); r++) {
				// Column 0 is the record code and is skipped.
				String[] campos = ((String) registros.get(r)).split("\t");
				for (int c = 1; c < campos.length; c++) {
					int p = campos[c].indexOf('=');
					// p > 0 requires a non-empty path; with the prefix "contribuinte." a column
					// such as "contribuinte.x=1" is kept and the other columns are dropped.
					if (p > 0 && campos[c].startsWith(prefixo)) {
						// Values are decoded with ListItem.decodificar before they are used and
						// compared.
						String valor = ListItem.decodificar(campos[c].substring(p + 1));
						// The decoded value is also passed as the class name, so an item column
						// "x.0=pkg.Cls" creates a missing item 0 of class pkg.Cls; being non-null,
						// it also limits the walk to fields.
						Object campo = localizar(raiz, campos[c].substring(prefixo.length(), p), valor);
						// Only text that differs is set; a path that does not end at a CampoDado,
						// such as an item column, sets nothing.
						if (campo instanceof CampoDado && !((CampoDado) campo).getTexto().equals(valor)) {
							((CampoDado) campo).setTexto(valor);
						}
					}
				}
			}
		}
	}

	/**
	 * Follows a member path ("." is the object itself); each name is a field (built by its getter
	 * when still empty), else, in a path of the layout (no class given), a method, else a getter;
	 * a number is an item of a list. A path of a file (class given) names fields alone. A path that
	 * ends at a missing list item adds it, of the class given.
	 */
	static Object localizar(Object objeto, String caminho, String classe) throws IrpfException {
		// "." stands for the object itself.
		if (caminho.equals(".")) {
			return objeto;
		}
		Object raiz = objeto;
		String[] nomes = caminho.split("\\.");
		for (int n = 0; n < nomes.length && objeto != null; n++) {
			// A numeric name on a ColecaoIRPF addresses its list, so x.0 works on a collection as
			// it does on a List.
			if (objeto instanceof ColecaoIRPF && Character.isDigit(nomes[n].charAt(0))) {
				objeto = ((ColecaoIRPF) objeto).recuperarLista();
			}
			if (objeto instanceof List) {
				List lista = (List) objeto;
				// A non-numeric name applied to a list throws NumberFormatException.
				int indice = Integer.parseInt(nomes[n]);
				// Items are added only at the last name and only when a class is given, until the
				// index exists; e.g. size 1 and index 2 add two items.
				while (lista.size() <= indice && n == nomes.length - 1 && classe != null) {
					try {
						// The class is loaded without being initialised, asSubclass rejects any
						// class that is not a Registro, and each new item gets the root's
						// declaration base, so the root must be a Registro.
						Class tipo = Class.forName(classe, false, FieldBuilder.class.getClassLoader()).asSubclass(Registro.class);
						lista.add(tipo.getConstructor(DeclarationBase.class).newInstance(((Registro) raiz).getDeclaracaoBase()));
					} catch (Exception e) {
						// Any failure, including an unknown class, is reported with the path and
						// the class.
						throw new IrpfException("Registro inválido: " + caminho + "=" + classe, e);
					}
				}
				// An index still past the end gives null, which ends the walk.
				objeto = indice < lista.size() ? lista.get(indice) : null;
			} else {
				objeto = membro(objeto, nomes[n], classe == null);
			}
		}
		return objeto;
	}

	private static Object membro(Object objeto, String nome, boolean caminhoDoLayout) {
		// e.g. name "valor" gives "getValor".
		String getter = "get" + Character.toUpperCase(nome.charAt(0)) + nome.substring(1);
		for (Class c = objeto.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field campo = c.getDeclaredField(nome);
				campo.setAccessible(true);
				Method[] metodos = objeto.getClass().getMethods();
				// Step -1 calls the getter; the loop condition checks the field again before each
				// call, so once it is set no further methods are called, else every public
				// no-argument method returning the field's type is tried.
				for (int i = -1; i < metodos.length && campo.get(objeto) == null; i++) {
					if (i < 0) {
						chamar(objeto, getter);
					} else if (metodos[i].getParameterTypes().length == 0 && metodos[i].getReturnType() == campo.getType()) {
						chamar(objeto, metodos[i].getName());
					}
				}
				return campo.get(objeto);
			} catch (NoSuchFieldException e) {
			} catch (IllegalAccessException e) {
				// A field that cannot be read gives null.
				return null;
			}
		}
		// With no such field anywhere in the hierarchy, a layout path tries a method of that exact
		// name, then the getter; a file path gives null.
		Object valor = caminhoDoLayout ? chamar(objeto, nome) : null;
		return valor != null || !caminhoDoLayout ? valor : chamar(objeto, getter);
	}

	/**
	 * Calls a public no-argument method; any failure, including an exception thrown by the method,
	 * gives null.
	 */
	private static Object chamar(Object objeto, String metodo) {
		try {
			return objeto.getClass().getMethod(metodo).invoke(objeto);
		} catch (Exception e) {
			return null;
		}
	}
}
