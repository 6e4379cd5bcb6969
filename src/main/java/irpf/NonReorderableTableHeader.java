package irpf;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Column header on which columns can never be dragged to a new order.
 */
public class NonReorderableTableHeader extends JTableHeader {
    /** listeners */
    public Vector listeners = null;

    /**
     * Construtor.
     *
     * @param model Modelo de colunas da tabela.
     */
    public NonReorderableTableHeader(TableColumnModel model)
    {
        super(model);
        setUI(new NonReorderableHeaderUI());
        setReorderingAllowed(false);
    }



    /** Keeps the group-painting UI when the table renews its header's UI. */
    public void updateUI()
    {
        setUI(new NonReorderableHeaderUI());
    }

    //nunca permite re-ordenar as colunas
    public void setReorderingAllowed(boolean b)
    {
        // The argument is ignored, so even true keeps reordering off.
        reorderingAllowed = false;
    }

    /**
     * Adiciona um ouvinte de eventos da coluna.
     *
     * @param cl ouvinte de coluna.
     */
    public void addColumnListener(ColumnListener cl)
    {
        // The vector stays null until the first listener is added.
        if (listeners == null)
            listeners = new Vector();

        listeners.addElement(cl);
    }

    /**
     * Procura ouvintes de coluna.
     *
     * @param col Coluna a procurar.
     * @return Retorna uma enumeracao com a lista de ouvintes.
     */
    public Enumeration getColumnListeners(TableColumn col)
    {
        Vector vlc = null;
        ColumnListener cl = null;

        if (listeners == null)
            return null;

        Enumeration en = listeners.elements();

        // Returns the collection from the first listener that gives a non-null one; it returns
        // null when no listeners exist or none match.
        while (en.hasMoreElements())
        {
            cl = (ColumnListener)en.nextElement();
            if ((vlc = cl.collectListeners(col, new Vector())) != null)
                return vlc.elements();
        }

        return null;
    }

    /**
     * Aplica a propriedade de espacamento entre colunas.
     */
    public void applyColumnMargin()
    {
        // Does nothing without listeners; otherwise each one gets the column model's margin in
        // insertion order.
        if (listeners == null)
            return;

        int margin = getColumnModel().getColumnMargin();
        ColumnListener cl = null;
        Enumeration en = listeners.elements();
        while (en.hasMoreElements())
        {
            cl = (ColumnListener)en.nextElement();
            cl.applyMargin(margin);
        }
    }
}
