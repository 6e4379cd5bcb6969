/*
 * Toggles the current declaration between its normal view and its backup-copy view. Each run flips
 * the declaration's copy flag, puts a fresh ReturnButtonBox in the top panel, and hides or
 * restores the navigator detail to match. It can then jump to one navigator item, and finally
 * refreshes the platform.
 */
package irpf;

import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import javax.swing.AbstractAction;

public class BackupAction extends AbstractAction{
	private static final Logger logger = Logger.getLogger("srf.irpf.gui.ajusteAnual.ExecutarDescontoSimpl");
	private final String backupTitle = "CÓPIA DE SEGURANÇA";
	private final String saveBackupLabel = "Gravar cópia de segurança";
	private final String restoreBackupLabel = "Restaurar cópia de segurança";
	private String sectionKey = null;
	private int actionId = -1;
	
	
	/**
	 * sectionKey and actionId name the navigator item to open after the switch; a null key or an
	 * id of -1 means no jump.
	 */
	public BackupAction(String sectionKey,int actionId){
		this.sectionKey = sectionKey;
		this.actionId = actionId;
	}
	
	public void actionPerformed(ActionEvent ae) {
		Declaration declaration = (Declaration) AjusteAnualRegistro.
		        getAjusteAnual().getDeclaration();
		if(declaration.isCopy()){
		  declaration.setCopy(false);
		  IrpfFactory.getPlatform().getTopPanel().removeAll();
      IrpfFactory.getPlatform().getTopPanel().add(new ReturnButtonBox(
          declaration, false));
      AjusteAnualRegistro.getAjusteAnual().getNavigator().hideDetail();
      if(sectionKey != null && actionId != -1){
      	AjusteAnualRegistro.getAjusteAnual().getNavigator().performItem(sectionKey,actionId);
      }
		}else{
			declaration.setCopy(true);
			IrpfFactory.getPlatform().getTopPanel().removeAll();
      IrpfFactory.getPlatform().getTopPanel().add(new ReturnButtonBox(
          declaration, false)); 
      AjusteAnualRegistro.getAjusteAnual().getNavigator().restoreDetail();
			if(sectionKey != null && actionId != -1){
      	AjusteAnualRegistro.getAjusteAnual().getNavigator().performItem(sectionKey,actionId);
      }
		}
		// Clearing the target after use means only the first run jumps to the given item, and
		// later runs only switch the view.
		sectionKey = null;
		actionId = -1;
    IrpfFactory.getPlatform().refresh();
	}
}
