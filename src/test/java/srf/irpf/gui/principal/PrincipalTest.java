/*
 * Starts the program's main window on the Swing event thread and finds it among the showing
 * frames. The test then clicks the button whose label carries the annual adjustment version text.
 * It checks that the create, open and delete declaration buttons appear, along with a button back
 * to the IRPF programs list.
 */
package srf.irpf.gui.principal;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class PrincipalTest {

    /**
     * Depth-first search that returns the first showing button whose text contains the fragment,
     * or null; it descends into every component that is a Container, buttons included.
     */
    private static AbstractButton find(Container c, String text) {
        for (Component k : c.getComponents()) {
            if (k instanceof AbstractButton && k.isShowing() && ((AbstractButton) k).getText().contains(text)) {
                return (AbstractButton) k;
            }
            if (k instanceof Container) {
                AbstractButton b = find((Container) k, text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    @Test
    public void programButtonOpensTheStartScreen() throws Exception {
        // invokeAndWait returns only after main has run, so the frame exists before the search.
        SwingUtilities.invokeAndWait(() -> Principal.main(new String[0]));
        Principal window = null;
        // If several Principal frames are showing, the last one listed is kept.
        for (Frame f : Frame.getFrames()) {
            if (f instanceof Principal && f.isShowing()) {
                window = (Principal) f;
            }
        }
        assertNotNull(window);
        AbstractButton program = find(window.getRootPane(), "Ajuste Anual-Vers\u00e3o");
        assertNotNull(program);
        SwingUtilities.invokeAndWait(program::doClick);
        // An empty task queued behind the click waits until events posted by the click have run,
        // so the new screen is built before it is searched.
        SwingUtilities.invokeAndWait(() -> { });
        try {
            for (String label : new String[] { "Criar uma Nova Declara\u00e7\u00e3o", "Abrir uma Declara\u00e7\u00e3o", "Excluir Declara\u00e7\u00e3o" }) {
                assertNotNull(label, find(window.getContentPane(), label));
            }
            assertTrue(find(window.getRootPane(), "Programas IRPF") != null);
        } finally {
            // Disposing in finally closes the window even when an assertion fails.
            window.dispose();
        }
    }
}
