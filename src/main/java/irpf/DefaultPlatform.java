/*
 * Arranges the main program window around panels given by the caller. The constructor places the
 * logo, the title, the tip panel and the programs, tip and egg buttons on the frame's glass pane,
 * builds the help area, and lays the root panel out in the wide grid. Three grid methods rebuild
 * rootPanel with different placements, and layoutPanels then sizes the top, content and bottom
 * panels from their visibility and from which form, selection and field listeners are active. The
 * set and clear listener methods switch those listeners on or off and then resize. helpTexts
 * starts null, so loadHelpTexts must run before any help or tip is shown.
 */
package irpf;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.HashMap;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

public class DefaultPlatform
  implements MainWindow, ComponentListener {
	private static final Logger logger = Logger.getLogger("srf.irpf.gui.principal.PlataformaDefault");
  public final ImageIcon logoIcon = new ImageIcon(ClassLoader.
      getSystemClassLoader().getResource("imagens/fig_logotipo.gif"));
  private final ImageIcon helpIcon = new ImageIcon(ClassLoader.
      getSystemClassLoader().getResource("imagens/ico_ajudacampo.gif"));
  private final ImageIcon indicatorIcon = new ImageIcon(ClassLoader.
      getSystemClassLoader().getResource("imagens/ico_indicador2.gif"));
  private final ImageIcon tipIcon = new ImageIcon(ClassLoader.
      getSystemClassLoader().getResource("imagens/ico_dica.gif"));
  private final ImageIcon eggIcon = new ImageIcon(ClassLoader.
      getSystemClassLoader().getResource("imagens/ico_ovo.gif"));
  private final int tipWidth = 100;
  /**
   * This is the space kept to the right of the tip button when the frame is resized; see
   * componentResized.
   */
  private final int sidebarWidth = 195;
  /**
   * showTip adds this horizontal offset to the parent's x position.
   */
  private final int margin = 20;
  private final String annualTitle = "Declaração de Ajuste Anual";
  private final String programsLabel = "Programas IRPF";
  private final String tipLabelText = "Dica";
  private final String tipTitle = "Dica da Ficha";
  private final String noTipMessage = "Não existe dica para esta ficha. Favor consultar o help.";
  //Atributos.
  private FormularioListener activeFormListener;
  private SelectionListener activeSelectionListener;
  private OuvinteCampo activeFieldListener;
  private JFrame frame;
  private JPanel mainPanel;
  private JPanel contentPanel;
  private JPanel formPanel;
  private JPanel sidePanel;
  private JPanel topPanel;
  private JPanel bottomPanel;
  /**
   * The footer box is shown only while a form listener is set, and layoutMainGrid puts it in
   * column 2 of the bottom row.
   */
  private Box footerBox = ComponentStyler.createBorderedBox(493,
      UiResources.bottomLineBorder);
  private JPanel rootPanel;
  private JPanel listPanel;
  private JPanel glassPane;
  private JLabel logoLabel;
  private JLabel annualTitleLabel;
  private TipPanel tipPanel;
  private HashMap helpTexts;
  private Box contentBox;
  private JEditorPane helpPane;
  private JScrollPane helpScroll;
  private IconButton programsButton;
  private IconButton tipButton;
  /**
   * Both are static, so every instance shares them; the egg button is the one made by the latest
   * constructor. mode starts at 1, so a click opens the About dialog until setMode(0) is called.
   */
  private static IconButton eggButton;
  private static int mode = 1;
  private String helpIndex = null;
  private java.util.Vector actions;
  private java.util.Vector windowListeners;
  //Layouts dos paineis que compõem os programas.
  public FormLayout layoutMain = new FormLayout(
      "p, 8px, fill:p:grow, 2px, p",
      "35dlu, 5dlu, fill:135dlu, 0dlu, fill:max(125dlu;p), 5dlu, top:50dlu");
  public FormLayout layoutRestricted = new FormLayout(
      "p, 8px, fill:p:grow, 2px, p",
      "35dlu, 5dlu, fill:135dlu, 0dlu, fill:max(125dlu;p), 5dlu, top:50dlu");
  /**
   * This grid has the same rows, but no gaps and a middle column of at least 800 pixels. It is
   * used when only the top, content and bottom panels are shown.
   */
  public FormLayout layoutWide = new FormLayout(
      "p, 0px, fill:800px:grow, 0px, p",
      "35dlu, 5dlu, fill:135dlu, 0dlu, fill:max(125dlu;p), 5dlu, top:50dlu");

  public DefaultPlatform(JFrame frame, JPanel mainPanel, JPanel contentPanel,
      JPanel formPanel, JPanel sidePanel, JPanel topPanel, JPanel bottomPanel, Action action) {
    this.frame = frame;
    this.mainPanel = mainPanel;
    this.contentPanel = contentPanel;
    this.formPanel = formPanel;
    this.sidePanel = sidePanel;
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
    // Dialog units follow the plain dialog font; Metal's bold button font would widen them.
    com.jgoodies.forms.util.DefaultUnitConverter.getInstance().setDefaultDialogFont(
        UIManager.getFont("Button.font").deriveFont(Font.PLAIN));
    //Configurando o Glass Pane.
    glassPane = (JPanel)frame.getGlassPane();
    // The glass pane is made visible once so the labels and buttons added below can appear over
    // the panels; each of them is then hidden or shown on its own.
    glassPane.setVisible(true);
    frame.addComponentListener(this);
    //Criando o titulo "Declaração de Ajuste Anual".
    annualTitleLabel = new JLabel(annualTitle);
    ComponentStyler.style(annualTitleLabel, UiResources.fontBold18, UiResources.colorBlue,
        UiResources.colorWhite);
    annualTitleLabel.setBounds(230, 80, 400, 20);
    // The title and logo stay hidden until showTitle is called.
    annualTitleLabel.setVisible(false);
    annualTitleLabel.setOpaque(false);
    glassPane.add(annualTitleLabel);
    //Configurando a logomarca.
    logoLabel = new JLabel(logoIcon);
    logoLabel.setVisible(false);
    logoLabel.setBounds(5, 5, logoIcon.getIconWidth(), logoIcon.getIconHeight());
    glassPane.add(logoLabel);
    tipPanel = new TipPanel();
    glassPane.add(tipPanel);
    programsButton = new IconButton(programsLabel, indicatorIcon);
    programsButton.setForeground(UiResources.colorBlue);
    // Going back to the program list empties and reshows all six panels, hides the glass-pane
    // extras, blanks the help, and returns to the wide grid. It then runs each action from
    // addAction in the order added, and runs the constructor's action last.
    programsButton.addActionListener(new AbstractAction(){
    	private Action nextAction;
      public void actionPerformed(ActionEvent ae) {
      	setCursorType(Cursor.WAIT_CURSOR);
        mainPanel.removeAll();
        topPanel.removeAll();
        contentPanel.removeAll();
        bottomPanel.removeAll();
        formPanel.removeAll();
        sidePanel.removeAll();
        mainPanel.setVisible(true);
        topPanel.setVisible(true);
        contentPanel.setVisible(true);
        bottomPanel.setVisible(true);
        formPanel.setVisible(true);
        sidePanel.setVisible(true);
        hideTitle();
        hideProgramsButton();
        hideTip();
        hideTipButton();
        showDefaultHelp();
        setHelpIndex((String)null);
        layoutSimpleGrid();
        
        if(actions != null){
        	for(int i = 0;i < actions.size();i++){
        		((Action)actions.get(i)).actionPerformed(ae);
        	}
        }
        nextAction.actionPerformed(ae);
      }
      
      {
      	nextAction = action;
      }
    });
    programsButton.setFont(UiResources.fontBold10);
    programsButton.setBounds(5, 548, 110, 32);
    programsButton.setVisible(false);
    glassPane.add(programsButton);
    tipButton = new IconButton(tipLabelText, tipIcon);
    tipButton.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent me) {
        // The tip opens 5 pixels to the right of the button, in glass-pane coordinates: with the
        // button at x 605 and 60 wide, it starts at x 670. An unknown helpIndex falls back to
        // noTipMessage.
        Point location = tipButton.getLocationOnScreen();
        SwingUtilities.convertPointFromScreen(location, glassPane);
        location.x += tipButton.getWidth() + 5;
        String content;
        if (helpTexts.containsKey(helpIndex)) {
          content = (String) helpTexts.get(helpIndex);
        }
        else {
          content = noTipMessage;
        }
        tipPanel.showTip(3, tipTitle, content, location.x, location.y, 100);
      }
    });
    tipButton.setFont(UiResources.fontPlain9);
    tipButton.setBounds(605, 20, 60, tipIcon.getIconHeight());
    tipButton.setVisible(false);
    glassPane.add(tipButton);
    eggButton = new IconButton("", eggIcon);
    eggButton.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent me) {
        // A mode of 0 opens the egg dialog; any other mode, including the initial 1, opens the
        // About dialog.
        if (getMode() == 0) {
          openEggDialog();
        }
        else {
          openAboutDialog();
        }
      }
    });
    eggButton.setFont(UiResources.fontPlain9);
    eggButton.setBounds(565, 40, 60, eggIcon.getIconHeight());
    eggButton.setVisible(false);
    glassPane.add(eggButton);
    //Configurações do painel de ajuda.
    helpPane = new JEditorPane("text/html", " ");
    helpPane.setEditable(false);
    ComponentStyler.style(helpPane, UiResources.fontPlain9, UiResources.colorTeal,
        UiResources.colorWhite);
    helpPane.addHyperlinkListener(new HelpLinkListener());
    helpScroll = new JScrollPane(helpPane);
    helpScroll.setBorder(UiResources.emptyBorder);
    helpScroll.setAlignmentY(Component.TOP_ALIGNMENT);
    // The help scroll is 85 pixels high and as wide as the 493-pixel column minus the width of the
    // help icon.
    ComponentStyler.setFixedSize(helpScroll,
        (493 - helpIcon.getIconWidth()),
        85);
    Box helpIconBox = new Box(BoxLayout.X_AXIS);
    helpIconBox.add(helpScroll);
    //Criando a Caixa de Conteudo.
    contentBox = new Box(BoxLayout.X_AXIS);
    Box internalBox = new Box(BoxLayout.Y_AXIS);
    internalBox.add(ComponentStyler.createBorderedBox(493,
        UiResources.bottomLineBorder));
    internalBox.add(helpIconBox);
    
    // The glue before the inner box pushes the help column to the right edge of the content box,
    // which showContentBox places in the bottom panel.
    contentBox.add(Box.createHorizontalGlue());
    contentBox.add(internalBox);
    
    //Gerando o layout.
    buildRoot();
  }
  
  /**
   * The list is created on first use and keeps its order; the programs button runs these actions
   * before the constructor's action.
   */
  public void addAction(Action action){
  	if(actions == null){
  		actions = new java.util.Vector();
  	}
  	actions.add(action);
  }
  
  public void addCloseListener(WindowListener wl){
  	if(windowListeners == null){
  		windowListeners = new java.util.Vector();
  	}
  	windowListeners.add(wl);
  }
  
  /**
   * Each listener passed to addCloseListener receives windowClosing, in the order it was added.
   */
  public void fireWindowClosing(WindowEvent we){
  	if(windowListeners != null){
  		for(int i = 0;i < windowListeners.size();i++){
  			((WindowListener)windowListeners.get(i)).windowClosing(we);
  		}
  	}
  }
  
  /**
   * The parent's screen position is converted into glass-pane coordinates and then shifted margin
   * (20) pixels right and 8 pixels down.
   */
  public void showTip(int type, String title, String text, Component parent,
       int width) {
    Point location = parent.getLocationOnScreen();
    SwingUtilities.convertPointFromScreen(location,glassPane);
    tipPanel.showTip(type, title, text, location.x + margin, location.y + 8, width);
  }

  public void hideTip() {
    tipPanel.setVisible(false);
  }

  /**
   * This only stores the key; updateView and the tip button read it later.
   */
  public void setHelpIndex(String key) {
    helpIndex = key;
  }

  public void showTitle() {
    logoLabel.setVisible(true);
    annualTitleLabel.setVisible(true);
  }
  
  public void hideTitle(){
  	logoLabel.setVisible(false);
    annualTitleLabel.setVisible(false);
  }

  public void showProgramsButton() {
    programsButton.setVisible(true);
  }

  public void hideProgramsButton() {
    programsButton.setVisible(false);
  }

  public void showTipButton() {
    tipButton.setVisible(true);
  }

  /**
   * Shows the help for the key last passed to setHelpIndex.
   */
  public void updateView() {
    showTipButton();
    showHelp(helpIndex);
  }

  /**
   * Hiding the tip and then clearing the global focus owner takes focus away from whatever field
   * holds it.
   */
  public void stopEditing() {
    hideTip();
    KeyboardFocusManager.getCurrentKeyboardFocusManager().clearGlobalFocusOwner();
  }

  public void enableMenus() {
    showContentBox();
  }

  public void enableToolbar() {
    showTipButton();
  }

  /**
   * The declaration view has the navigator where the logo and title stand on the start screen.
   */
  public void showWorkArea() {
    hideTitle();
    showTopPanel();
    refresh();
  }
  
  public void hideTipButton(){
  	tipButton.setVisible(false);
  }

  public void refresh() {
    frame.validate();
    frame.repaint();
  }

  public JPanel getContentPanel() {
    return contentPanel;
  }

  public JPanel getTopPanel() {
    return topPanel;
  }

  /**
   * Showing the top panel needs the main grid, where the top panel has row 1. Hiding it switches
   * to the decl grid, where the content starts in row 1 instead.
   */
  public void showTopPanel() {
    topPanel.setVisible(true);
    layoutMainGrid();
    layoutPanels();
  }
  
  public void hideTopPanel(){
  	topPanel.setVisible(false);
    layoutDeclGrid();
    layoutPanels();
  }
  
  public void showContentBox() {
    // Whatever the bottom panel held is replaced by the content box.
    bottomPanel.removeAll();
    bottomPanel.add(contentBox);
    bottomPanel.setVisible(true);
    layoutPanels();
  }

  public void hideBottomPanel() {
    bottomPanel.setVisible(false);
    // The footer is hidden here too, and only setFormListener shows it again.
    footerBox.setVisible(false);
    layoutPanels();
  }

  public void setCursorType(int type) {
    frame.setCursor(Cursor.getPredefinedCursor(type));
  }

  public void setWindowTitle(String title) {
    frame.setTitle(title);
  }

  public void showHelp(String key) {
    // A known key is wrapped in a teal Verdana font tag and the scroll is reset to the top. An
    // unknown key logs a warning unless it is null, and blanks the pane to a single space.
    if (helpTexts.containsKey(key)) {
      String text = HtmlUtil.decorate((String)helpTexts.get(key) + "^",
          "<FONT FACE=Verdana COLOR=#008080 SIZE=2>", 0);
      helpPane.setText(text);
      try {
        // The reset is queued with invokeLater so it runs after the events already pending from
        // setText.
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            helpScroll.getVerticalScrollBar().setValue(0);
          }
        });
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
    else {
    	if(key != null){
    		logger.warning("Index de mensagem de ajuda " + key + " não existe");
    	}

      helpPane.setText(" ");
    }
  }
  
  public void showDefaultHelp() {
    showHelp(null);
  }
  
  /**
   * The map is created once, and each call adds the entries from path to that same map.
   */
  public void loadHelpTexts(String path){
  	if(helpTexts == null){
  		helpTexts = new HashMap();
  	}
  	
  	XmlMapLoader.loadValuesInto(path, helpTexts);
  }

  /**
   * The navigator starts hidden, like the toolbars, until setFormListener shows it.
   */
  public FormularioListener createFormListener() {
    FormularioListener navigator = new DefaultNavigator(mainPanel);
    navigator.definirEstado(false);
    return navigator;
  }

  /**
   * nav is switched on only when it differs from the active listener, so repeating the call
   * doesn't switch it on twice. The footer is shown and the panels resized on every call.
   */
  public void setFormListener(FormularioListener nav) {
  	if(activeFormListener != nav){
  		activeFormListener = nav;
      activeFormListener.definirEstado(true);
  	}
    footerBox.setVisible(true);
    layoutPanels();
  }

  /**
   * Switches off and forgets the active form listener, if there is one, and hides the footer. The
   * resize then widens each centre panel by 175.
   */
  public void clearFormListener() {
    if (activeFormListener != null) {
      activeFormListener.definirEstado(false);
      activeFormListener = null;
    }
    footerBox.setVisible(false);
    layoutPanels();
  }

  public SelectionListener createSelectionListener() {
    return new SectionButtonPanel(formPanel);
  }

  /**
   * This works like setFormListener, but for the selection listener and without the footer.
   */
  public void setSelectionListener(SelectionListener nav) {
  	if(activeSelectionListener != nav){
  		activeSelectionListener = nav;
  		nav.setAllEnabled(true);
  	}
    layoutPanels();
  }

  public void clearSelectionListener() {
    if (activeSelectionListener != null) {
      activeSelectionListener.setAllEnabled(false);
      activeSelectionListener = null;
    }
    layoutPanels();
  }

  public OuvinteCampo createFieldListener() {
    return new ButtonPanelManager(sidePanel);
  }

  /**
   * This works like setFormListener, but for the field listener and without the footer.
   */
  public void setFieldListener(OuvinteCampo nav) {
  	if(activeFieldListener != nav){
  		activeFieldListener = nav;
  		nav.notificarGlobal(true);
  	}
    layoutPanels();
  }

  public void clearFieldListener() {
    if (activeFieldListener != null) {
      activeFieldListener.notificarGlobal(false);
      activeFieldListener = null;
    }
    layoutPanels();
  }

  /**
   * Sizes the three centre panels from a baseline of 493 wide and 85, 399 and 85 high. A hidden
   * top or bottom panel gives its 85 pixels to the content, so with both hidden the content is 569
   * high. No form listener adds 175 to each width, and having neither a selection nor a field
   * listener adds 120 more, so with none active every panel is 788 wide.
   */
  private void layoutPanels() {
    int topHeight = 85;
    int contentHeight = 399;
    int bottomHeight = 85;
    if (!topPanel.isVisible()) {
      topHeight = 0;
      contentHeight += 85;
    }
    if (!bottomPanel.isVisible()) {
      contentHeight += 85;
      bottomHeight = 0;
    }
    int topWidth = 493;
    int contentWidth = 493;
    int bottomWidth = 493;
    if(activeFormListener == null){
			topWidth += 175;
			contentWidth += 175;
			bottomWidth += 175;
		}
    if (activeSelectionListener == null && activeFieldListener == null) {
      topWidth += 120;
      contentWidth += 120;
      bottomWidth += 120;
    }
    ComponentStyler.resize(topPanel, topWidth, topHeight);
    ComponentStyler.resize(contentPanel, contentWidth, contentHeight);
    ComponentStyler.resize(bottomPanel, bottomWidth, bottomHeight);
    // The content takes the rows of a hidden bottom panel too, at its own height.
    FormLayout grid = (FormLayout) rootPanel.getLayout();
    CellConstraints cc = grid.getConstraints(contentPanel);
    // With contentPanel at row 3 in the main grid, it spans rows 3 to 5 (6 - 3) when the bottom
    // panel shows, and rows 3 to 7 (8 - 3) when it is hidden. At row 1 in the decl grid it spans 5
    // or 7 rows.
    cc.gridHeight = (bottomPanel.isVisible() ? 6 : 8) - cc.gridY;
    cc.vAlign = bottomPanel.isVisible() ? CellConstraints.FILL : CellConstraints.TOP;
    grid.setConstraints(contentPanel, cc);
  }

  public JPanel getRootPanel() {
    return rootPanel;
  }

  public void buildRoot() {
    // rootPanel is created before the list panel and the grid, because layoutSimpleGrid and its
    // listener clearing work on it.
    rootPanel = new JPanel();
    listPanel = buildListPanel();
    layoutSimpleGrid();
  }

  /**
   * In this grid mainPanel spans column 1, the top panel takes row 1, the content rows 3 to 5, the
   * bottom panel row 7 pinned to the top, the list panel column 5, and the footer box column 2 of
   * the bottom row.
   */
  private void layoutMainGrid() {
    FormBuilder builder = new FormBuilder(rootPanel, layoutMain);
    builder.getPanel().setBackground(UiResources.colorWhite);
    CellConstraints cc = new CellConstraints();
    builder.add(mainPanel, cc.xywh(1, 1, 1, 7));
    builder.add(topPanel, cc.xywh(3, 1, 1, 1));
    builder.add(contentPanel, cc.xywh(3, 3, 1, 3));
    builder.add(bottomPanel,
                cc.xywh(3, 7, 1, 1, CellConstraints.FILL,
                      CellConstraints.TOP));
    builder.add(listPanel,
                cc.xywh(5, 1, 1, 7, CellConstraints.LEFT,
                      CellConstraints.TOP));
    // Caixa de Rodape
    builder.add(footerBox, cc.xywh(2, 7, 1, 1));
    rootPanel.validate();
  }

  /**
   * Removes the form, side, list, main and footer components, so only the top, content and bottom
   * panels stay in the wide middle column.
   */
  private void layoutSimpleGrid() {
    FormBuilder builder = new FormBuilder(rootPanel, layoutWide);
    builder.getPanel().setBackground(UiResources.colorWhite);
    CellConstraints cc = new CellConstraints();
    builder.add(topPanel, cc.xywh(3, 1, 1, 1));
    builder.add(contentPanel, cc.xywh(3, 3, 1, 3));
    builder.add(bottomPanel, cc.xywh(3, 7, 1, 1));
    builder.getPanel().remove(formPanel);
    builder.getPanel().remove(sidePanel);
    builder.getPanel().remove(listPanel);
    builder.getPanel().remove(mainPanel);
    builder.getPanel().remove(footerBox);
    // The listeners are cleared after contentPanel is added, because each clear calls
    // layoutPanels, which reads contentPanel's constraints from the root panel's layout. Clearing
    // all three also gives the panels the full 788-pixel width.
    clearSelectionListener();
    clearFormListener();
    clearFieldListener();
    rootPanel.validate();
  }

  /**
   * Its rows repeat those of the main grids, so the form panel in rows 1 to 3 lines up with the
   * top and content area, and the side panel in rows 5 to 7 with the lower part.
   */
  private JPanel buildListPanel() { // Coluna das listas
    FormLayout layout = new FormLayout("p",
                                       "35dlu, 5dlu, fill:135dlu, 0dlu, fill:125dlu, 5dlu, top:50dlu");
    JPanel listPanel = new JPanel(layout);
    listPanel.setBackground(UiResources.colorWhite);
    CellConstraints cc = new CellConstraints();
    listPanel.add(formPanel, cc.xywh(1, 1, 1, 3));
    listPanel.add(sidePanel, cc.xywh(1, 5, 1, 3));
    return listPanel;
  }

  /**
   * This grid is like the main grid but has no top panel or footer box: the content starts in row
   * 1 and spans 5 rows.
   */
  private void layoutDeclGrid() {
    FormBuilder builder = new FormBuilder(rootPanel, layoutRestricted);
    builder.getPanel().setBackground(UiResources.colorWhite);
    CellConstraints cc = new CellConstraints();
    builder.add(mainPanel, cc.xywh(1, 1, 1, 7));
    builder.add(contentPanel, cc.xywh(3, 1, 1, 5));
    builder.add(bottomPanel,
                cc.xywh(3, 7, 1, 1, CellConstraints.FILL,
                      CellConstraints.TOP));
    builder.add(listPanel,
                cc.xywh(5, 1, 1, 7, CellConstraints.LEFT,
                      CellConstraints.TOP));
    rootPanel.validate();
  }

  public void componentHidden(ComponentEvent e) {}

  public void componentMoved(ComponentEvent e) {}

  public void componentShown(ComponentEvent e) {}

  /**
   * Keeps the tip button sidebarWidth (195) pixels from the right edge, but never left of x 605. A
   * 1000-wide root pane puts it at 805, and a 700-wide one at 605.
   */
  public void componentResized(ComponentEvent e) {
    Rectangle bounds = frame.getRootPane().getBounds();
    int bx = 605;
    if ( (int)bounds.getWidth() - sidebarWidth > 605) {
      bx = (int)bounds.getWidth() - sidebarWidth;
    }
    tipButton.setBounds(bx, 20, 60, tipIcon.getIconHeight());
  }

  /**
   * This needs a constructed platform, because only the constructor sets eggButton; it also
   * reveals the egg button.
   */
  public static void setMode(int pMode) {
    mode = pMode;
    eggButton.setVisible(true);
  }

  public static void hideEgg() {
    eggButton.setVisible(false);
  }

  public static void openEggDialog() {
    new EggDialog().showModal();
  }

  public static void openAboutDialog() {
    new AboutDialog().showModal();
  }

  public String getWindowTitle() {
    return frame.getTitle();
  }

  public JDialog createDialog(String title, boolean modal) {
    return new JDialog(frame, title, modal);
  }

  public static int getMode() {
    return mode;
  }
}
