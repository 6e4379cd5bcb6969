/*
 * Filters each keystroke for a decimal field shaped like the mask "##0,00". Keys are rejected when
 * they would overflow the allowed length, are letters, add a second or disallowed minus sign, or
 * add a third decimal place. Rejected keys trigger the look-and-feel error feedback.
 */
package irpf;

import java.awt.event.KeyEvent;

import javax.swing.UIManager;

public class DecimalMaskField extends CampoMonetario {
    private static String MASK_PATTERN; //##0,00
    private int maxLength;
    
    public DecimalMaskField(CampoDado model) {
        // MASK_PATTERN is set in the static block below, which runs at class initialization before
        // any constructor, so its length here is 6.
        super(model, MASK_PATTERN.length());
        // With the six-character mask this is 5.
        this.maxLength = MASK_PATTERN.length() - 1;
    }

    public void filtrarTecla(KeyEvent evt) {
        final String text = this.campoTexto.getText();
        // Length is counted on the text after HtmlUtil.removeFormatting, while the comma position
        // below is found in the raw text.
        final int textLength = HtmlUtil.removeFormatting(text).length();
        int limite = 0;
        boolean isDigitos = true;
        int indiceVirgula = text.indexOf(',');
        boolean isLimiteAntesVirgula = false;
        
        if (indiceVirgula != -1) {
            limite = maxLength;
            
            // Já existem duas casas decimais e o cursor está depois da vírgula
            if (text.substring(indiceVirgula + 1).length() > 1 && this.campoTexto.getCaretPosition() > indiceVirgula && campoTexto.getSelectedText() == null) {
                isLimiteAntesVirgula = true;
            }
        } else {
            // Without a comma only the integer part is being typed: 5 - 2 = 3 characters.
            limite = this.maxLength - 2; // mascara tem duas casas apos a virgula
        }

        // Typing the comma itself lifts the limit back to maxLength, so when textLength is 3 a
        // fourth digit is refused but the comma is accepted.
        limite = evt.getKeyChar() == ',' ? maxLength : limite;

        char c = evt.getKeyChar();
        // These control keys and the two symbols are not counted as digits, so the length limit
        // does not block them.
        if (c == KeyEvent.VK_TAB || c == KeyEvent.VK_ENTER || c == KeyEvent.VK_BACK_SPACE || c == KeyEvent.VK_DELETE || c == '%' || c == '\'') {
            isDigitos = false;
        }

        boolean containMenos = false;
        if(campoTexto.getText().trim().indexOf("-") != -1) {
            containMenos = true;
        }
        // While text is selected the length test is skipped, because the typed key replaces the
        // selection instead of growing the text.
        if (    textLength >= limite && isDigitos && campoTexto.getSelectedText() == null ||
                evt.getKeyChar() == '-' && !this.permitirNegativo || 
                Character.isLetter(evt.getKeyChar()) ||
                isLimiteAntesVirgula ||
                (evt.getKeyChar() == '-' && containMenos)) {
            // Together with consume(), CHAR_UNDEFINED discards the key.
            evt.setKeyChar(KeyEvent.CHAR_UNDEFINED);
            evt.consume();
            
            UIManager.getLookAndFeel().provideErrorFeedback(this.campoTexto);
        }
    }

    static {
        MASK_PATTERN = "##0,00";
    }
}
