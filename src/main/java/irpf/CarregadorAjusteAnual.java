/*
 * Loads an annual adjustment declaration through the inherited persistence, built from the id
 * repository, an XML repository and a connection on the mapping file in the data directory.
 */
package irpf;

import java.awt.Cursor;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;

public class CarregadorAjusteAnual
          extends
            CarregadorBase {

  public CarregadorAjusteAnual() {
    super(IrpfFactory.getIdRepository(), new DeclaracaoAjusteAnualXmlRepository(), IrpfFactory
        .newConnection("/mapeamentoAjusteAnual.xml", AjusteAnualRegistro.getDiretorioDados()));
  }

  public DeclaracaoAjusteAnual carregarDeclaracao(DeclarationBase modelo) throws IrpfException {
    Cursor cursorOriginal = Cursor.getDefaultCursor();
    IrpfFactory.getPlatform().setCursorType(Cursor.WAIT_CURSOR);
    try {
      return (DeclaracaoAjusteAnual) persistencia.carregar(modelo);
    } finally {
      IrpfFactory.getPlatform().setCursorType(cursorOriginal.getType());
    }
  }

}
