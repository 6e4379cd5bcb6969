package irpf;

/**
 * Valida o percentual de participacao no imovel de acordo com o tipo de
 * relacao com o imovel.
 */
public class ParticipacaoImovelRule extends ValidationRule
{

	private static String msgMaiorQue100="O percentual de participa\u00E7\u00E3o no im\u00F3vel "+
			"n\u00E3o pode ser maior que 100%";
	private static String msgCondominio="Para condom\u00EDnio ou parceria, o percentual de "+
			"participa\u00E7\u00E3o n\u00E3o pode ser 100%";
	private static String msgProprietarioUnico="Para propriet\u00E1rio \u00FAnico ou posseiro, o "+
			"percentual de participa\u00E7\u00E3o \u00E9 sempre 100%";

	/**Campo participacao*/
	private CampoDado participacaoField;
	
	/**Campo tipo de relacao com o imovel*/
	private CampoDado tipoField;

	public ParticipacaoImovelRule(byte tipoLog,CampoDado tipoField,CampoDado participacaoField)
	{
		super(tipoLog);
		this.tipoField=tipoField;
		this.participacaoField=participacaoField;
	}

	/**
	 * Returns null when the value is valid. Above 100 is always rejected, whatever the type. When
	 * both fields are filled, exactly 100 is rejected for types "2" and "3", and any other value
	 * is rejected for type "1". For example, 50,00 with type "1" fails.
	 */
	public OperationResult validate()
	{
		// The rule works on a copy of the validated field's amount. The literals use a comma as
		// the decimal separator.
		Amount t=new Amount();
		//copia o valor do campo validado
		t.copyFrom((Amount)getCampo());
		OperationResult result=null;
		//se for maior que 100% aplica a regra de maior que 100
		if (t.compare(">","100,00"))
			result=new OperationResult(msgMaiorQue100);
		//so prossegue se ambos os campos estiverem preenchidos
		else 
		if (!participacaoField.isVazio() && !tipoField.isVazio())
			//condominio ou parceria: o usuario nao pode declarar 100%
			if (t.compare("=","100,00"))
			{
				if (tipoField.getValue().equals("2") ||
						tipoField.getValue().equals("3"))
					result=new OperationResult(msgCondominio,(byte)3);
			}
			//proprietario unico ou posseiro: o percentual deve ser 100%
			else
				if (tipoField.getValue().equals("1"))
					result=new OperationResult(msgProprietarioUnico,(byte)3);
		return result;			
	}
}
