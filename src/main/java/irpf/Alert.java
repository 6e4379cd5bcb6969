/*
 * Holds one validation alert: a severity level, its message text and the declaration item it
 * points to. The icon is chosen once from the level at construction. Levels 1, 2 and 3 map to
 * names and icons. Level 0 gets the empty icon and no name, and any other level gets neither.
 */
package irpf;

import javax.swing.ImageIcon;

public class Alert {
    private byte level;
    private String text = null;
    private ImageIcon icon = null;
    private ItemDeclaracao target = null;

    public Alert(byte level, String text, ItemDeclaracao item) {
        this.setLevel(level);
        this.setText(text);
        this.icon = iconForLevel(level);
        this.target = item;
    }

    public void setLevel(byte level) {
        this.level = level;
    }

    /**
     * Falls back to a blank ImageIcon when the level had no icon, so callers never receive null.
     */
    public ImageIcon getIcon() {
        if (icon != null)
            return icon;

        return new ImageIcon();
    }

    public byte getLevel() {
        return this.level;
    }

    public String getLevelName() {
        switch (level) {
        case 1:
            return "ATENÇÃO";
        case 2:
            return "AVISO";
        case 3:
            return "ERRO";
        default:
            return "";
        }
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public ItemDeclaracao getTarget() {
        return target;
    }

    private ImageIcon iconForLevel(byte level) {
        switch (level) {
        case 0:
            return UiResources.iconEmpty;
        case 1:
            return UiResources.iconInforma;
        case 2:
            return UiResources.iconWarning;
        case 3:
            return UiResources.iconError;
        default:
            return null;
        }
    }
}
