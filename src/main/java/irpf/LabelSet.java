package irpf;

/**
 * The getters cross over: label returns hint, name returns title, description returns code, and
 * value returns detail.
 */
public class LabelSet
	implements FieldDescriptor
{
	private String detail = "";

	private String code = "";

	private String hint = "";

	private String title = "";

	/**
	 * Leaves all four values as empty strings, not null.
	 */
	public LabelSet()
	{

	}

	public LabelSet(String detail, String code, String hint, String title)
	{
		this.detail = detail;
		this.code = code;
		this.hint = hint;
		this.title = title;
	}

	public String getLabel() { return this.hint; }

	public String getName() { 
		return this.title; 
	}

	public String getDescription() { 
		return this.code; 
	}

	public String getValue() { 
		return this.detail; 
	}
}
