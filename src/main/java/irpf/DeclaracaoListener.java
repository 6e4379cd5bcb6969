package irpf;

/**
 * The declaration's own reaction to its field events; switched off when it is unloaded.
 */
public interface DeclaracaoListener {
	void setActive(boolean ativo);
}
