/*
 * Keeps an in-memory list of declaration identifiers backed by the file
 * idDeclaracoesAjusteAnual.xml in the data directory. filterDeclaracoes fills the list from the
 * file on its first call only. exists, duplicate, remove, loadDeclaracao and save all work on that
 * list, so filterDeclaracoes must have run first or they meet a null list. Entries are matched
 * through isCompatibleWith, and save rewrites the whole file from the current list.
 */
package irpf;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Vector;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

import srf.irpf.Id;

public class DeclaracaoAjusteAnualXmlRepository implements DeclaracaoStore {
    private static final Logger logger = Logger.getLogger("srf.irpf.repositorioXML.RepositorioIdDeclaracaoAjusteAnualXML");
    /**
     * Null until the first filterDeclaracoes call, which creates a Vector.
     */
    private List declaracoes;

    /**
     * There is no duplicate check, so loading the same id twice stores two entries.
     */
    public DeclarationBase loadDeclaracao(Id id) {
        Declaration idDeclaracao = (Declaration)findDeclaracao(id);
        declaracoes.add(idDeclaracao);

        return idDeclaracao;
    }

    /**
     * Performs no lookup. It always builds a new IdentifiedModel for the id with fixed values
     * (complete true, exercise from AJUSTEANUAL.EXERCICIO, the annual-adjustment type text,
     * generated false) and leaves every other field as IdentifiedModel initializes it.
     */
    public DeclarationBase findDeclaracao(Id id) {
        Declaration idDeclaracao = new IdentifiedModel(id);

        idDeclaracao.getCompleta().setValorLogico(true);
        idDeclaracao.getExercicio().setConteudo(AJUSTEANUAL.EXERCICIO);
        idDeclaracao.getTipo().setConteudo("DECLARAÇÃO DE AJUSTE ANUAL");
        idDeclaracao.getGerada().setValorLogico(false);

        return idDeclaracao;
    }

    /**
     * A linear scan that stops at the first stored entry compatible with the argument.
     */
    public boolean exists(DeclarationBase declaracao) {
        boolean result = false;

        for (int i = 0; i < declaracoes.size(); i++) {
            if (((Declaration)declaracoes.get(i)).isCompatibleWith(declaracao)) {
                result = true;

                break;
            }
        }

        return result;
    }

    /**
     * Returns the stored entry itself, not a copy, or null when none is compatible. The check runs
     * as stored.isCompatibleWith(argument), while remove checks argument.isCompatibleWith(stored).
     */
    public DeclarationBase duplicate(DeclarationBase declaracao) {
        Declaration iDTarget = null;

        for (int i = 0; i < declaracoes.size(); i++) {
            if (((Declaration)declaracoes.get(i)).isCompatibleWith(declaracao)) {
                iDTarget = (Declaration)declaracoes.get(i);

                break;
            }
        }

        return iDTarget;
    }

    /**
     * Removes only the first compatible entry and throws when there is none.
     */
    public void remove(DeclarationBase declaracao) throws IrpfException {
        for (int i = 0; i < declaracoes.size(); i++) {
            Declaration target = (Declaration)declaracoes.get(i);

            if (((Declaration)declaracao).isCompatibleWith(target)) {
                declaracoes.remove(i);

                return;
            }
        }

        throw new IrpfException("IdDeclaração não localizado");
    }

