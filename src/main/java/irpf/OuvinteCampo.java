/*
 * Callback contract for field navigation events: a field item, a global change with a print flag,
 * and an item's selected or focused state.
 */
package irpf;

public interface OuvinteCampo{
    public void notificarCampo(NavItem item);
    public void notificarGlobal(boolean imprimir);
    public void notificarCampoEstado(NavItem item, boolean selecionado);
    public void notificarCampoFoco(NavItem item, boolean focado);
}
