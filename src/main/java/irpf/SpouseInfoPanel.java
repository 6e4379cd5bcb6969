/*
 * Builds the ficha for the spouse's data in the annual declaration and keeps its editors in step
 * with the spouse model. createContent binds the editors to the Conjuge taken from the context and
 * lays them out in rows. onShow uses those editors, so it must run after createContent. The panel
 * listens to the spouse's ApresentouSimplificada item, and its value either renames the tax editor
 * or clears the spouse's declaration amounts.
 */
package irpf;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;

import com.jgoodies.forms.layout.FormLayout;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.contribuinte.Conjuge;
import srf.irpf.declaracao.Declaracao;

// Referenced classes of package irpf:
//			GenericPanel, Registro, Declaration, FieldFactory,
//			FormLayout, FormBuilder, CampoEditor, ItemDeclaracao

public class SpouseInfoPanel extends GenericPanel
    implements PropertyChangeListener
{

    public SpouseInfoPanel(Registro context)
    {
        super(context, "Informações do Cônjuge");
        setPanelId("AjusteAnual.Conjuge");
        // The context is cast to DeclaracaoAjusteAnual here, while bindSpouse casts it to
        // Declaracao; the spouse's ficha name is set to this panel's title.
        DeclaracaoAjusteAnual da = (DeclaracaoAjusteAnual)getContext();
        da.getConjuge().setFicha(getTitle());
    }

    public void onShow() {
        // While no spouse CPF is given, the spouse's declaration data is cleared each time the
        // ficha is shown, and the model field is enabled only while the CPF is filled.
        setFieldsEditable(!cpfField.getCampo().isPreenchido());
    }
    
    /**
     * When x is true (CPF empty), the model editor and the five amount editors are cleared; in
     * either case the model editor is enabled only while the CPF is filled.
     */
    private void setFieldsEditable(boolean x) {
    	if(x) {
            modeloField.getCampo().limpar();
    		baseCalculoField.getCampo().limpar();
    		impostoField.getCampo().limpar();
    		carneLeaoField.getCampo().limpar();
    		rendIsentosField.getCampo().limpar();
    		rendExclusivaField.getCampo().limpar();
    	}
        modeloField.getCampo().setHabilitado(cpfField.getCampo().isPreenchido());
    }

    public void onActivated()
    {
    }

    private void bindSpouse()
    {
        // Removing the listener from the previous spouse keeps a rebuilt panel from reacting to
        // the old model.
        if (spouse != null)
            spouse.getApresentouSimplificada().getChangeSupport().removePropertyChangeListener(this);
        spouse = ((Declaracao)getContext()).getConjuge();
        cpfField = FieldFactory.create(spouse.getCPF(), 60, "AjusteAnual.Conjuge.CPF");
        // The CPF editor doubles as the pendingIndicator.
        pendingIndicator = cpfField;
        modeloField = FieldFactory.create(spouse.getApresentouSimplificada(), 60, "AjusteAnual.Conjuge.Modelo");
        baseCalculoField = FieldFactory.create(spouse.getBaseCalculo(), 60, "AjusteAnual.Conjuge.BaseCalculo");
        impostoField = FieldFactory.create(spouse.getImpostoRetidoFonte(), 60, "AjusteAnual.Conjuge.ImpostoPago");
        carneLeaoField = FieldFactory.create(spouse.getCarneLeao(), 60, "AjusteAnual.Conjuge.CarneLeao");
        rendIsentosField = FieldFactory.create(spouse.getRendIsentos(), 60, "AjusteAnual.Conjuge.Isentos");
        rendExclusivaField = FieldFactory.create(spouse.getRendTribExclusiva(), 60, "AjusteAnual.Conjuge.RendExclusiva");
        // The result editor is created with 10 rather than 60 and, unlike the others, with no
        // message key.
        resultadoField = FieldFactory.create(spouse.recuperarResultadoConjuge(), 10);
        // The listener is registered only after all editors exist, because propertyChange writes
        // to impostoField and the amount editors.
        spouse.getApresentouSimplificada().getChangeSupport().addPropertyChangeListener(this);
    }

    private JComponent createFormPanel()
    {
        bindSpouse();
        // Three column specs: a left-aligned default-width column, a 2dlu gap, and a left-aligned
        // column that takes the extra width.
        FormLayout layout = new FormLayout("l:d,2dlu,l:d:grow");
        FormBuilder builder = new FormBuilder(layout);
        builder.appendText("<html>Informe o CPF do cônjuge. Os demais dados desta ficha somente devem ser preenchidos "+
        		"se a declaração não for em conjunto com o cônjuge e se os bens comuns do casal estiverem informados nesta declaração.</html>");
        builder.nextRow();
        builder.appendSpanned(cpfField, 1);
        builder.nextRow();
        builder.append(modeloField);
        builder.nextRow();
        builder.appendText(" ");
        builder.nextRow();
        builder.appendText("DADOS DA DECLARAÇÃO DO CÔNJUGE:");
        builder.nextRow();
        builder.append(baseCalculoField);
        builder.nextRow();
        builder.append(impostoField);
        builder.nextRow();
        builder.append(carneLeaoField);
        builder.nextRow();
        builder.append(rendIsentosField);
        builder.nextRow();
        builder.append(rendExclusivaField);
        builder.nextRow();
        builder.append(resultadoField);
        builder.nextRow();
        builder.appendText(" ");
        builder.nextRow();
        return builder.build();
    }

    public void createContent()
    {
        getContentPanel().add(createFormPanel());
    	// atualizar runs only after the form is built, since bindSpouse is what creates the model
    	// editor.
    	modeloField.getCampo().atualizar();
    }

    public void propertyChange(PropertyChangeEvent evt)
    {
        // Only changes to the spouse's ApresentouSimplificada property are handled. Values 1 and 0
        // swap the tax editor's label and message key, -1 clears the five amounts, and any other
        // value does nothing.
        if(evt.getPropertyName().equals(spouse.getApresentouSimplificada().getPropertyName()))
            if(spouse.getApresentouSimplificada().getIntValue() == 1)
            {
                impostoField.getRotulo().setText("Imposto Retido na Fonte");
                impostoField.setMensagem("AjusteAnual.Conjuge.ImpostoPago");
            } else
            if(spouse.getApresentouSimplificada().getIntValue() == 0)
            {
                impostoField.getRotulo().setText("Total do Imposto Pago");
                impostoField.setMensagem("AjusteAnual.Conjuge.ImpostoFonte");
            } else
            if(spouse.getApresentouSimplificada().getIntValue() == -1)
            {
                baseCalculoField.getCampo().limpar();
                impostoField.getCampo().limpar();
                carneLeaoField.getCampo().limpar();
                rendIsentosField.getCampo().limpar();
                rendExclusivaField.getCampo().limpar();
            }
    }

    /**
     * Pendencies are shown by passing the item to the inherited requestFocus.
     */
    public void setupPendencyView(ItemDeclaracao item)
    {
        requestFocus(item);
    }

    private final String dialogTitle = "Confirmação de importação de declaração";
    private final String confirmationMessage = "<html>Este programa detectou, no disco rígido, "+
    	"a existência de declaração do cônjuge.<br> O programa pode fazer a importação dos dados diretamente "+
    	"para esta ficha,<br> desde que a declaração do cônjuge esteja completamente preenchida. <br>Deseja fazer a importação?<html>";
    private final String viewButtonLabel = "Visualizar Cônjuge";
    /**
     * Null until bindSpouse runs; bindSpouse uses the old value to detach the listener before
     * replacing it.
     */
    public Conjuge spouse = null;
    /**
     * Editors for the spouse's items are recreated on each bindSpouse call, and all stay null
     * until createContent runs.
     */
    private CampoEditor cpfField;
    private CampoEditor modeloField;
    private CampoEditor baseCalculoField;
    private CampoEditor impostoField;
    private CampoEditor carneLeaoField;
    private CampoEditor rendIsentosField;
    private CampoEditor rendExclusivaField;
    private CampoEditor resultadoField;
}
