/*
 * Collects OperationResults in arrival order. It keeps track of the one with the highest error
 * type and of whether any of them failed. clear resets both so the object can be reused.
 */
package irpf;

import java.util.Enumeration;
import java.util.Vector;

public class ValidationResults {
    private Vector results;
    private boolean success;
    private OperationResult mostSevere;

    public ValidationResults() {
        this.results = new Vector();
        this.success = true;
        this.mostSevere = null;
    }

    public void add(OperationResult result) {
        this.results.add(result);
        if(this.mostSevere == null) {
            // The first result seeds the maximum; comparing it with itself below changes nothing.
            this.mostSevere = result;
        }
        // A strict comparison keeps the earlier result when two share the same error type.
        boolean check = result.getErrorType() > this.mostSevere.getErrorType();
        if(check) {
            this.mostSevere = result;
        }
        check = !result.isSuccess();
        // Success only ever moves from true to false; only clear restores it.
        if(check) {
            this.success = false;
        }
    }

    public void addMessage(byte errorType, String message) {
        OperationResult result = new OperationResult(message, errorType);
        this.add(result);
    }

    public OperationResult getMostSevere() {
        if(this.mostSevere != null) {
            return this.mostSevere;
        }
        // With no results, a new type-0 "ok" result is built on every call and not stored.
        return new OperationResult("ok", (byte)0);
    }

    public boolean isSuccess() {
        return this.success;
    }

    public Enumeration elements() {
        return this.results.elements();
    }

    public void clear() {
        this.results.clear();
        this.mostSevere = null;
        this.success = true;
    }
}
