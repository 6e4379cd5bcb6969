/*
 * Shows a caller-supplied panel in a modal dialog titled for the dependents' CPFs, with a single
 * close button beneath it. The constructor builds the layout once, and showDialog re-packs,
 * recentres and shows it. A click on the close button goes through the static hideDialog to
 * resetAndHide, which zeroes selectedIndex, deactivates the dependents panel and hides the window.
 */
package irpf;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import com.jgoodies.forms.layout.FormLayout;

public class DependentsDialog extends JDialog {
	private final String closeLabel = "Fechar";
	private final String cancelLabel = "Cancelar";

	private final int gap = 10;

	private int selectedIndex;
	/**
	 * Assigned only by the single-argument constructor, after the delegated constructor has
	 * returned; resetAndHide calls deactivate on it.
	 */
	private GenericPanel dependents;

	public DependentsDialog(GenericPanel dep_panel) {
		this(null, dep_panel);
		dependents = dep_panel;
	}

	public DependentsDialog(JFrame parent,
							JPanel content_panel) {
		// The third argument makes the dialog modal, so the show call in showDialog returns only
		// after the dialog is hidden again.
		super(parent, "CPF dos dependentes", true);
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		getContentPane().setBackground(UiResources.colorWhite);
		getContentPane().add(buildContent(content_panel));

		setSize(getPreferredSize());
		setLocationRelativeTo(null);
		pack();
	}

	private void resetAndHide() {
		selectedIndex = 0;
		dependents.deactivate();
		setVisible(false);
	}

	public void showDialog() {
		setResizable(true);
		pack();
		setLocationRelativeTo(null);
		show();
	}

	private JPanel buildContent(final JPanel content_panel) {
		FormLayout layout;
		// One centred column at least 110 dialog units wide (or the preferred width if larger) and
		// one top-aligned row at least 130 units tall, both growing with the dialog; content_panel
		// fills the first row and the button panel goes on the next line.
		layout = new FormLayout("c:max(110dlu;p):grow","t:max(130dlu;p):grow");
		FormBuilder builder1 = new FormBuilder(layout);
		builder1.setDefaultDialogBorder();
		builder1.getPanel().setBackground(UiResources.colorWhite);

		builder1.append(content_panel);

		IconButton closeButton = new IconButton(closeLabel,
										UiResources.iconStop,
										UiResources.iconStopSelected,
										UiResources.iconStopPressed);
		ComponentStyler.applyStyle(closeButton,
							  UiResources.fontPlain10,
							  UiResources.colorBlack,
							  UiResources.colorWhite);
		closeButton.fitToText();

		closeButton.setAlignmentX(0.5f);

		// A mouse click, not a button action event, triggers the close.
		closeButton.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				hideDialog(DependentsDialog.this);
			}
		});

		JPanel panel_northButtons = new JPanel();

		ComponentStyler.setBackground(panel_northButtons, UiResources.colorWhite);
		panel_northButtons.add(closeButton);
		builder1.nextLine();
		builder1.append(panel_northButtons);
		return builder1.getPanel();
	}


	public static void hideDialog(DependentsDialog dialog) { dialog.resetAndHide(); }
}
