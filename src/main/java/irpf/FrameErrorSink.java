/*
 * Each call writes to the logger first and then shows a modal JOptionPane, so the caller waits
 * until the person closes the dialog. Errors are logged as SEVERE with their stack trace, and
 * messages as INFO.
 */
package irpf;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Logs errors and messages and shows them over the program window, which may be null.
 */
public class FrameErrorSink implements ErrorSink {
    private static final Logger logger = Logger.getLogger("srf.irpf.FrameErrorSink");
    private final JFrame owner;

    public FrameErrorSink(JFrame owner) {
        this.owner = owner;
    }

    public void logError(Throwable e) {
        logger.log(Level.SEVERE, e.getMessage(), e);
        // With a null owner, JOptionPane uses its default frame for the dialog.
        JOptionPane.showMessageDialog(owner, "Ocorreu um erro: " + e, "Erro", JOptionPane.ERROR_MESSAGE);
    }

    public void logMessage(String msg) {
        logger.info(msg);
        JOptionPane.showMessageDialog(owner, msg, "Aviso", JOptionPane.INFORMATION_MESSAGE);
    }
}
