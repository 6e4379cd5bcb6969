/*
 * Callbacks for selecting and toggling navigation items, plus enabling all items.
 */
package irpf;

public interface SelectionListener
{
	public void onSelect(NavItem atual);
	public void onSelectWith(NavItem atual, boolean toggle);
	public void onToggle(NavItem atual, boolean toggle);
	public void setAllEnabled(boolean flag);
}
