/*
 * A modal dialog that tells the user the simplified tax return is more favourable and asks whether
 * to transfer the complete return's data to it. The constructor builds the panel, and buildPanel
 * calls loadTaxes to create the four CampoEditor fields. showDialog then fills the four Amount
 * values from the declaration through ExteriorTaxHelper, binds them to those fields and shows the
 * dialog. The result field carries the answer out: 1 for Sim, and 0 for Não or when the window is
 * closed.
 */
package irpf;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import com.jgoodies.forms.layout.FormLayout;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;

public class SimplifiedDiscountDialog
{
	private final String TITULO_TELA = "DESCONTO SIMPLIFICADO";

	private final String MENSAGEM_DECL_SIMPLIFICADA =
		"<html>De acordo com os dados digitados, a tributação simplificada " +
		"lhe é mais favorável.";

	private final String MENSAGEM_CONFIRMACAO =
		"<html>Deseja que o programa transfira os dados da declaração " +
		"completa para a declaração simplificada?";

	private final String NOME_BOTAO_CONFIRMAR = "Sim";

	private final String NOME_BOTAO_CANCELAR = "Não";
	
	/**
	 * Value returned by showDialog: 1 when Sim was clicked, 0 when Não was clicked or the window
	 * was closed.
	 */
	private int result;
	
	private DeclaracaoAjusteAnual dec;
	
	/**
	 * The four fields are created in loadTaxes. Both complete fields and both simplified fields
	 * start from the same declaration values, the tax to pay and the tax to refund. transferFields
	 * then binds each field to its own Amount.
	 */
	private CampoEditor valorCompletaPagarCampo;
	
	private CampoEditor valorCompletaRestituirCampo;
	
	private CampoEditor valorSimplificadaPagarCampo;

	private CampoEditor valorSimplificadaRestituirCampo;
	
	/**
	 * These public amounts are filled by transferFields. Callers can read them after showDialog
	 * returns.
	 */
	public Amount valorCompletaPagar = new Amount();
	
	public Amount valorCompletaRestituir = new Amount();
	
	public Amount valorSimplificadaPagar = new Amount();

	public Amount valorSimplificadaRestituir = new Amount();
	
	private JDialog tela;
	
	public SimplifiedDiscountDialog(DeclaracaoAjusteAnual dec)
	{
		this(null, dec);
	}
		
	/**
	 * With a null frame the dialog comes from the platform factory instead of being owned by a
	 * frame. Both branches pass true for modality.
	 */
	public SimplifiedDiscountDialog(JFrame frame, DeclaracaoAjusteAnual dec)
	{
		if (frame != null)
			tela = new JDialog(frame, "", true);
		else
			tela = IrpfFactory.getPlatform().createDialog("", true);
			
		this.dec = dec;

		tela.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		tela.getContentPane().setBackground(UiResources.colorWhite);
		
		tela.getContentPane().add(buildPanel());

		tela.setSize(tela.getPreferredSize());

		tela.setResizable(true);

		tela.setLocationRelativeTo(null);

		tela.pack();
		
		// This runs after buildPanel, so the amounts are editable before showDialog binds them to
		// the fields.
		valorCompletaPagar.setEditable(true);
		valorCompletaRestituir.setEditable(true);
		valorSimplificadaRestituir.setEditable(true);
		valorSimplificadaPagar.setEditable(true);
	}
	
	/**
	 * Hiding the modal dialog is what lets the show() call in showDialog return, with result
	 * already set.
	 */
	private void closeAccepted()
	{
		// 1 = user accepted the transfer
		result = 1;
		tela.setVisible(false);
	}

	private void closeDeclined()
	{
		// 0 = user declined the transfer
		result = 0;
		tela.setVisible(false);
	}

	/**
	 * For each pair, the Amounts are filled first and then bound to their fields. The fields must
	 * already exist, which the constructor ensures through buildPanel.
	 */
	private void transferFields()
	{
		ExteriorTaxHelper.fillCompleta(null, null, valorCompletaPagar, valorCompletaRestituir, dec);
		valorCompletaPagarCampo.vincularCampo(valorCompletaPagar);
		valorCompletaRestituirCampo.vincularCampo(valorCompletaRestituir);
		
		ExteriorTaxHelper.fillSimplificada(null, null, valorSimplificadaPagar, valorSimplificadaRestituir, dec);
		valorSimplificadaPagarCampo.vincularCampo(valorSimplificadaPagar);
		valorSimplificadaRestituirCampo.vincularCampo(valorSimplificadaRestituir);
	}

	/**
	 * The amounts are recomputed and rebound on every call, so a reused dialog reflects the
	 * declaration's current state.
	 */
	public int showDialog()
	{
		transferFields();

		// Reset before showing, so closing the window, which sets nothing, returns 0 even after an
		// earlier call was accepted.
		result = 0;
		// The dialog is modal, so this call returns only after one of the buttons hides it or the
		// window is closed.
		tela.show();

		return result;
	}
	
