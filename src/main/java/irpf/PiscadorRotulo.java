package irpf;

import java.awt.Color;

import javax.swing.JLabel;

/**
 * Blinks a field's label in red until parar is called, then gives the label its colour back.
 */
public class PiscadorRotulo extends Thread {
    private final JLabel rotulo;
    private volatile boolean ativo = true;

    public PiscadorRotulo(JLabel rotulo) {
        this.rotulo = rotulo;
        setDaemon(true);
    }

    public void run() {
        Color cor = rotulo.getForeground();
        try {
            for (boolean aceso = true; ativo; aceso = !aceso) {
                rotulo.setForeground(aceso ? UiResources.colorRed : cor);
                Thread.sleep(400);
            }
        } catch (InterruptedException e) {
        }
        rotulo.setForeground(cor);
    }

    public void parar() {
        ativo = false;
        interrupt();
    }
}
