package irpf;

import java.beans.PropertyChangeEvent;
import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.JTextField;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

/**
 * Text editor with an input mask: each '*' of the mask takes one allowed character, the other
 * characters are fixed. Keys outside the allowed characters are refused.
 */
public class FormattedField extends Field {
    private MaskFormatter mascara;

    public FormattedField(CampoDado campo, int largura) {
        super(campo, largura);
    }

    protected JTextField criarTexto() {
        JFormattedTextField texto = new JFormattedTextField();
        texto.setFocusLostBehavior(JFormattedTextField.COMMIT);
        return texto;
    }

    public void setMask(String mask) {
        try {
            mascara = new MaskFormatter(mask);
        } catch (ParseException e) {
            throw new IllegalArgumentException(mask);
        }
        ((JFormattedTextField) getComponente()).setFormatterFactory(new DefaultFormatterFactory(mascara));
        tratarEvento(null);
    }

    /** Null allows every character. */
    public void setAllowedChars(String caracteres) {
        mascara.setValidCharacters(caracteres);
    }

    /**
     * The field's text is taken as the editor's value, so it is not left edited: on focus the caret
     * goes to the mask's first slot instead of staying where the click put it, past the mask.
     */
    public void tratarEvento(PropertyChangeEvent evt) {
        super.tratarEvento(evt);
        JFormattedTextField texto = (JFormattedTextField) getComponente();
        texto.setValue(texto.getText());
    }

    /** A mask with no letter or digit typed in is stored as empty. */
    public void atualizar() {
        String texto = ((JTextField) getComponente()).getText();
        if (mascara != null && texto.replaceAll("[\\W_]", "").length() == 0) {
            texto = "";
        }
        getCampo().setTexto(texto.trim());
    }
}
