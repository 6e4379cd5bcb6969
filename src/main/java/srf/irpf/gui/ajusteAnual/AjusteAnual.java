/*
 * Sets up the annual-adjustment start screen inside the shared main window and keeps track of the
 * declaration currently open. The constructor registers this instance with AjusteAnualRegistro,
 * loads help texts, hooks the window's action and close events, and creates directories. refresh()
 * then clears the panels, rebuilds the side menu and navigation toolbars, and adds the three
 * new/open/delete buttons. Every reset path (refresh, the window action, window closing) calls
 * AjusteAnualRegistro.dispararAcaoInicial() before clearDeclaration(), so hasDeclaration() turns
 * false after any of them. refresh() must run before addActionButtons(), because the buttons are
 * added to the panel that refresh() fetches.
 */
package srf.irpf.gui.ajusteAnual;

import irpf.AjusteAnualRegistro;
import irpf.PainelNovaDeclaracao;
import irpf.NavigationActions;
import irpf.BrowserLauncher;
import irpf.BackupMenuAction;
import irpf.DeclarationBase;
import irpf.IconButton;
import irpf.Declaration;
import irpf.PendenciasAction;
import irpf.PrintMenuAction;
import irpf.ComponentStyler;
import irpf.UiResources;
import irpf.ForwardingAction;
import irpf.Refreshable;
import irpf.Labels;
import irpf.DeleteDeclarationPanel;
import irpf.ShortcutAction;
import irpf.AcaoRendimentosIsentos;
import irpf.DeleteDeclarationAction;
import irpf.IrpfFactory;
import irpf.ToolbarButtons;
import irpf.DeclarationAction;
import irpf.OpenDeclarationPage;
import irpf.AcaoVisualizar;
import irpf.MainToolbar;
import irpf.ImportAction;
import irpf.MainWindow;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Master controller for the Annual Adjustment program.
 * <p>
 * Manages the initial screen buttons (new declaration, open, delete),
 * the toolbars and the current declaration.
 */
public class AjusteAnual implements Refreshable {

