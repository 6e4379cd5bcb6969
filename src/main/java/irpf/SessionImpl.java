package irpf;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Session over the data directory. The mapping resource names the class of the declaration object;
 * its working file is named after the CPF and holds the text of every field reachable from the
 * declaration's identification ("base.") and records, each under the path of member names that
 * leads to it, and the class of each collection item under its path. Loading follows the same paths.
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
        ler((Registro) aberta, arquivo);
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
      Vector linhas = new Vector();
      StringBuffer linha = new StringBuffer();
      Map vistos = new IdentityHashMap();
      ExportBuilder.percorrer(((Registro) aberta).getDeclaracaoBase(), "base.", "", linha, linhas, vistos);
      ExportBuilder.percorrer(aberta, "", "", linha, linhas, vistos);
      linhas.add(0, linha.toString());
      try {
        Document documento = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element topo = documento.createElement("declaracao");
        documento.appendChild(topo);
        for (int i = 0; i < linhas.size(); i++) {
          String[] valores = ((String) linhas.get(i)).split("\t");
          for (int c = 1; c < valores.length; c++) {
            Element campo = documento.createElement("campo");
            campo.setAttribute("nome", valores[c].substring(0, valores[c].indexOf('=')));
            campo.setTextContent(ListItem.decodificar(valores[c].substring(valores[c].indexOf('=') + 1)));
            topo.appendChild(campo);
          }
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
    return new File(diretorio, declaracao.getCpf().getTexto().replaceAll("\\D", "") + ".xml");
  }

  /**
   * Reads the working file into the declaration through the same member paths (see ExportBuilder
   * and FieldBuilder) that the declaration file uses.
   */
  private void ler(Registro declaracao, File arquivo) throws IrpfException {
    Vector linhas = new Vector();

    try {
      NodeList campos = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(arquivo).getElementsByTagName("campo");
      for (int i = 0; i < campos.getLength(); i++) {
        Element campo = (Element) campos.item(i);
        linhas.add("\t" + campo.getAttribute("nome") + "=" + ListItem.codificar(campo.getTextContent()));
      }
    } catch (Exception e) {
      throw new IrpfException("Erro na leitura de " + arquivo + ": " + e.getMessage(), e);
    }
    FieldBuilder.carregar(linhas, declaracao, "");
  }
}
