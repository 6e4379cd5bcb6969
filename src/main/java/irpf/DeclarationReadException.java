package irpf;

/**
 * Raised when the stored copy of a declaration cannot be read.
 */
public class DeclarationReadException extends LookupException {

    public DeclarationReadException() {
        super();
    }

    public DeclarationReadException(String message) {
        super(message);
    }

    public DeclarationReadException(Throwable cause) {
        super(cause);
    }

    public DeclarationReadException(String message, Throwable cause) {
        super(message, cause);
    }
}
