/*
 * Data field whose getValue returns its content through asString; each constructor only forwards
 * to CampoDado.
 */
package irpf;

public class TextValueField extends CampoDado
{

	public TextValueField()
	{
		super();
	}
	
	public TextValueField(Registro owner,String n)
	{
		super(owner,n);
	}
	
	public TextValueField(String n)
	{
		super(n);
	}	
	
	public String getValue() {
		return asString();
	}

}
