/*
 * Vertical box for the navigation panel. It holds a "return to declaration" icon button and a
 * label showing the CPF and the declaration type. When retNormal is true the button shows and the
 * label is hidden; when it is false the label shows instead. Clicking the button shows the toolbar
 * navigator, performs the Declaração toolbar item, shows navigation entry 1, and replaces the
 * navigation panel's content with a new box built with retNormal false.
 */
package irpf;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Caixa de botão de retorno
 */
public class ReturnButtonBox extends Box {
    private final int axis = BoxLayout.X_AXIS;
    private final String returnLabel = "Retornar à declaração";
    /**
     * The icon resource is looked up through the system class loader's classpath rather than this
     * class's loader.
     */
    private final ImageIcon returnIcon = new ImageIcon(
            ClassLoader.getSystemClassLoader().getResource("imagens/ico_voltar.gif"));
    private final IconButton returnButton = new IconButton(returnLabel, returnIcon);

    /**
     * Construtor 
     */
    public ReturnButtonBox(DeclarationBase decl, boolean retNormal) {
        super(BoxLayout.Y_AXIS);

        returnButton.setVisible(retNormal);
        returnButton.addMouseListener(new MouseAdapter() { // uso de classe anônima
                public void mouseClicked(MouseEvent e) {
                    AjusteAnualRegistro.getAjusteAnual().getToolBar().setNavigatorVisible(true);
                    AjusteAnualRegistro.getAjusteAnual().getToolBar().performItem("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2>" +
                        "<b>Declaração</b><p></html>", 0);
                    AjusteAnualRegistro.getAjusteAnual().getNavigation().setVisible(1,
                        true);
                    // removeAll runs before add so the panel holds only the new box, and refresh
                    // then redraws the platform.
                    IrpfFactory.getPlatform().getNavigationPanel().removeAll();
                    IrpfFactory.getPlatform().getNavigationPanel()
                     .add(new ReturnButtonBox(AjusteAnualRegistro.getAjusteAnual().getDeclaration(),
                            false));
                    IrpfFactory.getPlatform().refresh();
                }
            });
        ComponentStyler.style(returnButton, UiResources.fontPlain10, UiResources.colorBlack, UiResources.colorWhite);
        
        // A rigid gap sits above the rows. Each row begins with a horizontal rigid gap and is
        // left-aligned, so both rows line up inside the vertical box.
        add(Box.createRigidArea(UiResources.gapV20));
        Box returnBox = new Box(BoxLayout.X_AXIS); 
        returnBox.setAlignmentX(Component.LEFT_ALIGNMENT);
        returnBox.add(Box.createRigidArea(UiResources.gapH20));
        returnBox.add(returnButton);
        add(returnBox);

        // decl must actually be a Declaration, or this cast throws ClassCastException.
        boolean isCompleta = ((Declaration)decl).isComplete();

        // Example: a complete declaration gives "CPF: " plus the number plus " - Declaração
        // Completa"; any other declaration gets the simplified-discount suffix.
        String declNotice = new StringBuffer().append("CPF: ").append(decl.getCpf()
                                                                   .getCpf())
                                              .append(isCompleta
                ? " - Declaração Completa" : " - Declaração com Desconto Simplificado")
                               .toString();

        JLabel cout = new JLabel(declNotice);
        // The label's visibility is the inverse of the button's, so exactly one of the two rows
        // shows content.
        cout.setVisible(!retNormal);
        ComponentStyler.style(cout, UiResources.fontBold10, UiResources.colorBlack,
            UiResources.colorWhite);
        Box retlabelBox = new Box(BoxLayout.X_AXIS);
        retlabelBox.setAlignmentX(Component.LEFT_ALIGNMENT);
        retlabelBox.add(Box.createRigidArea(UiResources.gapH20));
        retlabelBox.add(cout);
        add(retlabelBox);
    }
}
