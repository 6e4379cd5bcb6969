package irpf;

/**
 * Layout do formulário, que define geometria e estilos de diversos componentes
 */
public final class FieldLayout2 extends Layout {
    /**
     * Single shared instance. The private constructor holds no state, so every getter returns the
     * same static values.
     */
    public static final FieldLayout2 INSTANCE = new FieldLayout2();
    /**
     * The default width comes from spacingOf(50) and the default height from gapOf(14).
     */
    private static final ProcessadorCampos widthDefault = FormConstants.spacingOf(50);
    private static final ProcessadorCampos heightDefault = FormConstants.gapOf(14);
    /**
     * Several roles share one constant: primary and header use SEVEN_SPACING, secondary and footer
     * use SEVEN_GAP, label and title use FOUR_GAP, and border and disabled use FOUR_SPACING.
     * Changing one of these constants changes both roles that use it.
     */
    private static final FieldType primaryStyle = FormConstants.SEVEN_SPACING;
    private static final FieldType secondaryStyle = FormConstants.SEVEN_GAP;
    private static final FieldType borderStyle = FormConstants.FOUR_SPACING;
    private static final FieldType labelStyle = FormConstants.FOUR_GAP;
    private static final FieldType valueStyle = FormConstants.THREE_SPACING;
    private static final FieldType disabledStyle = FormConstants.FOUR_SPACING;
    private static final FieldType headerStyle = FormConstants.SEVEN_SPACING;
    private static final FieldType titleStyle = FormConstants.FOUR_GAP;
    private static final FieldType footerStyle = FormConstants.SEVEN_GAP;
    private static final FieldType warningStyle = FormConstants.TWO_GAP;
    private static final FieldType errorStyle = FormConstants.THREE_GAP;
    private static final FieldType hintStyle = FormConstants.NINE_GAP;
    private static final FieldType placeholderStyle = FormConstants.FIVE_GAP;

    /**
     * Construtor 
     */
    private FieldLayout2() {
    }

    /**
     * Largura padrão
     */
    public ProcessadorCampos getWidthDefault() {
        return widthDefault;
    }

    /**
     * Estilo do campo de formulário
     */
    public FieldType getPrimaryStyle() {
        return primaryStyle;
    }

    /**
     * Estilo do campo em modo auxiliar (desabilitado, rótulo)
     */
    public FieldType getSecondaryStyle() {
        return secondaryStyle;
    }

    /**
     * Estilo da borda do campo de formulário
     */
    public FieldType getBorderStyle() {
        return borderStyle;
    }

    /**
     * Estilo da rotulação
     */
    public FieldType getLabelStyle() {
        return labelStyle;
    }

    /**
     * Estilo dos valores no campo
     */
    public FieldType getValueStyle() {
        return valueStyle;
    }

    /**
     * Estilo dos campos desabilitados
     */
    public FieldType getDisabledStyle() {
        return disabledStyle;
    }

    /**
     * Estilo da barra de títulos
     */
    public FieldType getTitleStyle() {
        return titleStyle;
    }

    /**
     * Estilo do cabeçalho
     */
    public FieldType getHeaderStyle() {
        return headerStyle;
    }

    /**
     * Estilo do rodapé
     */
    public FieldType getFooterStyle() {
        return footerStyle;
    }

    /**
     * Estilo da mensagem de aviso
     */
    public FieldType getWarningStyle() {
        return warningStyle;
    }

    /**
     * Estilo da mensagem de erro
     */
    public FieldType getErrorStyle() {
        return errorStyle;
    }

    /**
     * Estilo de dicas
     */
    public FieldType getHintStyle() {
        return hintStyle;
    }

    /**
     * Estilo de placeholder
     */
    public FieldType getPlaceholderStyle() {
        return placeholderStyle;
    }
}
