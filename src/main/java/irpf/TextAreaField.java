package irpf;

import java.awt.Dimension;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * JTextArea based text field
 */
public class TextAreaField extends CampoEditor {

	/** The text area being displayed */
	private JTextArea textArea;

	/** The scroll pane around the text area */
	private JScrollPane scrollPane;

	/** Maximum text length */
	private int maxLength;

	/**
	 * Constructor
	 * @param campo Reference to the DataField
	 * @param dimension Dimension descriptor
	 * @param maxLength Maximum text length
	 */
	public TextAreaField(CampoDado campo, Dimension dimension, int maxLength) {
		super(campo, dimension);
		this.maxLength = maxLength;
	}

	/**
	 * Creates the components on first use and shows the field's value
	 */
	public void atualizarCampo(CampoDado campo) {

		// Components are built on the first call only; until then getComponente returns null.
		if (textArea == null) {
			// dimensoes[0].height gives the rows and width the columns.
			textArea = new JTextArea(dimensoes[0].height, dimensoes[0].width);
			scrollPane = new JScrollPane(textArea);
			scrollPane.setBorder(UiResources.etchedBorder);

			textArea.setFont(UiResources.fontPlain9);
			textArea.setBorder(UiResources.emptyBorder);
			textArea.setLineWrap(true);
			textArea.setWrapStyleWord(true);
			textArea.setTabSize(1);
			textArea.addFocusListener(new FocusAdapter()
			{
				public void focusLost(FocusEvent e) {
					// Editing is turned off while the text is stored and validated, then turned
					// back on.
					iniciarPiscar(false);
					setHabilitado(false);

					String value = textAreaOf(TextAreaField.this).getText();
					// Text longer than maxLength, as from a paste, is cut before it is stored:
					// with maxLength 5, "abcdefg" is stored as "abcde".
					if (value.length() > maxLengthOf(TextAreaField.this)) {
						value = value.substring(0, maxLengthOf(TextAreaField.this));
					}

					getCampo().setText(value);
					validar();
					setHabilitado(true);
				}
			});

			textArea.addKeyListener(new KeyAdapter() {

				public void keyPressed(KeyEvent e) {

					char keyChar = e.getKeyChar();
					// Once the text reaches maxLength, character keys are swallowed with error
					// feedback. Keys with no character, backspace, delete, '%' and '\'' pass, and
					// a selection lets typing replace it.
					boolean cond =
						keyChar != KeyEvent.CHAR_UNDEFINED &&
						keyChar != KeyEvent.VK_BACK_SPACE &&
						keyChar != KeyEvent.VK_DELETE &&
						keyChar != '%' && keyChar != '\'';
					if (textAreaOf(TextAreaField.this).getText().length() >= maxLengthOf(TextAreaField.this) && cond && textAreaOf(TextAreaField.this).getSelectedText() == null) {
						e.setKeyChar(KeyEvent.CHAR_UNDEFINED);
						e.consume();
						UIManager.getLookAndFeel().provideErrorFeedback(textAreaOf(TextAreaField.this));
					}
				}

				public void keyTyped(KeyEvent e) {

					char keyChar = e.getKeyChar();
					// keyTyped repeats the check and also lets tab and enter through.
					boolean cond =
						keyChar != KeyEvent.VK_TAB &&
						keyChar != KeyEvent.VK_ENTER &&
						keyChar != KeyEvent.VK_BACK_SPACE &&
						keyChar != KeyEvent.VK_DELETE;
					if (textAreaOf(TextAreaField.this).getText().length() >= maxLengthOf(TextAreaField.this) && cond && textAreaOf(TextAreaField.this).getSelectedText() == null) {
						e.setKeyChar(KeyEvent.CHAR_UNDEFINED);
						e.consume();
						UIManager.getLookAndFeel().provideErrorFeedback(textAreaOf(TextAreaField.this));
					}
				}
			});
		}

		// tratarEvento ignores its event, so null is enough to copy the field's text into the
		// area.
		this.tratarEvento((PropertyChangeEvent) null);
	}

	/**
	 * Get the component
	 * @return Component that this Editor wraps
	 */
	public JComponent getComponente() {
		return scrollPane;
	}

	/**
	 * React to property change events
	 * @param evt PropertyChangeEvent
	 */
	public void tratarEvento(PropertyChangeEvent evt) {
		textArea.setText(getCampo().asString());
	}

	/* (non-Javadoc)
	 * @see irpf.CampoEditor#setSomenteLeitura(boolean)
	 */
	public void setSomenteLeitura(boolean mode) {
		if (mode) {
			textArea.setEnabled(false);
			rotulo.setEnabled(false);
		}
		else {
			textArea.setEnabled(true);
			rotulo.setEnabled(true);
		}
	}

	/* (non-Javadoc)
	 * @see irpf.CampoEditor#getComponentePrincipal()
	 */
	public JComponent getComponentePrincipal() {
		return textArea;
	}

	/**
	 * Retrieves maxLength field access for inner classes
	 * @param field The TextAreaField instance
	 * @return field.maxLength
	 */
	static public int maxLengthOf(TextAreaField field) {
		return field.maxLength;
	}

	/**
	 * Retrieves textArea field access for inner classes
	 * @param field The TextAreaField instance
	 * @return field.textArea
	 */
	static public JTextArea textAreaOf(TextAreaField field) {
		return field.textArea;
	}
}
