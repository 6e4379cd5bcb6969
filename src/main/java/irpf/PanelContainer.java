/*
 * BoxLayout panel that places a strut of gap pixels before every child after the first. Axis 0
 * lays children out in a row; any other value makes a column. add(CampoEditor, String) sets the
 * editor's message and then adds its component through the same spacing path.
 */
package irpf;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Holds the parts of one editor in a row (axis 0) or a column, gap pixels apart.
 */
public class PanelContainer extends JPanel {
    private final int gap;
    private final byte eixo;

    public PanelContainer(int gap, float alinhamento, byte eixo) {
        this.gap = gap;
        this.eixo = eixo;
        setLayout(new BoxLayout(this, eixo == 0 ? BoxLayout.X_AXIS : BoxLayout.Y_AXIS));
        setAlignmentX(alinhamento);
    }

    public Component add(Component c) {
        // Struts also count as components, but the check only needs to know whether something is
        // already there. Example: gap 5 with three children gives c1, strut, c2, strut, c3. A gap
        // of 0 or less adds no struts.
        if (gap > 0 && getComponentCount() > 0) {
            super.add(eixo == 0 ? Box.createHorizontalStrut(gap) : Box.createVerticalStrut(gap));
        }
        return super.add(c);
    }

    public void add(CampoEditor editor, String mensagem) {
        editor.setMensagem(mensagem);
        add(editor.getComponente());
    }
}