	private void loadTaxes()
	{
		valorCompletaPagarCampo = FieldFactory.create(dec.recuperarImpostoPagar(), "");
		valorCompletaRestituirCampo = FieldFactory.create(dec.recuperarImpostoRestituir(), "");
		valorSimplificadaPagarCampo = FieldFactory.create(dec.recuperarImpostoPagar(), "");
		valorSimplificadaRestituirCampo = FieldFactory.create(dec.recuperarImpostoRestituir(), "");
	}

	/**
	 * Must run before showDialog because it creates the fields that transferFields binds. Calling
	 * it again replaces those fields and builds a new panel that the dialog does not contain.
	 */
	public JComponent buildPanel()
	{
		loadTaxes();
		
		// Five columns: a 5dlu margin followed by four preferred-size columns. Sixteen rows: the
		// b:20dlu rows bottom-align their content within a fixed height, and the 15dlu rows hold
		// the value fields.
		FormLayout rowsTela = new FormLayout("5dlu,p,p,p,p", "5dlu,p,10dlu,p,b:20dlu,15dlu,15dlu,b:20dlu,15dlu,15dlu,p,p,b:20dlu,10dlu,10dlu,p");               
                              
		FormBuilder builder = new FormBuilder(rowsTela);
                
                
		builder.getPanel().setBackground(UiResources.colorWhite);
                
		builder.nextRow();                
                
		final JLabel titulo = new JLabel(TITULO_TELA);
                
		ComponentStyler.style(titulo, UiResources.fontBold11, UiResources.colorBlue, UiResources.colorWhite);
		builder.addColumnGap(2);
		builder.addSpanned(titulo, 2);               

		builder.addRowGap(2);            
                
		final JLabel mensagem = new JLabel(MENSAGEM_DECL_SIMPLIFICADA);
		ComponentStyler.style(mensagem, UiResources.fontPlain10, UiResources.colorBlack, UiResources.colorWhite);
		builder.addColumnGap(2);
		builder.addSpanned(mensagem, 3);
                		
		builder.nextRow();

		builder.addColumnGap(2);
		builder.addTitle("RESULTADO DA DECLARAÇÃO COMPLETA", 1);

		builder.nextRow();
		builder.addColumnGap(2);
		builder.addField(valorCompletaPagarCampo);
		
		builder.nextRow();
		builder.addColumnGap(2);		
		builder.addField(valorCompletaRestituirCampo);

		builder.nextRow();
		builder.addColumnGap(2);
		builder.addTitle("RESULTADO DA DECLARAÇÃO SIMPLIFICADA", 1);

		builder.nextRow();
		builder.addColumnGap(2);
		builder.addField(valorSimplificadaPagarCampo);

		builder.nextRow();
		builder.addColumnGap(2);
		builder.addField(valorSimplificadaRestituirCampo);
	
		final JLabel labelConfirmacao = new JLabel(MENSAGEM_CONFIRMACAO);
		ComponentStyler.style(labelConfirmacao, UiResources.fontPlain10, UiResources.colorBlack, UiResources.colorWhite);
		builder.addRowGap(2);
		builder.addColumnGap(2);
		builder.addSpanned(labelConfirmacao, 3);
		
		final IconButton botaoConfirmar = new IconButton(NOME_BOTAO_CONFIRMAR, UiResources.iconPlay, UiResources.iconPlaySelected, UiResources.iconPlayPressed);
		ComponentStyler.style(botaoConfirmar, UiResources.fontPlain10, UiResources.colorBlack, UiResources.colorWhite);
		botaoConfirmar.fitToText();
		botaoConfirmar.setAlignmentX(Component.LEFT_ALIGNMENT);
		// Clicking Sim stores 1 and hides the dialog.
		botaoConfirmar.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				closeAccepted();
			}
		});

		final IconButton botaoCancelar = new IconButton(NOME_BOTAO_CANCELAR, UiResources.iconStop, UiResources.iconStopSelected, UiResources.iconStopPressed);
		ComponentStyler.style(botaoCancelar, UiResources.fontPlain10, UiResources.colorBlack, UiResources.colorWhite);
		botaoCancelar.fitToText();
		botaoCancelar.setAlignmentX(Component.RIGHT_ALIGNMENT);
		// Clicking Não stores 0 and hides the dialog.
		botaoCancelar.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				closeDeclined();
			}
		});

		JPanel buttonPanel = new JPanel();
		ComponentStyler.style(buttonPanel, UiResources.colorWhite);
		buttonPanel.add(botaoConfirmar);
		// A JPanel uses FlowLayout by default, so this blank label is the only thing separating
		// the two buttons.
		final JLabel spaceLabel = new JLabel("          ");
		buttonPanel.add(spaceLabel);
		buttonPanel.add(botaoCancelar);
		
		builder.nextRow();
		builder.addColumnGap(2);
		builder.append(buttonPanel);

		return builder.getPanel();
	}
}
