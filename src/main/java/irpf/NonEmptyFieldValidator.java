package irpf;

/**Quando o campo logico nao eh afirmativo, verifica o conteudo do campo
 * validado.
 */
public class NonEmptyFieldValidator extends ValidationRule
{

	/**Campo logico que condiciona a verificacao*/
	private CampoLogico fieldRef;
	
	/**
	 * @param tipoLog tipo de log da regra
	 * @param field campo logico que condiciona a verificacao
	 */
	public NonEmptyFieldValidator(byte tipoLog,CampoLogico field)
	{
		super(tipoLog);
		fieldRef=field;
	}
	
	/**
	 * When the logical field is not affirmative, the result of Hasher.check on the field's text is
	 * returned. Otherwise the rule passes with null.
	 */
	public OperationResult validate()
	{
		if (!fieldRef.isAfirmativo())
			return Hasher.check(getCampo().asString());
		return null;
	}

}
