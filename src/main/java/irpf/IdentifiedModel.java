/*
 * Declaration subtype whose constructor always passes 1 to the superclass along with the context.
 */
package irpf;

import srf.irpf.Id;

/**
 * Modelo Identificado
 */
public class IdentifiedModel extends Declaration {

	/**
	 * Construtor
	 */
	public IdentifiedModel(Id context) {
		super(context, 1);
	}
}
