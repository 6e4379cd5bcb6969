/*
 * Holds one declaration item: a type byte, the CampoDado it refers to, a label, a description and
 * an order number. The code is copied from the model once, in the constructor, and several getters
 * are aliases for ordem and modelo.
 */
package irpf;

public class ItemDeclaracao {

  private String descricao;

  private int ordem;

  private String rotulo;

  private byte tipo;

  private CampoDado modelo;

  private String codigo;

  public ItemDeclaracao(byte tipo, CampoDado modelo, String rotulo,
      String descricao, int ordem) {
    this.setTipo(tipo);
    this.setModelo(modelo);
    this.rotulo = rotulo;
    // Reads the code from modelo, so a null modelo throws here; a later setModelo leaves codigo
    // unchanged.
    this.setCodigo(modelo.getCodigo());
    this.setDescricao(descricao);
    this.setOrdem(ordem);
  }

  public String getRotulo() {
    return this.rotulo;
  }

  public int getOrdem() {
    return this.ordem;
  }

  /**
   * Index, record number and id all return ordem, so setOrdem changes all three.
   */
  public int getIndice() { return getOrdem(); }
  public int getNumeroRegistro() { return getOrdem(); }
  public int getId() { return getOrdem(); }
  public CampoDado getField() { return getModelo(); }

  public String getDescricao() {
    return descricao;
  }

  public String getDescription() { return getDescricao(); }

  public void setDescricao(String descricao) {
    this.descricao = descricao;
  }

  public void setOrdem(int ordem) {
    this.ordem = ordem;
  }

  /**
   * @return Returns the modelo.
   */
  public CampoDado getModelo() {
    return modelo;
  }

  /**
   * @return Returns the tipo.
   */
  public byte getTipo() {
    return tipo;
  }

  /**
   * @param modelo
   *          The modelo to set.
   */
  public void setModelo(CampoDado modelo) {
    this.modelo = modelo;
  }

  /**
   * @param codigo
   *          The codigo to set.
   */
  public void setCodigo(String codigo) {
    this.codigo = codigo;
  }

  public void setTipo(byte tipo) {
    this.tipo = tipo;
  }
}
