/*
 * Shows the tax summary of an annual declaration: income totals, deductions, tax base, tax due,
 * withheld and paid tax, and the amount to pay or refund, next to bank account and instalment
 * fields. buildPanel first calls loadFields, which binds each CampoEditor to a value from the
 * declaration model and stores model references in public fields. onShow reruns the model
 * calculations and adjusts the instalment and bank fields, so it depends on buildPanel having run.
 * onShow saves and clears the declaration's modified flag, and onDeactivated writes the saved
 * value back.
 */
package irpf;

import javax.swing.JComponent;

import com.jgoodies.forms.layout.FormLayout;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.ajusteAnual.ModeloAjusteAnual;
import srf.irpf.declaracao.Declaracao;
import srf.irpf.declaracao.InformacoesBancarias;

public class ResumoDeclaracaoPage extends GenericPanel {
	private final int labelSpan = 10;
	
	/**
	 * The modified flag as it stood when the page was last shown, restored by onDeactivated.
	 */
	public boolean savedFlag;
	public Declaracao declaracao;
	public ModeloAjusteAnual simplificada;
	public InformacoesBancarias informacoesBancarias;
	
	private CampoEditor pjTitular;
	private CampoEditor pjDependentes;
	private CampoEditor tributaveis;
	private CampoEditor pfTitular;
	private CampoEditor exteriorTitular;
	private CampoEditor ruralResult;
	private CampoEditor deducoes;
	private CampoEditor baseCalculo;
	private CampoEditor impostoDevido;
	private CampoEditor irf;
	private CampoEditor irfDependente;
	private CampoEditor carneLeao;
	private CampoEditor impostoPagar;
	private CampoEditor restituir;	
	private CampoEditor banco;
	private CampoEditor agencia;
	private CampoEditor dvAgencia;
	private CampoEditor conta;
	private CampoEditor dvConta;
	private CampoEditor quotas;
	private CampoEditor valorQuota;	

	public ResumoDeclaracaoPage(Registro controller) {
		super(controller, "Resumo da Declaração");
		
		setAlternateTitle("Cálculo do Imposto");
		setSubtitle(getDisplayTitle());
		setPanelId("AjusteAnual.ResumoSimplificadaRendimentos");
	}

	public void onShow() {
		// Saving and then clearing the flag means that, once the page is left, the flag returns to
		// its value on entry, whatever recalculations or edits happened while the page was shown.
		savedFlag = ((DeclaracaoAjusteAnual) getContext()).getIdDeclaracaoAjusteAnual().isModified();
		((DeclaracaoAjusteAnual) getContext()).getIdDeclaracaoAjusteAnual().setModified(false);

		// Recalculates the model in a fixed order: tax base and tax, the simplified deduction and
		// tax due, then withheld, carnê-leão, complementary and foreign tax paid, then total paid,
		// then the balance to pay or refund, and last the income and deduction totals. Every
		// return value is discarded here.
		declaracao.recuperarBaseDeCalculo();
		declaracao.calcularImposto();
		
		simplificada.calcularDeducaoIncentivo();
		simplificada.calcularImpostoDevido();
		
		declaracao.calcularImpostoDevido();
		declaracao.recuperarIRF();
		declaracao.recuperarIRFDependente();
		simplificada.recuperarTotalImpostoPagoCarneLeaoComImpostoComplementar();
		simplificada.getImpostoComplementar();

		simplificada.recuperarTotImpostoExterior();

		simplificada.calcularTotalImpostoPago();
		declaracao.recuperarImpostoPagar();
		declaracao.recuperarImpostoRestituir();
		
		declaracao.getRendsPJ().recuperarRendimentosPJTitular().recuperarTotalRendPJ();
		declaracao.getRendsPJ().recuperarRendimentosPJDependentes().recuperarTotalRendPJ();
		simplificada.recuperarTotalRendPFTitularDependente();
		simplificada.recuperarTotalRendExteriorTitularDependente();
		simplificada.recuperarTotRendTributaveis();
		simplificada.recuperarTotDeducoes();
		
		// A negative balance clears the instalment count. Its listeners are switched off around
		// clearValue so clearing fires no change events, then switched back on.
		if (declaracao.recuperarSaldoDoImposto().compare("<", "0,00")) {
			quotas.getCampo().setListenersEnabled(false);
			this.quotas.getCampo().clearValue();
			this.quotas.getCampo().setListenersEnabled(true);
		}
		
		// True when the taxpayer's address is abroad; decides below whether the bank fields are
		// editable and preset.
		boolean subjectExteriorContribuinte = declaracao.getContribuinte().getEndereco().getEnderecoExterior().booleanValue();
		
		// Bank fields are editable only for a refund to a taxpayer living in Brazil. A refund to a
		// taxpayer abroad gets read-only fields preset to bank 001, agency 0686 and check digit 6.
		// With no refund, the fields are read-only and emptied.
		if (declaracao.recuperarImpostoRestituir().compare(">", "0,00")) {
			if (subjectExteriorContribuinte) {
				setBankFieldsEnabled(false);
				informacoesBancarias.clear();
				informacoesBancarias.getCodigoBanco().setConteudo("001");
				informacoesBancarias.getCodigoAgencia().setConteudo("0686");
				informacoesBancarias.getDvAgencia().setConteudo("6");
			} else {
				setBankFieldsEnabled(true);
			}
		} else {
			setBankFieldsEnabled(false);
			informacoesBancarias.clear();
		}
	
		// For a taxpayer in Brazil, the 001/0686 pair that the foreign-address branch writes is
		// wiped, whoever entered it. For example, after the address changes from abroad to Brazil,
		// the user sees empty bank fields instead of the preset.
		if (!subjectExteriorContribuinte) {
			if (informacoesBancarias.getCodigoBanco().getConteudo().equals("001")
					&& informacoesBancarias.getCodigoAgencia().getConteudo().equals("0686")) {
				informacoesBancarias.clear();
			}
		}
			
		// Runs last so the instalment cap uses the balance recalculated above.
		setQuotasText();
	}

