/*
 * Shows the complete and simplified declaration tax results side by side, with a button that
 * switches the declaration between the two models. createContent builds the panel once through
 * buildPanel and buildFields, and the read-only editors start out bound to declaration fields.
 * Each onShow fills eight local Amount boxes through ExteriorTaxHelper and rebinds the editors to
 * them, while onDeactivated points the four complete-side editors back at declaration fields. A
 * button click goes through applyOption to either runOption or a rural-result action, and
 * runOption and onActivated both end in refreshOptionText, which keeps the button label in step
 * with the current model.
 */
package irpf;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import com.jgoodies.forms.layout.FormLayout;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.ajusteAnual.ModeloAjusteAnual;
import srf.irpf.declaracao.Declaracao;

/** Tela que realiza o comparativo da declaração completa x simplificada **/
public class ComparisonPanel extends GenericPanel {

	private final int indent = 10;
	private final String simplifiedOptionText = "Opção pela Declaração Simplificada";
	private final String cancelOptionText = "Cancelar Opção pela Declaração Simplificada";
	private final String hintKey = "AjusteAnual.Comparativo.Hint";
	/**
	 * Created in buildFields, so refreshOptionText and buildPanel depend on buildFields having run
	 * first.
	 */
	private IconButton optionButton;
	private CampoEditor completeTotalIncomeField;
	private CampoEditor completeTaxBaseField;
	private CampoEditor completeTaxDueField;
	private CampoEditor completeRefundField;
	private CampoEditor simplifiedTotalIncomeField;
	private CampoEditor simplifiedTaxBaseField;
	private CampoEditor simplifiedTaxDueField;
	private CampoEditor simplifiedRefundField;
	/**
	 * Set from the context in buildFields; onDeactivated reads it, so it stays null until the
	 * content has been built.
	 */
	public DeclaracaoAjusteAnual declaration;
	public ModeloAjusteAnual completeModel;
	public ModeloAjusteAnual simplifiedModel;
	/**
	 * Holders for the values computed on each onShow; while the panel is visible the editors
	 * display these instead of declaration fields.
	 */
	public Amount completeTotalIncomeBox;
	public Amount completeTaxBaseBox;
	public Amount completeTaxDueBox;
	public Amount completeRefundBox;
	public Amount simplifiedTotalIncomeBox;
	public Amount simplifiedTaxBaseBox;
	public Amount simplifiedTaxDueBox;
	public Amount simplifiedRefundBox;

	public ComparisonPanel(Registro context) {
		super(context, "Comparativo");
		completeTotalIncomeBox = new Amount();
		completeTaxBaseBox = new Amount();
		completeTaxDueBox = new Amount();
		completeRefundBox = new Amount();
		simplifiedTotalIncomeBox = new Amount();
		simplifiedTaxBaseBox = new Amount();
		simplifiedTaxDueBox = new Amount();
		simplifiedRefundBox = new Amount();
		setPanelId("AjusteAnual.Comparativo");
		simplifiedTotalIncomeBox.setReadOnly(true);
		simplifiedTaxBaseBox.setReadOnly(true);
		simplifiedTaxDueBox.setReadOnly(true);
		simplifiedRefundBox.setReadOnly(true);
		completeTotalIncomeBox.setReadOnly(true);
		completeTaxBaseBox.setReadOnly(true);
		completeTaxDueBox.setReadOnly(true);
		completeRefundBox.setReadOnly(true);
	}

