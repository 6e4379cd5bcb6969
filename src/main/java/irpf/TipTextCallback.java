/*
 * Parser callback that estimates how many wrapped lines HTML text needs at a pixel width.
 * handleText accumulates text runs. A flow-breaking simple tag, a tag at or past textLength, or
 * the closing html tag passes the pending text to countLines. getLineCount returns the running
 * total once parsing ends.
 */
package irpf;

import java.awt.FontMetrics;
import java.util.StringTokenizer;

import javax.swing.SwingUtilities;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

public class TipTextCallback extends HTMLEditorKit.ParserCallback {
    private FontMetrics metrics;
    private int         maxWidth;
    private int         textLength;
    private String      pendingText;
    private int         lineCount;
    private final TipPanel tipPanel;
    
    public TipTextCallback(TipPanel tipPanel, FontMetrics fontMetrics, int width, int length) {
        this.tipPanel = tipPanel;
        metrics = fontMetrics;
        maxWidth = width;
        textLength = length;
        lineCount = 0;
    }

    public void handleSimpleTag(HTML.Tag t, MutableAttributeSet a, int pos) {
        // Tags at or past the text's end, such as implied closing tags, also flush the pending
        // text.
        if (t.breaksFlow() || pos >= textLength) {
            lineCount += countLines(pendingText);
            pendingText = null;
        }
    }
    
    public void handleEndTag(HTML.Tag t, int pos) {
        if (t.toString().equals("html"))
        	lineCount += countLines(pendingText);
    }
    
    public void handleText(char[] data, int pos) {
        if (pendingText == null)
        	pendingText = String.copyValueOf(data);
        else
        	pendingText = pendingText + String.copyValueOf(data);
    }
    
    public int getLineCount() {
    	return lineCount;
    }

    /**
     * Words are placed greedily. A single token always counts as one line, whatever its width.
     * Example with a limit of 100 and 40 px per word: "a b c" reaches 120 at c, giving one line,
     * and then one more for the rest, so 2.
     */
    private int countLines(String txt) {
        StringTokenizer tk;

        String lastText = "";
        String lineText = "";
        int    lines = 0;
        if (txt == null)
            return 0;
        
        tk = new StringTokenizer(txt);
        if (tk.countTokens() == 0)
            return 0;
        if (tk.countTokens() == 1)
            return 1;
        
        while (tk.hasMoreTokens()) {
            String strToken = tk.nextToken();
            lastText = lineText + strToken + " ";
            if (SwingUtilities.computeStringWidth(metrics, lastText) >= maxWidth) {
                lineText = "";
                lines++;
            }
            lineText += strToken + " ";
        }
        
        // After at least two tokens, lastText is always a newly built string, so the final line is
        // always counted.
        if (lastText != "")
            lines++;
        
        return lines;
    }
}
