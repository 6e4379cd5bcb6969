/*
 * Singleton factory for Swing labels. It builds plain labels, title labels styled from the current
 * look and feel, and titled separators laid out in a FormLayout. An '&' in label text marks a
 * mnemonic, which setMnemonicText strips from the text and applies to the label. Whether the Mac
 * Aqua look and feel is active is cached in a static Boolean. The first lookup also registers a
 * UIManager listener that clears the cache on any property change, so the next lookup detects the
 * style again.
 */
package irpf;

import java.awt.Color;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * Criador de campos de rótulos
 */
public class LabelFactory2 implements ComponentFactory {
    private static final LabelFactory2 INSTANCE = new LabelFactory2();
    /**
     * Growing column shared by all separator layouts: preferred size with weight 1.0, so the
     * separator takes the spare width.
     */
    private static final Column titleColumn = new Column(Column.dateType,
            FormConstants.PREFERRED, 1.0);
    /**
     * A null value means the style has not been computed yet or was cleared by a UIManager
     * property change.
     */
    private static Boolean macStyleCache;
    /**
     * Only read and written inside the synchronized registration method, so at most one listener
     * is ever added.
     */
    private static boolean listenerRegistered = false;

    /**
     * Construtor 
     */
    private LabelFactory2() {
    }

    /**
     * Instância única
     */
    public static LabelFactory2 getInstance() {
        return INSTANCE;
    }

    /**
     * Criação de rótulo
     */
    public JLabel createLabel(String text) {
        JLabel label = new JLabel();
        setMnemonicText(label, text);

        return label;
    }

    /**
     * Criação de rótulo de título
     */
    public JLabel createTitleLabel(String text) {
        // An anonymous subclass reapplies colour and font every time updateUI runs, including
        // after a look-and-feel switch, not only when the label is created.
        JLabel label = new JLabel() {
                public void updateUI() {
                    super.updateUI();

                    // If the look and feel defines no TitledBorder.titleColor, the default label
                    // foreground is kept.
                    Color color = UIManager.getColor("TitledBorder.titleColor");

                    if (color != null) {
                        this.setForeground(color);
                    }

                    this.setFont(titleFont());
                }

                // titulo
                private Font titleFont() {
                    return (isMacStyle() ? (UIManager.getFont("Label.font")
                                                      .deriveFont(Font.BOLD))
                                         : UIManager.getFont("TitledBorder.font"));
                }
            };

        setMnemonicText(label, text);
        label.setVerticalAlignment(SwingConstants.CENTER);

        return label;
    }

    /**
     * Criação de separador com título
     */
    public JComponent createField(String text, int alignment) {
        // Null or empty text returns a bare separator with no label or panel.
        if ((text == null) || (text.length() == 0)) {
            return new JSeparator();
        }

        JLabel label = createTitleLabel(text);
        JPanel panel = new JPanel();
        // The gap column between the label and the separator is narrower under Mac Aqua.
        Column spacing = new Column(isMacStyleCached() ? FormConstants.ONE_SPACING
                                                       : FormConstants.THREE_SPACING);
        CellConstraints cc = new CellConstraints();

        // LEFT puts the label in column 1 and the separator in column 3, RIGHT mirrors that, and
        // CENTER places separators in columns 1 and 5 around the label in column 3.
        if (alignment == SwingConstants.LEFT) {
            panel.setLayout(new FormLayout(
                    new Column[] { DefaultFormats.rateFormat, spacing, titleColumn },
                    new RowType[] { DefaultFormats.rateEditFormat }));
            panel.add(label, cc.xy(1, 1));
            panel.add(new JSeparator(), cc.xy(3, 1));
        } else if (alignment == SwingConstants.RIGHT) {
            panel.setLayout(new FormLayout(
                    new Column[] { titleColumn, spacing, DefaultFormats.rateFormat },
                    new RowType[] { DefaultFormats.rateEditFormat }));
            panel.add(new JSeparator(), cc.xy(1, 1));
            panel.add(label, cc.xy(3, 1));
        } else if (alignment == SwingConstants.CENTER) {
            panel.setLayout(new FormLayout(
                    new Column[] {
                        titleColumn, spacing, DefaultFormats.rateFormat, spacing,
                        titleColumn
                    }, new RowType[] { DefaultFormats.rateEditFormat }));
            panel.add(new JSeparator(), cc.xy(1, 1));
            panel.add(label, cc.xy(3, 1));
            panel.add(new JSeparator(), cc.xy(5, 1));
        }

        // Any alignment other than LEFT, RIGHT or CENTER reaches this line with an empty panel
        // that has no layout set.
        return panel;
    }

