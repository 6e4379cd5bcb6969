package irpf;

import java.util.Vector;

/**
<p>Provê meios de pesquisa na tabela de listas de códigos.</p>
 */
public class ItemListBuilder extends Formatter {
    
    /**
     * Constroi um construtor para pesquisas de lista de códigos.
     * @param code
     * @param decimalPattern
     */
    public ItemListBuilder(String code, String decimalPattern){
        super(code, decimalPattern);
    }
    
    /**
     * Build a list of items from the lines in <code>v</code>, using the
     * origin <code>source</code>.
     * @throws IrpfException
     */
    public Vector buildItems(Vector v, String source, String id) throws IrpfException {
        
        // An empty v gives an empty Vector. Each element of v must be a String.
        Vector listas = new Vector();
        
        ListItem i;
        
        String line;
        String codigo = "";
        
        for (int x = 0; x < v.size(); x++) {
            
            line = (String) (v.elementAt(x));
            
            // Prepare header code from the rest of list code.
            if (id.length() > 2){
                codigo = id.substring(0, 2);
            }
            
            i = new ListItem(source, codigo);
            i.parse(line);
            listas.addElement(i);
            
        }
        
        return listas;
    }

    public Vector buildItemsFor(String id) throws IrpfException {
        // Load all the lines of the list for the code.
        Vector v = findLines(id);
        
        return buildItems(v, getSource(), id);
    }
    
}
