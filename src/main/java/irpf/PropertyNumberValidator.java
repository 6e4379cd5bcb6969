/*
 * Checks the field's text only when imovel holds data. The normalized text is looked up in
 * Catalog, and any result found is returned carrying the invalid-number message. Otherwise null is
 * returned.
 */
package irpf;

public class PropertyNumberValidator extends ValidationRule {
	private String invalidNumberMessage = "Número do imóvel na Agência Exemplo inválido";
	private CampoDado imovel;
	public PropertyNumberValidator(byte leadSymbol, CampoDado imovel) {
		super(leadSymbol);
		this.imovel = imovel;
	}


	public OperationResult validate() {
		if (this.imovel.isEmpty())
			return null;
		OperationResult result = Catalog.lookup(HtmlUtil.normalize(this.getField().getText()));
		if (result == null)
			return null;
		result.setMessage(this.invalidNumberMessage);
		return result;
		
	}
}
