/*
 * Shared static pool of Swing resources: button and status icons, spacer dimensions, colors, fonts
 * and borders, all built once when the class initializes. Button icons come in sets of normal,
 * pressed and selected images. Each field is a single shared instance that other UI classes read
 * directly.
 */
package irpf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.border.Border;

public class UiResources {

    /**
     * Images are resolved through the system class loader, so they must lie under imagens/ on the
     * application class path. A missing file makes getResource return null, and ImageIcon then
     * throws NullPointerException; the whole class then fails to initialize, taking every constant
     * with it.
     */
    public static final ImageIcon iconAvancar = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("imagens/bot_avancar.gif"));
    public static final ImageIcon iconAvancarPressed = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("imagens/bot_avancarpressionado.gif"));
    public static final ImageIcon iconAvancarSelected = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("imagens/bot_avancarselecionado.gif"));
    public static final ImageIcon iconInforma = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("imagens/bot_informa.gif"));
    public static final ImageIcon iconInformaPressed = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("imagens/bot_informapressionado.gif"));
    public static final ImageIcon iconInformaSelected = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("imagens/bot_informaselecionado.gif"));
    /**
     * The exterior receipts panel passes these to IconButton in the order normal, selected,
     * pressed, which is not their declaration order.
     */
    public static final ImageIcon iconPlay = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("imagens/bot_play.gif"));
    public static final ImageIcon iconPlayPressed = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("imagens/bot_playpressionado.gif"));
    public static final ImageIcon iconPlaySelected = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("imagens/bot_playselecionado.gif"));
    public static final ImageIcon iconStop = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("imagens/bot_stop.gif"));
    public static final ImageIcon iconStopPressed = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("imagens/bot_stoppressionado.gif"));
    public static final ImageIcon iconStopSelected = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("imagens/bot_stopselecionado.gif"));

    /**
     * Status icons are single images with no selected or pressed variant.
     */
    public static final ImageIcon iconEmpty = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("imagens/ico_vazio.gif"));
    public static final ImageIcon iconError = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("imagens/ico_erro.gif"));
    public static final ImageIcon iconWarning = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("imagens/ico_aviso.gif"));
    
    /**
     * Unlike the sets above, this set is declared in the order normal, selected, pressed.
     */
    public static final ImageIcon iconView = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("imagens/bot_view.gif"));
    public static final ImageIcon iconViewSelected = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("imagens/bot_viewselecionado.gif"));
    public static final ImageIcon iconViewPressed = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("imagens/bot_viewpressionado.gif"));

    /**
     * gapH sizes are N pixels wide by 1 high, and gapV sizes are 1 wide by N high, with N taken
     * from the name: gapH15 is 15 by 1.
     */
    public static final Dimension gapH2 = new Dimension(2, 1);
    public static final Dimension gapV2 = new Dimension(1, 2);
    public static final Dimension gapH5 = new Dimension(5, 1);
    public static final Dimension gapV5 = new Dimension(1, 5);
    public static final Dimension gapH10 = new Dimension(10, 1);
    public static final Dimension gapV10 = new Dimension(1, 10);
    public static final Dimension gapH15 = new Dimension(15, 1);
    public static final Dimension gapV15 = new Dimension(1, 15);
    public static final Dimension gapH20 = new Dimension(20, 1);
    public static final Dimension gapV20 = new Dimension(1, 20);
    public static final Dimension gapH25 = new Dimension(25, 1);
    public static final Dimension gapV25 = new Dimension(1, 25);
    public static final Dimension gapH30 = new Dimension(30, 1);
    /**
     * gapH35 is listed among the vertical sizes; declaration order has no effect.
     */
    public static final Dimension gapH35 = new Dimension(35, 1);
    public static final Dimension gapV30 = new Dimension(1, 30);
    public static final Dimension gapH55 = new Dimension(55, 1);
    public static final Dimension gapV80 = new Dimension(1, 80);
    public static final Dimension gapH100 = new Dimension(100, 1);
    public static final Dimension gapV100 = new Dimension(1, 100);
    public static final Dimension gapH200 = new Dimension(200, 1);
    public static final Dimension gapV200 = new Dimension(1, 200);
    public static final Dimension gapH230 = new Dimension(230, 1);
    public static final Dimension gapH250 = new Dimension(250, 1);

    /**
     * White and black reuse AWT's constants; the rest use Color(int), which reads the value as
     * packed 0xRRGGBB bits and makes the color fully opaque.
     */
    public static final Color colorWhite = Color.white;
    public static final Color colorBlack = Color.black;
    public static final Color colorRed = new Color(16724787);
    public static final Color colorGray = new Color(11184810);
    public static final Color colorLightGray = new Color(13421772);
    public static final Color colorGreen = new Color(39372);
    public static final Color colorBlue = new Color(3368601);
    public static final Color colorTeal = new Color(32896);
    public static final Color colorYellow = new Color(16777059);
    public static final Color colorSilver = new Color(12303291);

    /**
     * All fonts are Verdana; style 0 is Font.PLAIN and style 1 is Font.BOLD, and the last argument
     * is the point size given in the name.
     */
    public static final Font fontPlain8 = new Font("Verdana", 0, 8);
    public static final Font fontPlain9 = new Font("Verdana", 0, 9);
    public static final Font fontPlain10 = new Font("Verdana", 0, 10);
    public static final Font fontBold9 = new Font("Verdana", 1, 9);
    public static final Font fontBold10 = new Font("Verdana", 1, 10);
    public static final Font fontPlain11 = new Font("Verdana", 0, 11);
    public static final Font fontBold11 = new Font("Verdana", 1, 11);
    public static final Font fontBold15 = new Font("Verdana", 1, 15);
    public static final Font fontBold18 = new Font("Verdana", 1, 18);

    /**
     * The first three borders come straight from BorderFactory with its default colors.
     */
    public static final Border emptyBorder = BorderFactory.createEmptyBorder();
    public static final Border raisedBevelBorder = BorderFactory.createRaisedBevelBorder();
    public static final Border etchedBorder = BorderFactory.createEtchedBorder();
    /**
     * createMatteBorder takes insets in the order top, left, bottom, right, so this is a 2-pixel
     * black frame on every side.
     */
    public static final Border blackMatteBorder = BorderFactory.createMatteBorder(2, 2, 2, 2, colorBlack);
    /**
     * Type 0 is BevelBorder.RAISED, with a gray highlight and a light-gray shadow.
     */
    public static final Border bevelBorder = BorderFactory.createBevelBorder(0, Color.GRAY, Color.LIGHT_GRAY);
    /**
     * Each of these three borders draws a single 1-pixel light-gray line on one side only: bottom,
     * top and right in turn.
     */
    public static final Border bottomLineBorder = BorderFactory.createMatteBorder(0, 0, 1, 0, colorLightGray);
    public static final Border topLineBorder = BorderFactory.createMatteBorder(1, 0, 0, 0, colorLightGray);
    public static final Border rightLineBorder = BorderFactory.createMatteBorder(0, 0, 0, 1, colorLightGray);


}
