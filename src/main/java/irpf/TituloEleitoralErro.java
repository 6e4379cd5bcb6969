/*
 * Validation rule that checks a field's HTML-stripped text as a voter title number, returning the
 * hasher's result and message unchanged.
 */
package irpf;

public class TituloEleitoralErro
  extends ValidationRule
{
  private String mensagemTituloCopia = "\"Número do título eleitoral\" inválido";
  private final String mensagemTitulo = "\"Número do título eleitoral\" inválido";
  
  public TituloEleitoralErro(byte aSeverity)
  {
    super(aSeverity);
  }
  
  public OperationResult validate()
  {
    return Hasher.validateTitulo(HtmlUtil.stripHtml(getCampo().getTexto()));
  }
}
