/*
 * Builds the program-selection frame. It creates six BoxLayout panels and hands them to a
 * DefaultPlatform controller, which is then registered as the global platform and error sink in
 * IrpfFactory. refresh() fills the header with a banner and the footer with two link buttons and
 * an exit button, then adds one menu button per entry of the cached item list. The controller
 * receives an action that re-runs refresh() and then the controller's own refresh(). Closing the
 * window, or clicking exit, notifies the controller and then ends the JVM.
 */
package srf.irpf.gui.principal;

import irpf.BrowserLauncher;
import irpf.IconButton;
import com.jgoodies.forms.layout.FormLayout;
import irpf.ComponentStyler;
import irpf.ItemListLoader;
import irpf.UiResources;
import irpf.FormBuilder;
import irpf.IrpfFactory;
import irpf.DeclaracaoReferencia;
import irpf.DefaultPlatform;
import irpf.MainWindow;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

// Main frame for the programs selection screen, which shows buttons for each
// available declaration.
public class Principal extends JFrame {
    /**
     * Static and overwritten on each addMenuItems pass, so it ends up holding the action of the
     * last entry added.
     */
    private static Action lastMenuAction;
    private final boolean debugMode = false;
    private final ImageIcon indicatorIcon = new ImageIcon(ClassLoader
            .getSystemClassLoader().getResource("imagens/ico_indicador.gif"));
    private final ImageIcon bannerIcon = new ImageIcon(ClassLoader
            .getSystemClassLoader().getResource("imagens/fig_faixaprincipal.gif"));
    /**
     * Underlined HTML captions for the two link buttons. The mouse listeners open the matching
     * address.
     */
    private final String receitaUrl = "<html><u>http://www.receita.fazenda.gov.br</u></html>";
    private final String leaozinhoUrl = "<html><u>http://leaozinho.receita.fazenda.gov.br</u></html>";
    private final String exitLabel = "Sair";
    private int windowHeight;
    private int windowWidth;
    private int windowX;
    private int windowY;
    private IconButton exitButton;
    private MainWindow controller;
    private JPanel topPanel;
    private JPanel headerPanel;
    private JPanel menuPanel;
    private JPanel footerPanel;
    private JPanel contentPanel;
    private JPanel sidePanel;
    private JPanel rootPanel;

