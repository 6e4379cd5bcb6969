/*
 * Rejects a CPF or name field whose value equals the taxpayer's CPF in the declaration, returning
 * an error message.
 */
package irpf;

import srf.irpf.ajusteAnual.ModeloAjusteAnual;

public class ValidacaoDependente extends ValidationRule {

  private ModeloAjusteAnual modelo;

  public ValidacaoDependente(byte tipo, ModeloAjusteAnual modelo) {
    super(tipo);
    this.modelo = modelo;
  }

  
  public OperationResult validate() {
    if (getCampo() instanceof CampoCpf || getCampo() instanceof CampoNome) {
      if (this.modelo.getDeclaracao().getIdDeclaracaoAjusteAnual()
          .getCpf().getValor().equals(this.getCampo().getValor())) {
        return new OperationResult(this.getCampo().getCodigo() + " ("
            + this.getCampo().toString() + ") não pode ser o mesmo "
            + "do contribuinte.");
      }
    }
    // Null means the field passed, including any field type other than CPF or name.
    return null;
  }

}
