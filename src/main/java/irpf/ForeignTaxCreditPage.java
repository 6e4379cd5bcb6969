/*
 * Page that explains the legal limit on foreign tax paid and lists the model's tax with and
 * without foreign income together with the limit. validateForm reads those three values from the
 * model on each call, registers the limit field, builds the HTML message from their labels and
 * values, and then defers to the inherited validation.
 */
package irpf;

import srf.irpf.ajusteAnual.ModeloAjusteAnual;

public class ForeignTaxCreditPage extends Page {
    private Amount limitField;
    private Amount taxWithForeignIncomeField;
    private Amount taxWithoutForeignIncomeField;
    private ModeloAjusteAnual model;
    private String message = "";

    public ForeignTaxCreditPage(byte type, ModeloAjusteAnual model) {
        super(type);
        this.model = model;
        // The page type is set to -3 whatever type the constructor received.
        this.setPageType((byte) -3);
    }

    public OperationResult validateForm() {
        // The fields are read again on every call, so the message reflects the model's values at
        // that moment.
        limitField = model.recuperarLimiteExterior();
        taxWithForeignIncomeField = model.recuperarImpComRendExterior();
        taxWithoutForeignIncomeField = model.recuperarImpSemRendExterior();
        addField((Object) limitField);
        message = new StringBuffer().append("O imposto pago no exterior não pode exceder a diferença entre o imposto devido ").append("com a inclusão do respectivo rendimento do exterior e o imposto devido sem a inclusão ").append("desse rendimento.<br>").append("De acordo com os dados de sua declaração, o valor informado como imposto pago no exterior é maior ").append("que essa diferença.<br>").append("Na ficha Resumo da Declaração, para o cálculo do saldo de imposto a pagar ou do ")
                .append("imposto a restituir, o programa considera o limite legal, mantendo, nesta ficha, o ")
                .append("valor digitado apenas como referência.<br>").append("<br>").append("\"").append(taxWithoutForeignIncomeField.getLabel()).append("\": ").append(taxWithoutForeignIncomeField.toString()).append("<br>").append("\"").append(taxWithForeignIncomeField.getLabel()).append("\": ").append(taxWithForeignIncomeField.toString()).append("<br>").append("\"").append(limitField.getLabel()).append("\": ").append(limitField.toString()).toString();
        // The text is set before super.validateForm so the inherited validation works with this
        // message.
        this.setText(message);
        return super.validateForm();
    }
}
