/*
 * Checks a field against a paired list field whose details are loaded first. A filled field is
 * reported as an error unless the pair holds a found code other than expectedCode. An empty field
 * alongside such a code goes to a required-field check, except for listed occupation natures. Bad
 * setup throws IllegalArgumentException.
 */
package irpf;

import java.util.logging.Logger;

/**
 * Valida se a ocupação principal se encontra vazia, se a natureza da ocupação
 * informada for Espólio.
 */
public class PrincipalOccupationValidator extends ValidationRule {
	private final static Logger logger = Logger
			.getLogger("srf.irpf.validadoresBasicos.ValidadorOcupacaoPrincipalNaoNula");
	/**
	 * Code the pair's code is compared with; validate throws when it is null or empty.
	 */
	private String expectedCode;

    private byte ruleType=3;   // Tipo de Regra de Validação.
    private byte severity=3;	  // Severidade da falha da regra.
    
	public PrincipalOccupationValidator(byte tipo,byte severity, CampoLista f,String expectedCode) {
		super(tipo);
		setEnabled(true);
		setValidationPair((Object)f);
		this.expectedCode = expectedCode;
		ruleType = tipo;
		this.severity = severity;
	}

	public OperationResult validate() {
		boolean ps;
		String ms;
		boolean eq;
		OperationResult result = null;
		setPairValidated(false);

		if (getValidationPair() == null || !(getValidationPair() instanceof CampoLista)) {
			ms = new StringBuffer()
					.append("Campo ")
					.append(this.getField().getName())
					.append(" de ")
					.append(this.getField().getOwner().getClass())
					.append(
							" est\u00e1 com seu Par de valida\u00e7\u00e3o nulo ou n\u00e3o \u00e9 Informacao")
					.toString();
			logger.severe(ms);
			throw new IllegalArgumentException(ms);
		}


		if (expectedCode == null || expectedCode.equals("")) {
			ms = new StringBuffer().append(
					"C\u00f3digo Esp\u00f3lio n\u00e3o foi informado ou est\u00e1 em branco na classe ").append(
					this.getClass().getName()).toString();
			logger.severe(ms);
			throw new IllegalArgumentException(ms);
		}

		CampoLista cr = (CampoLista) getValidationPair();
		// Details load only for a non-empty pair; the found flag, code and nature read below come
		// from it.
		if (!cr.isEmpty()) {
			cr.loadDetails();
		}
		
		setPairValidated(true);
		ps = getField().isEmpty();
		// eq is true only for a non-empty, found pair whose code differs from expectedCode, so an
		// empty pair leaves it false.
		eq = false;
		// natureza informada e diferente do código de Espólio
        if(!cr.isEmpty() && cr.isFound() && !cr.getCode().equals(expectedCode))
        	eq = true;        
		String NatOcup = cr.getOccupationNature();
		     

		// Listed natures pass with a null result; others get a required-field check using this
		// rule's type.
		if(eq && ps){
			if(NatOcup.equals("13") || NatOcup.equals("61") || NatOcup.equals("62") || NatOcup.equals("71") ||  NatOcup.equals("72"))
			{
		        return (result);
			}	
			RequiredField validar = new RequiredField(ruleType);
			validar.setField(getField());
			return (validar.checkRequired());
		}
		if(eq && !ps)
			return (result);
		// A filled field with eq false fails, using the severity given to the constructor.
		if(!eq && !ps){
			ms = new StringBuffer().append("\"").append(getField().getName()).append("\" est\u00e1 preenchido e \"")
            .append(cr.getName()).append("\" \u00e9 c\u00f3digo ").append(expectedCode).toString();
			result = new OperationResult(ms);
			this.setSeverity(severity);
			result.setErrorType(severity);
			return result;
		}
		// A null result means the rule passed.
		if(!eq && ps)
			return (result);
		return (result);		
	}

}
