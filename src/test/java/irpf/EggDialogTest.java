/*
 * Creates a declaration through the service, opens it in a new main window and types two values on
 * the isentos ficha. It then clicks a fixed point of the glass pane and waits for an EggDialog.
 * The test checks that the dialog's Fechar button lies inside the second column of its FormLayout
 * and that clicking it closes the dialog. Whatever fails, the finally block resets the platform,
 * closes the window and removes the declaration if the service has it.
 */
package irpf;

import static irpf.Usuario.*;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import com.jgoodies.forms.layout.FormLayout;

import org.junit.Test;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.gui.ajusteAnual.AjusteAnual;
import srf.irpf.gui.principal.Principal;

public class EggDialogTest {
    private static final String CPF = "284.617.395-82";

    @Test
    public void isentosValuesShowTheEggWhoseDialogClosesWithFechar() throws Exception {
        // A one-element array lets the lambda on the event thread set the frame that the test and
        // its finally block read later.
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
                preencher(aberta.getCompleta().getRendIsentos().getIndenizacoes().getEditor(), "6.608,26");
                preencher(aberta.getCompleta().getRendIsentos().getPatrimonio().getEditor(), "6.203,21");
                show(9);
                show(8);
            });
            // The egg spot of the main window.
            SwingUtilities.invokeLater(() -> clicar(SwingUtilities.getDeepestComponentAt(frame[0].getGlassPane(), 570, 45)));
            // The glass pane click is posted with invokeLater because it opens the dialog; waitEgg
            // then finds the dialog once it shows.
            EggDialog dialogo = waitEgg();
            edt(() -> {
                JPanel conteudo = (JPanel) dialogo.getContentPane().getComponent(0);
                int[] colunas = ((FormLayout) conteudo.getLayout()).getLayoutInfo(conteudo).columnOrigins;
                Component fechar = achar(conteudo, "Fechar");
                // columnOrigins[1] and columnOrigins[2] bound the second column, and the button's
                // left and right edges must both fall between them.
                assertTrue(fechar.getX() >= colunas[1] && fechar.getX() + fechar.getWidth() <= colunas[2]);
                clicar(fechar);
            });
            assertFalse(dialogo.isShowing());
        } finally {
            edt(() -> {
                DefaultPlatform.setMode(1);
                DefaultPlatform.hideEgg();
                AjusteAnualRegistro.getAjusteAnual().refresh();
                frame[0].dispose();
            });
            // Removes the declaration only when the service reports that it exists.
            if (servico.existeDeclaracao(declaracao)) servico.remove(declaracao);
        }
    }

    private static void show(int slot) {
        AjusteAnualRegistro.getAjusteAnual().getToolBar().getAction(slot).actionPerformed(null);
    }

    private static EggDialog waitEgg() throws Exception {
        // Polls the open windows up to 100 times at 50 ms, about 5 s, before failing.
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows())
                if (w instanceof EggDialog && w.isShowing()) return (EggDialog) w;
            Thread.sleep(50);
        }
        throw new AssertionError("no egg dialog");
    }

}
