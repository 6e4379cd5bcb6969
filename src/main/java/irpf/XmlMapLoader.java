/*
 * Reads key-value pairs from an XML resource into a map supplied by the caller. parseXml resolves
 * the resource through PropertyLoader relative to a lazily loaded class. It parses it with a
 * non-validating DOM parser that has external entities and external DTD loading turned off. Any
 * parse, configuration or I/O error is logged and yields a null document. loadValuesInto then
 * copies the Id and Valor attributes of each direct child element of the root into the map.
 */
package irpf;

import java.io.IOException;
import java.util.Map;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Leitor de mapas XML, usados como base para a carga de tabelas.
 */
public abstract class XmlMapLoader {
    public static final Logger logger = Logger.getLogger("srf.irpf.gui.principal");
    /**
     * parseXml sets this on first use when it is null; setting it beforehand makes resources
     * resolve relative to another class.
     */
    public static Class resourceClass;

    /**
     * Lê um arquivo XML de mapa
     */
    private static Document parseXml(final String resourceId) {
        Document doc = null;

        // A null id skips parsing and returns null, which loadValuesInto treats as nothing to
        // load.
        if (resourceId != null) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setValidating(false);

            try {
                // entidades externas desabilitadas
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                DocumentBuilder builder = factory.newDocumentBuilder();
                doc = builder.parse(PropertyLoader.resolve(resourceId, 
                                (resourceClass != null) 
                                	? resourceClass 
                                		: (resourceClass = XmlMapLoader.loadClass("irpf.XmlMapLoader"))));
                logger.finer(doc.getImplementation().toString());
            } catch (SAXParseException e) {
                logger.severe("Erro de parsing de " + e.getSystemId() + ". linha " +
                    e.getLineNumber() + ": " + e.getMessage());
            } catch (SAXException e) {
                Exception real = e;

                // A SAXException may wrap another exception, and the wrapped one's message is
                // logged when present.
                if (e.getException() != null) {
                    real = e.getException();
                }

                logger.severe("Erro de parsing: " + real.getMessage());
            } catch (ParserConfigurationException e) {
                logger.severe("Erro de configuração da fábrica DOM: " + e.getMessage());
            } catch (IOException e) {
                logger.severe("Erro de I/O: " + e.getMessage());
            }
        } // do - resourceId != null

        return doc;
    }

    /**
     * Pares-chave-valor são carregados num mapa
     */
    public static void loadValuesInto(final String resourceId, Map map) {
        Document doc = parseXml(resourceId);

        if (doc != null) {
            Element e = doc.getDocumentElement();

            if (e.hasChildNodes()) {
                NodeList children = e.getChildNodes();

                // Only element children are used, and text or comment nodes between them are
                // skipped. Example: an element with Id "A" and Valor "1" puts "A" mapped to "1". A
                // missing attribute is read as an empty string, and a repeated Id overwrites the
                // earlier value.
                for (int c = 0; c < children.getLength(); c++) {
                    Node child = children.item(c);

                    if (child.getNodeType() == Node.ELEMENT_NODE) {
                        Element child_e = (Element) child;
                        map.put(child_e.getAttribute("Id"), child_e.getAttribute("Valor"));
                    }
                }
            } // do - hasChildNode
        } // do - doc != null
    }

    /**
     * Carga da classe
     */
    public static Class loadClass(String name) {
        try {
            return (Class.forName(name));
        } catch (ClassNotFoundException cnfe) {
            // A missing class is rethrown as NoClassDefFoundError, an Error that the catches in
            // parseXml do not handle, so it propagates to the caller.
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
