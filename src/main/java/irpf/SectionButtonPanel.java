/*
 * Keeps parallel vectors of navigation items and their buttons, matched by position. When the
 * listener reports on an item, it shows, hides, enables or disables that item's button.
 * setAllEnabled(true) lays every button out at the bottom of the wrapped panel at a fixed 120 by
 * 284 size; false collapses the panel to zero size.
 */
package irpf;

import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Lays out a vertical column of buttons, one for each navigation item. */
public class SectionButtonPanel implements SelectionListener {
	private JPanel panel;
	private Vector buttons;
	private Vector keys;
	
	/* ------------------------============= Constructors =============------------------------*/
	
	public SectionButtonPanel(JPanel pnl) {
		panel = pnl;
		// Called before the vectors exist; this works only because the false branch never reads
		// buttons.
		setAllEnabled(false);
		buttons = new Vector();
		keys = new Vector();
	}

	/* ------------------------=========== Listener Methods ===========------------------------*/
	
	/**
	 * Updates the buttons for the selected item. */
	public void onSelect(NavItem selected) {
		ComponentStyler.addNavButton(selected, keys, buttons);
	}

	public void onSelectWith(NavItem marked, boolean hasData) {
		IconButton button = (IconButton) buttons.get(indexOf(marked));
		button.setVisible(hasData);
	}
	
	public void onToggle(NavItem item, boolean isActive) {
		IconButton button = (IconButton) buttons.get(indexOf(item));
		button.setEnabled(isActive);
	}

	/**
	 * Lays the buttons out in the panel when true, otherwise shrinks the panel to nothing. */
	public void setAllEnabled(boolean isEnabled) {
		if (isEnabled) {
			panel.removeAll();
			
			Box vbox = new Box(BoxLayout.Y_AXIS);
			// Glue placed before the buttons pushes them to the bottom of the column.
			vbox.add(Box.createVerticalGlue());
			for (int i = 0; i < buttons.size(); i++) {
				ComponentStyler.addWithGaps((JButton)buttons.get(i), vbox, UiResources.gapH2, UiResources.gapV5);
			}
			vbox.setAlignmentY(Box.BOTTOM_ALIGNMENT);
			Box hbox = new Box(BoxLayout.X_AXIS);
			hbox.add(vbox);
			
			panel.add(hbox);
			ComponentStyler.setFixedSize(panel, 120, 284);
		} else {
			ComponentStyler.setFixedSize(panel, 0, 0);
		}
	}
	
	/* ------------------------============= Utilities =============------------------------*/
	
	private int indexOf(NavItem item) {
		// Matching is by identity, not equals. An unregistered item yields -1, on which the
		// callers' Vector.get throws.
		int index = -1;
		
		for (int i = 0; i < keys.size(); i++) {
			if (keys.get(i) == item) {
				index = i;
				break;
			}
		}
		
		return index;
	}
}
