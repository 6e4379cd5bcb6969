/*
 * Holds the outcome of one operation as a message, an error-type byte and an optional detail text.
 * Error types of 1 or less count as success, anything higher as failure. Constructors given only a
 * message default to type 2, which is a failure.
 */
package irpf;

public class OperationResult {
    private String message;
    private byte errorType;
    public String detail = null;

    public OperationResult(byte errorType) {
        this.setErrorType(errorType);
        // The message starts empty rather than null, so getMessage never returns null unless a
        // null is set later.
        this.message = "";
    }

    public OperationResult(String message) {
        // A message without a type becomes type 2, which isSuccess reports as a failure.
        this((byte)2);
        this.message = message;
    }

    public OperationResult(String message, byte errorType) {
        this(errorType);
        this.message = message;
    }

    public void setErrorType(byte errorType) {
        this.errorType = errorType;
    }

    public byte getErrorType() {
        return this.errorType;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return this.message;
    }

    public boolean isSuccess() {
        // Any byte of 1 or less passes, negative values included.
        return this.errorType <= 1;
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("[");
        buffer.append("Sucesso").append(" = ").append(this.isSuccess());
        buffer.append(" ");
        buffer.append("Mensagem").append(" = ").append(this.getMessage());
        buffer.append(" ");
        buffer.append("TipoErro").append(" = ").append(this.getErrorType());
        buffer.append("]");
        return buffer.toString();
    }

    public String getDisplayMessage() {
        String returnMsg = null;
        // A detail, when set, replaces the message for display, even if the detail is an empty
        // string.
        if(this.detail != null) {
            returnMsg = this.detail;
        } else {
            returnMsg = this.message;
        }
        return returnMsg;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
