package irpf;

/**
 * Adds no behavior of its own and has no name-only constructor.
 */
public class ValueTextField2 extends TextValueField
{

	public ValueTextField2()
	{
		super();
	}	
	
	public ValueTextField2(Registro owner,String n)
	{
		super(owner,n);
	}	

	public void setNome(String nome) { setTexto(nome); }
	
}
