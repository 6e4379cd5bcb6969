package irpf;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

import org.junit.Test;

import srf.irpf.Id;
import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.rendPF.RendPF;

public class CarneLeaoImporterTest {

  @Test
  public void arquivoComDoisMesesPreencheEssesMeses() throws Exception {
    File arquivo = File.createTempFile("11144477", ".LE4");
    FileWriter w = new FileWriter(arquivo);
    w.write("0201\t3\t1.000,00\r\n0202\t3\t250,00\r\n0210\t7\t80,00\r\n0201\t13\t9,00\r\n");
    w.close();
    Declaration declaracao = new IdentifiedModel(new Id("111.444.777-35"));
    DeclaracaoAjusteAnual rec = new DeclaracaoAjusteAnual(declaracao);

    new CarneLeaoImporter(arquivo).load(declaracao, rec);

    List meses = rec.getCompleta().getRendimentosPF().getRendimentosPFTitular().recuperarRendimentosPF();
    assertEquals(12, meses.size());
    assertEquals("1.250,00", ((RendPF) meses.get(2)).getPessoaFisica().getTexto());
    assertEquals("80,00", ((RendPF) meses.get(6)).getCarneLeao().getTexto());
    assertEquals("0,00", ((RendPF) meses.get(0)).getPessoaFisica().getTexto());
  }
}