	/**
	 * Undoes the clearing done in onShow by writing back the flag saved there.
	 */
	public void onDeactivated() {
		((DeclaracaoAjusteAnual) getContext()).getIdDeclaracaoAjusteAnual().setModified(savedFlag);
	}

	public void createContent() {
		getContentPanel().add(buildPanel());
	}

	/**
	 * Must run before onShow, which reads declaracao, simplificada, informacoesBancarias and
	 * quotas, all assigned here.
	 */
	public void loadFields() {
		declaracao = (DeclaracaoAjusteAnual) getContext();
		simplificada = ((DeclaracaoAjusteAnual) getContext()).getSimplificada();

		pjTitular = FieldFactory.createField(declaracao.getRendsPJ().recuperarRendimentosPJTitular().recuperarTotalRendPJ(), labelSpan);
		pjTitular.getRotulo().setText("Recebidos de PJ pelo Titular");
		
		pjDependentes = FieldFactory.createField(declaracao.getRendsPJ().recuperarRendimentosPJDependentes().recuperarTotalRendPJ(), labelSpan);
		pjDependentes.getRotulo().setText("Recebidos de PJ pelos Dependentes");

		pfTitular = FieldFactory.createField(simplificada.recuperarTotalRendPFTitularDependente(), labelSpan);
		pfTitular.getRotulo().setText("Recebidos de Pessoas Físicas");

		exteriorTitular = FieldFactory.createField(simplificada.recuperarTotalRendExteriorTitularDependente(), labelSpan);
		exteriorTitular.getRotulo().setText(exteriorTitular.getRotulo().getText());

		ruralResult = FieldFactory.createField(declaracao.getAtividadeRural().getResultadoTributavel(), labelSpan);

		tributaveis = FieldFactory.createField(simplificada.recuperarTotRendTributaveis(), labelSpan);
		
		deducoes = FieldFactory.createField(simplificada.recuperarTotDeducoes(), labelSpan);
		baseCalculo = FieldFactory.createField(declaracao.recuperarBaseDeCalculo(), labelSpan);
		baseCalculo.getRotulo().setText(baseCalculo.getRotulo().getText() + " do Imposto");
		impostoDevido = FieldFactory.createField(declaracao.calcularImpostoDevido(), labelSpan);
		irf = FieldFactory.createField(declaracao.recuperarIRF(), labelSpan);
		irfDependente = FieldFactory.createField(declaracao.recuperarIRFDependente(), labelSpan);
		carneLeao = FieldFactory.createField(simplificada.recuperarTotalImpostoPagoCarneLeaoComImpostoComplementar(), labelSpan);

		impostoPagar = FieldFactory.createField(declaracao.recuperarImpostoPagar(), labelSpan);
		restituir = FieldFactory.createField(declaracao.recuperarImpostoRestituir(), labelSpan);

		// The bank editors are bound to the declaration's own InformacoesBancarias, the same
		// object that onShow clears and presets.
		informacoesBancarias = declaracao.getInformacoesBancarias();
		banco = FieldFactory.createFieldWithHelp(informacoesBancarias.getCodigoBanco(), 5, "AjusteAnual.ResumoCompleta.Banco");
		agencia = FieldFactory.createFieldWithHelp(informacoesBancarias.getCodigoAgencia(), 5, "AjusteAnual.ResumoCompleta.Agencia");
		dvAgencia = FieldFactory.createFieldWithHelp(informacoesBancarias.getDvAgencia(), 1, "AjusteAnual.ResumoCompleta.DvAgencia");
		conta = FieldFactory.createFieldWithHelp(informacoesBancarias.getContaCorrente(), 13, "AjusteAnual.ResumoCompleta.Conta");
		dvConta = FieldFactory.createFieldWithHelp(informacoesBancarias.getDvContaCorrente(), 2, "AjusteAnual.ResumoCompleta.DvConta");
		
		// The cast below assumes FieldFactory returns a SpinnerField here. Its range is 1 to 6 in
		// steps of 1, and setQuotasText may lower the value to the computed maximum.
		quotas = FieldFactory.createFieldWithHelp(declaracao.getNumeroQuotas(), 10, "AjusteAnual.ResumoCompleta.Quotas");
		((SpinnerField)quotas).setRange(1, 6, 1);
		
		valorQuota = FieldFactory.createField(declaracao.getValorQuota(), 10);
	}

