/*
 * Holds the spacing and gap FieldType constants, the three size modes and the unit-conversion
 * helpers used by form layouts. Spacings and gaps are built through FieldType factories. SizeMode
 * picks one of three measures and returns the largest component size. The conversion helpers send
 * any non-zero value to one shared ValidadorNumerico, which is created on first use.
 */
package irpf;

import java.awt.Component;
import java.awt.Container;
import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * Constantes de tamanho e conversoes de unidades usadas nos layouts de formulario.
 */
public final class FormConstants {
    /**
     * Private constructor, so the class only offers static members.
     */
    private FormConstants() {
    }

    /**
     * Unlike the other spacings, zero is built directly with FieldType's default unit rather than
     * through FieldType.spacing.
     */
    public static final FieldType ZERO_SPACING = spacingSize(0);

    public static final FieldType ONE_SPACING = spacingOf(1);

    public static final FieldType TWO_SPACING = spacingOf(2);

    public static final FieldType THREE_SPACING = spacingOf(3);

    public static final FieldType FOUR_SPACING = spacingOf(4);

    public static final FieldType FIVE_SPACING = spacingOf(5);

    public static final FieldType SIX_SPACING = spacingOf(6);

    public static final FieldType SEVEN_SPACING = spacingOf(7);

    public static final FieldType EIGHT_SPACING = spacingOf(8);

    public static final FieldType NINE_SPACING = spacingOf(9);

    public static final FieldType ELEVEN_SPACING = spacingOf(11);

    public static final FieldType FOURTEEN_SPACING = spacingOf(14);

    public static final FieldType ONE_GAP = gapOf(1);

    public static final FieldType TWO_GAP = gapOf(2);

    public static final FieldType THREE_GAP = gapOf(3);

    public static final FieldType FOUR_GAP = gapOf(4);

    public static final FieldType FIVE_GAP = gapOf(5);

    public static final FieldType SIX_GAP = gapOf(6);

    public static final FieldType SEVEN_GAP = gapOf(7);

    public static final FieldType EIGHT_GAP = gapOf(8);

    public static final FieldType NINE_GAP = gapOf(9);

    public static final FieldType ELEVEN_GAP = gapOf(11);

    public static final FieldType FOURTEEN_GAP = gapOf(14);

    public static final SizeMode MINIMUM = new SizeMode("minimum");

    public static final SizeMode PREFERRED = new SizeMode("preferred");

    public static final SizeMode DEFAULT = new SizeMode("default");

    /**
     * Lists the three modes in declaration order, which matches their ordinals.
     */
    private static final SizeMode[] SIZE_MODES = { MINIMUM, PREFERRED, DEFAULT };

    /**
     * Stays null until getSizeCalculator first runs; read it through that method.
     */
    private static ValidadorNumerico sizeCalculator;

    public static FieldType spacingOf(int n) {
        return FieldType.spacing(n);
    }

    public static FieldType gapOf(int n) {
        return FieldType.gap(n);
    }

    /**
     * Cria um tamanho fixo com a unidade padrao.
     * @param n
     * @return o tamanho criado
     */
    public static FieldType spacingSize(int n) {
        return new FieldType(n, FieldType.DEFAULT_UNIT);
    }

    /**
     * Wraps three processors in one ProcessadorCamposGrupo.
     */
    public static ProcessadorCampos groupOf(ProcessadorCampos first, ProcessadorCampos middle, ProcessadorCampos last) {
        return new ProcessadorCamposGrupo(first, middle, last);
    }

    /**
     * Constants for the minimum, preferred and default size variant modes.
     */
    static final class SizeMode implements ProcessadorCampos, Serializable {

        private static int counter = 0;
        /**
         * The static counter increments as each instance is built, so MINIMUM gets 0, PREFERRED 1
         * and DEFAULT 2.
         */
        private final int ordinal = counter++;

        /**
         * Marked transient, so the label is not part of the serialized form.
         */
        private final transient String label;

        private SizeMode(String label) {
            this.label = label;
        }

        /**
         * @param code
         *            the <code>SizeMode</code> code string, e.g. "m", "min"
         * @return <code>SizeMode</code> object that represents the given code or null if the code is wrong
         */
        public static SizeMode fromCode(String code) {
            // Matching is exact and case-sensitive: "min" gives MINIMUM, while "MIN" or "x" gives
            // null, and a null code throws from equals.
            if (code.equals("m") || code.equals("min")) {
                return MINIMUM;
            } else if (code.equals("p") || code.equals("pref")) {
                return PREFERRED;
            } else if (code.equals("d") || code.equals("default")) {
                return DEFAULT;
            }
            return null;
        }

        public int processar(Container parent, List components, FormLayout$Measure minMeasure, FormLayout$Measure prefMeasure, FormLayout$Measure defaultMeasure) {
            // Chooses the measure by identity with the three constants.
            FormLayout$Measure measure = this == MINIMUM ? minMeasure : this == PREFERRED ? prefMeasure : defaultMeasure;
            int size = 0;

            // Keeps the largest measured size, so an empty component list yields 0.
            for (Iterator i = components.iterator(); i.hasNext();) {
                Component comp = (Component) i.next();
                size = Math.max(size, measure.sizeOf(comp));
            }
            return size;
        }

        /**
         * @return a shortcut Object <code>String</code> representation.
         */
        public String toString() {
            // Returns the label's first letter: "m", "p" or "d".
            return label.substring(0, 1);
        }
    }

    /**
     * Converte o valor com a calculadora de tamanhos; zero resulta em zero.
     */
    public static int widthOf(double n, Component c) {
        // Zero returns 0 without calling, or creating, the calculator; other values are rounded by
        // arredondarDecimal.
        return n == 0.0 ? 0 : getSizeCalculator().arredondarDecimal(n, c);
    }

    /**
     * Converte o valor com a calculadora de tamanhos; zero resulta em zero.
     */
    public static int heightOf(double n, Component c) {
        // Heights use truncarDecimal, while widths use arredondarDecimal.
        return n == 0.0 ? 0 : getSizeCalculator().truncarDecimal(n, c);
    }

    public static int baselineOf(double dluBaseline, Component c) {
        return dluBaseline == 0.0 ? 0 : getSizeCalculator().formatarDecimal(dluBaseline, c);
    }

    /**
     * The integer variants follow the same zero short-circuit and use the calculator's integer
     * methods.
     */
    public static int heightOfInt(int n, Component c) {
        return n == 0 ? 0 : getSizeCalculator().truncarInteiro(n, c);
    }

    public static int baselineOfInt(int dluBaseline, Component c) {
        return dluBaseline == 0 ? 0 : getSizeCalculator().formatarInteiro(dluBaseline, c);
    }

    public static int widthOfInt(int n, Component c) {
        return n == 0 ? 0 : getSizeCalculator().arredondarInteiro(n, c);
    }

    /**
     * Uses ValidatorFactory.getDefault() on first call and returns the same instance afterwards.
     */
    public static ValidadorNumerico getSizeCalculator() {
        if (sizeCalculator == null) {
            sizeCalculator = ValidatorFactory.getDefault();
        }
        return sizeCalculator;
    }
}
