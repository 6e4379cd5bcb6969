package irpf;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

import javax.swing.AbstractAction;

public class AcaoCursorEspera
          extends
            AbstractAction {

  public void actionPerformed(ActionEvent e) {
    // The cursor is set back to the default type, not to whatever cursor was showing before.
    Cursor cursorOriginal = Cursor.getDefaultCursor();
    try {
      IrpfFactory.getPlatform().setCursorType(Cursor.WAIT_CURSOR);
      // A field takes what is typed when it loses the focus, and neither the navigator nor the
      // toolbar buttons take it first: the field is left here so the save has what was typed.
      Component campo = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
      if (campo != null) campo.dispatchEvent(new FocusEvent(campo, FocusEvent.FOCUS_LOST));
      // Only saves when a declaration is loaded; otherwise the action just toggles the cursor.
      if (AjusteAnualRegistro.getAjusteAnual().hasDeclaration()) {
        AjusteAnualRegistro.getServicoDeclaracao().gravarDeclaracao(
            AjusteAnualRegistro.getAjusteAnual().getDeclaration());
      }
    }
    catch (IrpfException ex) {
      ex.printStackTrace();
      Dialogs.showError("Gravar Declaração", "Não foi possível gravar a declaração: " + ex.getMessage());
    }
    finally {
      IrpfFactory.getPlatform().setCursorType(cursorOriginal.getType());
    }
  }

}
