/*
 * Mutable holder for one long value, starting at 0.
 */
package irpf;

public class LongValue {

    private long value = 0;

    public long getValue() {
        return this.value;
    }

    public void setValue(long value) {
        this.value = value;
    }
}
