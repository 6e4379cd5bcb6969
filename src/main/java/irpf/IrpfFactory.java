package irpf;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.JFrame;

/**
 * Ponto centralizado para criação de instâncias usadas pelas camadas
 * superiores da aplicação.
 */
public abstract class IrpfFactory {

    private static final Logger log =
        Logger.getLogger("srf.irpf.FabricaIRPF");

    /**
     * Created once at class load and shared by every getIdRepository call.
     */
    private static final IdStore idRepository = new IdRepositoryImpl();
    private static ErrorSink errorSink;
    private static MainWindow platform;
    private static ItemListLoader cache;
    
    /**
     * Devolve uma nova sessão. Cada chamada retorna uma instância
     * distinta.
     *
     * @param server o servidor
     * @param login o login
     * @return sessão com o serviço
     */
    public static Session newConnection(String server, String login) {
        return new SessionImpl(server, login);
    }

    /**
     * Devolve a instância única do repositório de Ids.
     */
    public static IdStore getIdRepository() {
        return idRepository;
    }

    /**
     * Instancia e armazena a implementação de ErrorSink associada
     * à janela informada.
     */
    public static void setErrorSink(JFrame container) {
        // Each call replaces the stored sink with a new one bound to the given window.
        errorSink = new FrameErrorSink(container);
    }

    /**
     * Devolve a implementação de ErrorSink armazenada.
     *
     * @return a implementação armazenada, ou null se ainda não criada
     */
    public static ErrorSink getErrorSink() {
        return errorSink;
    }
    
    public static ItemListLoader getCache() {
        // Created on the first call and reused afterwards.
        if (cache == null)
            cache = new ItemListLoader();
        return cache;
    }

    /**
     * Atribui a tela principal
     */
    public static void setPlatform(MainWindow plataforma) {
        IrpfFactory.platform = plataforma;
    }

    /**
     * Devolve a tela principal da plataforma IRPF.
     *
     * @throws IllegalStateException se a plataforma não foi atribuída
     */
    public static MainWindow getPlatform() {
        if (platform == null)
            throw new IllegalStateException("A plataforma IRPF não foi inicializada");

        return platform;
    }
    
    public static String getDataDirectory() {
        System.getProperty("file.separator");
        // An empty value throws StringIndexOutOfBoundsException. Example: "/opt/app" becomes
        // "/opt/app/irpf/dados".
        String home = AppConfig.getProperties().getProperty("aplicacao.diretorio.dados");
        if (home.charAt(home.length() - 1) != '/')
            home += "/";

        return home + "irpf/dados";
    }
    
    private static Class callerClass;

    public static String getConfigDirectory() {
        try {
            // The class is loaded once and cached for later calls.
            callerClass = (callerClass == null ? loadClass("irpf.IrpfFactory") : callerClass);
            // The leading slash makes the name absolute, so no package path is prefixed to it.
            URL url = callerClass.getResource("/aplicacoes.properties");
            // Falls back to user.dir when the file is not found, and also when its path is not a
            // valid URI.
            return (url == null ? System.getProperty("user.dir") : PropertyLoader.directoryOf(new URI(url.getFile()).getPath()));
        }
        catch (URISyntaxException exc) {
            return System.getProperty("user.dir");
        }        
    }

    public static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            // The checked exception becomes an Error, so callers need no catch clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
