/*
 * Validation rule that checks a field's HTML-stripped value as a CPF; failures are relabeled as
 * the field's label followed by "inválido".
 */
package irpf;

public class CpfErro
  extends ValidationRule
{
  private String mensagemCpf = "\"CPF\" inválido";
  
  public CpfErro(byte aSeverity)
  {
    super(aSeverity);
  }
  
  public OperationResult validate()
  {
    OperationResult resultado = Hasher.validateCpf(HtmlUtil.stripHtml(getCampo().getValor()));
    if (resultado == null) {
      return null;
    }
    resultado.setMessage(getCampo().getRotulo() + " " + "inválido");
    return resultado;
  }
}
