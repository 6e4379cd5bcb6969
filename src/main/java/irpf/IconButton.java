/*
 * Borderless, non-focusable JButton that shows its text as HTML beside an optional set of icons,
 * underlining the text and switching to a hand cursor on hover. Every constructor chains into the
 * six-argument one, which sets the icons, styles the button and registers the button as its own
 * mouse listener. mouseEntered and mouseExited rebuild the HTML label from the plain text held in
 * the text field. setEnabled switches the text colour between blue and silver.
 */
package irpf;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

public class IconButton extends JButton implements MouseListener {

    public String text;
    public Icon normalIcon;
    public Icon rolloverIcon;
    public Icon pressedIcon;
    public Icon selectedIcon;
    public boolean hoverEnabled;
    public boolean active=false;

    public IconButton(String name) {
        this(name, null, null, null, null, null);
    }

    public IconButton(String name, Icon normalIcon) {
        this(name, normalIcon, null, null, null, null);
    }

    public IconButton(String name, Icon normalIcon, Icon rolloverIcon, Icon pressedIcon) {
        this(name, normalIcon, rolloverIcon, pressedIcon, null, null);
    }

    public IconButton(String name, Icon normalIcon, Icon rolloverIcon, Icon pressedIcon, Icon disabledIcon, Icon selectedIcon) {
        this.normalIcon = normalIcon;
        this.rolloverIcon = rolloverIcon;
        this.pressedIcon = pressedIcon;
        this.selectedIcon = selectedIcon;

        setDisabledIcon(disabledIcon);
        // The one disabled icon serves both the disabled and the disabled-selected states.
        setDisabledSelectedIcon(disabledIcon);
        setHoverEnabled(true);
        setBorder(UiResources.emptyBorder);
        setContentAreaFilled(false);
        setFocusable(false);

        setFont(UiResources.fontPlain10);
        setForeground(UiResources.colorBlue);
        setBackground(UiResources.colorWhite);
        setAlignmentX(Component.CENTER_ALIGNMENT);

        setHorizontalAlignment(LEFT);
        setIcon(this.normalIcon);
        // A rollover icon is installed only when no selected icon was given.
        if ((this.rolloverIcon!=null)&&(selectedIcon==null)) setRolloverIcon(this.rolloverIcon);
        if (this.pressedIcon!=null) setPressedIcon(this.pressedIcon);

        setText(name);
        addMouseListener(this);
    }

    public void setHoverEnabled(boolean enabled) {
        hoverEnabled = enabled;
    }

    public void setText(String name) {
        text = name;
        // The unwrapped text is kept so the hover handlers can rewrap it with or without
        // underline.
        super.setText("<html>"+text+"</html>");
    }

    public void fitToText() {
        // Width is 10 plus the text width plus the icon width, and height is the icon height plus
        // 10; for example, a 60-pixel text with a 16x16 icon gives 86x26. A normal icon is
        // required.
        ComponentStyler.setFixedSize(this, 10+SwingUtilities.computeStringWidth(
            getFontMetrics(getFont()), text)+normalIcon.getIconWidth(), normalIcon.getIconHeight()+10);
    }

    public void mouseEntered(MouseEvent e) {
        // The cursor and underline change only while the button is enabled. Exit restores them
        // regardless of state, so a button disabled while hovered still resets.
        if (hoverEnabled&&isEnabled()) {
            IrpfFactory.getPlatform().setCursorType(Cursor.HAND_CURSOR);
            super.setText("<html><u>"+text+"</u></html>");
        }
        if (hoverEnabled) repaint();

    }

    public void mouseExited(MouseEvent e) {
        if (hoverEnabled) {
            IrpfFactory.getPlatform().setCursorType(Cursor.DEFAULT_CURSOR);
            super.setText("<html>"+text+"</html>");
        }
        if (hoverEnabled) repaint();

    }

    public void mouseClicked(MouseEvent e) { }

    public void mousePressed(MouseEvent e) { }

    public void mouseReleased(MouseEvent e) { }

    public void setEnabled(boolean b) {
        if (b) setForeground(UiResources.colorBlue);
        else setForeground(UiResources.colorSilver);
        super.setEnabled(b);
    }

}
