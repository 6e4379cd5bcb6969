/*
 * Filters key presses for a money field built on the mask "#######0,00". A key is rejected by
 * blanking it, consuming it and giving look-and-feel error feedback.
 */
package irpf;

import java.awt.event.KeyEvent;

import javax.swing.UIManager;

// Referenced classes of package irpf:
//			HtmlUtil, CampoMonetario, CampoDado

public class CurrencyField extends CampoMonetario
{

    public void filtrarTecla(KeyEvent e)
    {
        String s = campoTexto.getText();
        int digitCount = HtmlUtil.removeFormatting(s).length();
        int limit = 0;
        // 44 is ','.
        int commaIndex = s.indexOf(44);
        boolean isInputChar = false;
        boolean decimalsFull = false;
        if(commaIndex != -1)
        {
            // Decimals count as full once two or more characters follow the comma and the caret is
            // after it with nothing selected.
            if((s.substring(commaIndex + 1)).length() > 1 && campoTexto.getCaretPosition() > commaIndex && campoTexto.getSelectedText() == null)
                decimalsFull = true;
            limit = maxLength;
        } else
        {
            // without a comma the two decimal places are not yet typed
            limit = maxLength - 2;
        }
        // Typing the comma itself raises the limit to 10, so it is accepted even when 8 characters
        // are already present.
        if(e.getKeyChar() == ',')
            limit = maxLength;
        char c = e.getKeyChar();
        // Tab, newline, backspace and delete never count as input, so they pass the length and
        // decimal checks.
        if(c == '\t' || c == '\n' || c == '\b' || c == KeyEvent.VK_DELETE)
            isInputChar = false;
        else
            isInputChar = true;
        boolean hasMinus = false;
        if(campoTexto.getText().trim().indexOf("-") != -1)
            hasMinus = true;
        // A selection lifts the length limit, since typing then replaces the selected text.
        boolean exceedsLimit = (digitCount >= limit) && isInputChar && campoTexto.getSelectedText() == null;
        boolean negativeNotAllowed = (e.getKeyChar() == '-') && !permitirNegativo;
        boolean isLetter = Character.isLetter(e.getKeyChar());
        boolean tooManyDecimals = decimalsFull && isInputChar;
        boolean duplicateMinus = ((e.getKeyChar() == '-') && hasMinus);

        if (exceedsLimit || negativeNotAllowed || isLetter || tooManyDecimals || duplicateMinus)
        {
            e.setKeyChar(KeyEvent.CHAR_UNDEFINED);
            e.consume();
            UIManager.getLookAndFeel().provideErrorFeedback(campoTexto);
        }
    }

    public CurrencyField(CampoDado campo, String informacao)
    {
        super(campo, mask.length());
        setMensagem(informacao);
    }

    private static String mask = "#######0,00";
    /**
     * 10 for the 11-character mask; while no comma is present, 8 of these are left for the integer
     * part.
     */
    private int maxLength = mask.length() - 1;



}
