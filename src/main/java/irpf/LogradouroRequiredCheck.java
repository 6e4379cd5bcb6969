package irpf;

/**
 * Level 3 check. It fails only when the country field's text is exactly "105" and the checked field is
 * blank after trimming.
 */
public class LogradouroRequiredCheck extends ValidationRule {
	private CampoDado campoPais = null;
	
	public LogradouroRequiredCheck( CampoDado campoPais ) {
		super( (byte) 3 );
		this.campoPais = campoPais;
		setAtivo( true );
	}
	
	public OperationResult validate() {
		if( campoPais.getTexto().equals( "105" ) && getCampoValidado().getTexto().trim().length() == 0 ) {
			return new OperationResult( "O Tipo de Logradouro não foi selecionado." );
		}
		
		return null;
	}
}
