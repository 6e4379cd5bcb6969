package irpf;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * A page of the program: the action empties the window's content panel and lets the page fill
 * it. A page set invisible leaves the content panel as it is.
 */
public abstract class AbstractPage extends AbstractAction {
    private boolean visivel = true;

    public void actionPerformed(ActionEvent e) {
        MainWindow window = IrpfFactory.getPlatform();
        if (visivel) {
            window.getContentPanel().removeAll();
            // A page has no field help: it takes the help box's room too.
            window.hideBottomPanel();
        }
        showPanel(e);
        window.refresh();
    }

    public abstract void showPanel(ActionEvent e);

    public void setHabilitada(boolean b) {
        setEnabled(b);
    }

    public void setVisivel(boolean b) {
        visivel = b;
    }
}
