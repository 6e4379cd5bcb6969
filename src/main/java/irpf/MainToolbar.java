/*
 * Builds the six main toolbar items (open, new, close, print, import and delete) and hands them to
 * a SelectionListener obtained from FocusManager. Each item gets its text and four icons and is
 * then passed to the listener with onSelect. Later calls change an item's visibility, enabled
 * state or action by index through the same listener. The constructor leaves the listener
 * uninstalled, so setToolbarInstalled(true) is needed before FocusManager holds it. The BUTTON_
 * constants are the indices into the item array.
 */
package irpf;

import javax.swing.Action;
import javax.swing.ImageIcon;

public class MainToolbar {

	/**
	 * BUTTON_ values 0 to 5 index buttons; any other index makes the setters throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public final int BUTTON_OPEN = 0;

	public final int BUTTON_NEW = 1;

	public final int BUTTON_CLOSE = 2;

	public final int BUTTON_PRINT = 3;

	public final int BUTTON_IMPORT = 4;

	public final int BUTTON_DELETE = 5;

	private final int BUTTON_COUNT = 6;

	/**
	 * Text given to each item through setText.
	 */
	private final String openKey = "abrir";

	private final String newKey = "nova";

	private final String closeKey = "fechar";

	private final String printKey = "imprimir";

	private final String importKey = "importar";

	private final String deleteKey = "excluir";

	/**
	 * Each button has four icons loaded through the system class loader from the imagens resource
	 * folder. They load again for every MainToolbar instance, 24 in all.
	 */
	private final ImageIcon newIcon = new ImageIcon(ClassLoader
			.getSystemClassLoader().getResource("imagens/bot_novo.gif"));

	private final ImageIcon newSelectedIcon = new ImageIcon(ClassLoader
			.getSystemClassLoader()
			.getResource("imagens/bot_novoselecionado.gif"));

	private final ImageIcon newPressedIcon = new ImageIcon(ClassLoader
			.getSystemClassLoader()
			.getResource("imagens/bot_novopressionado.gif"));

	private final ImageIcon newDisabledIcon = new ImageIcon(ClassLoader
			.getSystemClassLoader()
			.getResource("imagens/bot_novodesabilitado.gif"));

	private final ImageIcon openIcon = new ImageIcon(ClassLoader
			.getSystemClassLoader().getResource("imagens/bot_abrir.gif"));

	private final ImageIcon openSelectedIcon = new ImageIcon(ClassLoader
			.getSystemClassLoader().getResource(
					"imagens/bot_abrirselecionado.gif"));

	private final ImageIcon openPressedIcon = new ImageIcon(ClassLoader
			.getSystemClassLoader().getResource(
					"imagens/bot_abrirpressionado.gif"));

	private final ImageIcon openDisabledIcon = new ImageIcon(ClassLoader
			.getSystemClassLoader().getResource(
					"imagens/bot_abrirdesabilitado.gif"));

	private final ImageIcon closeIcon = new ImageIcon(ClassLoader
			.getSystemClassLoader().getResource("imagens/bot_fechar.gif"));

	private final ImageIcon closeSelectedIcon = new ImageIcon(ClassLoader
			.getSystemClassLoader()
			.getResource("imagens/bot_fecharselecionado.gif"));

	private final ImageIcon closePressedIcon = new ImageIcon(ClassLoader
			.getSystemClassLoader().getResource(
					"imagens/bot_fecharpressionado.gif"));

	private final ImageIcon closeDisabledIcon = new ImageIcon(ClassLoader
			.getSystemClassLoader().getResource(
					"imagens/bot_fechardesabilitado.gif"));

	private final ImageIcon deleteIcon = new ImageIcon(ClassLoader
			.getSystemClassLoader().getResource("imagens/bot_excluir.gif"));

	private final ImageIcon deleteSelectedIcon = new ImageIcon(ClassLoader
			.getSystemClassLoader().getResource(
					"imagens/bot_excluirselecionado.gif"));

	private final ImageIcon deletePressedIcon = new ImageIcon(ClassLoader
			.getSystemClassLoader().getResource(
					"imagens/bot_excluirpressionado.gif"));

	private final ImageIcon deleteDisabledIcon = new ImageIcon(ClassLoader
			.getSystemClassLoader().getResource(
					"imagens/bot_excluirdesabilitado.gif"));

	private final ImageIcon importIcon = new ImageIcon(ClassLoader
			.getSystemClassLoader().getResource("imagens/bot_importar.gif"));

	private final ImageIcon importSelectedIcon = new ImageIcon(ClassLoader
			.getSystemClassLoader().getResource(
					"imagens/bot_importarselecionado.gif"));

	private final ImageIcon importPressedIcon = new ImageIcon(ClassLoader
			.getSystemClassLoader().getResource(
					"imagens/bot_importarpressionado.gif"));

	private final ImageIcon importDisabledIcon = new ImageIcon(ClassLoader
			.getSystemClassLoader().getResource(
					"imagens/bot_importardesabilitado.gif"));

	private final ImageIcon printIcon = new ImageIcon(ClassLoader
			.getSystemClassLoader().getResource("imagens/bot_imprimir.gif"));

	private final ImageIcon printSelectedIcon = new ImageIcon(ClassLoader
			.getSystemClassLoader().getResource(
					"imagens/bot_imprimirselecionado.gif"));

	private final ImageIcon printPressedIcon = new ImageIcon(ClassLoader
			.getSystemClassLoader().getResource(
					"imagens/bot_imprimirpressionado.gif"));

