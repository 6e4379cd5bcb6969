package irpf;

/**
 * Holds the four values in the order the constructor takes them: value, description, label and
 * name.
 */
public class LabelSet
	implements FieldDescriptor
{
	private String value = "";

	private String description = "";

	private String label = "";

	private String name = "";

	/**
	 * Leaves all four values as empty strings, not null.
	 */
	public LabelSet()
	{

	}

	public LabelSet(String value, String description, String label, String name)
	{
		this.value = value;
		this.description = description;
		this.label = label;
		this.name = name;
	}

	public String getLabel() { return this.label; }

	public String getName() { 
		return this.name; 
	}

	public String getDescription() { 
		return this.description; 
	}

	public String getValue() { 
		return this.value; 
	}
}
