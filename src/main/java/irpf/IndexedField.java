package irpf;

/**
 * Adds nothing to Field, and the index is passed through unchanged.
 */
public class IndexedField extends Field {
    
    /**
     * Constroi um IndexedField para o campo especificado.
     * @param campo campo de dados.
     * @param indice relativo ao campo.
     */
    public IndexedField(CampoDado campo, int indice){
        super(campo, indice);
    }
    
}
