/*
 * Receives error reports, either as thrown exceptions or as plain messages.
 */
package irpf;

public interface ErrorSink {
	public void logError(Throwable e);
    public void logMessage(String msg);
}
