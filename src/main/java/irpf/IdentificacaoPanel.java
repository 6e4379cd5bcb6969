/*
 * Builds the contribuinte identification panel: field labels, the retificadora radio editor and
 * the previous-receipt numeric field, all laid out when the panel is constructed. bindFields
 * registers a change listener on retificadora that leads to updateReciboState. That method makes
 * the receipt editable only while retificadora is affirmative, and otherwise sets it read-only and
 * clears it. The receipt state is also set once during binding, so it matches the current value
 * before any change event.
 */
package irpf;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;

import com.jgoodies.forms.layout.FormLayout;

/**
 * Painel com os campos de identificacao do contribuinte.
 */
public class IdentificacaoPanel extends JPanel {
    private CampoLogico conjunta;
    private CampoLogico atualizarEndereco;
    private CampoLogico retificadora;
    private TextValueField reciboAnterior;
    private CampoEditor atualizarField;
    private CampoEditor retificadoraField;
    private CampoEditor reciboField;

    public IdentificacaoPanel(CampoLogico conjunta, CampoLogico atualizarEndereco, CampoLogico retificadora, TextValueField reciboAnterior) {
        // The panel starts with no layout manager; layoutPanel passes it to FormBuilder with a
        // FormLayout.
        super(null);
        this.conjunta = conjunta;
        this.atualizarEndereco = atualizarEndereco;
        this.retificadora = retificadora;
        this.reciboAnterior = reciboAnterior;
        // All four fields are tagged with the same ficha name.
        this.conjunta.setFicha("Identificação do Contribuinte");
        this.atualizarEndereco.setFicha("Identificação do Contribuinte");
        this.retificadora.setFicha("Identificação do Contribuinte");
        this.reciboAnterior.setFicha("Identificação do Contribuinte");
        layoutPanel();
    }

    /**
     * Pulls the four fields from the declaration and delegates to the main constructor.
     */
    public IdentificacaoPanel(Declaration declaracao) {
        this(declaracao.getDeclaracaoConjunta(), declaracao.getAtualizarEndereco(), declaracao.getRetificadora(), declaracao.getReciboAnterior());
    }
    private void bindFields() {
        conjunta.setRotulo("Declaração em Conjunto?");
        atualizarEndereco.setRotulo("Atualizar Endereço?");

        retificadora.setRotulo("Declaração Retificadora?");
        reciboAnterior.setRotulo("Número do Recibo da Declaração Anterior");
        
        atualizarField = FieldFactory.newField(new RadioFieldEditor(atualizarEndereco, 10), "AjusteAnual.Nova.Atualizar");
        retificadoraField = FieldFactory.newField(new RadioFieldEditor(retificadora, 10), "AjusteAnual.Nova.Retificadora");
        
        reciboField = FieldFactory.newField(new NumericMaskField(reciboAnterior), "AjusteAnual.Nova.Recibo");
        // Runs once here so the receipt field already reflects the current retificadora value
        // before any change event fires.
        updateReciboState();

        // Every retificadora change recomputes the receipt state, for example clearing the receipt
        // when the answer becomes negative.
        retificadora.getChangeSupport().addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                refreshState(IdentificacaoPanel.this);
            }
        });
    }

    /** O recibo anterior so e editavel em declaracao retificadora; fora dela e limpo. */
    private void updateReciboState() {
        if (retificadora.isAfirmativo()) {
            reciboAnterior.setSomenteLeitura(false);
        } else {
            reciboAnterior.setSomenteLeitura(true);
            // Clearing as well as locking means a non-retificadora declaration keeps no previous
            // receipt number.
            reciboAnterior.limpar();
        }
    }

    /**
     * Monta o layout no painel.
     */
    public void layoutPanel() {
        bindFields();
        // With the rows p,p,p,2dlu,p, the two nextRow calls leave the first two rows empty,
        // retificadora goes on the third row, and skipRows(2) steps past the gap to the receipt
        // row.
        FormLayout layout = new FormLayout("l:p,2dlu,l:default, ", "p,p,p,2dlu,p");
        FormBuilder pBuilder = new FormBuilder(this, layout);
        pBuilder.getPanel().setBackground(UiResources.colorWhite);
        pBuilder.nextRow();
        pBuilder.nextRow();
        pBuilder.add(retificadoraField);

        pBuilder.skipRows(2);

        pBuilder.add(reciboField);
        pBuilder.nextRow();
    }

    /**
     * Static entry point that the change listener calls to update the given panel.
     */
    public static void refreshState(final IdentificacaoPanel panel) {
        panel.updateReciboState();
    }
}
