/*
 * Keeps a vertical column of navigation buttons in a panel, driven by field-notification
 * callbacks. notificarCampo passes each item and the parallel keys and buttons lists to
 * ComponentStyler.addNavButton. The state and focus callbacks find an item's button by its
 * position in keys and enable or show it. notificarGlobal(true) rebuilds the panel from the
 * buttons list, while false collapses the panel to zero size.
 */
package irpf;

import java.awt.Component;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public class ButtonPanelManager implements OuvinteCampo {

	private JPanel panel;
	private Vector buttons;
	private Vector keys;

	public ButtonPanelManager(JPanel p) {
		panel = p;
		// The false branch only resizes the panel, so it can run before the lists are created.
		notificarGlobal(false);
		buttons = new Vector();
		keys = new Vector();
	}

	public void notificarCampo(NavItem item) {
		ComponentStyler.addNavButton(item, keys, buttons);
	}

	public void notificarCampoEstado(NavItem item, boolean state) {
		((JButton)buttons.get(indexOfKey(item))).setEnabled(state);
	}

	public void notificarCampoFoco(NavItem item, boolean foco) {
		((JButton)buttons.get(indexOfKey(item))).setVisible(foco);
	}

	public void notificarGlobal(boolean open) {
		if (open) {
			panel.removeAll();
			Box b = new Box(BoxLayout.Y_AXIS);
			for (int i = 0; i<buttons.size(); i++) ComponentStyler.addWithGaps((JButton)(buttons.get(i)), b, UiResources.gapH2, UiResources.gapV5);
			b.add(Box.createVerticalGlue());
			b.setAlignmentY(Component.TOP_ALIGNMENT);
			Box bvc = new Box(BoxLayout.X_AXIS);
			bvc.add(b);
			panel.add(bvc);
			ComponentStyler.setFixedSize(panel, 120, 284);
		} else {
			ComponentStyler.setFixedSize(panel, 0, 0);
		}
	}

	private int indexOfKey(NavItem item) {
		// Matches by reference identity, not equals.
		for (int i = 0; i<keys.size(); i++) if (keys.get(i)==item) return i;
		return -1;
	}
}
