/*
 * Keeps a JComboBox in step with a CampoLista. atualizarCampo builds the combo once and refills it
 * whenever the field's list object changes. tratarEvento selects the field's current index and
 * copies column 1 into the secondary field. The ajustando flag mutes the combo's action listener
 * during these programmatic changes, so only a user's choice writes a code back through setTexto.
 * An optional ouvinte editor is registered with the field, and its message is the one this editor
 * reports.
 */
package irpf;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;

/**
 * Code combo of a CampoLista: lists its rows as "code - description", writes the chosen code
 * into the field and the description into the secondary field, when there is one.
 */
public class PrimaryFieldEditor extends CampoEditor {
    /**
     * Created on the first atualizarCampo; setEditable, setSomenteLeitura and tratarEvento use it
     * and assume it already exists.
     */
    private JComboBox combo;
    private Field secundario;
    private CampoEditor ouvinte;
    /**
     * True while code is filling or selecting in the combo, so the action listener ignores those
     * events.
     */
    private boolean ajustando;
    /**
     * The list object last loaded into the combo, compared by reference in tratarEvento.
     */
    private java.util.List lista;

    public PrimaryFieldEditor(CampoDado campo, int largura, String mensagem) {
        super(campo, largura, mensagem);
        setVerificar(false);
    }

    public void atualizarCampo(CampoDado campo) {
        if (combo == null) {
            combo = new JComboBox();
            combo.setFont(UiResources.fontPlain9);
            combo.setBackground(UiResources.colorWhite);
            combo.setRenderer(new DefaultListCellRenderer() {
                public Component getListCellRendererComponent(JList l, Object v, int i, boolean s, boolean f) {
                    StringList linha = (StringList) v;
                    String texto = linha == null ? "" : linha.getItem(0);
                    // Index -1 renders the closed box. There, the description is left out when a
                    // secondary field already shows it. Example: row ["01", "Médico"] reads "01 -
                    // Médico" in the dropdown but only "01" in the closed box when secondario is
                    // set.
                    if (linha != null && linha.size() > 1 && (i >= 0 || secundario == null)) {
                        texto += " - " + linha.getItem(1);
                    }
                    return super.getListCellRendererComponent(l, texto, i, s, f);
                }
            });
            combo.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // The selection can be null, for example after the combo is emptied.
                    if (!ajustando && combo.getSelectedItem() != null) {
                        iniciarPiscar(false);
                        getCampo().setTexto(((StringList) combo.getSelectedItem()).getItem(0));
                    }
                }
            });
        }
        // removeAllItems and addItem fire action events; ajustando keeps them from overwriting the
        // field text.
        ajustando = true;
        lista = ((CampoLista) campo).getValores();
        combo.removeAllItems();
        // A null value list leaves the combo empty.
        if (((CampoLista) campo).getValores() != null) {
            for (Object linha : ((CampoLista) campo).getValores()) {
                combo.addItem(linha);
            }
        }
        ajustando = false;
        // After a refill, selects the field's current value and updates the secondary field.
        tratarEvento(null);
    }

    public void tratarEvento(PropertyChangeEvent evt) {
        CampoLista lista = (CampoLista) getCampo();
        // A different list object triggers a full refill, which calls tratarEvento again. That
        // second call finds the lists equal and goes on to select.
        if (lista.getValores() != this.lista) { atualizarCampo(lista); return; }
        ajustando = true;
        // JComboBox treats -1 as no selection; any other index outside the list throws
        // IllegalArgumentException.
        combo.setSelectedIndex(lista.getIndiceValor());
        ajustando = false;
        if (secundario != null) {
            // The secondary field receives the text of column 1 of the current row.
            secundario.getCampo().setTexto(lista.getColunaTexto(1));
        }
    }

    /** The editor that the field reports as its own, and whose help key this one shows. */
    public void addListener(CampoEditor ouvinte) {
        this.ouvinte = ouvinte;
        getCampo().registrarEditor(ouvinte);
    }

    public String getMensagem() {
        return ouvinte == null ? super.getMensagem() : ouvinte.getMensagem();
    }

    public void setSecondaryField(Field secundario) {
        // Runs tratarEvento at once so the new secondary field shows the current description.
        this.secundario = secundario;
        tratarEvento(null);
    }

    public void setModel(CampoDado campo) {
        // After rebinding to a new field, the ouvinte is registered again so the new field also
        // reports it as its editor.
        vincularCampo(campo);
        if (ouvinte != null) {
            campo.registrarEditor(ouvinte);
        }
    }

    public void setEditable(boolean editavel) {
        combo.setEditable(editavel);
    }

    public void setSomenteLeitura(boolean somenteLeitura) {
        // The combo and its label are disabled together.
        combo.setEnabled(!somenteLeitura);
        rotulo.setEnabled(!somenteLeitura);
    }

    public JComponent getComponente() {
        return combo;
    }

    public JComponent getComponentePrincipal() {
        return combo;
    }
}
