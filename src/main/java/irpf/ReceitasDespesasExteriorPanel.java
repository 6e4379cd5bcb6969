/*
 * Editor for a declaration's rural-activity exterior records, shown as a side form beside the
 * inherited grid. createSidePanel calls bindFields first, which creates editors bound to the
 * current record and a totals editor bound to the collection, and then lays them out. loadRecord
 * later rebinds those same editors, so bindFields must already have run. The collection and every
 * record get the same sheet name.
 */
package irpf;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.jgoodies.forms.layout.FormLayout;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.atividadeRural.ColecaoReceitasDespesasARExt;
import srf.irpf.atividadeRural.ReceitaDespesaARExt;
import srf.irpf.declaracao.Declaracao;

public class ReceitasDespesasExteriorPanel extends DeclaracaoPanel implements
		RecordEditor {

	private final String viewAllLabel = "Visualizar todos";

	private CampoEditor paisField;

	private CampoEditor receitaBrutaField;

	private CampoEditor despesaCusteioField;

	private CampoEditor resultadoIField;

	private CampoEditor resultadoDolarField;

	private CampoEditor totaisField;

	private IconButton importButton;

	private JButton viewAllButton;

	public ReceitasDespesasExteriorPanel(Registro dc) {
		// The collection is passed to the superclass, then given the sheet name that newRecord and
		// loadRecord also set on each record.
		super(dc,
				((Declaracao) dc)
						.getAtividadeRural().getReceitasDespesasExterior(),
				"Receitas e Despesas - Exterior");
		((Declaracao) getDeclaracao()).getAtividadeRural()
				.getReceitasDespesasExterior()
				.setFicha("Receitas e Despesas - Exterior");
	}

	public String getDisplayTitle() {
		return "Receitas e Despesas";
	}

	public void loadRecord(Registro rec) {
		ReceitaDespesaARExt atr = (ReceitaDespesaARExt) rec;
		atr.setFicha("Receitas e Despesas - Exterior");
		ColecaoReceitasDespesasARExt atrs = (ColecaoReceitasDespesasARExt) getRecordCollection();
		paisField.bind(atr.getCodigoPais());
		receitaBrutaField.bind(atr.getReceitaBrutaAnualMoedaOriginal());
		despesaCusteioField.bind(atr.getDespesaCusteioMoedaOriginal());
		resultadoIField.bind(atr.getResultadoIMoedaOriginal());
		resultadoDolarField.bind(atr.getResultadoIDolar());
		super.getTable().refresh();
	}

	public Registro newRecord() {
		// The new record shares the collection's owner but is not added to the collection here.
		Registro r = new ReceitaDespesaARExt(
				getRecordCollection().getOwner());
		r.setFicha("Receitas e Despesas - Exterior");
		return r;
	}

	public void bindFields() {
		final ReceitaDespesaARExt atr = (ReceitaDespesaARExt) getCurrentRecord();
		final ColecaoReceitasDespesasARExt atrs = (ColecaoReceitasDespesasARExt) getRecordCollection();
		paisField = FieldFactory.createField(atr.getCodigoPais(), 5);
		receitaBrutaField = FieldFactory.createField(atr
				.getReceitaBrutaAnualMoedaOriginal());
		despesaCusteioField = FieldFactory.createField(atr
				.getDespesaCusteioMoedaOriginal());
		resultadoIField = FieldFactory.createField(atr.getResultadoIMoedaOriginal());
		resultadoDolarField = FieldFactory.createField(atr.getResultadoIDolar());
		// Unlike the other editors, totals is bound to the collection rather than the current
		// record, so loadRecord leaves it as it is.
		totaisField = FieldFactory.createField(atrs.getTotais());
		importButton = new IconButton(new StringBuffer().append(
				"Importar Atividade Rural ").append(Labels.importLabelSuffix)
				.toString(), UiResources.iconPlay,
				UiResources.iconPlaySelected,
				UiResources.iconPlayPressed);
		ComponentStyler.applyStyle(importButton, importButton
				.getFont(), Color.BLACK, importButton.getBackground());
		importButton.addActionListener(new TabAction(TabAction.IMPORTAR_ATIVIDADE_RURAL));

		pendingIndicator = paisField;
		// When aoSelecionarArquivo runs, it first calls excluirRegistrosEmBranco on the
		// declaration's exterior collection and moves this panel's grid to its first row. It then
		// has the printer write the header and the exterior records of the declaration.
		viewAllButton = new BotaoVisualizar(viewAllLabel) {
			public void aoSelecionarArquivo(ImpressoraHtml printer) {
				DeclaracaoAjusteAnual dec = (DeclaracaoAjusteAnual) ReceitasDespesasExteriorPanel.this.getDeclaracao();
				dec.getAtividadeRural().getReceitasDespesasExterior()
						.excluirRegistrosEmBranco();
				getController(ReceitasDespesasExteriorPanel.this).moveFirst();
				printer.imprimirCabecalho(dec);
				printer.imprimirReceitasDespesasExterior(dec);
			}
		};
		
		((CampoMonetario)resultadoDolarField).setPermitirNegativo(true);
	}

	public JPanel createSidePanel() {
		bindFields();
		StringBuffer rows = new StringBuffer();
		// Fourteen rows: content sits in rows 1, 3, 5, 7, 9, 11, 12 and 13, with fixed gaps
		// between them; row 12 directly follows row 11, and row 13 grows.
		rows.append("c:20dlu,4dlu,c:12dlu,4dlu,c:12dlu,4dlu,");
		rows.append("t:22dlu,5dlu,t:22dlu,5dlu,t:22dlu,c:12dlu,b:p:grow,10dlu");
		StringBuffer cols = new StringBuffer();
		// Column 1 grows to hold the fields; column 5 is centered and holds the totals.
		cols.append("l:110dlu:grow,1dlu,60dlu,1dlu,c:60dlu");
		FormLayout layout = new FormLayout(cols.toString(), rows.toString());
		FormBuilder builder = new FormBuilder(layout);
		// The import button and the spacer label are added before any setRow call, at the
		// builder's starting position.
		builder.add(importButton);
		builder.add(new JLabel("   "));
		builder.setRow(3);
		builder.setColumn(1);
		builder.appendField(paisField, 5);
		builder.setRow(5);
		builder.setColumn(5);
		// Row 5 holds only the totals label text; the totals editor itself is placed in row 12,
		// column 5, beside the dollar result.
		builder.addLabel(totaisField.getRotulo().getText());
		builder.setRow(7);
		builder.setColumn(1);
		builder.add(receitaBrutaField);
		builder.setRow(9);
		builder.setColumn(1);
		builder.add(despesaCusteioField);
		builder.setRow(11);
		builder.setColumn(1);
		builder.add(resultadoIField);
		builder.setRow(12);
		builder.setColumn(1);
		builder.add(resultadoDolarField);
		builder.setColumn(5);
		builder.appendEditor(totaisField, 1);
		builder.setRow(13);
		builder.setColumn(1);
		builder.add(viewAllButton);
		return builder.getPanel();
	}

	/**
	 * ld.getOrdem() is 1-based. For example, order 3 loads list index 2 and moves the grid to row
	 * one, then forward twice, so the form and the grid show the same record.
	 */
	public void setupPendencyView(ItemDeclaracao ld) {
		Registro rec = (Registro) getRecordCollection()
				.recuperarLista().get(ld.getOrdem() - 1);
		loadRecord(rec);
		requestFocus(ld);
		table.moveFirst();
		for (int i = 1; i < ld.getOrdem(); i++)
			table.moveNext();
	}

	public static GridController getController(ReceitasDespesasExteriorPanel ath) {
		return ath.table;
	}

}
