/*
 * Panel showing the inventariante's CPF, name and address, taken from the DeclaracaoAjusteAnual
 * returned by getContext. The constructor only links the inventariante to this panel's ficha. The
 * editor fields are created when createContent builds the form, and the CPF editor becomes the
 * pending indicator.
 */
package irpf;

import javax.swing.JComponent;

import com.jgoodies.forms.layout.FormLayout;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.inventariante.Inventariante;

public class EspolioPanel extends GenericPanel
{

	private Inventariante inventariante;
	private CampoEditor cpfField, nomeField, enderecoField;
	private final String tituloVisualizar = "Visualizar Espólio";


	public EspolioPanel(Registro r) 
	{
		super(r, "Espólio");
		setPanelId("AjusteAnual.Espolio");
		
	    DeclaracaoAjusteAnual ajuste = (DeclaracaoAjusteAnual)getContext();
		// This local hides the field of the same name, which stays null until loadInventariante
		// runs.
		Inventariante inventariante = ajuste.getInventariante();

		inventariante.setFicha(getFicha());
	}


	private void loadInventariante()
	{
		DeclaracaoAjusteAnual ajuste = (DeclaracaoAjusteAnual)getContext();
		
		inventariante = ajuste.getInventariante();
		cpfField = FieldFactory.create(inventariante.getCPFInventariante(), 10, "AjusteAnual.Espolio.CPF");
		pendingIndicator = cpfField;

		nomeField = FieldFactory.create(inventariante.getNomeInventariante(), 45, "AjusteAnual.Espolio.Nome");
		enderecoField = FieldFactory.create(inventariante.getEndInventariante(), 70, "AjusteAnual.Espolio.Endereco");
	}

	
	private JComponent buildPanel() 
	{
		// Each build reloads the inventariante and creates new editors, so pendingIndicator points
		// at the CPF editor of the form most recently built.
		loadInventariante();

		FormLayout layout = new FormLayout("l:p, 2dlu, l:d:grow, 2dlu, l:d:grow, 2dlu, l:d:grow, 2dlu, f:d:grow"
									     , "p, 10dlu, p, 5dlu, p, 5dlu, p, b:p:grow, 50dlu ");
		
		FormBuilder b = new FormBuilder(layout);
		b.getPanel().setBackground(UiResources.colorWhite);
		
		b.appendText("DADOS DO INVENTARIANTE:", 8);
		
		b.addGap(2);
		b.add(cpfField);
		b.addGap(2);
		b.appendFieldFill(nomeField);
		b.addGap(2);
		b.appendFieldFill(enderecoField);
		b.build();
		
		return b.getPanel();
	}

	public void createContent() 
	{
		getContentPanel().add(buildPanel());
	}

	@Override
    public void setupPendencyView(ItemDeclaracao item)
    {
	    requestFocus(item);
    }
}
