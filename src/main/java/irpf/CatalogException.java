package irpf;

/**
 * Raised when a code list cannot be read from its record file.
 */
public class CatalogException extends IrpfException {

    public CatalogException(String message) {
        super(message);
    }
}
