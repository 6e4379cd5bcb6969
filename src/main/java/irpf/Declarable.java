package irpf;

/**
 * A declaration whose rural result may be under processing (its adjustment already handled).
 */
public interface Declarable {
	boolean isProcessando();
}
