/*
 * Builds a CPF field editor over a proxy main window whose every method returns null. It checks
 * that the masked text field drops letters and that atualizar copies the edited text into the
 * CampoCpf model.
 */
package irpf;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

public class CampoEditorTest {

    @BeforeClass
    public static void janela() {
        IrpfFactory.setPlatform((MainWindow) Proxy.newProxyInstance(MainWindow.class.getClassLoader(),
            new Class[] {MainWindow.class}, (p, m, a) -> null));
    }

    @Test
    public void cpfMascaradoRecusaLetras() {
        CampoCpf cpf = new CampoCpf(null, "CPF");
        CampoEditor editor = FieldFactory.createField(cpf, "AjusteAnual.Contribuinte.CPF");
        JTextField texto = (JTextField) editor.getComponente();

        texto.setCaretPosition(0);
        for (char c : "12a3b4".toCharArray()) {
            // Each character goes in as its own replacement at the caret, like typing. "a" and "b"
            // are refused, so only 1, 2, 3 and 4 fill the mask.
            texto.replaceSelection(String.valueOf(c));
        }
        assertEquals("123.4  .   -  ", texto.getText());

        texto.setText("123.456.789-09");
        ((Field) editor).atualizar();
        assertEquals("123.456.789-09", cpf.getTextoFormatado());
    }
}
