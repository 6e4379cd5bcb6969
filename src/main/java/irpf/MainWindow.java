/*
 * Contract through which the programs drive the main window: panels, help, tips, cursor, title,
 * menus and the three navigator listeners. Each listener kind comes as a create, set and clear
 * trio. The default methods at the end are alternative names routed onto the abstract ones.
 * getNavigationPanel and getSideBar both return the top panel, setStatus sets the cursor type, and
 * setHelpContext and clearFocus forward to showHelp and stopEditing.
 */
package irpf;

import java.awt.Component;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * The program window as the programs see it: panels, help pane, tips, cursor and the listeners
 * of the navigator and toolbars.
 */
public interface MainWindow {
  void addAction(Action action);
  void addCloseListener(WindowListener wl);
  void fireWindowClosing(WindowEvent we);
  void showTip(int type, String title, String text, Component parent, int width);
  void hideTip();
  void setHelpIndex(String key);
  void showTitle();
  void showProgramsButton();
  void showTipButton();
  void hideTipButton();
  void refresh();
  JPanel getContentPanel();
  JPanel getTopPanel();
  JPanel getRootPanel();
  void showTopPanel();
  void hideBottomPanel();
  void setCursorType(int type);
  void setWindowTitle(String title);
  void showHelp(String key);
  void showDefaultHelp();
  void loadHelpTexts(String path);
  /**
   * Form, selection and field listeners each follow the same pattern: create one, install it with
   * set, and remove it with clear.
   */
  FormularioListener createFormListener();
  void setFormListener(FormularioListener nav);
  void clearFormListener();
  SelectionListener createSelectionListener();
  void setSelectionListener(SelectionListener nav);
  void clearSelectionListener();
  OuvinteCampo createFieldListener();
  void setFieldListener(OuvinteCampo nav);
  void clearFieldListener();
  JDialog createDialog(String title, boolean modal);
  void updateView();
  void stopEditing();
  void enableMenus();
  void enableToolbar();
  void showWorkArea();

  default void setStatus(int type) { setCursorType(type); }
  default JPanel getNavigationPanel() { return getTopPanel(); }
  default JPanel getSideBar() { return getTopPanel(); }
  default void setHelpContext(String key) { showHelp(key); }
  /**
   * Stores the key as the help index first, then shows the tip button. It does not call the
   * five-argument showTip, so no tip text is displayed here.
   */
  default void showTip(String key) { setHelpIndex(key); showTipButton(); }
  default void clearFocus() { stopEditing(); }
}
