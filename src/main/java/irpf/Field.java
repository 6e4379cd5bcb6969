package irpf;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Plain text editor: shows the field's formatted text and writes what is typed back into the
 * field when the focus leaves.
 */
public class Field extends CampoEditor {
    private JTextField texto;

    public Field(CampoDado campo, int largura) {
        super(campo, largura);
    }

    /** The text component; FormattedField gives a JFormattedTextField. */
    protected JTextField criarTexto() {
        return new JTextField();
    }

    public void atualizarCampo(CampoDado campo) {
        if (texto == null) {
            texto = criarTexto();
            texto.setFont(UiResources.fontPlain9);
            texto.addFocusListener(new FocusAdapter() {
                public void focusLost(FocusEvent e) {
                    iniciarPiscar(false);
                    atualizar();
                    validar();
                }
            });
        }
        tratarEvento(null);
    }

    /** Pushes the typed text into the field. */
    public void atualizar() {
        getCampo().setTexto(texto.getText());
    }

    /** Stops following the field until it is bound again. */
    public void desvincular() {
        getCampo().getSuportePropriedades().removePropertyChangeListener(this);
    }

    public void tratarEvento(PropertyChangeEvent evt) {
        texto.setText(getCampo().getTextoFormatado());
    }

    public void setSomenteLeitura(boolean somenteLeitura) {
        texto.setEnabled(!somenteLeitura);
        rotulo.setEnabled(!somenteLeitura);
    }

    public JComponent getComponente() {
        return texto;
    }

    public JComponent getComponentePrincipal() {
        return texto;
    }
}
