/*
 * Declares one accessor that hands callers a TextWriter source.
 */
package irpf;

public interface ModelProvider {
    public TextWriter getSource();
}
