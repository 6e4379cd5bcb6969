package irpf;

import java.util.Properties;

/**
 * Utilitário para carga de configuração da aplicação
 * pelo arquivo aplicacoes.properties.
 */
public abstract class AppConfig {
    
    private static Properties properties;
    public static Class ownClass;

    /**
     * Recupera o conjunto de propriedades responsáveis pela configuração da aplicação
     */
    public static Properties getProperties() {
        // Loaded on the first call and reused afterwards. There is no synchronisation, so
        // concurrent first calls may each load the file.
        if (properties == null) {
            // ownClass is resolved by name once and cached in the public static field.
            properties = PropertyLoader.load("/aplicacoes.properties", ownClass == null ? (ownClass = findClass("irpf.AppConfig")) : ownClass);

			// Verificando se o parâmetro 'aplicacao.diretorio.dados' está preenchido com uma string válida
			// Caso não esteja, é atribuído o diretório de configuração da aplicação.
			String configDirectory = properties.getProperty("aplicacao.diretorio.dados");
			// A missing or empty data directory falls back to the config directory. The fallback
			// is written back so later readers of the property see it.
			if ((configDirectory == null) || (configDirectory.equals(""))) {
				configDirectory = IrpfFactory.getConfigDirectory();
				properties.setProperty("aplicacao.diretorio.dados",configDirectory);
			}
        }
        return properties;
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so callers need no
     * catch.
     */
    public static Class findClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException excp) {
            throw new NoClassDefFoundError(excp.getMessage());
        }
    }
}
