/*
 * Writes text either in sequence or at a given y, offset and position.
 */
package irpf;

public interface TextWriter {
	void write(String s);
	void writeAt(String s, int y, int dx, int pos);
}