    /**
     * Define o texto do rótulo de um elemento visual
     */
    private static void setMnemonicText(JLabel label, String text) {
        // Find the first ampersand.  If none, we're done.
        int ampersand = text.indexOf('&');

        // Text with no '&' is used unchanged and gets no mnemonic.
        if (ampersand == -1) {
            label.setText(text);

            return;
        }

        /*
         * Now parse the text.
         */
        int firstAmpersand = -1;
        int start = 0;
        int len = text.length();
        StringBuffer newText = new StringBuffer();

        // Each pass copies the text up to the next marker and drops the marker, and a doubled "&&"
        // keeps one literal '&'. Example: "&File" gives ampersand 0, firstAmpersand 0 and start 1;
        // no '&' follows, so the text becomes "File" with mnemonic 'F' at index 0.
        do {
            int nextAmpersand;

            // Check for the case of a doubled ampersand
            if (((ampersand + 1) < len) && (text.charAt(ampersand + 1) == '&')) {
                nextAmpersand = ampersand + 1;
            } else {
                nextAmpersand = ampersand;

                if (firstAmpersand == -1) {
                    firstAmpersand = ampersand;
                }
            }

            newText.append(text.substring(start, nextAmpersand));
            start = nextAmpersand + 1;
            // The start < len check avoids searching past the end when the last character was a
            // marker.
            ampersand = ((start < len) ? text.indexOf('&', start) : -1);
        } while (ampersand != -1);

        newText.append(text.substring(start));
        label.setText(newText.toString());

        // A single '&' at the very end sets no mnemonic because no character follows it. Example:
        // "ab&" shows "ab" with no mnemonic.
        if ((firstAmpersand != -1) && ((firstAmpersand + 1) < len)) {
            label.setDisplayedMnemonic(text.charAt(firstAmpersand + 1));
            label.setDisplayedMnemonicIndex(firstAmpersand);
        }
    }

    /**
     * Registro do Look And Feel para eventos
     */
    private static synchronized void registerLookAndFeelListener() {
        if (!listenerRegistered) {
            // register listener
            UIManager.addPropertyChangeListener(new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent e) {
                    // reset cache
                    setMacStyleCache(null);
                }
            });
            listenerRegistered = true;
        }
    }

    /**
     * Verifica LAF ativado (ou valor em cache)
     */
    private static boolean isMacStyleCached() {
        // check cache init
        if (macStyleCache == null) {
            // init
            setMacStyleCache(detectMacStyle());

            // register listener
            registerLookAndFeelListener();
        }

        // return
        return macStyleCache.booleanValue();
    }

    /**
     * Detecção do estilo de Mac
     */
    private static boolean detectMacStyle() {
        // Detection compares the start of the active look and feel's name with "Mac OS X Aqua".
        return UIManager.getLookAndFeel().getName().startsWith("Mac OS X Aqua");
    }

    /**
     * Indica se o LAF ativo é o do Mac
     */
    public static boolean isMacStyle() {
        return isMacStyleCached();
    }

    /**
     * Define o valor em cache do estilo de Mac
     */
    public static Boolean setMacStyleCache(Boolean macStyleCache) {
        // Returns the value just stored. Passing null makes the next isMacStyle call detect the
        // style again.
        return LabelFactory2.macStyleCache = macStyleCache;
    }
}
