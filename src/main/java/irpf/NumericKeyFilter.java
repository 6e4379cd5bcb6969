package irpf;

import java.awt.event.KeyEvent;

import javax.swing.UIManager;

/**
 * Máscara especializada de campos monetários e numéricos, implantando os filtros por teclado
 */
public class NumericKeyFilter extends CampoMonetario {
    /**
     * The mask is 13 characters long, so the field holds 13 characters, maxDigits is 10, and
     * without a comma the limit is 9.
     */
    private static String MASK_PATTERN = "###.###.##0,0";
    private int maxDigits = MASK_PATTERN.length() - 3; // número máximo de dígitos
    private int decimalPlaces = 1; // número de casas decimais

    /**
     * Construtor inicial
     */
    public NumericKeyFilter(CampoDado base) {
        super(base, MASK_PATTERN.length());
    }

    /*
     * Filtrar teclas digitadas no campo
     */
    public void filtrarTecla(KeyEvent e) {
        String fieldVal = campoTexto.getText();
        int len = (HtmlUtil.stripMask(fieldVal)).length();

        int max = 0;
        boolean removed = false;

        // Obtem a posição da vírgula - string -
        int pos = fieldVal.indexOf(',');


        // With a comma the limit is 10 digits. A key is also refused when the caret is after the
        // comma, all decimal places are already typed and nothing is selected.
        if (pos != -1) { // Houve digitação de,?
            max = maxDigits;
            removed = ((fieldVal.substring(pos + 1)).length() >= decimalPlaces) &&
                (campoTexto.getCaretPosition() > pos) &&
                (campoTexto.getSelectedText() == null);
        } else {
            max = maxDigits - decimalPlaces;
        } // de pos != -1

        // o tamanho máximo possível, caso estivesse posicionado na vírgula
        if (e.getKeyChar() == ',') {
            max = maxDigits;
        }

        char ch = e.getKeyChar();
        // Tab, newline, backspace and delete (127) are exempt from the length limit.
        boolean isNotFuncKey = (((ch != '\t') && (ch != '\n') && (ch != '\b') && (ch != 127))) ? true : false; // verifica se não é caractere de função

        boolean negativo;

        if (campoTexto.getText().trim().indexOf("-") != -1) {
            negativo = true;
        }

        else {
            negativo = false;
        }

        // A refused key is replaced by CHAR_UNDEFINED, consumed, and signalled through the LAF. A
        // second '-' is always refused.
        if (((len >= max) && isNotFuncKey && (campoTexto.getSelectedText() == null)) ||
            ((e.getKeyChar() == '-') && (!permitirNegativo)) || Character.isLetter(e.getKeyChar()) ||
            (removed && isNotFuncKey) || ((e.getKeyChar() == '-') && (negativo == true))) {
            e.setKeyChar(KeyEvent.CHAR_UNDEFINED);
            e.consume();
            UIManager.getLookAndFeel().provideErrorFeedback(campoTexto);
        } // de len
    }
}
