/*
 * Read-only text view of a field's label, name, description and value.
 */
package irpf;

public interface FieldDescriptor {
	String getLabel();
	String getName();
	String getDescription();
	String getValue();
}
