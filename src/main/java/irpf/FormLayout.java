package irpf;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;

/**
 * Grid of columns and rows given by encoded specs (e.g. "l:p, 2dlu, f:p:grow"), laid out by the
 * JGoodies FormLayout it holds. It is itself a layout manager, so a panel can be built on it.
 */
public class FormLayout implements LayoutManager2 {
    final com.jgoodies.forms.layout.FormLayout layout;

    public FormLayout(String colunas) {
        this(colunas, "");
    }

    public FormLayout(String colunas, String linhas) {
        layout = new com.jgoodies.forms.layout.FormLayout(colunas, linhas);
    }

    public void addLayoutComponent(Component comp, Object constraints) {
        layout.addLayoutComponent(comp, constraints);
    }

    public void addLayoutComponent(String name, Component comp) {
        layout.addLayoutComponent(name, comp);
    }

    public void removeLayoutComponent(Component comp) {
        layout.removeLayoutComponent(comp);
    }

    public Dimension preferredLayoutSize(Container parent) {
        return layout.preferredLayoutSize(parent);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return layout.minimumLayoutSize(parent);
    }

    public Dimension maximumLayoutSize(Container target) {
        return layout.maximumLayoutSize(target);
    }

    public float getLayoutAlignmentX(Container target) {
        return layout.getLayoutAlignmentX(target);
    }

    public float getLayoutAlignmentY(Container target) {
        return layout.getLayoutAlignmentY(target);
    }

    public void invalidateLayout(Container target) {
        layout.invalidateLayout(target);
    }

    public void layoutContainer(Container parent) {
        layout.layoutContainer(parent);
    }
}
