package irpf;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Test;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.gui.ajusteAnual.AjusteAnual;
import srf.irpf.gui.principal.Principal;

public class EggDialogTest {
    private static final String CPF = "123.456.789-09";

    @Test
    public void isentosValuesShowTheEggWhoseDialogClosesWithFechar() throws Exception {
        Principal[] frame = new Principal[1];
        CarregadorAjusteAnual servico = AjusteAnualRegistro.getServicoDeclaracao();
        DeclarationBase declaracao = servico.criarDeclaracao(servico.buscarIdentificacao(CPF));
        try {
            edt(() -> {
                frame[0] = new Principal();
                frame[0].setVisible(true);
                new AjusteAnual().refresh();
                new OpenDeclarationPage().openDeclaration(declaracao);
                // Slot 8 is Rendimentos Isentos; values in its lines 3 and 11, then leave and come back.
                show(8);
                DeclaracaoAjusteAnual aberta = servico.loadDeclaration(declaracao);
                type(aberta.getCompleta().getRendIsentos().getIndenizacoes().getEditor(), "6.608,26");
                type(aberta.getCompleta().getRendIsentos().getPatrimonio().getEditor(), "6.203,21");
                show(9);
                show(8);
            });
            // The egg spot of the main window.
            SwingUtilities.invokeLater(() -> click(SwingUtilities.getDeepestComponentAt(frame[0].getGlassPane(), 570, 45)));
            EggDialog dialogo = waitEgg();
            edt(() -> {
                JPanel conteudo = (JPanel) dialogo.getContentPane().getComponent(0);
                int[] colunas = ((com.jgoodies.forms.layout.FormLayout) conteudo.getLayout()).getLayoutInfo(conteudo).columnOrigins;
                Component fechar = find(conteudo, "Fechar");
                assertTrue(fechar.getX() >= colunas[1] && fechar.getX() + fechar.getWidth() <= colunas[2]);
                click(fechar);
            });
            assertFalse(dialogo.isShowing());
        } finally {
            edt(() -> {
                DefaultPlatform.setMode(1);
                DefaultPlatform.hideEgg();
                AjusteAnualRegistro.getAjusteAnual().refresh();
                frame[0].dispose();
            });
            if (servico.existeDeclaracao(declaracao)) servico.remove(declaracao);
        }
    }

    private static void show(int slot) {
        AjusteAnualRegistro.getAjusteAnual().getToolBar().getAction(slot).actionPerformed(null);
    }

    private static void type(CampoEditor editor, String text) {
        JTextComponent field = (JTextComponent) editor.getComponente();
        field.setText(text);
        for (FocusListener l : field.getFocusListeners())
            l.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
    }

    private static void click(Component c) {
        for (MouseListener l : c.getMouseListeners())
            l.mouseClicked(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
    }

    private static Component find(Container root, String text) {
        for (Component c : root.getComponents())
            if (c instanceof AbstractButton && ((AbstractButton) c).getText().replaceAll("<[^>]*>", "").equals(text)) return c;
        throw new AssertionError("not shown: " + text);
    }

    private static EggDialog waitEgg() throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows())
                if (w instanceof EggDialog && w.isShowing()) return (EggDialog) w;
            Thread.sleep(50);
        }
        throw new AssertionError("no egg dialog");
    }

    private static void edt(ThrowingRunnable r) throws Exception {
        Exception[] error = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                r.run();
            } catch (Exception e) {
                error[0] = e;
            }
        });
        if (error[0] != null) throw error[0];
    }

    private interface ThrowingRunnable {
        void run() throws Exception;
    }
}
