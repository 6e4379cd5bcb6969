/*
 * A Swing border that paints nothing and only reserves space around a component. getBorderInsets
 * turns each stored Spacing into pixels for the component it is given, on every call, so one
 * instance can give different insets to different components.
 */
package irpf;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

public final class PaddedBorder implements Border
{
	private final Spacing top;
	private final Spacing left;
	private final Spacing bottom;
	private final Spacing right;

	PaddedBorder(Spacing top, Spacing left, Spacing bottom, Spacing right)
	{
		this.top = top;
		this.left = left;
		this.bottom = bottom;
		this.right = right;
	}

	/**
	 * Draws nothing, so the inset area shows whatever the component or its parent paints there.
	 */
	public void paintBorder(Component component, Graphics graphics, int x, int y, int width, int height)
	{
	}

	public Insets getBorderInsets(Component component)
	{
		return new Insets(this.top.toPixels(component), this.left.toPixels(component), this.bottom.toPixels(component), this.right.toPixels(component));
	}

	/**
	 * False because paintBorder leaves its area unpainted, so Swing must not assume the border
	 * covers it.
	 */
	public boolean isBorderOpaque()
	{
		return false;
	}
}
