package irpf;

import java.util.List;

import srf.irpf.Id;
import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;

/**
 * Declaration service: taxpayer ids, the index of declarations and, through the session, the
 * working copy of each declaration. Nothing is read until the first call, so it can be built
 * before the program's window exists.
 */
public abstract class CarregadorBase {
  protected IdStore ids;
  protected DeclaracaoStore declaracoes;
  protected Session persistencia;

  public CarregadorBase(IdStore ids, DeclaracaoStore declaracoes, Session persistencia) {
    this.ids = ids;
    this.declaracoes = declaracoes;
    this.persistencia = persistencia;
  }

  public abstract DeclaracaoAjusteAnual carregarDeclaracao(DeclarationBase declaracao) throws IrpfException;

  public DeclaracaoAjusteAnual loadDeclaracao(DeclarationBase declaracao) throws IrpfException {
    return carregarDeclaracao(declaracao);
  }

  public DeclaracaoAjusteAnual loadDeclaration(DeclarationBase declaracao) throws IrpfException {
    return carregarDeclaracao(declaracao);
  }

  public DeclaracaoAjusteAnual loadAjusteAnual(DeclarationBase declaracao) throws IrpfException {
    return carregarDeclaracao(declaracao);
  }

  public DeclaracaoAjusteAnual recuperar(DeclarationBase declaracao) throws IrpfException {
    return carregarDeclaracao(declaracao);
  }

  /**
   * Writes the working copy of the declaration and, while it is listed, rewrites the index.
   */
  public void gravarDeclaracao(DeclarationBase declaracao) throws IrpfException {
    persistencia.gravar(declaracao);
    if (existeDeclaracao(declaracao)) {
      declaracoes.save(declaracao);
    }
  }

  public void saveDeclaracao(DeclarationBase declaracao) throws IrpfException {
    gravarDeclaracao(declaracao);
  }

  public void atualizar(DeclarationBase declaracao) throws IrpfException {
    gravarDeclaracao(declaracao);
  }

  public List listar() {
    return declaracoes.filterDeclaracoes(ids.listIds());
  }

  public List recuperarDeclaracoes() {
    return listar();
  }

  /**
   * Deletes the working copy, drops the declaration from the index and rewrites the index file.
   */
  public void remove(DeclarationBase declaracao) throws IrpfException {
    listar();
    persistencia.excluir(declaracao);
    declaracoes.remove(declaracao);
    try {
      declaracoes.save(declaracao);
    } catch (IllegalArgumentException naoListada) {
      // the index is already rewritten; the declaration is no longer in it
    }
  }

  public void verificarCpfDisponivel(String cpf) throws LookupException {
    if (existeDeclaracao(buscarDeclaracao(buscarIdentificacao(cpf)))) {
      throw new LookupException("Já existe Declaração para este CPF");
    }
  }

  public Id buscarIdentificacao(String cpf) {
    return ids.getId(cpf);
  }

  public DeclarationBase buscarDeclaracao(Id id) {
    return declaracoes.findDeclaracao(id);
  }

  public boolean existeDeclaracao(DeclarationBase declaracao) {
    listar();
    return declaracoes.exists(declaracao);
  }

  /**
   * Keeps the id and adds a new declaration for it to the index.
   */
  public DeclarationBase criarDeclaracao(Id id) throws IrpfException {
    ids.saveId(id);
    listar();
    return declaracoes.loadDeclaracao(id);
  }
}
