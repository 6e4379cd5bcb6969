/*
 * Validation rule that yields a credits message only when the address holder's CPF and e-mail,
 * both trimmed, equal one fixed pair; otherwise validate returns null, so callers must handle a
 * null result.
 */
package irpf;

import srf.irpf.contribuinte.Endereco;

public class CreditsItem extends ValidationRule {

  private Endereco endereco = null;

  public CreditsItem(byte tipoIrpf, Endereco endereco) {
    super(tipoIrpf);
    this.endereco = endereco;
  }

  public OperationResult validate() {
    // Credits are only shown for one specific CPF and e-mail combination
    if (endereco.getTitular().getCpf().asString().trim().equals("12345678909")
        && endereco.getEmail().asString().trim().equals("contato@colaborador.example")) {
      // The message text is empty; the HTML text is carried in the detail instead.
      OperationResult opResult = new OperationResult("", (byte) 2);
      opResult
          .setDetail(
              "<HTML>O desenvolvimento deste programa teve a participação <BR>"
                  + "de Fulano de Tal.<BR>"
                  + " Contato : contato@colaborador.example</HTML>"
      );
      return opResult;
    }
    return null;
  }

}
