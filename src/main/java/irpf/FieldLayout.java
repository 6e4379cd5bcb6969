/*
 * Shared table of field spacing and gap settings: the single INSTANCE hands out fixed
 * ProcessadorCampos and FieldType values taken from FormConstants through plain getters.
 */
package irpf;

public final class FieldLayout extends Layout {
    
    /**
     * Built at class load; callers reach the values only through this instance.
     */
    public static final FieldLayout INSTANCE = new FieldLayout();
    
    private static final ProcessadorCampos FIELD_SIZE_45 = FormConstants.spacingOf(45);
    private static final ProcessadorCampos FIELD_SIZE_14 = FormConstants.gapOf(14);
    private static final FieldType FIELD_1 = FormConstants.SEVEN_SPACING;
    private static final FieldType FIELD_2 = FormConstants.SEVEN_GAP;
    private static final FieldType FIELD_3 = FormConstants.FOUR_SPACING;
    private static final FieldType FIELD_4 = FormConstants.FOUR_GAP;
    private static final FieldType FIELD_5 = FormConstants.THREE_SPACING;
    /**
     * Same constant as FIELD_5, so getField5 and getField6 return the same object.
     */
    private static final FieldType FIELD_6 = FormConstants.THREE_SPACING;
    private static final FieldType FIELD_7 = FormConstants.SIX_SPACING;
    private static final FieldType FIELD_8 = FormConstants.THREE_GAP;
    private static final FieldType FIELD_9 = FormConstants.SIX_GAP;
    private static final FieldType FIELD_10 = FormConstants.TWO_GAP;
    /**
     * Same constant as FIELD_8, so getField8 and getField11 return the same object.
     */
    private static final FieldType FIELD_11 = FormConstants.THREE_GAP;
    private static final FieldType FIELD_12 = FormConstants.NINE_GAP;
    /**
     * Same constant as FIELD_4.
     */
    private static final FieldType FIELD_13 = FormConstants.FOUR_GAP;
    
    /**
     * Private so INSTANCE is the only instance this class creates.
     */
    private FieldLayout() {}
    
    public ProcessadorCampos getSize45() {
        return FIELD_SIZE_45;
    }

    public FieldType getField1() {
        return FIELD_1;
    }

    public FieldType getField2() {
        return FIELD_2;
    }

    public FieldType getField3() {
        return FIELD_3;
    }

    public FieldType getField4() {
        return FIELD_4;
    }

    public FieldType getField5() {
        return FIELD_5;
    }

    public FieldType getField6() {
        return FIELD_6;
    }

    public FieldType getField8() {
        return FIELD_8;
    }

    public FieldType getField7() {
        return FIELD_7;
    }

    public FieldType getField9() {
        return FIELD_9;
    }

    public FieldType getField11() {
        return FIELD_11;
    }

    public FieldType getField10() {
        return FIELD_10;
    }

    public FieldType getField12() {
        return FIELD_12;
    }

    public FieldType getField13() {
        return FIELD_13;
    }
    
}
