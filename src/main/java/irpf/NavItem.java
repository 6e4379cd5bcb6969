package irpf;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Action items to be added to a navigation bar or navigator.
 */
public class NavItem {

    private String text;
    private Icon smallIcon;
    private Icon largeIcon;
    private Icon disabledIcon;
    private Icon rolloverIcon;
    private Icon pressedIcon;
    private javax.swing.Action action;
    private String text2 = null;

    /** Creates a new NavItem with no action and null icons and text. */
    public NavItem() {
    }

    /**
     * Creates a new <code>NavItem</code> setting the text, action and
     * smallIcon as specified. All other icons are loaded from empty paths.
     * @param text text
     * @param action navigator action
     * @param smallIcon small icon image path
     */
    public NavItem(String text, Action action, String smallIcon) {
        this(text, action, smallIcon, "", "", "", "");
    }

    /**
     * Creates a new <code>NavItem</code> setting the text, action and
     * all the icons as specified.
     * 
     * @param text text
     * @param action action
     * @param smallIcon small icon image path
     * @param largeIcon large icon image path
     * @param disabledIcon disabled icon image path
     * @param rolloverIcon rollover icon image path
     * @param pressedIcon pressed icon image path
     */
    public NavItem(String text, Action action, String smallIcon, String largeIcon, String disabledIcon,
        String rolloverIcon, String pressedIcon) {
        // Each step sets only its own field, so a failed icon load leaves just that icon null and
        // the rest of the item intact.
        setText(text);
        setAction(action);
        loadSmallIcon(smallIcon);
        loadLargeIcon(largeIcon);
        loadDisabledIcon(disabledIcon);
        loadRolloverIcon(rolloverIcon);
        loadPressedIcon(pressedIcon);
    }

    public String getText() {
        return text;
    }

    public Icon getSmallIcon() {
        return smallIcon;
    }

    public Icon getLargeIcon() {
        return largeIcon;
    }

    public Icon getDisabledIcon() {
        return disabledIcon;
    }

    public Icon getRolloverIcon() {
        return rolloverIcon;
    }

    public Icon getPressedIcon() {
        return pressedIcon;
    }

    public Action getAction() {
        return action;
    }

    /**
     * @param action the action to set
     */
    public void setAction(Action action) {
        this.action = action;
    }

    public void setSmallIcon(Icon smallIcon) {
        this.smallIcon = smallIcon;
    }

    public void setLargeIcon(Icon largeIcon) {
        this.largeIcon = largeIcon;
    }

    public void setDisabledIcon(Icon disabledIcon) {
        this.disabledIcon = disabledIcon;
    }

    public void setRolloverIcon(Icon rolloverIcon) {
        this.rolloverIcon = rolloverIcon;
    }

    /**
     * Image for the small (normal) size icon.
     * @param path small icon image path
     */
    public void loadSmallIcon(String path) {
        // The leading "/" makes the path relative to the classpath root, e.g. "img/a.gif" is
        // looked up as "/img/a.gif". A missing resource gives a null URL, ImageIcon then throws,
        // and the catch leaves the icon null instead of failing construction.
        try {
            smallIcon = new ImageIcon(this.getClass().getResource("/" + path));
        } catch (Exception e) {
            smallIcon = null;
        }
    }

    /**
     * Image for the large icon.
     * @param path large icon image path
     */
    public void loadLargeIcon(String path) {
        // Same lookup and null fallback as loadSmallIcon. The disabled, rollover and pressed
        // loaders below follow the same rule.
        try {
            largeIcon = new ImageIcon(this.getClass().getResource("/" + path));
        } catch (Exception e) {
            largeIcon = null;
        }
    }

    /**
     * Image for the disabled icon.
     * @param path disabled icon image path
     */
    public void loadDisabledIcon(String path) {
        try {
            disabledIcon = new ImageIcon(this.getClass().getResource("/" + path));
        } catch (Exception e) {
            disabledIcon = null;
        }
    }

    /**
     * Image for the rollover icon.
     * @param path rollover icon image path
     */
    public void loadRolloverIcon(String path) {
        try {
            rolloverIcon = new ImageIcon(this.getClass().getResource("/" + path));
        } catch (Exception e) {
            rolloverIcon = null;
        }
    }

    /**
     * Image for the pressed icon.
     * @param path pressed icon image path
     */
    public void loadPressedIcon(String path) {
        try {
            pressedIcon = new ImageIcon(this.getClass().getResource("/" + path));
        } catch (Exception e) {
            pressedIcon = null;
        }
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * A tree node holding this item shows this text. It is null for an item built with the
     * no-argument constructor until setText runs.
     */
    public String toString() {
        return getText();
    }
}
