package irpf;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Chooses the delivery file of an earlier declaration and brings its data into a new declaration of
 * the program's list, for the CPF the file holds. Gives that declaration, or null when no file is
 * chosen, the file cannot be read or the CPF already has a declaration.
 */
public class SeletorDeclaracao {
  private final String titulo = "Importar Dados da Declara\u00e7\u00e3o de " + Labels.declaracao;

  public DeclarationBase selecionar() {
    JFileChooser seletor = ComponentStyler.createFileChooser(titulo, "Procurar em:", "Importar",
        "Importar dados da declara\u00e7\u00e3o");
    seletor.setCurrentDirectory(new File(AjusteAnualRegistro.getDiretorioGravadas()));
    seletor.setFileFilter(new FileNameExtensionFilter("Declara\u00e7\u00f5es (*.DEC)", "DEC", "dec"));
    if (seletor.showOpenDialog(IrpfFactory.getPlatform().getContentPanel()) != JFileChooser.APPROVE_OPTION)
      return null;
    try {
      DeclarationBase lida = new FiscalDeclarationFile("ARQ_IRPF", seletor.getSelectedFile()).readDeclaracaoBasic();
      CarregadorBase servico = AjusteAnualRegistro.getServicoDeclaracao();
      if (servico.existeDeclaracao(servico.buscarDeclaracao(servico.buscarIdentificacao(lida.getCpf().getConteudo())))) {
        Dialogs.mostrarMensagem(titulo, "J\u00e1 existe Declara\u00e7\u00e3o para este CPF. Utilize a op\u00e7\u00e3o Abrir ou corrija o CPF.");
        return null;
      }
      return ImportIrpfAction.importar(seletor.getSelectedFile(), servico);
    } catch (Exception e) {
      Dialogs.showError(titulo, "N\u00e3o foi poss\u00edvel importar os dados da declara\u00e7\u00e3o: " + e.getMessage());
      return null;
    }
  }
}
