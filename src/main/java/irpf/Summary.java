/*
 * Holds a named, indexed summary entry with a title and a total. The constructor fills its own
 * Amount from the given one through copyFrom, and getTotal returns that same instance.
 */
package irpf;

public class Summary {

    private String  name  = "";
    private int     index = 1;
    private String  title = "";
    private Amount  total = new Amount();

    public Summary(String _name, int _index, String _title, Amount amount) {
        name = _name;
        index = _index;
        title = _title;
        total.copyFrom(amount);
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    public Amount getTotal() {
        return total;
    }


}
