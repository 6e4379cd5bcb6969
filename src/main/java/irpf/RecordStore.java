/*
 * Loads, finds, deletes and saves Registro records for a DeclarationBase; only saveRecord declares
 * no IrpfException.
 */
package irpf;

public interface RecordStore {
  Registro loadRecord(DeclarationBase db) throws IrpfException;
  Registro findRecord(DeclarationBase db) throws IrpfException;
  void deleteRecord(DeclarationBase db)throws IrpfException;
	void saveRecord(DeclarationBase db);
}
