package irpf;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class ToolbarButtonsTest {

    private static JButton find(java.awt.Container c, String text) {
        for (Component k : c.getComponents()) {
            if (k instanceof JButton && ((JButton) k).getText().contains(text)) return (JButton) k;
            if (k instanceof java.awt.Container) {
                JButton b = find((java.awt.Container) k, text);
                if (b != null) return b;
            }
        }
        return null;
    }

    @Test
    public void visibleAndEnabledReachTheirOwnButtonState() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JPanel side = new JPanel();
            JFrame frame = new JFrame();
            IrpfFactory.setPlatform(new DefaultPlatform(frame, new JPanel(), new JPanel(), new JPanel(), side,
                    new JPanel(), new JPanel(), null));
            ToolbarButtons toolbar = new ToolbarButtons();
            toolbar.setToolbarVisible(true);
            JButton desconto = find(side, "desconto simplificado");
            JButton pendencias = find(side, "verificar pend");

            toolbar.setVisible(toolbar.descontoIndex, false);
            assertFalse(desconto.isVisible());
            toolbar.setEnabled(toolbar.descontoIndex, true);
            toolbar.setVisible(toolbar.descontoIndex, true);
            assertTrue(desconto.isVisible() && desconto.isEnabled());

            toolbar.setEnabled(toolbar.pendenciasIndex, false);
            assertTrue(pendencias.isVisible());
            assertFalse(pendencias.isEnabled());
            frame.dispose();
        });
    }
}
