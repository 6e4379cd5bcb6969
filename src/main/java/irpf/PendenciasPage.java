/*
 * Screen for checking pending issues in a declaration. With no declaration open, showPanel shows a
 * tip, hides two navigation buttons and adds a panel listing receipts; clicking a row opens that
 * declaration's pending-items view. With a declaration open, showPanel goes straight to that view.
 * showDeclaracao opens the declaration if needed, loads its annual data and runs a PendenciasPanel
 * in the main content container.
 */
package irpf;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import com.jgoodies.forms.layout.FormLayout;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.gui.ajusteAnual.AjusteAnual;

public class PendenciasPage extends AbstractPage {

    private final String tipKey = "AjusteAnual.Dicas.Pendencias";
    private final String titleText = "VERIFICAR PENDÊNCIAS NA DECLARAÇÃO";

    /**
     * These fields are resolved when the page is constructed, so the platform and the AjusteAnual
     * registry must be ready by then.
     */
    private MainWindow mainWindow = IrpfFactory.getPlatform();
    private AjusteAnual ajuste = AjusteAnualRegistro.getAjusteAnual();
    private JPanel container = mainWindow.getContentPanel();

    private MainToolbar sideMenu = ajuste.getSideMenu();
    private ToolbarButtons navigation = ajuste.getNavigation();

    public PendenciasPage() {
        // With a declaration already open, the page itself is disabled and hidden, and showPanel
        // skips the receipt list.
        if (ajuste.hasDeclaration()) {
            setHabilitada(false);
            setVisivel(false);
        }

    }

    public void showPanel(ActionEvent e) {
        if (!ajuste.hasDeclaration()) {
            mainWindow.showTip(tipKey);

            navigation.setVisible(1, false);
            navigation.setVisible(0, false);
            container.add(buildPanel());
        } else
            showDeclaracao(ajuste.getDeclaration(), true);

    }

    public JComponent buildPanel() {
        // Two columns (margin, content) and rows for the legend, title and table; the last row
        // grows to fill the height.
        FormLayout layout = new FormLayout("10dlu, l:p",
                "10dlu, p, 15dlu, t:p, 2dlu, b:p:grow");
        FormBuilder form = new FormBuilder(layout);
        form.getPanel().setBackground(UiResources.colorWhite);

        form.nextRow();
        LegendPanel legend = new LegendPanel();
        form.setColumn(2);
        form.append(legend);
        form.skipRows(2);
        JLabel title = new JLabel(titleText);
        ComponentStyler.aplicarEstilo(title, UiResources.fontBold11, UiResources.colorBlue, UiResources.colorWhite);
        form.setColumn(2);
        form.append(title);
        form.skipRows(2);
        final ReciboTableScrollPane table = new ReciboTableScrollPane();
        // Stores the table in the UIManager defaults under this key, so other code can reach it
        // through UIManager.
        UIManager.put("TableIdDeclaracaoDefault", table);

        table.getTabela().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent me) {
                int linha = table.getTabela().getSelectedRow();
                // getSelectedRow returns -1 when nothing is selected, and the click is then
                // ignored, as is a row with no receipt.
                if (linha != -1) {
                    DeclarationBase declaracao = table.getRecibo(linha);
                    if (declaracao != null)
                        showDeclaracao(declaracao, true);
                }
            }
        });

        form.setColumn(2);
        form.append(table);

        return form.getPanel();
    }

    public void showDeclaracao(DeclarationBase declaracao, boolean verPendencias) {
        DeclaracaoAjusteAnual dac = null;

        navigation.setVisible(1, false);
        mainWindow.refresh();
        if (!ajuste.hasDeclaration())
            (new OpenDeclarationPage()).openDeclaration(declaracao);
        try {
            dac = AjusteAnualRegistro.getServicoDeclaracao().loadDeclaracao(declaracao);
        } catch (IrpfException e) {
            return;
        }
        PendenciasPanel pendenciasPanel = new PendenciasPanel(dac, verPendencias);
        PanelExecutorAction panelExecutorAction = new PanelExecutorAction(pendenciasPanel, container);

        // Runs the executor directly with a null event to place the panel in the content
        // container.
        panelExecutorAction.actionPerformed(null);
        mainWindow.refresh();
    }

}
