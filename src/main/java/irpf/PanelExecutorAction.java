package irpf;

import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JPanel;

/**
 * Acao que ativa um painel e o exibe no container informado.
 *
 */
public class PanelExecutorAction extends AbstractAction {
    private static final Logger LOGGER = Logger.getLogger("srf.irpf.gui.ExecutaPanelGenerico");

    /**
     * cache que guarda o painel ativo no momento
     */
    private static GenericPanel activePanel = null;

    private GenericPanel activator;
    private JPanel container;
    private MainWindow mainWindow;
    /**
     * The last event received. resolvePanel reads it to choose between pendency and plain
     * activation.
     */
    private ActionEvent event;

    /**
     * Recebe o painel a ativar e o container onde ele sera exibido.
     * @param activator
     * @param container
     */
    public PanelExecutorAction(GenericPanel activator, JPanel container) {
        this.activator = activator;
        this.container = container;
        this.mainWindow = IrpfFactory.getPlatform();
    }

    /**
     * Executa a rotina de ativacao
     * @param event
     */
    public void actionPerformed(ActionEvent event) {
        this.event = event;
        runPanel();
    }

    /**
     * Ativa o painel, usando a pendencia do evento quando houver.
     * @return o painel ativado
     */
    public GenericPanel resolvePanel() {
        if (activator == null) {
            LOGGER.severe("Falha ao executar o ativador do painel ");
            // A null activator is logged and then thrown as a NullPointerException.
            throw new NullPointerException("Falha ao executar o ativador do painel");
        }
        // The active panel switches before activation, so a different previous panel is
        // deactivated first.
        ensureActive();

        if (event != null && event.getSource() instanceof ItemDeclaracao) {
            ItemDeclaracao pendencia = (ItemDeclaracao) event.getSource();
            activator.activatePendency(pendencia);
        } else {
            activator.activate();
        }
        return activator;
    }

    /**
     * Registra o painel como ativo, desativando o painel ativo anterior se for outro.
     */
    private void ensureActive() {
        GenericPanel panel = activator;
        // Activating the same panel again does not deactivate it.
        if (getActive() == null) {
            setActive(panel);
        } else if (getActive() == panel) {
            return;
        } else {
            getActive().deactivate();
            setActive(panel);
        }
    }

    /**
     * Substitui o conteudo do container pelo painel ativado.
     */
    public void runPanel() {
        mainWindow.enableMenus();
        activator = resolvePanel();
        if (activator != null) {
            // After this, the container holds only the activated panel.
            container.removeAll();
            container.add(activator);
            mainWindow.refresh();
        }
    }

    /**
     * Obtem referencia.
     * @return painel ativo
     */
    public GenericPanel getActivator() {
        return activator;
    }

    public synchronized GenericPanel getActive() {
        return activePanel;
    }

    private synchronized void setActive(GenericPanel panel) {
        activePanel = panel;
    }
}
