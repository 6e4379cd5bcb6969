/*
 * Builds a complete declaration with address text, a property, a PJ source and a monthly gain,
 * writes it for delivery and reads the .DEC file back. It checks the CPF, name, generated flag,
 * control number and taxable total from the file. It then loads the file into a second declaration
 * of another CPF and compares each value. servico comes from ServicoTeste.
 */
package irpf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.CRC32;

import org.junit.Test;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.bens.Bem;
import srf.irpf.rendPJ.RendPJ;
import srf.irpf.rendaVariavel.GanhosLiquidosOuPerdas;

public class FiscalDeclarationFileTest extends ServicoTeste {

  @Test
  public void declaracaoGravadaParaEntregaVoltaComOsMesmosValores() throws Exception {
    File pasta = Files.createTempDirectory("gravadas").toFile();
    Declaration declaracao = (Declaration) servico.criarDeclaracao(servico.buscarIdentificacao("111.444.777-35"));
    declaracao.getNome().setTexto("Maria da Silva");
    declaracao.setCompleta(true);
    DeclaracaoAjusteAnual rec = ConversorDeclaracao.getInstance().converter(declaracao);
    // The tab and backslash in the street, and the line break in the property text, must come back
    // from the file unchanged.
    rec.getContribuinte().getEndereco().getLogradouro().setTexto("Rua das Flores\t2\\B");
    rec.getContribuinte().getEndereco().getBairro().setTexto("Centro");
    Bem bem = new Bem(declaracao);
    rec.getBens().recuperarLista().add(bem);
    bem.getDiscriminacao().setTexto("Casa\ncom quintal");
    bem.getValorAnoAtual().setTexto("150.000,00");
    RendPJ fonte = new RendPJ(declaracao);
    rec.getRendsPJ().recuperarRendimentosPJTitular().recuperarLista().add(fonte);
    fonte.getNomeFontePagadora().setTexto("Empresa Ltda");
    fonte.getRendPJ().setTexto("30.000,00");
    ((GanhosLiquidosOuPerdas) rec.getRendaVariavel().recuperarGanhosTodosMeses().get(4)).getOperacoesComuns().getMercadoVistaAcoes().setTexto("1.200,00");

    // Called after every edit to rec is done and before the file is written.
    ConversorDeclaracao.getInstance().atualizar(declaracao);
    DeclarationWriter.write(declaracao, pasta.getPath());

    // The file is named after the CPF digits, 11144477735, with a .DEC suffix.
    FiscalDeclarationFile arquivo = new FiscalDeclarationFile("ARQ_IRPF", new File(pasta, "11144477735.DEC"));
    Declaration lida = (Declaration) arquivo.readDeclaracaoFull();
    assertEquals("11144477735", lida.getCpf().getConteudoSemMascara());
    assertEquals("Maria da Silva", lida.getNome().getTexto());
    // After writing, the original declaration reports isGerada, and so does its entry in a fresh
    // listing.
    assertTrue(lida.isCompleta() && declaracao.isGerada());
    assertTrue(new CarregadorAjusteAnual().listar().stream().anyMatch(d -> ((Declaration) d).isGerada() && ((Declaration) d).getCpf().getConteudoSemMascara().equals("11144477735")));
    // The control number is the CRC-32 of the records other than the IR header, each ending in a line break.
    CRC32 crc = new CRC32();
    for (String linha : Files.readAllLines(new File(pasta, "11144477735.DEC").toPath(), StandardCharsets.ISO_8859_1))
      if (!linha.startsWith("IR\t")) crc.update((linha + "\n").getBytes(StandardCharsets.ISO_8859_1));
    // %010d pads the CRC to ten digits, so a value of 123456 would read 0000123456.
    assertEquals(String.format("%010d", crc.getValue()), arquivo.readHash());
    // The taxable total read from the file equals the single PJ source's 30.000,00.
    assertEquals("30.000,00", arquivo.readDRRecords().getField("VR_TOTTRIB").asAmount().format());

    Declaration outra = (Declaration) servico.criarDeclaracao(servico.buscarIdentificacao("222.333.444-05"));
    // Loads the file into a declaration of a different CPF, so the values below can only have come
    // from the file.
    arquivo.loadDeclaracao(outra);
    DeclaracaoAjusteAnual importada = ConversorDeclaracao.getInstance().converter(outra);
    assertEquals("Rua das Flores\t2\\B", importada.getContribuinte().getEndereco().getLogradouro().getTexto());
    assertEquals("Centro", importada.getContribuinte().getEndereco().getBairro().getTexto());
    List bens = importada.getBens().recuperarLista();
    assertEquals(1, bens.size());
    assertEquals("Casa\ncom quintal", ((Bem) bens.get(0)).getDiscriminacao().getTexto());
    assertEquals("150.000,00", ((Bem) bens.get(0)).getValorAnoAtual().getTexto());
    RendPJ lidaFonte = (RendPJ) importada.getRendsPJ().recuperarRendimentosPJTitular().recuperarLista().get(0);
    assertEquals("Empresa Ltda", lidaFonte.getNomeFontePagadora().getTexto());
    // The taxable total is 30.000,00 again after the import, matching the one PJ source.
    assertEquals("30.000,00", importada.recuperarTotRendTributaveis().getTexto());
    assertEquals("1.200,00", ((GanhosLiquidosOuPerdas) importada.getRendaVariavel().recuperarGanhosTodosMeses().get(4)).getOperacoesComuns().getMercadoVistaAcoes().getTexto());
  }
}
