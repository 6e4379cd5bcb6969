/*
 * Builds a form that summarizes one month's variable-income consolidation. It shows tax due,
 * day-trade withholding for the current month, day-trade withholding from previous months,
 * day-trade withholding to offset, tax payable and tax paid. The constructor stores the record and
 * sets a subtitle from the month name. createContent calls buildSummary, which first creates the
 * editors from the record through bindFields and then lays them out. bindFields also chains
 * Enter-key focus between editors, and the chain takes a different path when the record is
 * January.
 */
package irpf;

import java.awt.Component;

import javax.swing.JTextField;

import com.jgoodies.forms.layout.FormLayout;

import srf.irpf.rendaVariavel.GanhosLiquidosOuPerdas;

/**
 * Painel de consolidação sumarizada dos resultados das operações mensais com ativos de renda variável
 */
public class ConsolidationPanel extends GenericPanel {
    private Registro report;
    private CampoEditor totalTaxDueField;
    private CampoEditor dayTradeCurrentMonthField;
    private CampoEditor previousMonthsField;
    private CampoEditor dayTradeOffsetField;
    private CampoEditor taxPayableField;
    private CampoEditor taxPaidField;

    /**
     * Construtor
     */
    public ConsolidationPanel(Registro report, int month) {
        super(report, "Demonstrativo de Renda Variável");
        // month indexes Labels.MONTH_NAMES, so it must be a valid index, and the entry needs at
        // least three characters for substring(0, 3). The abbreviation is wrapped in HTML
        // underline tags.
        setSubtitle(new StringBuffer().append("Consolidação do Mês <u>")
                                      .append(Labels.MONTH_NAMES[month].substring(
                    0, 3)).append("</u>")
                                      .toString());
        // Kept for bindFields, which casts it to GanhosLiquidosOuPerdas; any other Registro type
        // makes that cast throw ClassCastException when the content is built.
        this.report = report;
    }

    public void createContent() {
        getContentPanel().add(buildSummary());
        super.setBackground(UiResources.colorWhite);
    }

    private Component buildSummary() {
        // The editor fields are null until bindFields runs, so binding must come before they are
        // added to the builder.
        bindFields();

        // Three columns (a growing left column, a 2dlu gap and a growing right-aligned column) and
        // six 13dlu rows, one for each of the six editors added below.
        FormLayout layout = new FormLayout("l:d:grow,l:2dlu,r:d:grow",
                "13dlu,13dlu,13dlu,13dlu,13dlu,13dlu");
        FormBuilder builder = new FormBuilder(layout);
        builder.addEditor(totalTaxDueField);
        builder.addEditor(dayTradeCurrentMonthField);
        builder.addEditor(previousMonthsField);
        builder.addEditor(dayTradeOffsetField);
        builder.addEditor(taxPayableField);
        builder.addEditor(taxPaidField);

        return (builder.getPanel());
    }

    // controles dos campos
    private void bindFields() {
        GanhosLiquidosOuPerdas resultReport = (GanhosLiquidosOuPerdas) report;

        // Only the current-month day-trade withholding and tax-paid editors get an extra
        // identifier string; the other four are created from the data field alone.
        totalTaxDueField = FieldFactory.create(resultReport.getTotalImpostoDevido());
        dayTradeOffsetField = FieldFactory.create(resultReport.getIrFonteDayTradeAcompensar());
        dayTradeCurrentMonthField = FieldFactory.create(resultReport.getIrFonteDayTradeMesAtual(),
                "AjusteAnual.RendaVariavel.IRFonteDayTrade");
        previousMonthsField = FieldFactory.create(resultReport.getIrFonteDayTradeMesesAnteriores());
        taxPayableField = FieldFactory.create(resultReport.getImpostoApagar());
        taxPaidField = FieldFactory.create(resultReport.getImpostoPago(),
                "AjusteAnual.RendaVariavel.ImpostoPago");

        /*
         * Encadeamento do foco entre os campos ao pressionar Enter
         */
        CampoEditor dayTradeForwardOthersField = resultReport.getMercadoTermoOutrosOpDayTrade().getEditor();
        // These two previous-month loss editors, like the forward-market editor above, are not
        // added to this panel; they serve only as focus sources and targets for the Enter-key
        // chain.
        CampoEditor previousCommonLossField = resultReport.getResultadoNegativoMesAnteriorOpComuns()
                                                 .getEditor();
        CampoEditor previousDayTradeLossField = resultReport.getResultadoNegativoMesAnteriorOpDayTrade()
                                                   .getEditor();

        // The record's code is compared by its display text with the literal month name, so only a
        // record showing exactly "Janeiro" routes focus through the two previous-month loss
        // fields. After this if, the current-month withholding editor also gets a listener that
        // moves focus to tax paid.
        if (resultReport.getCodigo().getDisplayText().equals("Janeiro")) {

            /*
             * Se for janeiro, migra para o resultado negativo do mês anterior
             */
            ((JTextField) dayTradeForwardOthersField.getEditorComponent()).addActionListener(
                new FocusFieldListener(previousCommonLossField));
            ((JTextField) previousCommonLossField.getEditorComponent()).addActionListener(
                new FocusFieldListener(previousDayTradeLossField));
            ((JTextField) previousDayTradeLossField.getEditorComponent()).addActionListener(
                new FocusFieldListener(resultReport.getIrFonteDayTradeMesAtual()
                                                  .getEditor()));
        } else {

            /*
             * Se não for janeiro, migra para o IR na fonte de day trade do mês
             */
            ((JTextField) dayTradeForwardOthersField.getEditorComponent()).addActionListener(
                new FocusFieldListener(resultReport.getIrFonteDayTradeMesAtual()
                                                  .getEditor()));
            ((JTextField) resultReport.getIrFonteDayTradeMesAtual()
                                                    .getEditor().getEditorComponent()).addActionListener(
                new FocusFieldListener(resultReport.getImpostoPago().getEditor()));
        }

        ((JTextField) resultReport.getIrFonteDayTradeMesAtual()
                                                .getEditor().getEditorComponent()).addActionListener(
            new FocusFieldListener(resultReport.getImpostoPago().getEditor()));
    }
}