	public void onShow() {
		AjusteAnualRegistro.getAjusteAnual().getRootPanel().setEnabled(true);
		// The top panel is cleared before the return button is added, so repeated shows leave a
		// single button.
		IrpfFactory.getPlatform().getTopPanel().removeAll();
		IrpfFactory.getPlatform().getTopPanel().add(new ReturnButtonBox(AjusteAnualRegistro.getAjusteAnual().getDeclaration(), false));
		// Each group of four boxes is filled from the declaration context first, and its four
		// editors are then rebound to the filled boxes.
		ExteriorTaxHelper.fillCompleta(completeTotalIncomeBox, completeTaxBaseBox, completeTaxDueBox, completeRefundBox, (DeclaracaoAjusteAnual) getContext());
		completeTotalIncomeField.vincularCampo(completeTotalIncomeBox);
		completeTaxBaseField.vincularCampo(completeTaxBaseBox);
		completeTaxDueField.vincularCampo(completeTaxDueBox);
		completeRefundField.vincularCampo(completeRefundBox);
		ExteriorTaxHelper.fillSimplificada(simplifiedTotalIncomeBox, simplifiedTaxBaseBox, simplifiedTaxDueBox, simplifiedRefundBox, (DeclaracaoAjusteAnual) getContext());
		simplifiedTotalIncomeField.vincularCampo(simplifiedTotalIncomeBox);
		simplifiedTaxBaseField.vincularCampo(simplifiedTaxBaseBox);
		simplifiedTaxDueField.vincularCampo(simplifiedTaxDueBox);
		simplifiedRefundField.vincularCampo(simplifiedRefundBox);

		try {
			// Posted to the event queue so the help hint appears after the current show processing
			// ends; the catch only prints the stack trace.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					IrpfFactory.getPlatform().showHelp(hintKey);
				}
			});
		} catch (Exception excp) {
			excp.printStackTrace();
		}
	}

	public void onDeactivated() {
		// Only the complete-side editors are rebound here; the simplified-side editors stay bound
		// to the boxes from the last onShow.
		completeTotalIncomeField.vincularCampo(declaration.getModelo().recuperarTotRendTributaveis());
		completeTaxBaseField.vincularCampo(declaration.recuperarBaseDeCalculo());
		completeTaxDueField.vincularCampo(declaration.recuperarImpostoPagar());
		completeRefundField.vincularCampo(declaration.recuperarImpostoRestituir());
	}

	public void createContent() {
		getContentPanel().add(buildPanel());
	}

	public void buildFields() {
		declaration = (DeclaracaoAjusteAnual) getContext();
		completeModel = declaration.getCompleta();
		simplifiedModel = declaration.getSimplificada();
		// The two total-income editors start bound to each model's own total, while the other six
		// start bound to the declaration-level base, tax due and refund fields.
		completeTotalIncomeField = FieldFactory.create(completeModel.recuperarTotRendTributaveis(), "");
		completeTaxBaseField = FieldFactory.create(declaration.recuperarBaseDeCalculo(), "");
		completeTaxDueField = FieldFactory.create(declaration.recuperarImpostoPagar(), "");
		completeRefundField = FieldFactory.create(declaration.recuperarImpostoRestituir(), "");
		simplifiedTotalIncomeField = FieldFactory.create(simplifiedModel.recuperarTotRendTributaveis(), "");
		simplifiedTaxBaseField = FieldFactory.create(declaration.recuperarBaseDeCalculo(), "");
		simplifiedTaxDueField = FieldFactory.create(declaration.recuperarImpostoPagar(), "");
		simplifiedRefundField = FieldFactory.create(declaration.recuperarImpostoRestituir(), "");
		completeTotalIncomeField.setHabilitado(false);
		completeTaxBaseField.setHabilitado(false);
		completeTaxDueField.setHabilitado(false);
		completeRefundField.setHabilitado(false);
		simplifiedTotalIncomeField.setHabilitado(false);
		simplifiedTaxBaseField.setHabilitado(false);
		simplifiedTaxDueField.setHabilitado(false);
		simplifiedRefundField.setHabilitado(false);
		String text;
		// Label rule, shared with refreshOptionText: isCompleta() true gives
		// simplifiedOptionText, false gives cancelOptionText.
		if (((Declaration) AjusteAnualRegistro.getAjusteAnual().getDeclaration()).isCompleta()) {
			text = simplifiedOptionText;
		} else {
			text = cancelOptionText;
		}

		optionButton = new IconButton(text, UiResources.iconPlay, UiResources.iconPlaySelected, UiResources.iconPlayPressed);
		optionButton.setForeground(UiResources.colorBlack);
		optionButton.fitToText();
		// Each click decides the switch path again in applyOption from the declaration's state at
		// that moment.
		optionButton.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent event) {
				applyOption(null, -1);
			}
		});
	}

	/**
	 * Lets the anonymous action subclass in applyOption reach this panel, because inside that
	 * subclass this refers to the action.
	 */
	public GenericPanel getSelf() {
		return this;
	}

	/**
	 * Switches at once when neither the Brazil nor the exterior rural result has a prior-year
	 * loss, or when the declaration is already simplified. Otherwise the result action runs in
	 * complete-declaration mode.
	 */
	private void applyOption(String actionHint, int option) {
		Declaracao declaracao = (DeclaracaoAjusteAnual) getContext();
		// Only the Brazil result is updated before both prior-year losses are read.
		declaracao.getAtividadeRural().getApuracaoResultadoBrasil().atualizarDados();
		if ((declaracao.getAtividadeRural().getApuracaoResultadoBrasil().getPrejuizoExercicioAnterior().isEmpty() && declaracao.getAtividadeRural().getApuracaoResultadoExterior().getPrejuizoExercicioAnterior().isEmpty())
				|| !(((Declaration) ((DeclaracaoAjusteAnual) declaracao).getDeclaration()).isCompleta())) {
			runOption(null, -1);
			return;
		}

		// getPanel is overridden so the action is handed this panel, and the action is started
		// with a null event.
		new ApuracaoResultadoAction(declaracao, ApuracaoResultadoAction.MODO_DECLARACAO_COMPLETA) {
			public GenericPanel getPanel() {
				return getSelf();
			}
		}.actionPerformed(null);
	}

	/**
	 * Runs the backup action with the given hint and option, then refreshes the label;
	 * ConversionDialogs calls it with hint text and 32 or 33, or with null and -1.
	 */
	public void runOption(String actionHint, int option) {
		new BackupAction(actionHint, option).actionPerformed(null);
		refreshOptionText();
	}

	/**
	 * Takes isCompleta from the registry's declaration for the label, then converts the rural
	 * activity data of the context declaration; the button must already exist.
	 */
	public void refreshOptionText() {
		String text;
		Declaration declaration = (Declaration) AjusteAnualRegistro.getAjusteAnual().getDeclaration();
		Declaracao declaracao = (Declaracao) getContext();
		if (declaration.isCompleta()) {
			text = simplifiedOptionText;
		} else {
			text = cancelOptionText;
		}

		optionButton.setText(text);
		optionButton.fitToText();
		declaracao.getAtividadeRural().converteDeclaracao();
	}

	public JComponent buildPanel() {
		buildFields();
		// Three columns (a growing label column, a 2dlu gap, a field column) and eleven content
		// rows: a title, four fields, a second title, four fields and the button, with 10dlu
		// before the second title and 20dlu before the button.
		FormLayout layout = new FormLayout("l:p:grow,2dlu,f:p", "p,2dlu,p,2dlu,p,2dlu,p,2dlu,p,10dlu,p,2dlu,p,2dlu,p,2dlu,p,2dlu,p,20dlu,p");

		FormBuilder builder = new FormBuilder(layout);
		builder.build().setBackground(UiResources.colorWhite);
		builder.addTitle("Cálculo do Imposto (DECLARAÇÃO COMPLETA):", 3);
		builder.addGap(2);
		builder.addField(completeTotalIncomeField);
		builder.addGap(2);
		builder.addField(completeTaxBaseField);
		builder.addGap(2);
		builder.addField(completeTaxDueField);
		builder.addGap(2);
		builder.addField(completeRefundField);
		builder.addGap(2);
		builder.addTitle("Cálculo do Imposto (DECLARAÇÃO SIMPLIFICADA):", 3);
		builder.addGap(2);
		builder.addField(simplifiedTotalIncomeField);
		builder.addGap(2);
		builder.addField(simplifiedTaxBaseField);
		builder.addGap(2);
		builder.addField(simplifiedTaxDueField);
		builder.addGap(2);
		builder.addField(simplifiedRefundField);
		builder.addGap(2);
		builder.add(optionButton);
		return builder.build();
	}

	public void setupPendencyView(ItemDeclaracao item) {
		requestFocus(item);
	}

	/**
	 * Refreshing on each activation reads isCompleta again, so the label follows the current
	 * model.
	 */
	public void onActivated() {
		refreshOptionText();
	}
}
