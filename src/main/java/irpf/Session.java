package irpf;

/**
 * Keeps the working copy of each declaration: the object loaded for a declaration stays the same
 * while the session lives, and is written to and removed from the data directory on request.
 */
public interface Session {
  public Object carregar(DeclarationBase declaracao) throws IrpfException;

  public void gravar(DeclarationBase declaracao) throws IrpfException;

  public void excluir(DeclarationBase declaracao) throws IrpfException;
}
