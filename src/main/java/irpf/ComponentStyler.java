/*
 * Static Swing helpers that set fonts, colours and fixed sizes, build one-pixel line boxes, build
 * a file chooser with Portuguese labels, and keep a keyed set of navigation buttons. Several
 * methods are aliases that forward to one implementation, so changing style or setFixedSize
 * changes all of them. addNavButton keeps two vectors owned by the caller in step, one of items
 * and one of their buttons.
 */
package irpf;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.LayoutManager;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * Static helpers that style, size and lay out the program's Swing components.
 */
public final class ComponentStyler {

    public static void style(JComponent c, Font font, Color fg, Color bg) {
        c.setFont(font);
        c.setForeground(fg);
        c.setBackground(bg);
    }

    /**
     * Unlike the four-argument style, this overload changes only the background and leaves font
     * and foreground untouched.
     */
    public static void style(JComponent c, Color bg) { setBackground(c, bg); }

    public static void applyStyle(JComponent c, Font font, Color fg, Color bg) { style(c, font, fg, bg); }

    public static void aplicarEstilo(JComponent c, Font font, Color fg, Color bg) { style(c, font, fg, bg); }

    public static void setBackground(JComponent c, Color bg) {
        c.setBackground(bg);
    }

    /**
     * Preferred, minimum and maximum size all become w x h.
     */
    public static void setFixedSize(JComponent c, int w, int h) {
        // One Dimension serves as preferred, minimum and maximum size, so layouts such as
        // BoxLayout can neither stretch nor shrink the component.
        Dimension d = new Dimension(w, h);
        c.setPreferredSize(d);
        c.setMinimumSize(d);
        c.setMaximumSize(d);
    }

    public static void resize(JComponent c, int w, int h) { setFixedSize(c, w, h); }

    public static void setSize(JComponent c, int w, int h) { setFixedSize(c, w, h); }

    public static void setLayout(Container c, LayoutManager layout) {
        c.setLayout(layout);
    }

    /**
     * Swing alignment runs from 0 to 1, so 0 means left or top and 1 means right or bottom.
     */
    public static void setPosition(JComponent c, int x, int y) {
        c.setAlignmentX(x);
        c.setAlignmentY(y);
    }

    /**
     * A box of the given width whose border draws a line.
     */
    public static Box createBorderedBox(int width, Border border) {
        Box box = new Box(BoxLayout.X_AXIS);
        box.setBorder(border);
        // The box is one pixel tall, so only the border shows and the box draws as a horizontal
        // line of the given width.
        setFixedSize(box, width, 1);
        return box;
    }

    public static Box createVerticalLine(int height, Border border) {
        Box box = new Box(BoxLayout.Y_AXIS);
        box.setBorder(border);
        setFixedSize(box, 1, height);
        return box;
    }

    public static JFileChooser createFileChooser(String title, String lookIn, String approve, String approveTip) {
        // These UIManager defaults are global and must be set before the JFileChooser is built,
        // because its UI reads them when it is created. They also stay in force for later
        // choosers.
        UIManager.put("FileChooser.lookInLabelText", lookIn);
        UIManager.put("FileChooser.saveInLabelText", lookIn);
        UIManager.put("FileChooser.fileNameLabelText", "Nome:");
        UIManager.put("FileChooser.folderNameLabelText", "Pasta:");
        UIManager.put("FileChooser.filesOfTypeLabelText", "Tipo:");
        UIManager.put("FileChooser.cancelButtonText", "Cancelar");
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle(title);
        chooser.setApproveButtonText(approve);
        chooser.setApproveButtonToolTipText(approveTip);
        return chooser;
    }

    /**
     * Adds a button for the item, or updates the one it already has. keys and buttons stay
     * parallel.
     */
    public static void addNavButton(NavItem item, Vector keys, Vector buttons) {
        // indexOf matches by equals, so passing the same item again finds its earlier slot and
        // reuses that button.
        int i = keys.indexOf(item);
        IconButton button;
        if (i < 0) {
            button = new IconButton(item.getText(), item.getSmallIcon(), item.getLargeIcon(),
                    item.getDisabledIcon(), item.getRolloverIcon(), null);
            keys.add(item);
            buttons.add(button);
        } else {
            button = (IconButton) buttons.get(i);
            button.setText(item.getText());
            // Every old listener is removed before the item's action is added, so a repeated call
            // never leaves two actions on one button. An item with a null action ends up with
            // none.
            ActionListener[] old = button.getActionListeners();
            for (int j = 0; j < old.length; j++) {
                button.removeActionListener(old[j]);
            }
        }
        if (item.getAction() != null) {
            button.addActionListener(item.getAction());
        }
        button.fitToText();
    }

    /**
     * Adds the button indented by the horizontal gap, followed by the vertical gap.
     */
    public static void addWithGaps(JButton button, Container c, Dimension hgap, Dimension vgap) {
        // Example: hgap 10x0 and vgap 0x5 give a row with a 10-pixel indent, then the button, then
        // glue that keeps it at the left, followed by a 5-pixel gap below the row.
        Box line = new Box(BoxLayout.X_AXIS);
        line.add(Box.createRigidArea(hgap));
        line.add(button);
        line.add(Box.createHorizontalGlue());
        c.add(line);
        c.add(Box.createRigidArea(vgap));
    }
}
