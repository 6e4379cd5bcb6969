package irpf;

/**
 * Adds nothing to Field, and the width is passed through unchanged.
 */
public class IndexedField extends Field {
    
    /**
     * Constroi um IndexedField para o campo especificado.
     * @param campo campo de dados.
     * @param largura largura do campo.
     */
    public IndexedField(CampoDado campo, int largura){
        super(campo, largura);
    }
    
}
