/*
 * Static helpers shared by the program: they center a dialog over its parent window, check paths
 * on disk and hold two global settings in public static fields.
 */
package irpf;

import java.awt.Dimension;
import java.io.File;

import javax.swing.JDialog;

public class GeneralUtils {
    public static boolean active = false;

    public static String keystoreName = "cacerts";
    public static String receitaUrl = "https://www3.receita.fazenda.gov.br/scripts/RecnetWEB.dll";

    public static void centerOnParent(JDialog dialog){
        if (dialog.getParent() != null) {
            Dimension pSize = dialog.getParent().getSize();
            Dimension size = dialog.getSize();
            int pX = dialog.getParent().getX();
            int pY = dialog.getParent().getY();
            // Clamping only the local size copy keeps each offset non-negative, so a 600-wide
            // dialog over a 400-wide parent at x 100 lands at x 100.
            if (size.height > pSize.height) {
                size.height = pSize.height;
            }
            if (size.width > pSize.width) {
                size.width = pSize.width;
            }
            dialog.setLocation((pX + (pSize.width-size.width)/2),
                    (pY + (pSize.height-size.height)/2));
        }
    }

    public static boolean isFilePath(String path) {
        // Empty, directory or missing paths all give false.
        if (path.length() == 0) return false;
        if (new File(path).isFile()) return true;
        return false;
    }

    /**
     * Unlike isFilePath, this is also true for directories.
     */
    public static boolean fileExists(String path) {
        File file = new File(path);
        if (file.exists()) return true;
        return false;
    }

}
