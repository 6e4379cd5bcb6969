package irpf;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import srf.irpf.ColecaoIRPF;

/**
 * Session over the data directory. The mapping resource names the class of the declaration object;
 * its working file is named after the CPF and holds the text of every field reachable from the
 * declaration's identification, records and collections, each under the path of member names that
 * leads to it. Loading follows the same paths.
 */
public class SessionImpl implements Session {
  private final String mapeamento;
  private final String diretorio;
  private final Map abertas = new HashMap();
  private String classe;

  public SessionImpl(String mapeamento, String diretorio) {
    this.mapeamento = mapeamento;
    this.diretorio = diretorio;
  }

  /**
   * The declaration object of this declaration: the one already open, or a new one filled from
   * its working file when there is one.
   */
  public Object carregar(DeclarationBase declaracao) throws IrpfException {
    File arquivo = getArquivo(declaracao);
    Object aberta = abertas.get(arquivo);

    if (aberta == null) {
      try {
        aberta = Class.forName(getClasse()).getConstructor(DeclarationBase.class).newInstance(declaracao);
      } catch (Exception e) {
        throw new IrpfException("Erro na criação da declaração: " + e, e);
      }
      if (arquivo.exists()) {
        ler(aberta, declaracao, arquivo);
      }
      abertas.put(arquivo, aberta);
    }

    return aberta;
  }

