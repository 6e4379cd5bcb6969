/*
 * Shows a GenericPanel in a modal dialog with a close button below it. exibir activates the panel
 * and shows the dialog, and the Fechar button calls fechar, which deactivates the panel and hides
 * the dialog. Closing through the window frame instead disposes the dialog without going through
 * fechar.
 */
package irpf;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import com.jgoodies.forms.layout.FormLayout;

public class DialogoPainel extends JDialog {
    private final String textoFechar = "Fechar";
    private int situacao;
    private GenericPanel painelConteudo;

    /**
     * painelConteudo is assigned only after the private constructor returns, so montarConteudo
     * works with its parameter and not with the field.
     */
    public DialogoPainel(GenericPanel painel) {
        this(null, painel, painel.getTitle());
        painelConteudo = painel;
    }

    /**
     * A null owner frame with modal set to true; show() in exibir blocks until the dialog is
     * hidden.
     */
    private DialogoPainel(JFrame frame, JPanel painel, String tituloDialogo) {
        super(frame, tituloDialogo, true);

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        getContentPane().setBackground(UiResources.colorWhite);
        getContentPane().add(montarConteudo(painel));
        // pack() at the end replaces this size with the preferred layout size.
        setSize(getPreferredSize());
        setLocationRelativeTo(null);
        pack();
    }

    private void fechar() {
        situacao = 0;
        painelConteudo.deactivate();
        setVisible(false);
    }

    /**
     * Activation happens before pack, so the size is computed from the panel's activated state.
     */
    public void exibir() {
        painelConteudo.activate();
        setResizable(true);
        pack();
        setLocationRelativeTo(null); //centraliza na tela
        show();
    }

    private JPanel montarConteudo(JPanel painel) {
        // One column at least 110dlu wide and one top-aligned row at least 130dlu high, both
        // growing with the dialog.
        FormLayout layout = new FormLayout(
                "c:max(110dlu;p):grow", // columns
                "t:max(130dlu;p):grow");
        FormBuilder formBuilder = new FormBuilder(layout);
        formBuilder.setDefaultDialogBorder();
        formBuilder.getPanel().setBackground(UiResources.colorWhite);
        formBuilder.appendComponent((Component) painel);

        IconButton botaoFechar = new IconButton(textoFechar, UiResources.iconStop,
                UiResources.iconStopSelected, UiResources.iconStopPressed);
        ComponentStyler.aplicarEstilo(botaoFechar, UiResources.fontPlain10,
            UiResources.colorBlack, UiResources.colorWhite);
        botaoFechar.fitToText();
        botaoFechar.setAlignmentX(0.5f);
        botaoFechar.addMouseListener(new MouseAdapter() {
                private final DialogoPainel owner = DialogoPainel.this;

                public void mouseClicked(MouseEvent event) {
                    acionarFechar(owner);
                }
            });

        JPanel linhaBotoes = new JPanel();
        ComponentStyler.setBackground(linhaBotoes, UiResources.colorWhite);
        linhaBotoes.add(botaoFechar);

        formBuilder.nextRow();
        formBuilder.append(linhaBotoes);

        return formBuilder.getPanel();
    }

    /**
     * Static entry point used by the anonymous mouse listener to reach the private fechar.
     */
    public static void acionarFechar(DialogoPainel dialogo) {
        dialogo.fechar();
    }
}