    /**
     * The ids argument is used only on the first call; later calls ignore it and return the same
     * internal list, so changes the caller makes to it change the repository.
     */
    public List filterDeclaracoes(List ids) {
        if (declaracoes == null) {
            declaracoes = new Vector();

            // garantirArquivo creates an empty file when none exists. Parsing an empty file fails,
            // lerXml then returns null, and the list stays empty.
            Document document = lerXml(garantirArquivo());

            if (document != null) {
                Element root = document.getDocumentElement();

                if (root.hasChildNodes()) {
                    NodeList nodeList = root.getChildNodes();

                    // Only element children are read, which skips whitespace text nodes between
                    // entries.
                    for (int i = 0; i < nodeList.getLength(); i++) {
                        if (nodeList.item(i).getNodeType() == Node.ELEMENT_NODE) {
                            Element element = (Element)nodeList.item(i);
                            Id id = null;

                            // id stays null when no entry of ids has this CPF. getAttribute
                            // returns an empty string for an absent attribute, never null.
                            id = buscarIdPorCpf(ids, element.getAttribute("CPF"));

                            IdentifiedModel idDeclaracao = new IdentifiedModel(id);

                            idDeclaracao.getCpf().setConteudo(element.getAttribute("CPF"));
                            idDeclaracao.getNome().setConteudo(element.getAttribute("Nome"));
                            idDeclaracao.getExercicio().setConteudo(element.getAttribute("Exercicio"));
                            idDeclaracao.getNumeroRecibo().setConteudo(element.getAttribute("NumeroRecibo"));
                            idDeclaracao.getNumeroReciboDeclaracaoAnterior().setConteudo(element.getAttribute("NumeroReciboDeclaracaoAnterior"));
                            idDeclaracao.getTipo().setConteudo(element.getAttribute("Tipo"));
                            idDeclaracao.getOrdem().setConteudo(element.getAttribute("Ordem"));
                            idDeclaracao.getGerada().setConteudo(element.getAttribute("Gerada"));
                            idDeclaracao.getRetificadora().setConteudo(element.getAttribute("Retificadora"));
                            idDeclaracao.getCompleta().setConteudo(element.getAttribute("Completa"));
                            idDeclaracao.getAtualizaEndereco().setConteudo(element.getAttribute("AtualizaEndereco"));
                            // Marks each freshly read entry as not altered.
                            idDeclaracao.getAlterada().setValorLogico(false);

                            // Entries that do not belong to the current data directory are dropped
                            // from the list, and so they are missing from the file after the next
                            // save.
                            if (idDeclaracao.isFromDirectory(AjusteAnualRegistro.getDiretorioDados())) {
                                declaracoes.add(idDeclaracao);
                            }
                        }
                    }
                }
            }
        }

        return declaracoes;
    }

