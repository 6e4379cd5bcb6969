package irpf;

/**
 * Text field that also takes its text as a name (setNome); it has no name-only constructor.
 */
public class CampoTextoNome extends TextValueField
{

	public CampoTextoNome()
	{
		super();
	}	
	
	public CampoTextoNome(Registro owner,String n)
	{
		super(owner,n);
	}	

	public void setNome(String nome) { setTexto(nome); }
	
}
