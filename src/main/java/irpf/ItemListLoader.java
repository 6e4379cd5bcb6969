/*
 * Builds the list of declaration items once, when the object is created, from the application
 * properties. Each property key names an item, and its value names a properties resource that
 * holds that item's name, icon and class under the key's prefix. Each loaded resource becomes a
 * DeclaracaoReferencia, and the list is handed out as an Enumeration.
 */
package irpf;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * Conjunto de itens da DECLARAÇÃO, lidos de um arquivo de configuração
 */
public class ItemListLoader {
    /**
     * The field initializer runs loadItems before the constructor body. If loading failed the
     * field stays null, and getItemElements then throws NullPointerException.
     */
    private Vector itemsList = loadItems();

    /**
     * Construtor 
     */
    public ItemListLoader() {
    }

    /**
     * Lista dos itens
     */
    public Enumeration getItemElements() {
        return this.itemsList.elements();
    }

    /**
     * Lê, de um arquivo de configuração, os itens da DECLARAÇÃO
     */
    private Vector loadItems() {
        Vector vecItens;

        try {
            Properties plugins = AppConfig.getProperties();
            vecItens = new Vector();
            Enumeration prop = plugins.keys();
            Enumeration resource = plugins.elements();

            // The loop reads the first key before it tests hasMoreElements. An empty property set
            // therefore makes nextElement throw, and the catch turns that into a null list.
            do {
                String property = (String) prop.nextElement();
                String pluginName = (String) resource.nextElement();
                Properties pageProps = PropertyLoader.loadProperties("/" + pluginName, getClass());

                // verifica a montagem da página
                if (pageProps.size() == 0) {
                    // In a do-while, continue jumps to the loop condition, so an empty resource
                    // skips only that item.
                    continue;
                }

                String nomePagina = pageProps.getProperty(property + ".nome");
                String iconeNome = pageProps.getProperty(property + ".icone");
                String pageClass = pageProps.getProperty(property + ".classe");
                DeclaracaoReferencia pagina = new DeclaracaoReferencia(nomePagina,
                        iconeNome, pageClass);
                vecItens.add(pagina);
            } while (prop.hasMoreElements());
        }
        catch (Exception e) {
            // Any failure, including a ClassCastException on a non-String key or value, is logged
            // and discards every item loaded so far.
            IrpfFactory.getErrorSink().logError(e);
            vecItens = null;
        }

        return (vecItens);
    }
}
