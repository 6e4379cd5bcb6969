/*
 * Owns a fixed table of 41 NavItems, registers each of them in the window's form listener at
 * construction, and later changes their text or action and registers them again under a section
 * label. Each registration passes the section label, an earlier item or null, and the item itself,
 * so the constructor's order decides which items exist before others refer to them. headerText and
 * detailText cache the texts given to HEADER_ACTION and DETAIL_ACTION so hideDetail and
 * restoreDetail can swap which of the two is shown. performItem runs an item's action and then
 * selects it in the navigator.
 */
package irpf;

import javax.swing.Action;

public class NavigationActions {
    /**
     * These are instance fields, not static, so other code reads them through a NavigationActions
     * object; each value is an index into actions.
     */
    public final int ACTION_0 = 0;
    public final int ACTION_1 = 1;
    public final int ACTION_2 = 2;
    public final int ACTION_3 = 3;
    public final int ACTION_4 = 4;
    public final int ACTION_5 = 5;
    public final int ACTION_6 = 6;
    public final int ACTION_7 = 7;
    public final int ACTION_8 = 8;
    public final int ACTION_9 = 9;
    public final int ACTION_10 = 10;
    public final int ACTION_11 = 11;
    public final int ACTION_12 = 12;
    public final int ACTION_13 = 13;
    public final int ACTION_14 = 14;
    public final int ACTION_15 = 15;
    public final int ACTION_16 = 16;
    /**
     * HEADER_ACTION (17) and DETAIL_ACTION (21) are the two slots whose texts setItemText caches.
     */
    public final int HEADER_ACTION = 17;
    public final int ACTION_18 = 18;
    public final int ACTION_19 = 19;
    public final int ACTION_20 = 20;
    public final int DETAIL_ACTION = 21;
    public final int ACTION_22 = 22;
    public final int ACTION_23 = 23;
    public final int ACTION_24 = 24;
    public final int ACTION_25 = 25;
    public final int ACTION_26 = 26;
    public final int ACTION_27 = 27;
    public final int ACTION_28 = 28;
    public final int ACTION_29 = 29;
    public final int ACTION_30 = 30;
    public final int ACTION_31 = 31;
    public final int ACTION_32 = 32;
    public final int ACTION_33 = 33;
    public final int ACTION_34 = 34;
    public final int ACTION_35 = 35;
    public final int ACTION_36 = 36;
    public final int ACTION_37 = 37;
    public final int ACTION_38 = 38;
    public final int ACTION_39 = 39;
    public final int ACTION_40 = 40;
    /**
     * Array length; valid ids run from 0 to 40, and any other id passed to the public methods
     * throws ArrayIndexOutOfBoundsException.
     */
    private final int ACTION_COUNT = 41;
    /**
     * DEMONSTRATIVO_ITEM, DEMONSTRATIVOS_ROOT and ACTION_22_ALIAS index the same slots as
     * ACTION_30, ACTION_25 and ACTION_22.
     */
    public final int DEMONSTRATIVO_ITEM = 30;
    public final int DEMONSTRATIVOS_ROOT = 25;
    public final int ACTION_22_ALIAS = 22;
    /**
     * Last text set for HEADER_ACTION through setItemText; null until then.
     */
    private String headerText;
    /**
     * Last text set for DETAIL_ACTION through setItemText; null until then.
     */
    private String detailText;
    /**
     * Obtained once from the window; every registration and selection goes through it.
     */
    private FormularioListener navigator;
    private NavItem[] actions;
    private MainWindow window;

