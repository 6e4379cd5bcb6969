/*
 * Keeps atual, an index into the list from colecao.recuperarLista(), and changes that list in
 * place when records are added or removed. Every move goes through mover, which loads the record
 * into the editor and then updates the position label and the buttons. The constructor loads no
 * record, so a caller must call moveFirst or refresh first. The carregando flag turns away moves
 * that start while editor.loadRecord is running.
 */
package irpf;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import srf.irpf.ColecaoIRPF;

/**
 * Record navigator of a multi-record ficha: shows which record of the collection is current,
 * moves between them, adds and removes records, and loads the current one into the editor.
 */
public class GridController extends JPanel implements ActionListener {
    private final ColecaoIRPF colecao;
    private final RecordEditor editor;
    /**
     * Zero-based; the label shows atual + 1.
     */
    private int atual;
    /**
     * True only while loadRecord runs, so a move asked for during loading changes neither atual
     * nor the editor.
     */
    private boolean carregando;
    private final JLabel posicao = new JLabel();
    private final JButton anterior = new JButton("<");
    private final JButton proximo = new JButton(">");
    private final JButton novo = new JButton("Novo");
    private final JButton excluir = new JButton("Excluir");

    public GridController(ColecaoIRPF colecao, RecordEditor editor) {
        super(new FlowLayout(FlowLayout.CENTER, 4, 0));
        this.colecao = colecao;
        this.editor = editor;
        setBackground(UiResources.colorWhite);
        posicao.setFont(UiResources.fontPlain10);
        JButton[] botoes = {anterior, proximo, novo, excluir};
        for (int i = 0; i < botoes.length; i++) {
            botoes[i].setFont(UiResources.fontPlain9);
            botoes[i].addActionListener(this);
            add(botoes[i]);
        }
        // Inserting at 2 after the four buttons gives the order <, >, label, Novo, Excluir.
        add(posicao, 2);
    }

    /** Whether records may be added and removed. */
    public boolean canEdit() {
        return true;
    }

    private List lista() {
        return colecao.recuperarLista();
    }

    public void moveFirst() {
        mover(0);
    }

    public void moveNext() {
        mover(atual + 1);
    }

    /** Reloads the current record, or the last one when the collection has shrunk. */
    public void refresh() {
        // For example, with atual 4 and a list of 3, min(4, 2) gives 2. On an empty list, max(0,
        // -1) gives 0, mover(0) is out of range, nothing loads and atual keeps its value.
        mover(Math.max(0, Math.min(atual, lista().size() - 1)));
    }

    private void mover(int indice) {
        // An index out of range leaves atual and the editor as they were, so moveNext on the last
        // record only repaints.
        if (indice >= 0 && indice < lista().size() && !carregando) {
            atual = indice;
            carregando = true;
            try {
                editor.loadRecord((Registro) lista().get(indice));
            } finally {
                carregando = false;
            }
        }
        // Reached even when no move happened, so the label and buttons always follow the current
        // list size.
        posicao.setText((atual + 1) + " de " + lista().size());
        anterior.setEnabled(atual > 0);
        proximo.setEnabled(atual < lista().size() - 1);
        novo.setEnabled(canEdit());
        excluir.setEnabled(canEdit());
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == anterior) {
            mover(atual - 1);
        } else if (e.getSource() == proximo) {
            moveNext();
        } else if (e.getSource() == novo) {
            // The new record goes at the end and is then shown as the last one.
            lista().add(editor.newRecord());
            mover(lista().size() - 1);
        } else if (e.getSource() == excluir) {
            // Guards against a list that shrank outside this panel.
            if (atual < lista().size()) {
                lista().remove(atual);
            }
            // Deleting the last record puts a blank one in its place, so the list never stays
            // empty.
            if (lista().isEmpty()) {
                lista().add(editor.newRecord());
            }
            refresh();
        }
    }

    /**
     * Aliases of moveFirst and moveNext; addRow and clear only move, they add or remove nothing.
     */
    public void first() { moveFirst(); }
    public void selectFirst() { moveFirst(); }
    public void irParaPrimeiro() { moveFirst(); }
    public void selecionarPrimeiro() { moveFirst(); }
    public void resetPosition() { moveFirst(); }
    public void clear() { moveFirst(); }
    public void next() { moveNext(); }
    public void selectNext() { moveNext(); }
    public void irParaProximo() { moveNext(); }
    public void avancar() { moveNext(); }
    public void addRow() { moveNext(); }
}
