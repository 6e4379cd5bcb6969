/*
 * Minimal element tree that renders itself as indented markup lines. adicionarFilho adds a child
 * and returns it, so calls can be chained. getLinhas renders the opening tag with its text on the
 * same line, then each child's lines indented four spaces per level, then the closing tag.
 * getConteudo joins those lines with newlines.
 */
package irpf;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

public class XmlElement {
	/**
	 * Null until the first child is added; any non-null list keeps the tag from self-closing.
	 */
	private List filhos;
	/**
	 * A Hashtable, so attributes appear in its iteration order, not in the order they were added.
	 */
	private Hashtable atributos;
	private String nome;
	
	/**
	 * Written into the output as given, without escaping.
	 */
	private String texto;

	public String getNome(){
		return nome;
	}
	
	/**
	 * An element with an empty name adds no tag of its own, but its text and children are still
	 * written. The tag self-closes only when the text is empty and there are no children.
	 */
	private String montarAbertura(){
		String tag = "";

		// tag sem nome
		if (getNome().length() == 0){
			return "";
		} else {
			tag = getNome();
		}
		
		// resgatando lista de atributos
		if (atributos != null){
			for (Iterator atributoItr = atributos.keySet().iterator();
					atributoItr.hasNext();){
				String nomeAtributo = (String) atributoItr.next();
				
				// Values are written quoted and escaped, so size and "2" become size="2".
				tag += " " + nomeAtributo + "=\"" + HtmlUtil.escape((String) atributos.get(nomeAtributo)) + "\"";
			}
		}
		
		if (((texto == null) || (texto.length() == 0)) && filhos == null){
			return "<" + tag + "/>";
		} else {
			return "<" + tag + ">";
		}		
	}
	
	/**
	 * Returns nothing for a nameless element or for one that montarAbertura already self-closed.
	 */
	private String montarFechamento(){
		// tag sem nome
		if (getNome().length() == 0){
			return "";
		} 

		if (texto.length() > 0 || filhos != null){
			return "</" + getNome() + ">";
		} 
		
		return "";
	}
	
	public XmlElement() {
		this.filhos = null;
		this.atributos = null;
		this.nome = "";
		this.texto = "";
	}
	
	/**
	 * For example, root.adicionarFilho("BODY").adicionarFilho("FONT") creates both levels and
	 * returns FONT.
	 */
	public XmlElement adicionarFilho(String name){
		XmlElement xmlElement = new XmlElement();
		xmlElement.setNome(name);

		if (this.filhos == null){
			this.filhos = new Vector();
		}
		
		filhos.add(xmlElement);
		return xmlElement;
	}

	public XmlElement addChild(String name){
		return adicionarFilho(name);
	}

	public void addText(String text) {
		setTexto(text);
	}

	public void setAttribute(String attributeType, String attributeVal) {
		adicionarAtributo(attributeType, attributeVal);
	}

	public void adicionarAtributoVazio(String attributeType) {
		if (this.atributos == null){
			this.atributos = new Hashtable();
		}

		atributos.put(attributeType, "");
	}

	public String getTag() {
		return getNome();
	}
	
	public void adicionarAtributo(String attributeType, String attributeVal) {
		if (this.atributos == null){
			this.atributos = new Hashtable();
		}

		atributos.put(attributeType, attributeVal);
	}
	
	public void setNome(String name)  {
		this.nome = name;
	}
	
	public void setTexto(String text) {
		this.texto = text;
	}
	
	/**
	 * With text and no children, the closing tag stays on the text line, as in <b>Total</b>.
	 * Without text, children sit between an opening line and a closing line, e.g. "<tr>", "
	 * <td>x</td>", "</tr>". With both text and children, the closing tag is appended to the last
	 * child's line.
	 */
	public List getLinhas(){
		List elementContent = new Vector();
		
		elementContent.add(montarAbertura());
		
		if (this.texto.length() > 0){
			// acrescenta o texto à linha de abertura
			String temp = (String) elementContent.get(elementContent.size() - 1);
			elementContent.set(elementContent.size() - 1,
					((String) elementContent.get(elementContent.size() - 1)) + this.texto);
		}
		
		//inclui conteúdo dos elementos filhos
		if (filhos != null){
			for (Iterator contentItr = filhos.iterator(); contentItr.hasNext();){
				XmlElement xmlElement = (XmlElement) contentItr.next();
				List filhoContent = xmlElement.getLinhas();
				for (ListIterator filhoContentItr = filhoContent.listIterator(); filhoContentItr.hasNext();){
					String tempStr = (String) filhoContentItr.next();
					// Each nesting level adds four spaces, because a child's lines already carry
					// its own children's indentation.
					filhoContentItr.set("    " + tempStr);
				}
				
				elementContent.addAll(filhoContent);
			}
		}
		
		if (this.texto.length() > 0){
			elementContent.set(elementContent.size() - 1, ((String) elementContent.get(elementContent.size() - 1)) + montarFechamento());
		} else if (montarFechamento().length() > 0) {
			elementContent.add(montarFechamento());
		}
		return elementContent;
	}
	
	public StringBuffer getConteudo(){
		StringBuffer conteudo = new StringBuffer();
		
		List linhas = getLinhas();
		String linha = "";
		
		for (Iterator elementContentItr = linhas.iterator();
				elementContentItr.hasNext();){
			conteudo.append((String) elementContentItr.next() + "\n");
		}
		return conteudo;
	}	
}
