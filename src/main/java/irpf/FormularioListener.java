/*
 * Callbacks a form uses to report fields and labels with their navigation items, switch state and
 * select records.
 */
package irpf;

public abstract interface FormularioListener
{
  public abstract void adicionarCampo(String nome, NavItem primeiroItem, NavItem segundoItem);
  
  public abstract void definirEstado(boolean estado);
  
  public abstract void adicionarRotulo(String nome, NavItem item);
  
  public abstract void selecionarRegistro(ItemDeclaracao item);
}
