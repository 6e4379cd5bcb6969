package irpf;

public class MascaraCampo extends FormattedField {
  private static String mascara = "**/**/****";
  private static String caracteresPermitidos = "0123456789 ";

  public MascaraCampo(FieldModel valor) {
    super(valor, mascara.length());
    setMascara(mascara);
    setCaracteresPermitidos(caracteresPermitidos);
  }
}
