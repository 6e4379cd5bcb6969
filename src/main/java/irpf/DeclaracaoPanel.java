package irpf;

import java.awt.FlowLayout;
import java.awt.KeyboardFocusManager;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import srf.irpf.ColecaoIRPF;

/**
 * Painel padrão da declaração que exibe um registro.
 */
public abstract class DeclaracaoPanel extends GenericPanel implements RecordEditor {
    
    private ColecaoIRPF colecao;
    private Registro registro;
    private JPanel painelSuperiorDireito;
    public GridController table;
    
    public DeclaracaoPanel(Registro registro, ColecaoIRPF colecao, String labelTitulo) {
        super(registro, labelTitulo);
        this.colecao = colecao;
    }
    
    public boolean isEditable() {
        return true;
    }
        
    /**
     * Runs each time the panel is shown and once from createContent. Afterwards registro is always
     * the first record of the collection, including one just created here.
     */
    public void onShow() {
        // Guarantee that the collection is bound to at least one record.
        if (colecao == null || colecao.recuperarLista().size() == 0) {
            registro = newRecord();
            colecao.recuperarLista().add(registro);
        }
        
        // Select the first record of this collection.
        registro = (Registro) colecao.recuperarLista().get(0);
        
        // Null on the call from createContent, which runs before the grid exists.
        if (table != null) {
            table.refresh();
        }
    }
    
    public void createContent() {
        // Must run before the grid is built, so the collection already holds at least one record.
        onShow();
        
        painelSuperiorDireito = new ContentPanel();
         
        table = new GridController(colecao, this) {
            public boolean canEdit() {
                return isEditable();
            }
        };
        
        JPanel painelRodape = new JPanel(new FlowLayout(FlowLayout.CENTER));
        painelRodape.setBorder(com.jgoodies.forms.factories.Borders.DIALOG_BORDER);
        painelRodape.add(table);
        getContentPanel().add(painelSuperiorDireito);
        // getContentPanel2 returns the ContentPanel made above, so the grid and side panel are
        // nested inside it.
        getContentPanel2().add(table, "North");
        getContentPanel2().add(createSidePanel());
    }
    
    public void onDeactivated() {
        KeyboardFocusManager.getCurrentKeyboardFocusManager().clearGlobalFocusOwner();
        
        // Remove empty items.
        try {
            // Deferred to the event queue, so the cleanup runs after the events already pending.
            // An exception thrown inside run happens later on the event thread, and this try does
            // not catch it.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    collectionOf(DeclaracaoPanel.this).excluirRegistrosEmBranco();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Cria uma nova instancia de um Registro que este painel controla.
     */
    public abstract Registro newRecord();
    
    /**
     * Carrega a instancia do Registro especificado.
     * @param registro instancia de Registro
     */
    public abstract void loadRecord(Registro registro);
    
    /**
     * @return grade de registros.
     */
    public GridController getTable() {
        return table;
    }
    
    public JPanel getContentPanel2() {
        return painelSuperiorDireito;
    }
    
    public ColecaoIRPF getRecordCollection() {
        return colecao;
    }
    
    public Registro getCurrentRecord() {
        return registro;
    }
    
    public abstract JPanel createSidePanel();
    
    /**
     * @return a coleção de registros do painel especificado
     */
    public static ColecaoIRPF collectionOf(DeclaracaoPanel d) {
        return d.colecao;
    }

}
