/*
 * Validation rule that passes when its own field is blank. When that field is filled, each entry
 * of a given collection of data fields must also be filled. The first blank entry makes it return
 * an OperationResult carrying the configured message and the rule's field id; otherwise it returns
 * null.
 */
package irpf;

import java.util.Collection;
import java.util.Iterator;

public class CollectionValidator extends ValidationRule {
    private String message;
    private Collection entries;

    public CollectionValidator(byte id, String message, Collection items) {
        super(id);
        this.message = message;
        this.entries = items;
        setRequired(true);
        setFieldId(id);
    }

    public void resetState() {
    }

    public OperationResult validate() {
        resetState();

        if (!getField().isFilled()) {
            return (null);
        }

        for (Iterator i = entries.iterator(); i.hasNext();) {
            // Every entry must be a CampoDado, or the cast throws ClassCastException.
            CampoDado checkable = (CampoDado) i.next();

            if (!checkable.isFilled()) {
                setMessage(message);

                return (new OperationResult(message, getFieldId()));
            }
        }

        return (null);
    }
}
