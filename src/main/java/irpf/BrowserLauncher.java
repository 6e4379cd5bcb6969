package irpf;

import java.awt.Desktop;
import java.io.File;
import java.net.URI;
import java.util.logging.Logger;

/**
 * Opens an http or file URL in the system's browser.
 */
public final class BrowserLauncher {
    private static final Logger logger = Logger.getLogger("srf.irpf.BrowserLauncher");

    /**
     * Uses the desktop's browser when Java supports it, else xdg-open. A failure is only logged.
     */
    public static void openURL(String url) {
        try {
            URI uri = url.startsWith("file://") ? new File(url.substring(7)).toURI() : new URI(url);
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                Desktop.getDesktop().browse(uri);
            } else {
                new ProcessBuilder("xdg-open", uri.toString()).start();
            }
        } catch (Exception e) {
            logger.warning("N\u00e3o foi poss\u00edvel abrir " + url + ": " + e.getMessage());
        }
    }
}
