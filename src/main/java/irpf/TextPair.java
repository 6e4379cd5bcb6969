/*
 * Pairs a fixed original string with a current string that starts empty.
 */
package irpf;

public class TextPair {
    public String original;
    public String current;
    public TextPair( String original ) {
        this.original = original;
        current = "";
    }
    public String getCurrent() {
        return current;
    }
}
