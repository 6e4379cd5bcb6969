package irpf;

/**
 * Raised when a declaration or an id cannot be found or read.
 */
public class LookupException extends Exception {

    public LookupException() {
        super();
    }

    public LookupException(String message) {
        super(message);
    }

    public LookupException(Throwable cause) {
        super(cause);
    }

    public LookupException(String message, Throwable cause) {
        super(message, cause);
    }
}
