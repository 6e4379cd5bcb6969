/*
 * Contract for processing a container's fields between begin, end and cursor text positions,
 * returning an int.
 */
package irpf;

import java.awt.Container;
import java.util.List;

public interface ProcessadorCampos {
    public int processar(Container field, List fields,
                         PosicaoTexto textBegin, PosicaoTexto textEnd, PosicaoTexto textCursor);
}
