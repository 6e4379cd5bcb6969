package irpf;

import com.jgoodies.forms.layout.CellConstraints.Alignment;
import com.jgoodies.forms.layout.FormLayout;

/**
 * Places a component in a FormLayout cell: column, row, spans and, optionally, its horizontal
 * and vertical alignment. Each call returns new JGoodies constraints.
 */
public class CellConstraints {
    public static final Alignment alignFill = com.jgoodies.forms.layout.CellConstraints.FILL;
    public static final Alignment alignTop = com.jgoodies.forms.layout.CellConstraints.TOP;
    public static final Alignment alignLeft = com.jgoodies.forms.layout.CellConstraints.LEFT;

    public com.jgoodies.forms.layout.CellConstraints xy(int coluna, int linha) {
        return xywh(coluna, linha, 1, 1);
    }

    public com.jgoodies.forms.layout.CellConstraints xywh(int coluna, int linha, int largura, int altura) {
        return new com.jgoodies.forms.layout.CellConstraints(coluna, linha, largura, altura);
    }

    public com.jgoodies.forms.layout.CellConstraints at(int coluna, int linha, int largura, int altura) {
        return xywh(coluna, linha, largura, altura);
    }

    public com.jgoodies.forms.layout.CellConstraints at(int coluna, int linha, int largura, int altura,
            Alignment horizontal, Alignment vertical) {
        return new com.jgoodies.forms.layout.CellConstraints(coluna, linha, largura, altura, horizontal, vertical);
    }
}
