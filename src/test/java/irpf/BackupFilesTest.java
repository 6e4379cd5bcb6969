/*
 * Drives the running program through its backup menu to write one declaration's backup into a
 * temporary folder. It then changes the declaration on disk and restores that backup through the
 * same menu. The helper rua edits the street through the shared declaration service and saves, so
 * each change is on disk before the UI acts on it. The final checks use a fresh
 * CarregadorAjusteAnual, so the values come from disk rather than from objects the program holds.
 */
package irpf;

import static irpf.Usuario.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JTable;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Test;

import srf.irpf.gui.principal.Principal;

public class BackupFilesTest {
	private static final String CPF = "60491328796";
	private Principal janela;

	@After
	public void fechar() throws Exception {
		// janela is set only inside the test. The declaration is deleted by CPF so that the next
		// run can create it again.
		edt(() -> janela.dispose());
		excluir(CPF);
	}

	private static void rua(String nome) throws Exception {
		CarregadorAjusteAnual servico = AjusteAnualRegistro.getServicoDeclaracao();
		DeclarationBase declaracao = listada(servico, CPF);
		servico.carregarDeclaracao(declaracao).getContribuinte().getEndereco().getLogradouro().setTexto(nome);
		servico.gravarDeclaracao(declaracao);
	}

	/** "cópia de segurança": the copy written to a folder brings the declaration back as it was. */
	@Test
	public void copiaGravadaNumaPastaRestauraADeclaracao() throws Exception {
		File pasta = Files.createTempDirectory("copias").toFile();
		janela = abrirPrograma();
		criar(CPF, "ANA COPIA");
		rua("Rua da Copia");

		clicar("cópia de segurança");
		escolher("Gravar cópia de segurança");
		// Selects only the row whose unmasked CPF equals this test's, so the backup covers this
		// declaration alone.
		edt(() -> {
			ReciboTableScrollPane lista = (ReciboTableScrollPane) UIManager.get("TableIdDeclaracaoDefault");
			JTable tabela = lista.getTabela();
			for (int i = 0; i < tabela.getRowCount(); i++)
				if (lista.getRecibo(i).getCpf().getConteudoSemMascara().equals(CPF)) tabela.setRowSelectionInterval(i, i);
		});
		clicar("Selecionar Unidade de Gravação");
		arquivos(pasta);
		assertEquals("Gravação concluída com sucesso.", mensagem());
		// The backup file is named after the CPF digits with a .bkp suffix.
		File copia = new File(pasta, CPF + ".bkp");
		assertTrue(copia.exists());

		rua("Rua Mudada");
		clicar("cópia de segurança");
		escolher("Restaurar cópia de segurança");
		arquivos(copia);
		escolher("Sim");
		assertEquals("Restauração concluída com sucesso.", mensagem());

		CarregadorAjusteAnual outroServico = new CarregadorAjusteAnual();
		DeclarationBase restaurada = listada(outroServico, CPF);
		assertEquals("ANA COPIA", restaurada.getNome().getTexto());
		assertEquals("Rua da Copia", outroServico.carregarDeclaracao(restaurada).getContribuinte().getEndereco().getLogradouro().getTexto());
	}
}
