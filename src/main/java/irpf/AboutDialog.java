/*
 * Builds a fixed-size about dialog with no owner. The constructor places the panel from
 * buildContent, which holds the message label, an image and a close button, and then fills the
 * label with an HTML message. showModal sizes the dialog, centres it, shows it and returns result.
 * A click on the button goes through closeDialog to dismiss, which zeroes result and hides the
 * dialog. Hovering over the button underlines its text and switches the platform cursor.
 */
package irpf;

import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

import com.jgoodies.forms.layout.FormLayout;

public class AboutDialog extends JDialog {

    private final String     closeText = "Fechar";
    private final ImageIcon backgroundIcon =
        new ImageIcon(ClassLoader.getSystemClassLoader().getResource(
                "imagens/sobre05.jpg"));

    private JLabel messageLabel;
    
    /**
     * Only dismiss assigns this field, and it assigns 0, so showModal always returns 0.
     */
    private int result;

    public AboutDialog() {
        // The null is cast to JFrame so that the Frame-owner constructor is chosen. The empty
        // title is replaced a few lines below.
        super((JFrame) null, "");
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        
        getContentPane().setBackground(UiResources.colorWhite);
        // buildContent creates messageLabel, so it must run before setMessage, or setMessage would
        // throw a NullPointerException.
        getContentPane().add(buildContent());
        
        this.setTitle("Equipe de desenvolvedores da Acme Sistemas");
        
        this.setMessage("<html>" +
        		"<center>" +
        		"A excel\u00eancia n\u00e3o \u00e9 obra do acaso." +
        		" Resulta da dedica\u00e7\u00e3o, habilidade<BR>" +
        		" e vis\u00e3o para transformar os obst\u00e1culos " +
        		"em oportunidades.<BR>" +
        		"<BR>" +
        		"<B>Equipe de Desenvolvimento IRPF <BR>" +
        		"Acme Sistemas/Unidade Norte/Unidade Sul/Unidade Leste<BR>" +
        		"Cidade Exemplo - Estado Exemplo</B>" +
        		"</center>" +
        		"</HTML>");
    }
    
    private void dismiss() {
        result = 0;
        setVisible(false);
    }
    
    public void setMessage(String value) {
        messageLabel.setText(value);
    }

    public int showModal() {
        this.setSize( this.getPreferredSize() );
        this.setResizable(false);
        // pack recomputes the size from the layout, so it supersedes the setSize call above.
        pack();
        // A null argument centres the dialog on the screen.
        this.setLocationRelativeTo(null);
        show();
        return result;
    }
    
    public JComponent buildContent() {
        // There is one preferred-width column, centred between two growing 5dlu gutters. The rows
        // are an 8dlu top gap, then three preferred-height rows separated by 15dlu gaps, and a
        // 3dlu bottom.
        FormLayout layout = new FormLayout
            ("5dlu:grow, f:p, 5dlu:grow, ",
             "8dlu, p, 15dlu, p, 15dlu, p, 3dlu");
        FormBuilder builder = new FormBuilder(layout);

        builder.beginPanel();
        builder.getPanel().setBackground(UiResources.colorWhite);
        builder.endPanel();

        messageLabel = new JLabel();
        ComponentStyler.applyStyle(
                messageLabel,
                UiResources.fontPlain10,
                UiResources.colorBlack,
                UiResources.colorWhite);
        
        builder.addGapBefore(2);
        builder.addComponent(messageLabel);
        builder.addGapAfter(2);
        
        
        builder.addComponent(new JLabel(backgroundIcon));        

        builder.addGapAfter(2);

        // Inside the anonymous classes below, this refers to the button or the adapter, so the
        // dialog is captured here for the click handler.
        final AboutDialog dlg = this;
        IconButton button = new IconButton(
                closeText,
                UiResources.iconStop,
                UiResources.iconStopSelected,
                UiResources.iconStopPressed) {
        	// The cursor change is wrapped in a catch because getPlatform throws
        	// IllegalStateException when no main window has been registered. Underlining only
        	// happens when hover is on and the button is enabled.
        	public void mouseEntered(MouseEvent e) {
                if (hoverEnabled && isEnabled()) {
                    try {
                        IrpfFactory.getPlatform().setCursorType(Frame.HAND_CURSOR);
                    } catch (Exception ex) {}
                    super.setText("<html><u>" + text + "</u></html>");
                }
                if (hoverEnabled) repaint();
            }

            // The disabled check is skipped here, so leaving the button always restores the plain
            // text and the default cursor.
            public void mouseExited(MouseEvent e) {
                if (hoverEnabled) {
                    try {
                        IrpfFactory.getPlatform().setCursorType(Frame.DEFAULT_CURSOR);
                    } catch (Exception ex) {}
                    super.setText("<html>" + text + "</html>");
                }
                if (hoverEnabled) repaint();
    		}        	
        };
        ComponentStyler.applyStyle(button,
                UiResources.fontPlain10,
                UiResources.colorBlack,
                UiResources.colorWhite);
        button.setSize(40, 30);
        // The dialog is closed by a mouse click on the button, not by an action event.
        button.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                closeDialog(dlg);
            }
        });
        builder.addComponent(button);
        
        return builder.getPanel();
    }

    public static void closeDialog(AboutDialog dialog) {
        dialog.dismiss();
    }
    
}