	private final ImageIcon printDisabledIcon = new ImageIcon(ClassLoader
			.getSystemClassLoader().getResource(
					"imagens/bot_imprimirdesabilitado.gif"));

	/**
	 * Created by FocusManager and kept for the toolbar's lifetime; it receives every item and
	 * every state change.
	 */
	private SelectionListener toolbar;

	/**
	 * Six slots, one per BUTTON_ index; the constructor fills every slot.
	 */
	private NavItem[] buttons = new NavItem[6];

	public MainToolbar() {
		// The listener must exist before any item is registered with it.
		toolbar = FocusManager.getInstance().createSelectionListener();
		// Starts uninstalled by clearing FocusManager's selection listener.
		setToolbarInstalled(false);

		// Items are configured and registered in the order new, open, delete, import, print,
		// close, which differs from index order.
		buttons[BUTTON_NEW] = new NavItem();
		buttons[BUTTON_NEW].setText(newKey);
		buttons[BUTTON_NEW].setSmallIcon(newIcon);
		buttons[BUTTON_NEW].setLargeIcon(newSelectedIcon);
		buttons[BUTTON_NEW].setDisabledIcon(newPressedIcon);
		buttons[BUTTON_NEW].setRolloverIcon(newDisabledIcon);
		toolbar.onSelect(buttons[BUTTON_NEW]);

		buttons[BUTTON_OPEN] = new NavItem();
		buttons[BUTTON_OPEN].setText(openKey);
		buttons[BUTTON_OPEN].setSmallIcon(openIcon);
		buttons[BUTTON_OPEN].setLargeIcon(openSelectedIcon);
		buttons[BUTTON_OPEN].setDisabledIcon(openPressedIcon);
		buttons[BUTTON_OPEN].setRolloverIcon(openDisabledIcon);
		toolbar.onSelect(buttons[BUTTON_OPEN]);

		buttons[BUTTON_DELETE] = new NavItem();
		buttons[BUTTON_DELETE].setText(deleteKey);
		buttons[BUTTON_DELETE].setSmallIcon(deleteIcon);
		buttons[BUTTON_DELETE].setLargeIcon(deleteSelectedIcon);
		buttons[BUTTON_DELETE].setDisabledIcon(deletePressedIcon);
		buttons[BUTTON_DELETE].setRolloverIcon(deleteDisabledIcon);
		toolbar.onSelect(buttons[BUTTON_DELETE]);

		buttons[BUTTON_IMPORT] = new NavItem();
		buttons[BUTTON_IMPORT].setText(importKey);
		buttons[BUTTON_IMPORT].setSmallIcon(importIcon);
		buttons[BUTTON_IMPORT].setLargeIcon(importSelectedIcon);
		buttons[BUTTON_IMPORT].setDisabledIcon(importPressedIcon);
		buttons[BUTTON_IMPORT].setRolloverIcon(importDisabledIcon);
		toolbar.onSelect(buttons[BUTTON_IMPORT]);

		buttons[BUTTON_PRINT] = new NavItem();
		buttons[BUTTON_PRINT].setText(printKey);
		buttons[BUTTON_PRINT].setSmallIcon(printIcon);
		buttons[BUTTON_PRINT].setLargeIcon(printSelectedIcon);
		buttons[BUTTON_PRINT].setDisabledIcon(printPressedIcon);
		buttons[BUTTON_PRINT].setRolloverIcon(printDisabledIcon);
		toolbar.onSelect(buttons[BUTTON_PRINT]);

		buttons[BUTTON_CLOSE] = new NavItem();
		buttons[BUTTON_CLOSE].setText(closeKey);
		buttons[BUTTON_CLOSE].setSmallIcon(closeIcon);
		buttons[BUTTON_CLOSE].setLargeIcon(closeSelectedIcon);
		buttons[BUTTON_CLOSE].setDisabledIcon(closePressedIcon);
		buttons[BUTTON_CLOSE].setRolloverIcon(closeDisabledIcon);
		toolbar.onSelect(buttons[BUTTON_CLOSE]);
	}

	public void setToolbarInstalled(boolean b) {
		// true installs this toolbar's listener in FocusManager; false calls
		// clearSelectionListener whatever listener is installed.
		if (b)
			FocusManager.getInstance().setSelectionListener(toolbar);
		else
			FocusManager.getInstance().clearSelectionListener();
	}

	public void setAllVisible(boolean b) {
		// Loops over all six indices, so each item goes through setButtonVisible.
		for (int i = 0; i < buttons.length; i++)
			setButtonVisible(i, b);
	}

	public void setAllEnabled(boolean b) {
		// Same loop for the enabled state, going through onToggle.
		for (int i = 0; i < buttons.length; i++)
			setButtonEnabled(i, b);
	}

	public void setButtonAction(int button, Action action) {
		// After the action changes, the item is passed to onSelect again so the listener sees the
		// new action.
		buttons[button].setAction(action);
		toolbar.onSelect(buttons[button]);
	}

	public void setButtonVisible(int button, boolean b) {
		// Visibility goes through onSelectWith and enabling through onToggle, both keyed by the
		// item object.
		toolbar.onSelectWith(buttons[button], b);
	}

	public void setButtonEnabled(int button, boolean b) {
		toolbar.onToggle(buttons[button], b);
	}

	/**
	 * Same as setButtonEnabled; the index is a toolbar button index.
	 */
	public void setTabEnabled(int button, boolean b) { setButtonEnabled(button, b); }
}