	public JComponent buildPanel() {
		loadFields();
		
		// Painel de Informações
		FormLayout mainLayout = new FormLayout(
				"l:p, 2dlu, f:45dlu:grow",      
				"15dlu,15dlu,15dlu,15dlu,15dlu,15dlu,15dlu,15dlu");
		// Left panel: labels in the first column and values in a growing column at least 45dlu
		// wide, with a title followed by fourteen summary fields, one per line.
		FormBuilder mainBuilder = new FormBuilder(mainLayout);
    	mainBuilder.getPanel().setBackground(UiResources.colorWhite);   
    	
    	mainBuilder.appendTitle("RENDIMENTOS TRIBUTÁVEIS E DESCONTO SIMPLIFICADO:",3);
    	mainBuilder.nextLine();
    	mainBuilder.appendField(pjTitular);
    	mainBuilder.nextLine();
    	mainBuilder.appendField(pjDependentes);
    	mainBuilder.nextLine();
    	mainBuilder.appendField(pfTitular);
    	mainBuilder.nextLine();
    	mainBuilder.appendField(exteriorTitular);
    	mainBuilder.nextLine();
    	mainBuilder.appendField(ruralResult);
    	mainBuilder.nextLine();
    	mainBuilder.appendField(tributaveis);
    	mainBuilder.nextLine();
    	mainBuilder.appendField(deducoes);
    	mainBuilder.nextLine();
    	mainBuilder.appendField(baseCalculo);
    	mainBuilder.nextLine();
    	mainBuilder.appendField(impostoDevido);
    	mainBuilder.nextLine();
    	mainBuilder.appendField(irf);
    	mainBuilder.nextLine();
    	mainBuilder.appendField(irfDependente);
    	mainBuilder.nextLine();
    	mainBuilder.appendField(carneLeao);
    	mainBuilder.nextLine();
    	mainBuilder.appendField(impostoPagar);
    	mainBuilder.nextLine();
    	mainBuilder.appendField(restituir);    	
    	
		// Painel de Contas Bancarias
		FormLayout layoutContas = new FormLayout(
				"f:min(53dlu;p), 2dlu, l:p",      
				"");
		// Right panel: each label sits on one line with its editor on the next, and the agency and
		// account check digits share the line of their number. A blank line, the instalment title,
		// the count and the instalment value follow.
		FormBuilder builderContas = new FormBuilder(layoutContas);
		builderContas.getPanel().setBackground(UiResources.colorWhite);    	
    	builderContas.appendTitle("INFORMAÇÕES",3);
    	builderContas.nextLine();
    	builderContas.appendTitle("BANCÁRIAS:",3);
    	builderContas.nextLine();
    	
    	//linha 1
    	builderContas.appendFieldLabel(banco, 1);
    	builderContas.nextLine();
    	builderContas.appendFieldEditor(banco, 3);
    	builderContas.nextLine();
    	
    	//linha 2
    	builderContas.appendFieldLabel(agencia, 1);
    	builderContas.appendFieldLabel(dvAgencia, 1);
    	builderContas.nextLine();
    	builderContas.appendFieldEditor(agencia, 1);
    	builderContas.appendFieldEditor(dvAgencia, 1);
    	builderContas.nextLine();
    	
    	//linha 3
    	builderContas.appendFieldLabel(conta, 1);
    	builderContas.appendFieldLabel(dvConta, 1);
    	builderContas.nextLine();
    	builderContas.appendFieldEditor(conta, 1);
    	builderContas.appendFieldEditor(dvConta, 1);
    	builderContas.nextLine();
    	
    	//linha 4
    	builderContas.appendText("");
    	builderContas.nextLine();

    	//linha 5
    	builderContas.appendTitle("PARCELAMENTO", 3);
    	builderContas.nextLine();
    	
    	//linha 6
    	builderContas.appendTitle("DO IMPOSTO:", 3);
    	builderContas.nextLine();
    	
    	//linha 7
    	builderContas.appendFieldLabel(quotas, 1);
    	builderContas.nextLine();
    	builderContas.appendFieldEditor(quotas, 1);
    	builderContas.nextLine();

    	//linha 8
    	builderContas.appendFieldLabel(valorQuota, 3);
    	builderContas.nextLine();
    	builderContas.appendFieldEditor(valorQuota, 1);

    	// Monta o conjunto de painéis de informações e contas
    	FormLayout dados = new FormLayout(
				"f:p:grow, 2dlu, l:1dlu, 2dlu, f:d:grow", 
				"t:p, t:p");

    	// Joins the two panels: a separator row, then the summary panel, a vertical line of length
    	// 400 in the narrow middle column, and the bank panel, all top-aligned.
    	FormBuilder dadosBuilder = new FormBuilder(dados);
    	dadosBuilder.getPanel().setBackground(UiResources.colorWhite);   
		dadosBuilder.appendSeparator("");
		dadosBuilder.nextLine();
    	dadosBuilder.append(mainBuilder.getPanel());
    	dadosBuilder.append(ComponentStyler.createVerticalLine(400, UiResources.rightLineBorder));
    	dadosBuilder.append(builderContas.getPanel());
    	   
    	return dadosBuilder.getPanel();
	}
	
