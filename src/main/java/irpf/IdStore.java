package irpf;

import java.util.List;

import srf.irpf.Id;

/**
 * IdStore define as operações para
 * leitura e gravação de Ids em repositórios
 * específicos
 */
public interface IdStore {
  public List listIds();
  /**
   * Ids are keyed by CPF number; only loadId and saveId declare IrpfException.
   */
  public Id findId(String numeroCpf);
  public Id getId(String numeroCpf);
  public Id loadId(String numeroCpf)
      throws IrpfException;
  public void saveId(Id id)
      throws IrpfException;
}
