/*
 * Shows a page for one declaration: it acts on the current declaration, or, when there is none,
 * shows a table to pick one from. The constructor's mode chooses the action: 1 passes the
 * declaration to PrintDeclaracaoPage and 3 passes it to PainelImpressaoDarf. Any other mode acts
 * on nothing and shows the table with no click handling. showPanel saves its event, and
 * openDeclaration and printDeclaration both pass that event on, so showPanel must run before a
 * table click reaches them.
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

import srf.irpf.gui.ajusteAnual.AjusteAnual;

public class DeclarationSelectPanel extends AbstractPage
{
    private final String printTipKey = "AjusteAnual.Dicas.Ficha.Imprimir";
    private final String pendingKey  = "AjusteAnual.Pendencias";
    private final String selectTitle = "SELECIONAR DECLARAÇÃO";
    private final String printLabel  = "Imprimir";

    private AjusteAnual adjustment;
    private MainWindow mainWindow = IrpfFactory.getPlatform();
    private JPanel panel;
    private MainToolbar sideMenu;
    private int mode;
    private ToolbarButtons navigation;

    /**
     * Set by showPanel and passed on by openDeclaration and printDeclaration. It is null until
     * showPanel has run once.
     */
    private ActionEvent lastEvent;

    public DeclarationSelectPanel(int modoExecucao)
    {
        this.adjustment = AjusteAnualRegistro.getAjusteAnual();
        this.panel = mainWindow.getContentPanel();
        this.sideMenu = adjustment.getSideMenu();
        this.navigation = adjustment.getNavigation();
        this.mode = modoExecucao;
    }

    public void showPanel(ActionEvent ev)
	{
        lastEvent = ev;

        // With no current declaration, the page shows the selection table instead of acting, and
        // hides the desconto toolbar button.
        if (!adjustment.hasDeclaration()) {
            mainWindow.showTip(printTipKey);
            this.navigation.setVisible(navigation.descontoIndex, false);
            this.panel.add(buildContent());
            return;
        }

        // A current declaration skips the table entirely. Modes other than 1 and 3 fall through
        // and do nothing.
        switch(mode){
        case 1:
            openDeclaration(AjusteAnualRegistro.getAjusteAnual().getDeclaration());
            break;
        case 3:
            printDeclaration(AjusteAnualRegistro.getAjusteAnual().getDeclaration());
            break;
        }

	}

	public JComponent buildContent()
	{
		// All content sits in column 2, after a 10dlu margin. The seven rows are: margin, legend,
		// 12dlu gap, title, 8dlu gap, a fixed 176dlu table row and a growing bottom row.
		FormLayout layout = new FormLayout("10dlu,l:p","10dlu,p,12dlu,p,8dlu,f:176dlu,b:p:grow");
		FormBuilder builder = new FormBuilder(layout);
		builder.getPanel().setBackground(UiResources.colorWhite);
		// nextRow leaves the margin row for row 2, where the legend goes. Each nextLines(2) below
		// skips one gap row, so the title lands on row 4 and the table on row 6.
		builder.nextRow();
		LegendPanel legendaControlador = new LegendPanel();
		builder.setColumn(2);
		builder.append(legendaControlador);

		builder.nextLines(2);
		JLabel title = new JLabel(selectTitle);
		ComponentStyler.style(title, UiResources.fontBold11, UiResources.colorBlue, UiResources.colorWhite);
		builder.setColumn(2);
		builder.append(title);

		builder.nextLines(2);

		final ReciboTableScrollPane scrollPane = new ReciboTableScrollPane();
                // Stores this scroll pane in the UIManager defaults under a fixed key. Each build
                // replaces the previous entry, so the key always holds the most recently built
                // table.
                UIManager.put("TableIdDeclaracaoDefault", scrollPane);

		// Both listeners are the same except for the action they call. With no listener, clicking
		// a row does nothing.
		switch(mode){
                case 1:
                    scrollPane.getTabela().addMouseListener(new MouseAdapter(){
                        @Override
                        public void mouseClicked(MouseEvent e) {
                            int index = scrollPane.getTabela().getSelectedRow();

                            // getSelectedRow returns -1 when no row is selected, so a click that
                            // selects nothing is ignored.
                            if(index != -1){
                                DeclarationBase  reciboSelecionado = scrollPane.getRecibo(index);

                                new DeclarationSelection();
                                if(reciboSelecionado!=null)
                                    openDeclaration(reciboSelecionado);
                            }
                        }
                    });
                    break;
                case 3:
                    scrollPane.getTabela().addMouseListener(new MouseAdapter(){
                        @Override
                        public void mouseClicked(MouseEvent e) {
                            int index = scrollPane.getTabela().getSelectedRow();

                            if(index != -1){
                                DeclarationBase  reciboSelecionado = scrollPane.getRecibo(index);

                                new DeclarationSelection();
                                if(reciboSelecionado!=null)
                                    printDeclaration(reciboSelecionado);
                            }
                        }
                    });
                    break;
                }

		builder.setColumn(2);
		builder.append(scrollPane);
		return builder.getPanel();
	}

	public void openDeclaration(DeclarationBase reciboSelecionado) {
		// Reuses the event saved in showPanel rather than the mouse event that triggered the
		// selection.
		new PrintDeclaracaoPage(reciboSelecionado).actionPerformed(lastEvent);
	}

	public void printDeclaration(DeclarationBase reciboSelecionado) {
            try {
                new PainelImpressaoDarf(reciboSelecionado).actionPerformed(lastEvent);
            } catch (DeclarationReadException e){
                Dialogs.showError(selectTitle, "Não foi possível realizar a operação requerida (arquivo da declaração corrompido)."
                                + "\nFavor restaurar a copia de segurança da declaração.");
                adjustment.refresh();
            }
	}
}
