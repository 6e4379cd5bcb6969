package irpf;

/**
 * Constants of the annual-adjustment declaration.
 */
public abstract class AJUSTEANUAL {
  public static final String EXERCICIO = String.valueOf(Labels.EXERCICIO);
}
