package irpf;

import java.io.File;
import java.io.IOException;

import srf.irpf.declaracao.Declaracao;

/**
 * Grava o conteúdo de uma declaração em um arquivo.
 */
public abstract class AbstractFileWriter {
    
    public File file;
    public ItemListBuilder store;
    public boolean modified = false;
    
    public AbstractFileWriter(File file, String cideCode){
        this.file = file;
        // The constructor calls createStore, so a subclass override runs before that subclass's
        // own fields are initialised. file must not be null.
        this.store = createStore(cideCode, file.getPath());
    }
    
    /**
     * Cria o gerenciador de listas de códigos usado por este escritor.
     * @param cideCode
     * @param source
     * @return
     */
    public ItemListBuilder createStore(String cideCode, String source) {
        return new ItemListBuilder(cideCode, source);
    }
    
    /**
     * Reinicia o gerenciador de listas de códigos e grava o conteúdo da
     * declaração.
     * @throws IrpfException
     * @throws IOException
     */
    public void export(DeclarationBase ir, Declaracao dec) throws IrpfException, IOException {
        
        // Reset runs before every writeContent call, once per export.
        store.reset();
        
        writeContent(ir, dec);
        
    }
    
    public abstract void writeContent(DeclarationBase ir, Declaracao dec) throws IrpfException;
    
}
