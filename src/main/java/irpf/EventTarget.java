package irpf;

import java.awt.AWTEvent;

/**
 * Receives the events a ForwardingEventQueue forwards.
 */
public interface EventTarget {
  void dispatchEvent(AWTEvent evt);
}
