/*
 * Builds the shared Swing borders as static constants, each a PaddedBorder whose four sides are
 * Spacing values taken from FormConstants or from Layout.current(). Layout.current() is called
 * only while the class initializes, so HEADER_BORDER, FOOTER_BORDER and SECTION_BORDER keep the
 * Spacing objects returned at that moment.
 */
package irpf;

import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public final class BorderStyles
{
	public static final Border EMPTY_BORDER = new EmptyBorder(0, 0, 0, 0);
	/**
	 * Each PADDED_ constant passes vertical, horizontal, vertical, horizontal, so opposite sides
	 * always get the same spacing.
	 */
	public static final Border PADDED_A = createBorder(FormConstants.A_VERTICAL_PADDING, FormConstants.A_HORIZONTAL_PADDING, FormConstants.A_VERTICAL_PADDING, FormConstants.A_HORIZONTAL_PADDING);
	public static final Border PADDED_B = createBorder(FormConstants.B_VERTICAL_PADDING, FormConstants.B_HORIZONTAL_PADDING, FormConstants.B_VERTICAL_PADDING, FormConstants.B_HORIZONTAL_PADDING);
	public static final Border PADDED_C = createBorder(FormConstants.C_VERTICAL_PADDING, FormConstants.C_HORIZONTAL_PADDING, FormConstants.C_VERTICAL_PADDING, FormConstants.C_HORIZONTAL_PADDING);
	public static final Border PADDED_D = createBorder(FormConstants.D_VERTICAL_PADDING, FormConstants.D_HORIZONTAL_PADDING, FormConstants.D_VERTICAL_PADDING, FormConstants.D_HORIZONTAL_PADDING);
	public static final Border HEADER_BORDER = createBorder(Layout.current().headerTop(), FormConstants.spacingOf(0), FormConstants.gapOf(0), FormConstants.spacingOf(0));
	public static final Border FOOTER_BORDER = createBorder(Layout.current().verticalPadding(), Layout.current().horizontalPadding(), Layout.current().verticalPadding(), Layout.current().horizontalPadding());
	public static final Border SECTION_BORDER = createBorder(Layout.current().sectionVertical(), Layout.current().sectionHorizontal(), Layout.current().sectionVertical(), Layout.current().sectionHorizontal());

	/**
	 * The argument order is top, left, bottom, right, the same as java.awt.Insets, which
	 * PaddedBorder builds from them.
	 */
	public static Border createBorder(Spacing top, Spacing left, Spacing bottom, Spacing right)
	{
		return new PaddedBorder(top, left, bottom, right);
	}
}