    /**
     * The argument is not written on its own: the whole list is serialized. Only after the file is
     * written is the argument checked for membership, and an IllegalArgumentException is thrown if
     * it is not in the list.
     */
    public void save(DeclarationBase declaracao) throws IrpfException {
        Document target = null;
        DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();

        builderFactory.setValidating(false);

        DocumentBuilder documentBuilder = null;

        try {
            documentBuilder = builderFactory.newDocumentBuilder();
            target = documentBuilder.newDocument();
        } catch (ParserConfigurationException e) {
            String message = "Erro de configuração da fábrica DOM: " + e.getMessage();

            logger.severe(message);
            throw new IrpfException(message);
        }

        Element e0 = target.createElement("IdDeclaracoesAjusteAnual");

        target.appendChild(e0);
        // Set through createElement and setAttribute, so xmlns is written as an ordinary
        // attribute.
        e0.setAttribute("xmlns", "http://www.receita.fazenda.gov.br/declaracao");

        Element e1;

        for (int i = 0; i < declaracoes.size(); i++) {
            Declaration idDeclaracao = (Declaration)declaracoes.get(i);

            e1 = target.createElement("IdDeclaracaoAjusteAnual");
            e0.appendChild(e1);
            // The attribute names match those read in filterDeclaracoes, so a save followed by a
            // load maps each field back to itself.
            e1.setAttribute("CPF", idDeclaracao.getCpf().getConteudo());
            e1.setAttribute("Nome", idDeclaracao.getNome().getConteudo());
            e1.setAttribute("Exercicio", idDeclaracao.getExercicio().getConteudo());
            e1.setAttribute("NumeroRecibo", idDeclaracao.getNumeroRecibo().getConteudo());
            e1.setAttribute("NumeroReciboDeclaracaoAnterior", idDeclaracao.getNumeroReciboDeclaracaoAnterior().getConteudo());
            e1.setAttribute("Tipo", idDeclaracao.getTipo().getConteudo());
            e1.setAttribute("Ordem", idDeclaracao.getOrdem().getConteudo());
            e1.setAttribute("Gerada", idDeclaracao.getGerada().getConteudo());
            e1.setAttribute("Retificadora", idDeclaracao.getRetificadora().getConteudo());
            e1.setAttribute("Completa", idDeclaracao.getCompleta().getConteudo());
            e1.setAttribute("AtualizaEndereco", idDeclaracao.getAtualizaEndereco().getConteudo());
        }

        target.normalize();

        // Returns null only when creating the file raised an I/O error.
        String caminho = garantirArquivo();

        if (caminho == null) {
            String message = "Arquivo nao pode ser criado em: " + AjusteAnualRegistro.getDiretorioDados();

            logger.severe(message);
            throw new IrpfException(message);
        }

        File arquivo = new File(caminho);
        FileOutputStream fosOut = null;

        try {
            // Opening the stream truncates the existing file, so its previous contents are
            // replaced entirely.
            fosOut = new FileOutputStream(arquivo);
            StreamResult streamOut = new StreamResult(fosOut);
            DOMSource source = new DOMSource(target);
            // A transformer with no stylesheet copies the DOM unchanged into the stream.
            Transformer transformer = TransformerFactory.newInstance().newTransformer();

            transformer.transform(source, streamOut);
        } catch (FileNotFoundException e) {
            String message = "Arquivo nao localizado: " + arquivo.getPath() + " - " + e.getMessage();

            logger.severe(message);
            throw new IrpfException(message);
        } catch (TransformerConfigurationException e) {
            String message = "Erro de configuração da fábrica de transformação DOM: " + e.getMessage();

            logger.severe(message);
            throw new IrpfException(message);
        } catch (TransformerException e) {
            String message = "Erro de transformação DOM-XML: " + e.getMessage();

            logger.severe(message);
            throw new IrpfException(message);
        } finally {
            // The stream is closed even after a failure; a failed close is only logged.
            if (fosOut != null) {
                try {
                    fosOut.close();
                } catch (IOException e) {
                    logger.warning("Erro ao fechar arquivo: " + e.getMessage());
                }
            }
        }

        if (!exists(declaracao)) {
            String message = "idDeclaracao nao localizado";

            logger.severe(message);
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * An exact string match on the CPF content that returns the first hit, or null.
     */
    private Id buscarIdPorCpf(List ids, String cpf) {
        Id result = null;

        for (int i = 0; i < ids.size(); i++) {
            Id id = (Id)ids.get(i);

            if (cpf.compareTo(id.getCPF().getConteudo()) == 0) {
                result = id;

                break;
            }
        }

        return result;
    }

    /**
     * Makes sure the data directory and the file exist. mkdirs and createNewFile do nothing when
     * they already exist, and their return values are ignored. Returns the file path, or null on
     * an I/O error.
     */
    private String garantirArquivo() {
        String path = AjusteAnualRegistro.getDiretorioDados();
        File file = new File(path);

        file.mkdirs(); // garante a criação dos diretórios
        file = new File(path + "/idDeclaracoesAjusteAnual.xml");

        try {
            file.createNewFile(); // garante a criação do arquivo vazio
        } catch (IOException e) {
            logger.severe("Erro de I/O: " + e.getMessage());
            return null;
        }

        return file.getPath();
    }

    /**
     * Returns null for a null path or on any parse, configuration or I/O error, after logging it.
     */
    private Document lerXml(String systemId) {
        Document newDocument = null;

        if (systemId != null) {
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();

            documentBuilderFactory.setValidating(false);

            try {
                // bloqueia DTDs e entidades externas
                documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);

                DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();

                newDocument = documentBuilder.parse(systemId);
                logger.finer(newDocument.getImplementation().toString());
            } catch (SAXParseException e) {
                logger.severe("Erro de parsing de " + e.getSystemId() + ". linha " + e.getLineNumber() + ": " + e.getMessage());
            } catch (SAXException e) {
                // A SAXException can wrap another exception; the inner one's message is logged
                // when present.
                Exception i = e;

                if (e.getException() != null) {
                    i = e.getException();
                }

                logger.severe("Erro de parsing: " + i.getMessage());
            } catch (ParserConfigurationException e) {
                logger.severe("Erro de configuração da fábrica DOM: " + e.getMessage());
            } catch (IOException e) {
                logger.severe("Erro de I/O: " + e.getMessage());
            }
        }

        return newDocument;
    }
}
