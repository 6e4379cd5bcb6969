/*
 * Validation rule that checks a list field's current value against that field's own list of
 * values, reporting the default or a caller-supplied message; the model must be a CampoLista.
 */
package irpf;

import java.util.List;

public class InvalidCodeField extends ValidationRule {
	
	private String mensagemErro = "\"Código\" inválido";

	
	public InvalidCodeField(byte nivel) {
		super(nivel);
	}
	
	public InvalidCodeField(byte nivel, String mensagem){
		this(nivel);
		this.mensagemErro = mensagem;
	}
	
	
	public OperationResult validate() {
		
		List values = ((CampoLista)getModel()).getValores();
		
		return Catalog.buildFromValue(getModel().getValor(), values, mensagemErro);
	}
}
