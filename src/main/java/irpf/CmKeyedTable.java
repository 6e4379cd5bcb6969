/*
 * Hashtable whose containsKey and remove compare the argument with every key through
 * Declaration.matches, which is a linear scan.
 */
package irpf;

import java.util.Enumeration;
import java.util.Hashtable;

// Key lookup and removal rely on the keys' own matching instead of equals/hashCode
public class CmKeyedTable extends Hashtable {

    public synchronized boolean containsKey(Object key) {
        Enumeration enum1 = keys();
        while (enum1.hasMoreElements()) {
            Declaration declaracao = (Declaration) enum1.nextElement();
            // Both the stored key and the argument are cast to Declaration, so a key of any other
            // type throws ClassCastException.
            if (declaracao.matches((Declaration) key))
                return true;
        }
        return false;
    }


    public synchronized Object remove(Object key) {
        Enumeration enum1 = keys();
        Object obj = null;
        while (enum1.hasMoreElements()) {
            Declaration declaracao = (Declaration) enum1.nextElement();
            // There is no break, so every matching key is removed; the value returned is that of
            // the last one removed, or null if none matched.
            if (declaracao.matches((Declaration) key))
                obj = super.remove(declaracao);
        }
        return obj;
    }

}
