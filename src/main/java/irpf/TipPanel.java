/*
 * Floating panel, hidden at first, that shows a coloured title bar with a close icon above an HTML
 * text pane. showTip chooses a colour from iconId and wraps the text in a font tag. It then
 * estimates the wrapped line count by parsing the text with HtmlTextExtractor and TipTextCallback,
 * sizes the title and the text pane, keeps the box inside the root pane and shows the panel.
 * hideTip, which a click on the close icon also triggers, only hides the panel. The panel must
 * already sit in a root pane, and the platform must be set.
 */
package irpf;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class TipPanel extends JPanel {
    /**
     * These pixel margins feed the width and height computed in showTip.
     */
    private final int        horizontalMargin = 18;
    private final int        verticalPadding = 16;
    private final int        bottomMargin = 24;
    private final int        borderSize = 5;
    
    private final ImageIcon  closeIcon =
        new ImageIcon(
                ClassLoader.getSystemClassLoader().getResource(
                    "imagens/ico_fechardicas.gif"));
    private final ImageIcon  closeIconDisabled =
      new ImageIcon(
              ClassLoader.getSystemClassLoader().getResource(
                  "imagens/ico_fechardicasdesabilitado.gif"));
    
    private final Logger     logger =
        Logger.getLogger("srf.irpf.gui.principal.PainelDicas");

    private Box              contentBox;
    private Box              headerBox;
    private JEditorPane      textPane;
    private JLabel           titleLabel;
    private JLabel           closeLabel;

    public TipPanel() {
        setVisible(false);
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        
        headerBox = new Box(BoxLayout.X_AXIS);
        
        titleLabel = new JLabel();
        titleLabel.setOpaque(true);
        titleLabel.setFont(UiResources.fontPlain9);
        titleLabel.setForeground(UiResources.colorWhite);
        headerBox.add(titleLabel);
        
        closeLabel = new JLabel(closeIcon);
        // The hover handlers have no catch around getPlatform, so entering or leaving the icon
        // before the platform is set throws IllegalStateException.
        closeLabel.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                closeLabel.setIcon(closeIconDisabled);
                IrpfFactory.getPlatform().setCursorType(Frame.HAND_CURSOR);
            }
            public void mouseExited(MouseEvent e) {
                closeLabel.setIcon(closeIcon);
                IrpfFactory.getPlatform().setCursorType(Frame.DEFAULT_CURSOR);
            }
            public void mouseClicked(MouseEvent e) {
                hideTip();
            }
        });
        headerBox.add(closeLabel);

        
        // The content type is HTML so that links in tip text reach HelpLinkListener.
        textPane = new JEditorPane("text/html", " ");
        textPane.setEditable(false);
        textPane.setFont(UiResources.fontPlain9);
        textPane.setBackground(UiResources.colorWhite);
        textPane.addHyperlinkListener(new HelpLinkListener());
        
        contentBox = new Box(BoxLayout.Y_AXIS);
        contentBox.add(headerBox);
        contentBox.add(textPane);
        
        this.setBackground(UiResources.colorWhite);
        this.add(contentBox);
    }
    
    public void showTip(int    iconId,
                        String title,
                        String tipText,
                        int    x,
                        int    y,
                        int    width)
    {
        Color  color = null;
        String tipFont = null;
        
        // Only values 0 to 3 set a colour and a font tag. Any other value leaves both null, and
        // those nulls then reach setBackground, the matte borders and applyFontTag.
        switch (iconId) {
            case 0:
            {
                color = UiResources.colorGreen;
                tipFont = "<FONT FACE=Verdana COLOR=black SIZE=2>";
                break;
            }
            case 1:
            {
                color = UiResources.colorTeal;
                tipFont = "<FONT FACE=Verdana COLOR=black SIZE=2>";
                break;
            }
            case 2:
            {
                color = UiResources.colorRed;
                tipFont = "<FONT FACE=Verdana COLOR=black SIZE=2>";
                break;
            }
            case 3:
            {
                color = UiResources.colorBlue;
                tipFont = "<FONT FACE=Verdana COLOR=black SIZE=2>";
                // Only type 3 appends a caret to the text, before the font tag is applied.
                tipText = tipText + "^";
                break;
            }
        }

        titleLabel.setText(title);
        titleLabel.setBackground(color);
        textPane.setForeground(color);
        headerBox.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, color));
        this.setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, color));
        
        String filteredTipText = HtmlUtil.applyFontTag(tipText, tipFont, 0);
        textPane.setText(filteredTipText);
        
        // The fontPlain11 metrics are used both for the title width and for the line estimate.
        FontMetrics fontMetrics = getFontMetrics(UiResources.fontPlain11);
        int titleWidth =
            SwingUtilities.computeStringWidth(fontMetrics, title);
        // Example: with width 200 and a title of 250 px, boxWidth is max(200, 255) = 255, plus 18
        // = 273.
        int boxWidth = width;
        boxWidth = Math.max(boxWidth, titleWidth + borderSize);
        boxWidth += horizontalMargin;
        
        // Estima quantas linhas o texto ocupa na largura disponível
        TipTextCallback cb =
            new TipTextCallback(this,
                    fontMetrics,
                    boxWidth - 4,
                    filteredTipText.length());
        // Constructing the extractor drives the parse that fills the callback, which wraps at
        // boxWidth minus 4. The count is read right after.
        new HtmlTextExtractor(filteredTipText, cb);
        int lineCount = cb.getLineCount();
        
        int heightMargin = 0;
        // Tips of fewer than 3 lines get 3 extra pixels per line. Beyond 35 lines, the count is
        // capped and the title width is tripled to widen the box.
        if (lineCount < 3) heightMargin = 3;
        if (lineCount > 35) {
            lineCount = 35;
            titleWidth *= 3;
        }

        // The horizontal margin is added a second time here. Continuing the example, max(273, 255)
        // + 18 = 291. When capped, a 250 px title gives 750 + 5 + 18 = 773.
        boxWidth = Math.max(boxWidth, titleWidth + borderSize);
        boxWidth = boxWidth + horizontalMargin;
        
        // One extra line is reserved beyond the estimate. For example, a font height of 14 with 2
        // lines gives (14 + 3) * 3 = 51, plus 24 = 75.
        int boxHeight = 
            (fontMetrics.getHeight() + heightMargin) * (lineCount + 1);
        boxHeight += bottomMargin;
        
        ComponentStyler.setFixedSize(titleLabel,
                                      boxWidth - horizontalMargin,
                                      verticalPadding);
        titleLabel.setBorder(UiResources.emptyBorder);

        // The text pane gets the full width but leaves out the bottom margin, while the title is
        // 18 px narrower and 16 px tall.
        ComponentStyler.setFixedSize(textPane, boxWidth, boxHeight - bottomMargin);

        // getRootPane returns null while the panel is outside a window, which makes this line
        // throw. A box that overflows is pulled back to end 10 px plus the insets before the edge.
        // For example, with width 800, zero insets, box 291 and x 600, x becomes 499. A box wider
        // than the frame gets a negative x.
        Rectangle frameBox = this.getRootPane().getBounds();
        Insets    frameInsets = this.getRootPane().getInsets();
        if (x + boxWidth > frameBox.getWidth())
            x = (int)frameBox.getWidth() - boxWidth - frameInsets.right - frameInsets.left - 10;
        if (y + boxHeight > frameBox.getHeight())
            y = (int)frameBox.getHeight() - boxHeight - frameInsets.top - frameInsets.bottom - 10;
        
        this.setBounds(x, y, boxWidth, boxHeight);
        this.setVisible(true);
    }
    
    /**
     * The title and text are kept and are replaced on the next showTip.
     */
    public void hideTip()
    {
        this.setVisible(false);
    }
}
