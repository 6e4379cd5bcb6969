/*
 * Writes a truncated XML file named after a CPF into a temp directory. It checks that
 * SessionImpl.carregar for that CPF throws DeclarationReadException instead of returning normally.
 */
package irpf;

import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import srf.irpf.Id;

public class SessionImplTest {

  @Test
  public void arquivoCorrompidoNaoCarrega() throws Exception {
    File dados = Files.createTempDirectory("irpf").toFile();
    Files.write(new File(dados, "11144477735.xml").toPath(), "<declaracao><campo".getBytes("UTF-8"));
    try {
      new SessionImpl("/mapeamentoAjusteAnual.xml", dados.getPath()).carregar(new IdentifiedModel(new Id("11144477735")));
      fail();
    } catch (DeclarationReadException esperada) {
    }
  }
}
