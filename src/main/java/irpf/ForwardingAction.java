/*
 * Swing action that hands each event to a new GravacaoPanel built for that call.
 */
package irpf;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ForwardingAction extends AbstractAction {
    public void actionPerformed(ActionEvent ae) {
        GravacaoPanel panel = new GravacaoPanel();
        panel.actionPerformed(ae);
    }
}
