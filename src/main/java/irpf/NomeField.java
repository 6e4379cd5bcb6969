package irpf;

/**
 * Name editor: free text of the given width.
 */
public class NomeField extends Field {
    public NomeField(CampoDado campo, int largura) {
        super(campo, largura);
    }
}
