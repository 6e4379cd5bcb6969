/*
 * An action that, when fired, loads the class named by the descriptor's getDescricao(), builds an
 * instance with its no-argument constructor, casts it to Refreshable and calls refresh(). Any
 * exception along the way ends the call without reaching the caller.
 */
package irpf;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

public class PluginLaunchAction extends AbstractAction
{
	private DeclaracaoReferencia descriptor;
	private Refreshable plugin;
	public PluginLaunchAction(DeclaracaoReferencia ficha, String title, String ico)
	{
		super(title, new ImageIcon(ico));
		this.descriptor = ficha;
	}

	public void actionPerformed(ActionEvent ev)
	{
		try
		{
			this.plugin = ((Refreshable)Class.forName(this.descriptor.getDescricao()).newInstance());
			this.plugin.refresh();
		}
		catch (Exception e) {
		}
	}
}
