/*
 * Lets a panel create a new record and load a given record into its editors.
 */
package irpf;

public interface RecordEditor {
    
    public Registro newRecord();
    
    public void loadRecord(Registro rec);
    
}
