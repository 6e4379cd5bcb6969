package irpf;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import srf.irpf.Id;

/**
 * Chooses the delivery file of an earlier declaration and brings its data into a new declaration of
 * the program's list, for the CPF the file holds. Gives that declaration, or null when no file is
 * chosen, the file cannot be read or the CPF already has a declaration.
 */
public class SeletorDeclaracao {
  private final String titulo = "Importar Dados da Declara\u00e7\u00e3o de " + Labels.declaracao;

  public DeclarationBase selecionar() {
    JFileChooser seletor = ComponentStyler.createFileChooser(titulo, "Examinar:", "Importar",
        "Importa os dados da declara\u00e7\u00e3o selecionada");
    seletor.setCurrentDirectory(new File(IrpfFactory.getConfigDirectory() + "gravadas"));
    seletor.setFileFilter(new FileNameExtensionFilter("Declara\u00e7\u00f5es (*.DEC)", "DEC", "dec"));
    if (seletor.showOpenDialog(IrpfFactory.getPlatform().getContentPanel()) != JFileChooser.APPROVE_OPTION)
      return null;
    File arquivo = seletor.getSelectedFile();
    try {
      FiscalDeclarationFile origem = new FiscalDeclarationFile(arquivo.getParent(), arquivo);
      DeclarationBase lida = origem.readDeclaracaoBasic();
      CarregadorBase servico = AjusteAnualRegistro.getServicoDeclaracao();
      Id id = servico.buscarIdentificacao(lida.getCpf().getValor());
      if (servico.existeDeclaracao(servico.buscarDeclaracao(id))) {
        Dialogs.mostrarMensagem(titulo, "J\u00e1 existe Declara\u00e7\u00e3o para este CPF. Utilize a op\u00e7\u00e3o Abrir ou corrija o CPF.");
        return null;
      }
      DeclarationBase nova = servico.criarDeclaracao(id);
      nova.getCpf().setValor(lida.getCpf().getValor());
      nova.getNome().setValor(lida.getNome().getValor());
      origem.loadDeclaracao(nova);
      return nova;
    } catch (Exception e) {
      Dialogs.showError(titulo, "N\u00e3o foi poss\u00edvel importar os dados do arquivo " + arquivo.getName() + ".");
      return null;
    }
  }
}
