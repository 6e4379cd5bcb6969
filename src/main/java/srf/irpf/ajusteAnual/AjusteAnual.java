/*
 * Refreshable whose refresh does nothing, so refreshing it has no effect.
 */
package srf.irpf.ajusteAnual;

import irpf.Refreshable;

public class AjusteAnual implements Refreshable {
	public void refresh(){}
}
