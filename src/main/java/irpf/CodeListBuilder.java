package irpf;

import java.util.Vector;

/**
 * Cria vetores de ListItem a partir de listas de valores.
 *
 */
public class CodeListBuilder extends Formatter {
    
    public CodeListBuilder(String itemLabel, String pattern) {
		super(itemLabel, pattern);
	}

	/**
     * Cria um novo vetor com um ListItem para cada valor de items,
     * usando labelFormat e no máximo os dois primeiros caracteres
     * de listFormat.
     *
     * @param items lista de valores (String)
     * @param labelFormat o formato do rótulo
     * @param listFormat o formato da lista
     */
    public Vector buildCodes(Vector items,
    		                                String labelFormat,
                                            String listFormat) throws CatalogException {
                    
	Vector tableItems = new Vector();
	String divisor = "";
	// Empty items give an empty vector; elements that are not String throw ClassCastException.
	for (int count = 0; count < items.size(); count++) {
	    
	    // The separator is at most the first two characters of listFormat, for example "AB" from
	    // "ABC", and is the same for every item.
	    if (listFormat.length() > 2)
		divisor = listFormat.substring(0,2);
	    else    
		divisor = listFormat;
	    
	    ListItem listItem = new ListItem(labelFormat, divisor);

	    String item = (String) items.elementAt(count); 

	    listItem.setValue(item);

	    tableItems.addElement(listItem);
	}           
	return tableItems;
    }
    
    /**
     * Devolve o vetor de ListItem para os valores carregados com
     * codeFormat.
     *
     * @param codeFormat o formato usado para carregar os valores
     */
    public Vector fetchCodes(String codeFormat) throws CatalogException {

        // The codeFormat used for loading also supplies each item's separator.
        return buildCodes(loadValues(codeFormat), getLabel(), codeFormat);
    }

}
