package irpf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Iterator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.bens.Bem;

public class BackupFilesTest extends ServicoTeste {
	private static final String CPF = "52998224725";

	private static CarregadorAjusteAnual servicoEm(File dir) {
		AppConfig.getProperties().setProperty("aplicacao.diretorio.dados", dir.getPath());
		AjusteAnualConfig.getProperties().setProperty("ajusteAnual.diretorio.dados", dir.getPath());
		return new CarregadorAjusteAnual();
	}

	private static Declaration listada(CarregadorAjusteAnual servico) {
		for (Iterator i = servico.listar().iterator(); i.hasNext();) {
			Declaration d = (Declaration) i.next();
			if (d.getCpf().getConteudo().equals(CPF)) {
				return d;
			}
		}
		return null;
	}

	private String aplicacao;
	private String ajusteAnual;

	/** The registry's service is built first, on the program's data directory; the directories are put back afterwards. */
	@Before
	public void guardarDiretorios() {
		aplicacao = AppConfig.getProperties().getProperty("aplicacao.diretorio.dados");
		ajusteAnual = AjusteAnualConfig.getProperties().getProperty("ajusteAnual.diretorio.dados");
	}

	@After
	public void reporDiretorios() {
		AppConfig.getProperties().setProperty("aplicacao.diretorio.dados", aplicacao);
		AjusteAnualConfig.getProperties().setProperty("ajusteAnual.diretorio.dados", ajusteAnual);
	}

	@Test
	public void copiaRestauradaNoutroDiretorioVoltaComOsValores() throws Exception {
		String pasta = Files.createTempDirectory("copias").toString();
		CarregadorAjusteAnual servico = servicoEm(Files.createTempDirectory("irpf").toFile());
		Declaration declaracao = (Declaration) servico.criarDeclaracao(servico.buscarIdentificacao(CPF));
		declaracao.getNome().setTexto("Maria da Silva");
		declaracao.getGerada().setValorLogico(true);
		DeclaracaoAjusteAnual aberta = servico.carregarDeclaracao(declaracao);
		aberta.getContribuinte().getTituloEleitoral().setTexto("123456789012");
		Bem bem = new Bem(declaracao);
		aberta.getBens().recuperarLista().add(bem);
		bem.getDiscriminacao().setTexto("Apartamento");
		bem.getValorAnoAtual().setTexto("250.000,00");
		servico.gravarDeclaracao(declaracao);

		assertFalse(BackupFiles.backupExists(declaracao, pasta, TaxFieldCodes.TAX_REFUND));
		BackupFiles.writeBackup(declaracao, pasta);
		assertTrue(BackupFiles.backupExists(declaracao, pasta, TaxFieldCodes.TAX_REFUND));
		File copia = new File(pasta).listFiles()[0];

		CarregadorAjusteAnual outro = servicoEm(Files.createTempDirectory("irpf").toFile());
		RestoreBackupAction restauracao = new RestoreBackupAction();
		restauracao.restaurar(BackupFiles.ler(copia), outro);
		((Bem) outro.carregarDeclaracao(listada(outro)).getBens().recuperarLista().get(0)).getDiscriminacao().setTexto("Casa");
		outro.gravarDeclaracao(listada(outro));
		restauracao.restaurar(BackupFiles.ler(copia), outro);

		CarregadorAjusteAnual novo = new CarregadorAjusteAnual();
		Declaration lida = listada(novo);
		assertNotNull(lida);
		assertEquals(1, novo.listar().size());
		assertEquals("Maria da Silva", lida.getNome().getTexto());
		assertTrue(lida.isGerada());
		DeclaracaoAjusteAnual carregada = novo.carregarDeclaracao(lida);
		assertEquals("123456789012", carregada.getContribuinte().getTituloEleitoral().getTexto());
		assertEquals(1, carregada.getBens().recuperarLista().size());
		assertEquals("Apartamento", ((Bem) carregada.getBens().recuperarLista().get(0)).getDiscriminacao().getTexto());
		assertEquals("250.000,00", carregada.getBens().recuperarTotalValorAnoAtual().getTexto());
	}
}
