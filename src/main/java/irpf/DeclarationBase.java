/*
 * Base type for a declaration that owns its flag, receipt and identification fields, all created
 * at construction so their getters never return null. Subclasses supply the CPF, the name, the
 * compatibility check and receipt formatting, and the Portuguese-named getters only delegate to
 * the English ones.
 */
package irpf;

public abstract class DeclarationBase {
	private TextValueField identificationField = new TextValueField();
	private TextValueField secondaryIdentificationField = new TextValueField();
	private CampoInteiro annexes = new CampoInteiro();
	private CampoLogico optionFlag = new CampoLogico();
	/**
	 * Only the rectified flag and the two receipt fields get labels; the other fields use
	 * no-argument constructors.
	 */
	private CampoLogico rectifiedFlag = new CampoLogico("Declaração Retificadora?");
	private TextValueField receiptNumberField = new TextValueField("Número do Recibo da Declaração");
	private TextValueField previousReceiptNumberField = new TextValueField("Número do Recibo da Declaração Anterior");

	public abstract CampoCpf getCpf();

	public abstract CampoTextoNome getNome();

	public abstract boolean isCompatibleWith(DeclarationBase other);

	public abstract String formatReceipt(String receipt);

	/**
	 * Identification comes from the subclass CPF, not from identificationField.
	 */
	public CampoCpf getIdentificacao() { return getCpf(); }
	public CampoLogico getRetificadora() { return getRectifiedFlag(); }
	public boolean isRetificadora() { return isRectified(); }
	public TextValueField getNumeroRecibo() { return getReceiptNumberField(); }
	public TextValueField getNumeroReciboDeclaracaoAnterior() { return getPreviousReceiptNumberField(); }
	/**
	 * Returns the same field as getNumeroReciboDeclaracaoAnterior.
	 */
	public TextValueField getReciboAnterior() { return getPreviousReceiptNumberField(); }

	public CampoLogico getOptionFlag() {
		return optionFlag;
	}

	public boolean isSimplifiedOption() {
		return optionFlag.isAfirmativo();
	}

	public CampoLogico getRectifiedFlag() {
		return rectifiedFlag;
	}

	public boolean isRectified() {
		return rectifiedFlag.isAfirmativo();
	}

	public TextValueField getReceiptNumberField() {
		return receiptNumberField;
	}

	public TextValueField getPreviousReceiptNumberField() {
		return previousReceiptNumberField;
	}

	/**
	 * An empty receipt field gives false.
	 */
	public boolean hasReceiptNumber() {
		return !receiptNumberField.isEmpty();
	}

	public TextValueField getIdentificationField() {
		return identificationField;
	}

	public TextValueField getSecondaryIdentificationField() {
		return secondaryIdentificationField;
	}

	public CampoInteiro getAnnexes() {
		return annexes;
	}
}
