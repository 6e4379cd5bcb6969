/*
 * Every call reads idsAjusteAnual.txt in the data directory again, with nothing cached. findId
 * scans listIds and compares CPFs without their masks. getId and loadId differ only on a miss:
 * getId returns a new unsaved Id, while loadId throws. saveId appends a line only when findId
 * misses, so each CPF written through it appears once.
 */
package irpf;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import srf.irpf.Id;

/**
 * Taxpayer ids kept in the data directory, one CPF a line; CPFs match by their digits.
 */
public class IdRepositoryImpl implements IdStore {

  public List listIds() {
    List ids = new ArrayList();
    File arquivo = getArquivo();

    // A missing file gives an empty list, not an error.
    if (arquivo.exists()) {
      try {
        for (Iterator i = Files.readAllLines(arquivo.toPath(), StandardCharsets.UTF_8).iterator(); i.hasNext();) {
          String cpf = ((String) i.next()).trim();
          // Blank lines are skipped.
          if (cpf.length() > 0) {
            ids.add(new Id(cpf));
          }
        }
      } catch (IOException e) {
        // Read failures come out unchecked here, while saveId reports its failures as
        // IrpfException.
        throw new IllegalStateException("Erro na leitura de " + arquivo + ": " + e.getMessage(), e);
      }
    }

    return ids;
  }

  public Id findId(String numeroCpf) {
    // The mask is removed from the argument, so masked and bare input find the same id.
    String cpf = HtmlUtil.removeMask(numeroCpf);

    for (Iterator i = listIds().iterator(); i.hasNext();) {
      Id id = (Id) i.next();
      if (id.getCPF().getConteudoSemMascara().equals(cpf)) {
        return id;
      }
    }

    return null;
  }

  /**
   * The kept id of this CPF, or a new one that is not kept until saveId.
   */
  public Id getId(String numeroCpf) {
    Id id = findId(numeroCpf);

    return id == null ? new Id(numeroCpf) : id;
  }

  public Id loadId(String numeroCpf) throws IrpfException {
    Id id = findId(numeroCpf);

    if (id == null) {
      throw new IrpfException("Identificação não localizada para o CPF " + numeroCpf);
    }

    return id;
  }

  public void saveId(Id id) throws IrpfException {
    // This check reads the whole file again before writing.
    if (findId(id.getCPF().getConteudo()) == null) {
      File arquivo = getArquivo();
      try {
        // Parent directories are created first; CREATE with APPEND makes the file on the first
        // save and adds a line after that.
        arquivo.getParentFile().mkdirs();
        Files.write(arquivo.toPath(), (id.getCPF().getConteudo() + "\n").getBytes(StandardCharsets.UTF_8),
            StandardOpenOption.CREATE, StandardOpenOption.APPEND);
      } catch (IOException e) {
        throw new IrpfException("Erro na gravação de " + arquivo + ": " + e.getMessage(), e);
      }
    }
  }

  private File getArquivo() {
    return new File(IrpfFactory.getDataDirectory(), "idsAjusteAnual.txt");
  }
}