	public void setupPendencyView(ItemDeclaracao pendency) {
		requestFocus(pendency);
	}

	/**
	 * Habilita as contas bancárias de acordo com 
	 * o parâmetro informado.
	 * @param enabled booelan, true se é para habilitar as contas, false
	 * para desabilitá-las.
	 */
	private void setBankFieldsEnabled(boolean enabled) {
		// Toggles read-only on the five account editors only; the instalment fields are not
		// touched.
		banco.getCampo().setReadOnly(!enabled);
		agencia.getCampo().setReadOnly(!enabled);
		dvAgencia.getCampo().setReadOnly(!enabled);
		conta.getCampo().setReadOnly(!enabled);
		dvConta.getCampo().setReadOnly(!enabled);
	}
	
	/**
	 * Limita o número de quotas ao máximo calculado para a declaração.
	 */
	private void setQuotasText() {
		// Balance notifications are paused while the instalment value may change and resumed
		// afterwards. If the stored count exceeds calcularMaximoQuotas, the field is set to that
		// maximum; for example, 6 stored with a maximum of 3 becomes 3, while 2 stays 2.
		Amount saldo = declaracao.recuperarSaldoDoImposto();
		
		saldo.setNotifying(false);
		
		int quota = declaracao.calcularMaximoQuotas().intValue();
		if (declaracao.getNumeroQuotas().intValue() > quota) {
			quotas.getCampo().setValue(String.valueOf(quota));
		}		
		
		saldo.setNotifying(true);
	}
}
