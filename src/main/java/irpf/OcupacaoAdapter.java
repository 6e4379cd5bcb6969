package irpf;

import java.awt.Dimension;

/**
 * Editor of the main occupation: the code list with the occupation's description beside it.
 */
public class OcupacaoAdapter extends PairedFieldPanel {
    public OcupacaoAdapter(CampoLista ocupacao) {
        super(ocupacao, new Dimension[] {new Dimension(7, 0), new Dimension(40, 0)}, null);
    }
}
