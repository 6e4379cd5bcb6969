/*
 * Vertical legend box with a bold blue title followed by four icon-and-text rows for complete,
 * simplified, saved and transmitted declarations. The icons load during field initialization from
 * the system class loader's imagens folder, so the images must be on that class path before the
 * box is built. Each row is styled plain black on white, with gapV5 after the title and gapV2
 * between rows.
 */
package irpf;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class LegendPanel extends Box {

    private final String legendTitle = "Legenda";
    private final String completeText = "Declaração Completa";
    private final String simplifiedText = "Declaração Simplificada";
    private final String savedText = "Declaração Gravada";
    private final String transmittedText = "Declaração Transmitida";
    private final ImageIcon generatedIcon = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("imagens/ico_gerada.gif"));
    private final ImageIcon completeIcon = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("imagens/ico_completa.gif"));
    private final ImageIcon simplifiedIcon = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("imagens/ico_simplificada.gif"));
    private final ImageIcon transmittedIcon = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("imagens/ico_transmitida.gif"));

    public LegendPanel() {
        // Y_AXIS stacks the components from top to bottom in the order they are added.
        super(BoxLayout.Y_AXIS);

        // Each label is added before the variable is pointed at the next one, so reusing the
        // variable still leaves all five labels on the box.
        JLabel label = new JLabel(this.legendTitle);
        ComponentStyler.style(label, UiResources.fontBold10, UiResources.colorBlue, UiResources.colorWhite);
        this.add(label);

        this.add(Box.createRigidArea(UiResources.gapV5));

        label = new JLabel(this.completeIcon);
        label.setText(this.completeText);
        ComponentStyler.style(label, UiResources.fontPlain10, UiResources.colorBlack, UiResources.colorWhite);
        this.add(label);

        this.add(Box.createRigidArea(UiResources.gapV2));

        label = new JLabel(this.simplifiedIcon);
        label.setText(this.simplifiedText);
        ComponentStyler.style(label, UiResources.fontPlain10, UiResources.colorBlack, UiResources.colorWhite);
        this.add(label);

        this.add(Box.createRigidArea(UiResources.gapV2));

        // The saved-declaration row uses the generated icon.
        label = new JLabel(this.generatedIcon);
        label.setText(this.savedText);
        ComponentStyler.style(label, UiResources.fontPlain10, UiResources.colorBlack, UiResources.colorWhite);
        this.add(label);

        this.add(Box.createRigidArea(UiResources.gapV2));

        label = new JLabel(this.transmittedIcon);
        label.setText(this.transmittedText);
        ComponentStyler.style(label, UiResources.fontPlain10, UiResources.colorBlack, UiResources.colorWhite);
        this.add(label);
    }
}