  /**
   * Writes the working file of the declaration when it is open.
   */
  public void gravar(DeclarationBase declaracao) throws IrpfException {
    File arquivo = getArquivo(declaracao);
    Object aberta = abertas.get(arquivo);

    if (aberta != null) {
      Map valores = new LinkedHashMap();
      Map vistos = new IdentityHashMap();
      percorrer(((Registro) aberta).getDeclaracaoBase(), "0.", valores, vistos);
      percorrer(aberta, "1.", valores, vistos);
      try {
        Document documento = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element topo = documento.createElement("declaracao");
        documento.appendChild(topo);
        for (Iterator i = valores.entrySet().iterator(); i.hasNext();) {
          Map.Entry valor = (Map.Entry) i.next();
          Element campo = documento.createElement("campo");
          campo.setAttribute("nome", (String) valor.getKey());
          campo.setTextContent((String) valor.getValue());
          topo.appendChild(campo);
        }
        arquivo.getParentFile().mkdirs();
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(documento), new StreamResult(arquivo));
      } catch (Exception e) {
        throw new IrpfException("Erro na gravação de " + arquivo + ": " + e.getMessage(), e);
      }
    }
  }

  /**
   * Closes the declaration and deletes its working file.
   */
  public void excluir(DeclarationBase declaracao) throws IrpfException {
    File arquivo = getArquivo(declaracao);

    abertas.remove(arquivo);
    if (arquivo.exists() && !arquivo.delete()) {
      throw new IrpfException("Não foi possível excluir " + arquivo);
    }
  }

  private String getClasse() throws IrpfException {
    if (classe == null) {
      try {
        InputStream entrada = getClass().getResourceAsStream(mapeamento);
        classe = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(entrada).getDocumentElement().getAttribute("classe");
        entrada.close();
      } catch (Exception e) {
        throw new IrpfException("Erro na leitura de " + mapeamento + ": " + e, e);
      }
    }
    return classe;
  }

  private File getArquivo(DeclarationBase declaracao) {
    return new File(diretorio, declaracao.getDeclarationModel().getTexto().replaceAll("\\D", "") + ".xml");
  }

  /**
   * Paths start at 0 for the identification of the declaration, 1 for the declaration object.
   */
  private static List raiz(DeclarationBase base, Object declaracao) {
    return Arrays.asList(new Object[] {base, declaracao});
  }

  /**
   * Lists the text of each field under its path. Each object is listed once, under the first path
   * that reaches it; the items of a collection come first, then the fields of a class before those
   * of its superclass. Of a list, only the records are followed, each with its class.
   */
  private void percorrer(Object objeto, String caminho, Map valores, Map vistos) {
    if (objeto == null || vistos.put(objeto, objeto) != null) {
      return;
    }
    if (objeto instanceof CampoDado) {
      valores.put(caminho.substring(0, caminho.length() - 1), ((CampoDado) objeto).getTexto());
    } else if (objeto instanceof List) {
      List lista = (List) objeto;
      for (int i = 0; i < lista.size(); i++) {
        if (lista.get(i) instanceof Registro && !vistos.containsKey(lista.get(i))) {
          valores.put(caminho + i + ".class", lista.get(i).getClass().getName());
          percorrer(lista.get(i), caminho + i + ".", valores, vistos);
        }
      }
    } else if (objeto instanceof Registro || objeto instanceof DeclarationBase) {
      if (objeto instanceof ColecaoIRPF) {
        percorrer(((ColecaoIRPF) objeto).recuperarLista(), caminho, valores, vistos);
      }
      for (Class c = objeto.getClass(); c != Object.class; c = c.getSuperclass()) {
        Field[] campos = c.getDeclaredFields();
        for (int i = 0; i < campos.length; i++) {
          if (!Modifier.isStatic(campos[i].getModifiers()) && !campos[i].isSynthetic()) {
            percorrer(valor(objeto, campos[i]), caminho + campos[i].getName() + ".", valores, vistos);
          }
        }
      }
    }
  }

  /**
   * Reads the working file into the declaration, twice, so that a value cleared by the change of
   * a field read after it is put back.
   */
  private void ler(Object declaracao, DeclarationBase base, File arquivo) throws IrpfException {
    Map valores = new LinkedHashMap();

    try {
      NodeList campos = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(arquivo).getElementsByTagName("campo");
      for (int i = 0; i < campos.getLength(); i++) {
        Element campo = (Element) campos.item(i);
        valores.put(campo.getAttribute("nome"), campo.getTextContent());
      }
    } catch (Exception e) {
      throw new IrpfException("Erro na leitura de " + arquivo + ": " + e.getMessage(), e);
    }

    for (int vez = 0; vez < 2; vez++) {
      for (Iterator i = valores.entrySet().iterator(); i.hasNext();) {
        Map.Entry valor = (Map.Entry) i.next();
        Object campo = localizar(raiz(base, declaracao), (String) valor.getKey(), valores, base);
        if (campo instanceof CampoDado && !((CampoDado) campo).getTexto().equals(valor.getValue())) {
          ((CampoDado) campo).setTexto((String) valor.getValue());
        }
      }
    }
  }

  /**
   * Follows a path from the declaration. A record not built yet is built by its getter; a
   * collection item not there yet is added with its class from the file.
   */
  private Object localizar(Object objeto, String caminho, Map valores, DeclarationBase base) throws IrpfException {
    String[] nomes = caminho.split("\\.");
    String prefixo = "";

    for (int n = 0; n < nomes.length && objeto != null; n++) {
      if (objeto instanceof ColecaoIRPF && Character.isDigit(nomes[n].charAt(0))) {
        objeto = ((ColecaoIRPF) objeto).recuperarLista();
      }
      if (objeto instanceof List) {
        List lista = (List) objeto;
        int indice = Integer.parseInt(nomes[n]);
        while (lista.size() <= indice && valores.containsKey(prefixo + lista.size() + ".class")) {
          try {
            lista.add(Class.forName((String) valores.get(prefixo + lista.size() + ".class")).getConstructor(DeclarationBase.class).newInstance(base));
          } catch (Exception e) {
            throw new IrpfException("Erro na leitura de " + prefixo + lista.size() + ": " + e, e);
          }
        }
        objeto = indice < lista.size() ? lista.get(indice) : null;
      } else if (objeto instanceof Registro || objeto instanceof DeclarationBase) {
        objeto = membro(objeto, nomes[n]);
      } else {
        objeto = null;
      }
      prefixo += nomes[n] + ".";
    }

    return objeto;
  }

  private Object membro(Object objeto, String nome) {
    for (Class c = objeto.getClass(); c != Object.class; c = c.getSuperclass()) {
      try {
        Field campo = c.getDeclaredField(nome);
        Object valor = valor(objeto, campo);
        if (valor == null) {
          valor = construir(objeto, campo);
        }
        return valor;
      } catch (NoSuchFieldException e) {
      }
    }
    return null;
  }

  /**
   * Calls the getter that builds a lazily created member: get + its name, else a public getter of
   * its type.
   */
  private Object construir(Object objeto, Field campo) {
    String getter = "get" + Character.toUpperCase(campo.getName().charAt(0)) + campo.getName().substring(1);
    Method[] metodos = objeto.getClass().getMethods();

    for (int vez = 0; vez < 2; vez++) {
      for (int i = 0; i < metodos.length; i++) {
        if (metodos[i].getParameterTypes().length == 0 && metodos[i].getReturnType() == campo.getType()
            && (vez == 1 || metodos[i].getName().equals(getter))) {
          try {
            metodos[i].invoke(objeto);
            Object valor = valor(objeto, campo);
            if (valor != null) {
              return valor;
            }
          } catch (Exception e) {
          }
        }
      }
    }
    return null;
  }

  private static Object valor(Object objeto, Field campo) {
    try {
      campo.setAccessible(true);
      return campo.get(objeto);
    } catch (Exception e) {
      return null;
    }
  }
}
