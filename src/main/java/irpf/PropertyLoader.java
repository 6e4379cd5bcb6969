package irpf;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.Properties;

/**
 * Carga de propriedades, textos e documentos do class path.
 */
public abstract class PropertyLoader {

    /**
     * Propriedades do recurso; vazias quando o recurso não existe.
     */
    public static Properties load(String resource, Class owner) {
        Properties properties = new Properties();
        try (InputStream in = owner.getResourceAsStream(resource)) {
            if (in != null)
                properties.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return properties;
    }

    public static Properties loadProperties(String resource, Class owner) {
        return load(resource, owner);
    }

    /**
     * Endereço do recurso, na forma aceita por DocumentBuilder.parse.
     */
    public static String resolve(String resource, Class owner) {
        URL url = owner.getResource(resource);
        return url == null ? resource : url.toExternalForm();
    }

    /**
     * Diretório do arquivo, terminado em "/".
     */
    public static String directoryOf(String file) {
        return file.substring(0, file.lastIndexOf('/') + 1);
    }

    /**
     * Conteúdo inteiro de um texto do class path.
     */
    public static String loadText(String resource) throws IOException {
        try (InputStream in = PropertyLoader.class.getResourceAsStream(resource)) {
            if (in == null)
                throw new FileNotFoundException(resource);
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    public static String readText(String resource) throws IOException {
        return loadText(resource);
    }

    /**
     * Extensão do arquivo com o ponto, como ".F2B"; vazia se não houver.
     */
    public static String getExtensao(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }
}
