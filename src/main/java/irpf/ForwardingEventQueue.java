package irpf;

import java.awt.AWTEvent;
import java.awt.EventQueue;

/**
 * Encaminha os eventos passados para ele ao eventTarget passado na sua criacao.
 */
public class ForwardingEventQueue extends EventQueue {

    private EventTarget target;

    public ForwardingEventQueue(EventTarget target) {
        this.target = target;
    }

    /**
     * Encaminha o evento para o EventTarget Associado.
     */
    public void dispatchEvent(AWTEvent evt) {
        // super.dispatchEvent is not called, so every event goes only to the target.
        target.dispatchEvent(evt);
    }
}