    /**
     * Each start-screen button uses three images: the normal, selected and pressed states. They
     * are passed to IconButton in that order by createButton.
     */
    private final ImageIcon   newIcon           = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("imagens/bot_novo.gif"));
    private final ImageIcon   newSelectedIcon   = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("imagens/bot_novoselecionado.gif"));
    private final ImageIcon   newPressedIcon    = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("imagens/bot_novopressionado.gif"));
    private final ImageIcon   openIcon          = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("imagens/bot_abrir.gif"));
    private final ImageIcon   openSelectedIcon  = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("imagens/bot_abrirselecionado.gif"));
    private final ImageIcon   openPressedIcon   = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("imagens/bot_abrirpressionado.gif"));
    private final ImageIcon   deleteIcon        = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("imagens/bot_excluir.gif"));
    private final ImageIcon   deleteSelectedIcon = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("imagens/bot_excluirselecionado.gif"));
    private final ImageIcon   deletePressedIcon  = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("imagens/bot_excluirpressionado.gif"));

    /**
     * Captions shown on the three start-screen buttons.
     */
    private final String newLabel    = "Criar uma Nova Declaração";
    private final String openLabel   = "Abrir uma Declaração";
    private final String deleteLabel = "Excluir Declaração";

    /**
     * Shown as the text of a JLabel under each button, not as a Swing tooltip. The html wrapper
     * makes JLabel render the text as HTML.
     */
    private final String newTooltip = "<html>Se deseja iniciar o preenchimento de uma declaração, clique nesta opção.</html>";
    private final String openTooltip = "<html>Para abrir uma declaração já iniciada, clique nesta opção. Será apresentada uma relação das declarações existentes.</html>";
    private final String deleteTooltip = "<html>Se deseja excluir uma ou mais declarações, utilize esta opção. Será apresentada uma relação das declarações existentes.</html>";

    /**
     * Comes from IrpfFactory.getPlatform() in the constructor, so the platform must be registered
     * before this class is built.
     */
    private MainWindow mainWindow;
    /**
     * Null means no declaration is open. refresh(), the window action and window closing all reset
     * it.
     */
    private Declaration declaration;

    private NavigationActions toolBar;
    private MainToolbar sideMenu;
    private ToolbarButtons navigation;
    /**
     * Assigned in refresh() from the window's content panel; null until the first refresh.
     * addActionButtons and createButton add to it.
     */
    private JPanel buttonPanel;
    /**
     * Holds the window's top panel, which refresh() empties.
     */
    private JPanel contentPanel;

    /**
     * Leaves the wait cursor set. refresh() is the step that restores the default cursor.
     */
    public AjusteAnual() {
        mainWindow = IrpfFactory.getPlatform();
        mainWindow.setCursorType(Cursor.WAIT_CURSOR);
        AjusteAnualRegistro.setAjusteAnual(this);
        mainWindow.loadHelpTexts("/help/ajusteAnual/ajudaContextual.xml");
        mainWindow.loadHelpTexts("/help/ajusteAnual/ajudaDicas.xml");
        mainWindow.loadHelpTexts("/help/ajusteAnual/ajudaInterface.xml");
        // The window action and the close listener do the same reset: fire the registry's initial
        // action, then drop the current declaration.
        mainWindow.addAction(new AbstractAction() {
            public void actionPerformed(ActionEvent event) {
                AjusteAnualRegistro.dispararAcaoInicial();
                clearDeclaration();
            }
        });
        mainWindow.addCloseListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                AjusteAnualRegistro.dispararAcaoInicial();
                clearDeclaration();
            }
        });
        AjusteAnualRegistro.criarDiretorios();
    }

    /**
     * Rebuilds the whole start screen from scratch. The declaration is cleared first, so any
     * screen left open loses its declaration. Both panels are emptied before new components are
     * added, so calling it again does not stack duplicate buttons.
     */
    public void refresh() {
        AjusteAnualRegistro.dispararAcaoInicial();
        clearDeclaration();
        mainWindow.setWindowTitle(Labels.programTitle);
        buttonPanel = mainWindow.getContentPanel();
        buttonPanel.removeAll();
        contentPanel = mainWindow.getTopPanel();
        contentPanel.removeAll();
        mainWindow.showTopPanel();
        mainWindow.hideBottomPanel();
        mainWindow.showProgramsButton();
        toolBar = new NavigationActions(mainWindow);
        toolBar.setNavigatorVisible(false);
        sideMenu = new MainToolbar();
        // Toolbar slots are set by fixed index: 0 preview, 1 exempt income, 2 re-runs refresh(), 3
        // print, 4 import, 5 delete.
        sideMenu.setButtonVisible(1, false);
        sideMenu.setButtonAction(1, new AcaoRendimentosIsentos());
        sideMenu.setButtonVisible(0, false);
        sideMenu.setButtonAction(0, new AcaoVisualizar());
        sideMenu.setButtonEnabled(2, false);
        sideMenu.setButtonAction(2, new AbstractAction() {
            public void actionPerformed(ActionEvent event) {
                refresh();
            }
        });
        sideMenu.setButtonVisible(5, false);
        sideMenu.setButtonAction(5, new DeleteDeclarationAction());
        sideMenu.setButtonVisible(4, true);
        sideMenu.setButtonAction(4, new ImportAction());
        // Disables every slot after the earlier per-slot calls, so only slots 3 and 4, enabled
        // just below, stay enabled.
        sideMenu.setAllEnabled(false);
        sideMenu.setButtonEnabled(3, true);
        sideMenu.setButtonAction(3, new PrintMenuAction());
        sideMenu.setButtonEnabled(4, true);
        sideMenu.setToolbarInstalled(true);
        navigation = new ToolbarButtons();
        navigation.setVisible(0, false);
        navigation.setAction(0, new DeclarationAction());
        navigation.setEnabled(1, true);
        navigation.setAction(1, new PendenciasAction());
        navigation.setEnabled(2, true);
        navigation.setAction(2, new ForwardingAction());
        navigation.setEnabled(3, true);
        navigation.setAction(3, new ShortcutAction());
        navigation.setEnabled(4, true);
        navigation.setAction(4, new BackupMenuAction());
        navigation.setEnabled(5, true);
        // Slot 5 opens the help index.
        navigation.setAction(5, new AbstractAction() {
            public void actionPerformed(ActionEvent event) {
                // Prefer the locally installed help; fall back to the online one
                String indexPath = IrpfFactory.getConfigDirectory() + "help/" + "ajusteAnual/index.htm";
                if (new File(indexPath).exists()) {
                    BrowserLauncher.openURL("file://" + indexPath);
                } else {
                    BrowserLauncher.openURL(Labels.helpBaseUrl + "ajusteAnual/index.htm");
                }
            }
        });
        navigation.setToolbarVisible(true);
        addActionButtons();
        mainWindow.showTitle();
        mainWindow.hideTip();
        mainWindow.hideTipButton();
        mainWindow.refresh();
        mainWindow.setCursorType(Cursor.DEFAULT_CURSOR);
    }

    /**
     * True from setDeclaration() with a non-null value until the next clearDeclaration().
     */
    public boolean hasDeclaration() {
        return declaration != null;
    }

    /**
     * Returns the stored Declaration, typed as DeclarationBase.
     */
    public DeclarationBase getDeclaration() {
        return declaration;
    }

    public void setDeclaration(Declaration decl) {
        declaration = decl;
    }

    public void clearDeclaration() {
        declaration = null;
    }

    public NavigationActions getToolBar() {
        return toolBar;
    }

    public MainToolbar getSideMenu() {
        return sideMenu;
    }

    public ToolbarButtons getNavigation() {
        return navigation;
    }

    /**
     * Alias for getToolBar(), the same NavigationActions instance.
     */
    public NavigationActions getNavigator() { return getToolBar(); }

    /**
     * Alias for getNavigation().
     */
    public ToolbarButtons getToolbarButtons() { return getNavigation(); }

    public JPanel getRootPanel() {
        return mainWindow.getRootPanel();
    }

    /**
     * Adds a tall top spacer, then the new, open and delete buttons in that order. Each button
     * gets the listener that opens its own page.
     */
    private void addActionButtons() {
        buttonPanel.add(Box.createRigidArea(UiResources.gapV80));

        IconButton newButton = createButton(newIcon, newSelectedIcon, newPressedIcon, newLabel, newTooltip);
        newButton.addActionListener(new PainelNovaDeclaracao());

        IconButton openButton = createButton(openIcon, openSelectedIcon, openPressedIcon, openLabel, openTooltip);
        openButton.addActionListener(new OpenDeclarationPage());

        IconButton deleteButton = createButton(deleteIcon, deleteSelectedIcon, deletePressedIcon, deleteLabel, deleteTooltip);
        deleteButton.addActionListener(new DeleteDeclarationPanel());
    }

    /**
     * Passes null for the rollover and disabled icons.
     */
    private IconButton createButton(ImageIcon normalIcon, ImageIcon selectedIcon, ImageIcon pressedIcon, String label, String tooltip) {
        return createButton(normalIcon, selectedIcon, pressedIcon, null, null, label, tooltip);
    }

    /**
     * Appends one block to buttonPanel and returns the button so the caller can attach a listener.
     * The block is a 5-unit vertical gap, then a fixed 450x60 vertical Box holding two
     * left-aligned rows, then another 5-unit gap. The first row indents the button by gapH200. The
     * second row indents the description label by gapH230, so the text sits further right than the
     * button. Because each block adds gaps above and below, two adjacent buttons are separated by
     * two gaps.
     */
    private IconButton createButton(ImageIcon normalIcon, ImageIcon selectedIcon, ImageIcon pressedIcon, ImageIcon rollIcon, ImageIcon disabledIcon, String label, String tooltip) {
        IconButton button = new IconButton(label, normalIcon, selectedIcon, pressedIcon, rollIcon, disabledIcon);
        button.setFont(UiResources.fontBold10);
        button.setHoverEnabled(true);
        button.fitToText();
        buttonPanel.add(Box.createRigidArea(UiResources.gapV5));
        // 0 is BoxLayout.X_AXIS, a horizontal row.
        Box buttonLine = new Box(0);
        buttonLine.add(Box.createRigidArea(UiResources.gapH200));
        buttonLine.setAlignmentX(0.0f);
        buttonLine.add(button);
        // 1 is BoxLayout.Y_AXIS, stacking the button row above the description row.
        Box tooltipBox = new Box(1);
        ComponentStyler.setFixedSize(tooltipBox, 450, 60);
        Box tooltipLine = new Box(0);
        tooltipLine.setAlignmentX(0.0f);
        tooltipLine.add(Box.createRigidArea(UiResources.gapH230));
        JLabel tooltipLabel = new JLabel(tooltip);
        tooltipLabel.setFont(UiResources.fontPlain10);
        tooltipLabel.setForeground(UiResources.colorBlack);
        tooltipLine.add(tooltipLabel);
        tooltipBox.add(buttonLine);
        tooltipBox.add(tooltipLine);
        buttonPanel.add(tooltipBox);
        buttonPanel.add(Box.createRigidArea(UiResources.gapV5));
        return button;
    }
}
