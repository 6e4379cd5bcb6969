/*
 * Subtype of DeclarationReadException whose constructors pass message and cause straight to it, so
 * handlers for that type catch it too.
 */
package irpf;

/**
 *  Class used to raise Irpf fault.
 */
public class IrpfException extends DeclarationReadException {
    
    public IrpfException() {
        super();
    }
    
    public IrpfException(String message) {
        super(message);
    }
    
    public IrpfException(Throwable cause) {
        super(cause);
    }
    
    public IrpfException(String message, Throwable cause) {
        super(message, cause);
    }
    
    
}
