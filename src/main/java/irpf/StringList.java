package irpf;

import java.util.List;
import java.util.Vector;

/**
 * Esta classe define uma lista de Strings que um elemento da lista (um item de lista) pode guardar.
 *
 */
public class StringList {
    private List items;

    public StringList() {
        items = new Vector();
    }

    /**
     * Define o valor de um item.
     *
     * @param numItem
     *            o numero do item.
     * @param valor
     *            o valor do item.
     */
    public void setItem(int numItem, String valor) {

        // Pads with nulls so set stays in range. For example, an empty list with numItem 2 gets
        // three nulls, and then slot 2 is set.
        if (numItem > items.size() - 1)
            for (int i = items.size() - 1; i < numItem; i++)
                items.add(null);
        items.set(numItem, valor);
    }

    /**
     * Devolve o valor de um item da lista. Se o item nao existe, entao devolve null.
     *
     * @param numItem
     *            o numero do item.
     */
    public String getItem(int numItem) {

        // A negative numItem still reaches get.
        if (numItem < items.size())
            return (String) items.get(numItem);
        else
            return null;
    }

    /**
     * Devolve o tamanho da lista de item.
     *
     * @return o tamanho da lista.
     */
    public int size() {
        return items.size();
    }

    /**
     * Devolve esse objeto como String. Esse metodo devolve o texto do item 0.
     */
    public String toString() {
        // Returns null when the list is empty.
        return getItem(0);
    }

}