    public NavigationActions(MainWindow janela) {
        // The array must exist before any slot is filled below; its slots start out null.
        this.actions = new NavItem[ACTION_COUNT];
        this.window = janela;
        // Created here and kept while hidden, so setNavigatorVisible(true) can hand the same
        // listener back to the window.
        this.navigator = window.createFormListener();

        // Starts detached: the window's form listener is cleared while the items are still being
        // registered below.
        setNavigatorVisible(false);

        // Items of the Declaração section that stand on their own are registered with null as the
        // second argument.
        actions[ACTION_0] = new NavItem();
        navigator.adicionarCampo("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>",
                                 null, actions[ACTION_0]);
        actions[ACTION_1] = new NavItem();
        navigator.adicionarCampo("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>",
                                 null, actions[ACTION_1]);
        actions[ACTION_2] = new NavItem();
        navigator.adicionarCampo("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>",
                                 null, actions[ACTION_2]);

        // Items 3 and 4 are registered against item 2, 6 and 7 against item 5, and 18 to 20
        // against HEADER_ACTION; each referenced item is registered earlier.
        actions[ACTION_3] = new NavItem();
        navigator.adicionarCampo("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>",
                                 actions[ACTION_2], actions[ACTION_3]);
        actions[ACTION_4] = new NavItem();
        navigator.adicionarCampo("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>",
                                 actions[ACTION_2], actions[ACTION_4]);
        actions[ACTION_5] = new NavItem();
        navigator.adicionarCampo("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>",
                                 null, actions[ACTION_5]);
        actions[ACTION_6] = new NavItem();
        navigator.adicionarCampo("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>",
                                 actions[ACTION_5], actions[ACTION_6]);
        actions[ACTION_7] = new NavItem();
        navigator.adicionarCampo("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>",
                                 actions[ACTION_5], actions[ACTION_7]);
        actions[ACTION_8] = new NavItem();
        navigator.adicionarCampo("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>",
                                 null, actions[ACTION_8]);
        actions[ACTION_9] = new NavItem();
        navigator.adicionarCampo("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>",
                                 null, actions[ACTION_9]);
        actions[ACTION_10] = new NavItem();
        navigator.adicionarCampo("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>",
                                 null, actions[ACTION_10]);
        actions[ACTION_11] = new NavItem();
        navigator.adicionarCampo("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>",
                                 null, actions[ACTION_11]);
        actions[ACTION_12] = new NavItem();
        navigator.adicionarCampo("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>",
                                 null, actions[ACTION_12]);
        actions[ACTION_13] = new NavItem();
        navigator.adicionarCampo("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>",
                                 null, actions[ACTION_13]);
        actions[ACTION_14] = new NavItem();
        navigator.adicionarCampo("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>",
                                 null, actions[ACTION_14]);
        actions[ACTION_15] = new NavItem();
        navigator.adicionarCampo("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>",
                                 null, actions[ACTION_15]);
        actions[ACTION_16] = new NavItem();
        navigator.adicionarCampo("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>",
                                 null, actions[ACTION_16]);
        actions[HEADER_ACTION] = new NavItem();
        navigator.adicionarCampo("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>",
                                 null, actions[HEADER_ACTION]);
        actions[ACTION_18] = new NavItem();
        navigator.adicionarCampo("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>",
                                 actions[HEADER_ACTION], actions[ACTION_18]);
        actions[ACTION_19] = new NavItem();
        navigator.adicionarCampo("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>",
                                 actions[HEADER_ACTION], actions[ACTION_19]);
        actions[ACTION_20] = new NavItem();
        navigator.adicionarCampo("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>",
                                 actions[HEADER_ACTION], actions[ACTION_20]);

        actions[DETAIL_ACTION] = new NavItem();
        navigator.adicionarCampo("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>",
                                 null, actions[DETAIL_ACTION]);
        // ACTION_23 is registered before ACTION_22, both against DETAIL_ACTION, so addItem
        // receives them in that order.
        actions[ACTION_23] = new NavItem();
        navigator.adicionarCampo("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>",
                                 actions[DETAIL_ACTION], actions[ACTION_23]);

        actions[ACTION_22] = new NavItem();
        navigator.adicionarCampo("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>",
                                 actions[DETAIL_ACTION], actions[ACTION_22]);

        // ACTION_24 is the item that hideDetail and restoreDetail run at their end.
        actions[ACTION_24] = new NavItem();
        navigator.adicionarCampo("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>",
                                 null, actions[ACTION_24]);

        // os proximos sao demonstrativos
        actions[DEMONSTRATIVOS_ROOT] = new NavItem();
        // From here items go to the Demonstrativos section: DEMONSTRATIVOS_ROOT with null, then
        // ACTION_26 and ACTION_27 against it.
        navigator.adicionarCampo("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Demonstrativos</b><p></html>",
                                 null, actions[DEMONSTRATIVOS_ROOT]);
        actions[ACTION_26] = new NavItem();
        navigator.adicionarCampo("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Demonstrativos</b><p></html>",
                                 actions[DEMONSTRATIVOS_ROOT], actions[ACTION_26]);
        // The even-numbered items 28 to 38 are registered against ACTION_26.
        actions[ACTION_28] = new NavItem();
        navigator.adicionarCampo("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Demonstrativos</b><p></html>",
                                 actions[ACTION_26], actions[ACTION_28]);
        actions[DEMONSTRATIVO_ITEM] = new NavItem();
        navigator.adicionarCampo("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Demonstrativos</b><p></html>",
                                 actions[ACTION_26], actions[DEMONSTRATIVO_ITEM]);
        actions[ACTION_32] = new NavItem();
        navigator.adicionarCampo("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Demonstrativos</b><p></html>",
                                 actions[ACTION_26], actions[ACTION_32]);
        actions[ACTION_34] = new NavItem();
        navigator.adicionarCampo("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Demonstrativos</b><p></html>",
                                 actions[ACTION_26], actions[ACTION_34]);
        actions[ACTION_36] = new NavItem();
        navigator.adicionarCampo("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Demonstrativos</b><p></html>",
                                 actions[ACTION_26], actions[ACTION_36]);
        actions[ACTION_38] = new NavItem();
        navigator.adicionarCampo("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Demonstrativos</b><p></html>",
                                 actions[ACTION_26], actions[ACTION_38]);

        actions[ACTION_27] = new NavItem();
        navigator.adicionarCampo("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Demonstrativos</b><p></html>",
                                 actions[DEMONSTRATIVOS_ROOT], actions[ACTION_27]);
        // The odd-numbered items 29 to 39 are registered against ACTION_27.
        actions[ACTION_29] = new NavItem();
        navigator.adicionarCampo("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Demonstrativos</b><p></html>",
                                 actions[ACTION_27], actions[ACTION_29]);
        actions[ACTION_31] = new NavItem();
        navigator.adicionarCampo("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Demonstrativos</b><p></html>",
                                 actions[ACTION_27], actions[ACTION_31]);
        actions[ACTION_33] = new NavItem();
        navigator.adicionarCampo("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Demonstrativos</b><p></html>",
                                 actions[ACTION_27], actions[ACTION_33]);
        actions[ACTION_35] = new NavItem();
        navigator.adicionarCampo("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Demonstrativos</b><p></html>",
                                 actions[ACTION_27], actions[ACTION_35]);
        actions[ACTION_37] = new NavItem();
        navigator.adicionarCampo("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Demonstrativos</b><p></html>",
                                 actions[ACTION_27], actions[ACTION_37]);
        actions[ACTION_39] = new NavItem();
        navigator.adicionarCampo("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Demonstrativos</b><p></html>",
                                 actions[ACTION_27], actions[ACTION_39]);

        // With ACTION_40, every index from 0 to 40 holds a NavItem, so no slot of actions is null
        // after the constructor.
        actions[ACTION_40] = new NavItem();
        navigator.adicionarCampo("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Demonstrativos</b><p></html>",
                                 null, actions[ACTION_40]);
    }

