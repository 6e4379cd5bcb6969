/*
 * Picks an editor for a CampoDado by testing its class in a fixed order, then sets the help
 * message through the two-argument createField, which every other overload and alias reaches. The
 * first matching test wins, so a field whose class passes two of the tests gets the editor of the
 * earlier one. A field matching none gets a plain Field.
 */
package irpf;

import java.awt.Dimension;

/**
 * Builds the editor of a model field, chosen by the field's class, and gives it its help key.
 * A width of 0 keeps the editor's own width.
 */
public class FieldFactory {

    /**
     * A width of 0 selects the default: the one-argument CampoMonetario constructor for amounts
     * and a zero dimension for lists.
     */
    public static CampoEditor createField(CampoDado campo, int largura, String mensagem) {
        CampoEditor editor;
        if (campo instanceof Amount) {
            editor = largura > 0 ? new CampoMonetario(campo, largura) : new CampoMonetario(campo);
        } else if (campo instanceof CampoLista) {
            // Three more units leave room for the combo's arrow.
            editor = new PairedFieldPanel(campo, new Dimension[] {new Dimension(largura > 0 ? largura + 3 : 0, 0)}, mensagem);
        } else if (campo instanceof CampoInteiro) {
            // SpinnerField, MascaraCampo and CpfField take no width, so largura has no effect on
            // them.
            editor = new SpinnerField(campo);
        } else if (campo instanceof CampoLogico) {
            editor = new RadioFieldEditor(campo, largura);
        } else if (campo instanceof DataRecord) {
            editor = new MascaraCampo(campo);
        } else if (campo instanceof CampoCpf) {
            editor = new CpfField(campo);
        } else if (campo instanceof CampoCnpjCpf) {
            // 18 positions to match the 18 mask characters; the allowed set limits input to
            // digits, '.', '/', '-' and space.
            FormattedField cnpjCpf = new FormattedField(campo, 18);
            cnpjCpf.setMask("******************");
            cnpjCpf.setAllowedChars("0123456789./- ");
            editor = cnpjCpf;
        } else {
            editor = new Field(campo, largura);
        }
        return createField(editor, mensagem);
    }

    public static CampoEditor createField(CampoEditor editor, String mensagem) {
        // A null message is passed on unchanged for the overloads that take none.
        editor.setMensagem(mensagem);
        return editor;
    }

    /**
     * Overloads without a width pass 0, and those without a message pass null.
     */
    public static CampoEditor createField(CampoDado campo, int largura) {
        return createField(campo, largura, null);
    }

    public static CampoEditor createField(CampoDado campo, String mensagem) {
        return createField(campo, 0, mensagem);
    }

    public static CampoEditor createField(CampoDado campo) {
        return createField(campo, 0, null);
    }

    /**
     * Each alias below forwards its arguments unchanged to the createField overload with the same
     * parameter types.
     */
    public static CampoEditor create(CampoDado c, int w, String k) { return createField(c, w, k); }
    public static CampoEditor create(CampoDado c, int w) { return createField(c, w); }
    public static CampoEditor create(CampoDado c, String k) { return createField(c, k); }
    public static CampoEditor create(CampoDado c) { return createField(c); }
    public static CampoEditor criarCampo(CampoDado c, int w, String k) { return createField(c, w, k); }
    public static CampoEditor criarCampo(CampoDado c, int w) { return createField(c, w); }
    public static CampoEditor criarCampo(CampoDado c) { return createField(c); }
    public static CampoEditor criarCampo(CampoEditor e, String k) { return createField(e, k); }
    public static CampoEditor createEditor(CampoDado c, int w) { return createField(c, w); }
    public static CampoEditor createEditor(CampoDado c, String k) { return createField(c, k); }
    public static CampoEditor criar(CampoDado c, int w, String k) { return createField(c, w, k); }
    public static CampoEditor createFieldWithHelp(CampoDado c, int w, String k) { return createField(c, w, k); }
    public static CampoEditor createFieldWithId(CampoDado c, int w, String k) { return createField(c, w, k); }
    public static CampoEditor createOutput(CampoDado c, int w) { return createField(c, w); }
    public static CampoEditor newField(CampoDado c, String k) { return createField(c, k); }
    public static CampoEditor newField(CampoEditor e, String k) { return createField(e, k); }
    public static CampoEditor createCodigoField(CampoDado c, int w, String k) { return createField(c, w, k); }
    public static CampoEditor newTextField(CampoDado c, int w, String k) { return createField(c, w, k); }
    public static CampoEditor createComponentField(CampoEditor e, String k) { return createField(e, k); }
    public static CampoEditor createValorField(CampoDado c, String k) { return createField(c, k); }
    public static CampoEditor createTextEditor(CampoDado c, int w, String k) { return createField(c, w, k); }
    public static CampoEditor criarCampoTexto(CampoDado c, int w, String k) { return createField(c, w, k); }
}
