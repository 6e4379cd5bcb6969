/*
 * Skips the required-field check, returning null, while the guard field is filled. Otherwise the
 * inherited check decides.
 */
package irpf;

public class GuardedResultHolder extends RequiredField {

	private TextValueField guard;

	public GuardedResultHolder(byte fieldType, TextValueField guard) {
        super(fieldType);
        this.guard= guard;
	}

    public OperationResult checkRequired() {
    	if (guard.isPreenchido())
    		return null;
		return super.checkRequired();
	}

}
