/*
 * Edits a monetary field through a right-aligned formatted text field that is created on the first
 * atualizarCampo call. Keys are filtered as they are typed. When focus leaves, the text is written
 * back to the bound data field and validated. tratarEvento refreshes the display from the field's
 * formatted text. setSomenteLeitura enables or disables the text field and its label together.
 */
package irpf;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class CampoMonetario
    extends
      CampoEditor {

  private static String mascara = "###.###.##0,00";

  public JFormattedTextField campoTexto;
  public boolean permitirNegativo = false;

  public CampoMonetario(CampoDado campo) {
    // The default width is the mask's length, 14 characters.
    super(campo, mascara.length());
  }

  public CampoMonetario(CampoDado campo, int tamanho) {
    super(campo, tamanho);
  }

  public void setPermitirNegativo(boolean permitir) {
    permitirNegativo = permitir;
  }

  public void atualizarCampo(CampoDado campo) {
    if (campoTexto == null) {
      this.campoTexto = new JFormattedTextField();
      campoTexto.setHorizontalAlignment(SwingConstants.TRAILING);
      campoTexto.setFont(UiResources.fontPlain9);
      campoTexto.setHorizontalAlignment(SwingConstants.RIGHT);

      campoTexto.addFocusListener(new FocusAdapter() {
        public void focusGained(FocusEvent e) {
          // Selecting the whole text is deferred to the event queue so that it runs after the
          // pending focus handling.
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              campoTexto.selectAll();
            }
          });
        }

        public void focusLost(FocusEvent e) {
          iniciarPiscar(false);
          getCampo().setTexto(campoTexto.getText());
          validar();
        }
      });

      campoTexto.addKeyListener(new KeyAdapter() {
        public void keyTyped(KeyEvent e) {
          filtrarTecla(e);
        }
      });
    }
    // A null event makes tratarEvento copy the field's formatted text into the editor, both on
    // creation and on each later call.
    tratarEvento((PropertyChangeEvent) null);
  }

  public void filtrarTecla(KeyEvent e) {
    String textoCampo = campoTexto.getText();
    // qtAtual is the length of the text after HtmlUtil.removerFormatacao. The limit is 11, or 13
    // once a comma is present or is being typed. A counted key is refused at the limit when
    // nothing is selected. With text "123,45" and the caret after the comma and no selection,
    // temDecimais is true, so a third decimal digit is refused.
    int qtAtual = HtmlUtil.removerFormatacao(textoCampo).length();
    int qt = 11;
    int pos = textoCampo.indexOf(',');
    boolean temDecimais = false;
    if (pos != -1) {
      qt = 13;
      temDecimais = textoCampo.substring(pos + 1).length() > 1;
      temDecimais = temDecimais && campoTexto.getCaretPosition() > pos && campoTexto.getSelectedText() == null;
    }
    if (e.getKeyChar() == ',') {
      qt = 13;
    }

    char c = e.getKeyChar();
    // Tab, Enter, Backspace and Delete are not counted against the limit.
    boolean contaTecla = c != '\t' && c != '\n' && c != '\b' && c != KeyEvent.VK_DELETE;

    boolean negativo = false;
    if (campoTexto.getText().trim().indexOf("-") != -1) {
      negativo = true;
    }

    // Letters are also refused, as is a minus when negatives are off or one is already in the
    // text; with a minus present, the limit is reached one character sooner.
    if ((qtAtual >= qt && contaTecla && campoTexto.getSelectedText() == null)
        || (e.getKeyChar() == '-' && !permitirNegativo)
        || Character.isLetter(e.getKeyChar())
        || (temDecimais && contaTecla)
        || (e.getKeyChar() == '-' && negativo)
        || (negativo && qtAtual + 1 >= qt)) {
      // Refusing a key blanks its char, consumes the event and gives the look and feel's error
      // feedback.
      e.setKeyChar(KeyEvent.CHAR_UNDEFINED);
      e.consume();
      UIManager.getLookAndFeel().provideErrorFeedback(campoTexto);
    }
  }

  public void tratarEvento(PropertyChangeEvent evento) {
    campoTexto.setText(getCampo().getTextoFormatado());
  }

  public JComponent getComponente() {
    return campoTexto;
  }

  public void setSomenteLeitura(boolean leitura) {
    if (leitura) {
      campoTexto.setEnabled(false);
      rotulo.setEnabled(false);
    }
    else {
      campoTexto.setEnabled(true);
      rotulo.setEnabled(true);
    }
  }

  public JComponent getComponentePrincipal() {
    return campoTexto;
  }

}
