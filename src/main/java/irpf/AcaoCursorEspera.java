package irpf;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class AcaoCursorEspera
          extends
            AbstractAction {

  public void actionPerformed(ActionEvent e) {
    try {
      // The cursor is set back to the default type, not to whatever cursor was showing before.
      Cursor cursorOriginal = Cursor.getDefaultCursor();
      IrpfFactory.getPlatform().setCursorType(Cursor.WAIT_CURSOR);
      // Only saves when a declaration is loaded; otherwise the action just toggles the cursor.
      if (AjusteAnualRegistro.getAjusteAnual().hasDeclaration()) {
        AjusteAnualRegistro.getServicoDeclaracao().gravarDeclaracao(
            AjusteAnualRegistro.getAjusteAnual().getDeclaration());
      }
      IrpfFactory.getPlatform().setCursorType(cursorOriginal.getType());
    }
    catch (IrpfException ex) {
      ex.printStackTrace();
    }
  }

}
