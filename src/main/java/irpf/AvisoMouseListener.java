/*
 * Mouse handler for a field editor's help button. A click shows a tip with the stored level, field
 * name and message, anchored at the clicked component; hovering switches the shared GUI cursor to
 * a hand and back.
 */
package irpf;

import java.awt.Cursor;

public class AvisoMouseListener extends java.awt.event.MouseAdapter {
	private String mensagem;
	private String nomeCampo;
    private int nivel;
	private final CampoEditor editor;

    public AvisoMouseListener(CampoEditor editor, int level,
			              String fName, String message) {
        this.editor = editor;
        this.mensagem = message;
        this.nomeCampo = fName;
        this.nivel = level;
    }

    public void mouseClicked(java.awt.event.MouseEvent evt) {
       	// The level is passed through unchanged; CampoEditor.validar creates these listeners with
       	// levels 0, 1 or 2.
       	ControladorGui.getInstance().showTip(nivel, nomeCampo, mensagem,
    	    		            evt.getComponent(), 90);
    }

    public void mouseEntered(java.awt.event.MouseEvent evt) {
		// Ativa o cursor de tipo mão
    	ControladorGui.getInstance().setCursorType(Cursor.HAND_CURSOR);
    }

    public void mouseExited (java.awt.event.MouseEvent evt) {
		// Desativa o cursor de tipo mão
    	ControladorGui.getInstance().setCursorType(Cursor.DEFAULT_CURSOR);
    }
}
