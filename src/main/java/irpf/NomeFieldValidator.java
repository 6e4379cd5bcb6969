/*
 * Validates a name by passing the bound information's content to Hasher.validarNome and returning
 * its OperationResult unchanged.
 */
package irpf;

public class NomeFieldValidator extends ValidationRule   {
  private String mensagemNomeInvalido = "\"Nome\" inválido";
  public NomeFieldValidator( byte gravidade )   {
    super( gravidade );
  } // construtor( byte )
  
  public OperationResult validate()   {
      return Hasher.validarNome( getInformacao().getConteudo() );
  } // validate()
} // classe NomeFieldValidator
