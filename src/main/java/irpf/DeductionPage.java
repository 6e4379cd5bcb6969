/*
 * Reuses the holder's legal-entity income form for the dependents' records and adds a dependent
 * CPF field. That field is rebound whenever a record is loaded or created.
 */
package irpf;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import com.jgoodies.forms.layout.FormLayout;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.declaracao.Declaracao;
import srf.irpf.rendPJ.RendPJDependente;

/**
 * Taxable income received from legal entities by the dependents: the holder's form over the
 * dependents' collection, with the dependent's CPF above it.
 */
public class DeductionPage extends RendPJTitularPanel {
	private static final String FICHA = "Rend. Tribut\u00E1veis Recebidos de Pessoas Jur\u00EDdicas - Dependentes";
	private CampoEditor cpfField;

	public DeductionPage(Registro record) {
		super(record, ((Declaracao) record).getRendsPJ().recuperarRendimentosPJDependentes());
		setTitle(FICHA);
		setSubtitle("Pelos Dependentes");
		setHelpKey("AjusteAnual.RendimentosPJdependentes");
		getRecordCollection().setFicha(FICHA);
	}

	public Registro newRecord() {
		// selectedRendPJ is the inherited current record. initFields casts it to RendPJDependente,
		// so it must hold one.
		selectedRendPJ = new RendPJDependente(getRecordCollection().getOwner());
		selectedRendPJ.setFicha(FICHA);
		return selectedRendPJ;
	}

	public void loadRecord(Registro record) {
		// The inherited form loads the record first, and then the CPF field is rebound to this
		// record's beneficiary CPF.
		super.loadRecord(record);
		cpfField.vincularCampo(((RendPJDependente) record).getCpfBeneficiario());
	}

	public void initFields() {
		super.initFields();
		cpfField = FieldFactory.createField(((RendPJDependente) selectedRendPJ).getCpfBeneficiario(),
			"AjusteAnual.RendPJ.CPFDependente");
		// This is set after super.initFields, so it overrides any value the parent assigns.
		pendingIndicator = cpfField;
	}

	public JPanel createSidePanel() {
		JPanel form = super.createSidePanel();
		FormBuilder builder = new FormBuilder(new FormLayout("l:p, 2dlu, l:p", "p, 10dlu"));
		builder.getPanel().setBackground(UiResources.colorWhite);
		builder.appendField(cpfField);
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(builder.getPanel(), BorderLayout.NORTH);
		panel.add(form, BorderLayout.CENTER);
		return panel;
	}

	public void persist(ImpressoraHtml printer) {
		DeclaracaoAjusteAnual declaracao = (DeclaracaoAjusteAnual) getDeclaracao();
		// Blank dependents' records are removed before the header and income are printed, so they
		// never reach the printout.
		declaracao.getRendsPJ().recuperarRendimentosPJDependentes().excluirRegistrosEmBranco();
		table.first();
		printer.imprimirCabecalho(declaracao);
		printer.imprimirRendimentosPJDependentes(declaracao);
	}
}