    /**
     * true installs the cached navigator in the window; false only clears it, leaving its trees
     * and items intact.
     */
    public void setNavigatorVisible(boolean visibilidade) {
        if (visibilidade) {
            window.setFormListener(navigator);
        } else {
            window.clearFormListener();
        }

    }

    /**
     * Seta o texto do item especificado e o adiciona novamente ao navegador.
     * 
     * @param label Label to be used.
     * @param actionId the item to set
     * @param text the text of the item.
     */
    public void setItemText(String label, int actionId, String text) {
        // Cache the text so hideDetail and restoreDetail can bring it back after blanking.
        if (actionId == HEADER_ACTION) {
            headerText = text;
        } else if (actionId == DETAIL_ACTION) {
            detailText = text;
        }
        actions[actionId].setText(text);
        // Registered again with null as the second argument, even for an item first registered
        // against another one.
        navigator.adicionarCampo(label, null, actions[actionId]);
    }

    /**
     * Creates an action item based on an action instance and a label is added
     * to the navigation tree that will execute the action.
     *
     * @param label title of the tree node
     * @param actionId index of the action into the navigation actions array
     * @param action the action to execute
     */
    public void setItemAction(String label, int actionId, javax.swing.Action action) {
        // Only the action changes; the item keeps its text and is registered again with null as
        // the second argument.
        actions[actionId].setAction(action);
        navigator.adicionarCampo(label, null, actions[actionId]);
    }

    /**
     * Runs the action with a null event, so the action must not read it; a slot whose action was
     * never set makes getAction return null and this call throw NullPointerException. The item is
     * selected in the key's section only after the action has run.
     */
    public void performItem(String key, int actionId) {
        getAction(actionId).actionPerformed(null);
        navigator.adicionarRotulo(key, actions[actionId]);
    }

    public Action getAction(int actionId) {
        return actions[actionId].getAction();
    }

    /**
     * Hides the detail tab in the navigator.
     */
    public void hideDetail() {
        // The detail item is blanked with a single space, and the header gets back its cached
        // text, which is null if setItemText never ran for HEADER_ACTION.
        actions[DETAIL_ACTION].setText(" ");
        navigator.adicionarCampo("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>",
                                 null, actions[DETAIL_ACTION]);

        actions[HEADER_ACTION].setText(headerText);
        navigator.adicionarCampo("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>",
                                 null, actions[HEADER_ACTION]);

        // Ends by running ACTION_24 and selecting it in the Declaração section, as restoreDetail
        // does.
        performItem("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>", ACTION_24);
    }

    /**
     * Restores the navigator detail tab from a hidden state.
     */
    public void restoreDetail() {
        // This mirrors hideDetail: the detail text comes back from the cache and the header is
        // blanked with a single space. detailText is null if setItemText never ran for
        // DETAIL_ACTION.
        actions[DETAIL_ACTION].setText(detailText);
        navigator.adicionarCampo("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>",
                                 null, actions[DETAIL_ACTION]);

        actions[HEADER_ACTION].setText(" ");
        navigator.adicionarCampo("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>",
                                 null, actions[HEADER_ACTION]);

        performItem("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Declaração</b><p></html>", ACTION_24);
    }

    /**
     * The item specified as a parameter will be selected in the navigator.
     * @param item
     */
    public void showPendingField(ItemDeclaracao item) {
        // Passes the item straight to the navigator's selecionarRegistro; this class keeps no
        // state about it.
        navigator.selecionarRegistro(item);
    }
}
