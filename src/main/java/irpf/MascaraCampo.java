/*
 * Formatted field bound to a CampoDado, sized to a fixed slash-separated mask, accepting only
 * digits and spaces.
 */
package irpf;

public class MascaraCampo extends FormattedField {
  private static String mascara = "**/**/****";
  private static String caracteresPermitidos = "0123456789 ";

  public MascaraCampo(CampoDado valor) {
    super(valor, mascara.length());
    setMask(mascara);
    setAllowedChars(caracteresPermitidos);
  }
}
