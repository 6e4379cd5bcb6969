/*
 * Converts lengths in inches, millimeters, centimeters and points to whole pixels using a
 * component's screen resolution, and converts quarter and eighth units using scales that
 * subclasses supply. The resolution comes from the component's toolkit and falls back to the
 * default toolkit's value, which is cached in a static field shared by all instances.
 */
package irpf;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Toolkit;

public abstract class ScreenUnitConverter implements ValidadorNumerico {

	private static int cachedDpi = -1;

	public int arredondarDecimal(double value, Component component) {
		return toPixels(value, getComponentDpi(component));
	}

	public int truncarDecimal(double value, Component component) {
		return toMillimeters(value, getComponentDpi(component));
	}

	public int formatarDecimal(double value, Component component) {
		return toCentimeters(value, getComponentDpi(component));
	}

	public int truncarInteiro(int value, Component component) {
		return pointsToPixels(value, getComponentDpi(component));
	}

	public int formatarInteiro(int value, Component component) {
		return quarterPointsToPixels(value, getComponentVerticalScale(component));
	}

	public int arredondarInteiro(int value, Component component) {
		return eighthPointsToPixels(value, getComponentHorizontalScale(component));
	}

	public abstract double getComponentVerticalScale(Component component);

	public abstract double getComponentHorizontalScale(Component component);

	public final int toPixels(double inches, int dpi) {
		return (int) Math.round(dpi * inches);
	}

	public final int toMillimeters(double millimeters, int dpi) {
		// Multiplies by 10/254 because an inch is 25.4 mm: 25.4 mm at 96 dpi gives 96 pixels.
		return (int) Math.round(dpi * millimeters * 10 / 254);
	}

	public final int toCentimeters(double centimeters, int dpi) {
		// 2.54 cm at 96 dpi gives 96 * 2.54 * 100 / 254 = 96 pixels.
		return (int) Math.round(dpi * centimeters * 100 / 254);
	}

	public final int pointsToPixels(int points, int dpi) {
		// dpi * points / 72.0 keeps the fraction before rounding: 11 points at 96 dpi gives
		// 1056 / 72 = 14.67, rounded to 15.
		return (int) Math.round(dpi * points / 72.0);
	}

	public int quarterPointsToPixels(int units, double scale) {
		// The scale is applied per four units: 10 units at scale 2.0 give 5.
		return (int) Math.round(units * scale / 4);
	}

	public int eighthPointsToPixels(int units, double scale) {
		// 16 units at scale 1.5 give 24 / 8 = 3.
		return (int) Math.round(units * scale / 8);
	}

	public double averageCharWidth(FontMetrics metrics, String text) {
		// Empty text divides zero by zero and yields NaN.
		return (double) metrics.stringWidth(text) / text.length();
	}

	public int getComponentDpi(Component component) {
		if (component == null) {
			return getScreenDpi();
		}
		
		Toolkit toolkit = component.getToolkit();
		return toolkit != null ? toolkit.getScreenResolution() : getScreenDpi();
	}

	public int getScreenDpi() {
		// -1 marks the cache as unset; the first call fixes the value for the rest of the run.
		if (cachedDpi == -1) {
			cachedDpi = Toolkit.getDefaultToolkit().getScreenResolution();
		}

		return cachedDpi;
	}
}