    public Principal() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                closeWindow(event);
            }
        });
        createPanels();
        // The panels must exist before this call because they are passed in. The action lets the
        // controller rebuild this frame through the static helpers.
        controller = new DefaultPlatform(this, topPanel, menuPanel, contentPanel, sidePanel, headerPanel, footerPanel, new AbstractAction() {
            public void actionPerformed(ActionEvent event) {
                reloadContent(Principal.this);
                getController(Principal.this).refresh();
            }
        });
        IrpfFactory.setPlatform(controller);
        IrpfFactory.setErrorSink(this);
        rootPanel = controller.getRootPanel();
        setContentPane(rootPanel);
        refresh();
        // Uses an 800x600 window only when the screen is larger in both dimensions; otherwise it
        // uses the whole screen. For a 1024x768 screen the offsets are (1024-800)/2=112 and
        // (768-600)/2=84. The width and height only feed the centering offsets. The frame's actual
        // size comes from pack().
        Rectangle bounds = getGraphicsConfiguration().getBounds();
        if (bounds.height > 600 && bounds.width > 800) {
            windowWidth = 800;
            windowHeight = 600;
        } else {
            windowWidth = bounds.width;
            windowHeight = bounds.height;
        }
        windowX = (bounds.width - windowWidth) / 2;
        windowY = (bounds.height - windowHeight) / 2;
        setLocation(windowX, windowY);
        setIconImage(new ImageIcon(ClassLoader.getSystemClassLoader().getResource("imagens/ico_irpf 16x16.gif")).getImage());
        pack();
    }

    /**
     * Wraps the rebuild in the wait cursor and restores the default cursor afterwards.
     */
    private void refresh() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        buildLayout();
        addMenuItems(IrpfFactory.getCache());
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * The event is null when called from the exit button. The controller is notified before
     * System.exit(0) ends the process.
     */
    private void closeWindow(WindowEvent event) {
        controller.fireWindowClosing(event);
        System.exit(0);
    }

    /**
     * Expects at least one entry. nextElement() runs before hasMoreElements() is checked, and on
     * an empty Enumeration it throws NoSuchElementException. Every element must be a
     * DeclaracaoReferencia or the cast fails. Each button shows the entry's text with a fixed
     * "-Versão: 1-00" suffix and the entry's small icon. The entry's action is used as the
     * button's listener.
     */
    private void addMenuItems(ItemListLoader loader) {
        Enumeration enumeration = loader.getItemElements();
        int index = 0;
        do {
            index++;
            DeclaracaoReferencia ref = (DeclaracaoReferencia) enumeration.nextElement();
            IconButton button = new IconButton(
                    ref.getConteudo().getText() + "-Versão: " + "1-00",
                    ref.getConteudo().getSmallIcon());
            button.setForeground(UiResources.colorBlack);
            button.fitToText();
            button.setFont(UiResources.fontPlain11);
            button.addActionListener(ref.getConteudo().getAction());
            lastMenuAction = ref.getConteudo().getAction();
            ComponentStyler.addWithGaps(button, menuPanel, UiResources.gapH230, UiResources.gapV10);
            if (!enumeration.hasMoreElements()) {
                break;
            }
        } while (true);
    }

    private void createPanels() {
        topPanel = new JPanel();
        ComponentStyler.setLayout(topPanel, new BoxLayout(topPanel, BoxLayout.Y_AXIS));
        headerPanel = new JPanel();
        ComponentStyler.setLayout(headerPanel, new BoxLayout(headerPanel, BoxLayout.Y_AXIS));
        menuPanel = new JPanel();
        ComponentStyler.setLayout(menuPanel, new BoxLayout(menuPanel, BoxLayout.Y_AXIS));
        contentPanel = new JPanel();
        ComponentStyler.setLayout(contentPanel, new BoxLayout(contentPanel, BoxLayout.Y_AXIS));
        sidePanel = new JPanel();
        ComponentStyler.setLayout(sidePanel, new BoxLayout(sidePanel, BoxLayout.Y_AXIS));
        footerPanel = new JPanel();
        ComponentStyler.setLayout(footerPanel, new BoxLayout(footerPanel, BoxLayout.Y_AXIS));
        // Sets a transparent, null-layout glass pane. Because it is non-opaque, its white
        // background is not painted over the content.
        JPanel glassPane = new JPanel();
        glassPane.setLayout(null);
        glassPane.setBackground(UiResources.colorWhite);
        glassPane.setOpaque(false);
        getRootPane().setGlassPane(glassPane);
    }

    /**
     * Header, menu and footer get fixed sizes of 788 pixels wide, with heights of 85, 399 and 85.
     */
    private void buildLayout() {
        setTitle("Programas Imposto de Renda Pessoa Física");
        ComponentStyler.setBackground(topPanel, UiResources.colorWhite);
        ComponentStyler.setPosition(topPanel, 0, 0);
        ComponentStyler.setBackground(headerPanel, UiResources.colorWhite);
        ComponentStyler.setFixedSize(headerPanel, 788, 85);
        JLabel bannerLabel = new JLabel(bannerIcon);
        JPanel bannerPanel = new JPanel();
        ComponentStyler.setBackground(bannerPanel, UiResources.colorWhite);
        ComponentStyler.setLayout(bannerPanel, new BoxLayout(bannerPanel, BoxLayout.Y_AXIS));
        bannerPanel.add(Box.createRigidArea(UiResources.gapV15));
        bannerPanel.add(bannerLabel);
        // Alignment 1.0 right-aligns the banner within its panel.
        bannerLabel.setAlignmentX(1.0f);
        bannerPanel.setAlignmentX(0.5f);
        bannerPanel.setAlignmentY(0.0f);
        headerPanel.add(bannerPanel);
        ComponentStyler.setBackground(menuPanel, UiResources.colorWhite);
        ComponentStyler.setFixedSize(menuPanel, 788, 399);
        ComponentStyler.setBackground(contentPanel, UiResources.colorWhite);
        ComponentStyler.setPosition(contentPanel, 0, 0);
        ComponentStyler.setBackground(sidePanel, UiResources.colorWhite);
        ComponentStyler.setPosition(sidePanel, 0, 0);
        ComponentStyler.setBackground(footerPanel, UiResources.colorWhite);
        ComponentStyler.setFixedSize(footerPanel, 788, 85);
        // Five columns: 5dlu margins at both ends, 50dlu left and right columns, and a growing
        // centered column 3 that holds the two links. The exit button goes in the right-aligned
        // column 4.
        FormLayout layout = new FormLayout("5dlu, l:50dlu, c:p:grow, r:50dlu, 5dlu",
                "b:25dlu, 2dlu, b:p, b:p:grow, 4dlu");
        FormBuilder builder = new FormBuilder(layout);
        builder.getPanel().setBackground(UiResources.colorWhite);
        IconButton receitaButton = new IconButton(receitaUrl);
        ComponentStyler.style(receitaButton, UiResources.fontPlain10, UiResources.colorBlue, UiResources.colorWhite);
        receitaButton.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent event) {
                BrowserLauncher.openURL("http://www.receita.fazenda.gov.br");
            }
        });
        builder.setColumn(3);
        builder.append(receitaButton);
        builder.skipRows(2);
        IconButton leaozinhoButton = new IconButton(leaozinhoUrl);
        ComponentStyler.style(leaozinhoButton, UiResources.fontPlain10, UiResources.colorBlue, UiResources.colorWhite);
        leaozinhoButton.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent event) {
                BrowserLauncher.openURL("http://leaozinho.receita.fazenda.gov.br");
            }
        });
        builder.setColumn(3);
        builder.append(leaozinhoButton);
        builder.nextRow();
        exitButton = new IconButton("Sair", indicatorIcon);
        ComponentStyler.style(exitButton, UiResources.fontBold10, UiResources.colorBlue, UiResources.colorWhite);
        // 2 matches SwingConstants.LEFT, placing the exit caption left of the indicator icon.
        exitButton.setHorizontalTextPosition(2);
        exitButton.setIconTextGap(0);
        exitButton.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent event) {
                closeWindow(null);
            }
        });
        builder.setColumn(4);
        builder.append(exitButton);
        footerPanel.setBackground(UiResources.colorWhite);
        footerPanel.add(builder.getPanel());
    }

    /**
     * If construction fails, the error sink is reset with a null frame before the exception is
     * logged, so logging does not depend on the half-built window.
     */
    public static void main(String[] args) {
        try {
            new Principal().show();
        } catch (Exception e) {
            IrpfFactory.setErrorSink((JFrame) null);
            IrpfFactory.getErrorSink().logError(e);
        }
    }

    /**
     * Static bridge to the private closeWindow, which ends the JVM.
     */
    public static void handleWindowClosing(Principal principal, WindowEvent event) {
        principal.closeWindow(event);
    }

    /**
     * Used by the controller action to re-run the private refresh().
     */
    public static void reloadContent(Principal principal) {
        principal.refresh();
    }

    /**
     * Returns the controller that the constructor registered with IrpfFactory.
     */
    public static MainWindow getController(Principal principal) {
        return principal.controller;
    }

}
