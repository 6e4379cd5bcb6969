/*
 * Panel for the tax-paid section of the annual declaration: criarPainel builds five fields from
 * the model and the declaration and stacks them in rows, the first two numbered. onShow recomputes
 * the foreign-tax limit each time the panel appears and refreshes the foreign-tax field.
 */
package irpf;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

import com.jgoodies.forms.layout.FormLayout;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.ajusteAnual.ModeloAjusteAnual;

public class ImpostoPagoPanel
  extends GenericPanel
{
  private CampoEditor campoComplementar;
  private CampoEditor campoExterior;
  private CampoEditor campoComIncidencia;
  private CampoEditor campoSemIncidencia;
  private CampoEditor campoLimite;
  public DeclaracaoAjusteAnual declaracao;
  public ModeloAjusteAnual modelo;
  private final int tamanhoLimite = 10;
  private final String textoVisualizar = "Visualizar Imposto Pago";
  
  public ImpostoPagoPanel(Registro aContext)
  {
    // Besides its title, the constructor registers the panel title as a listener on the
    // complementary and foreign tax values of the model.
    super(aContext, "Imposto Pago");
    
    setPanelId("AjusteAnual.ImpostoPago");
    
    ((DeclaracaoAjusteAnual)getContext()).getModelo().getImpostoComplementar().addListener(getTitle());
    ((DeclaracaoAjusteAnual)getContext()).getModelo().getImpostoPagoExterior().addListener(getTitle());
  }
  
  public void onShow()
  {
    // declaracao is set only in criarCampos, so onShow requires createContent to have run first;
    // the limit is recomputed before the foreign-tax field is refreshed.
    this.declaracao.calculaLimiteExterior();
    if (this.campoExterior != null) {
      this.campoExterior.getCampo().refresh();
    }
    // If text in the complementary field is selected, select(0, 0) collapses the selection to the
    // start; the component is cast to JTextComponent.
    if ((this.campoComplementar != null) && (((JTextComponent) this.campoComplementar.getComponente()).getSelectedText() != null)) {
      ((JTextComponent) this.campoComplementar.getComponente()).select(0, 0);
    }
  }
  
  public void createContent()
  {
    getContentPanel().add(criarPainel());
  }
  
  public void criarCampos()
  {
    this.declaracao = ((DeclaracaoAjusteAnual)getContext());
    this.modelo = this.declaracao.getModelo();
    
    this.campoComplementar = FieldFactory.createField(this.modelo.getImpostoComplementar(), "AjusteAnual.ImpostoPago.Complementar");
    
    this.pendingIndicator = this.campoComplementar;
    
    this.campoExterior = FieldFactory.createField(this.modelo.getImpostoPagoExterior(), "AjusteAnual.ImpostoPago.Exterior");
    
    // These three fields get a null help key, unlike the two above.
    this.campoComIncidencia = FieldFactory.createField(this.modelo.recuperarImpComRendExterior(), null);
    this.campoSemIncidencia = FieldFactory.createField(this.modelo.recuperarImpSemRendExterior(), null);
    this.campoLimite = FieldFactory.createField(this.declaracao.calculaLimiteExterior(), null);
  }
  
  public JComponent criarPainel()
  {
    criarCampos();
    
    // Four columns and twelve rows: labels "1." and "2." go in column 1, every field starts at
    // column 2, and five of the six content rows are used.
    FormLayout layout = new FormLayout("p, l:p:grow, 2dlu, f:d:grow", "p, 2dlu, p, 2dlu, p, 2dlu, p, 2dlu , p , 2dlu, p , 2dlu");
    
    FormBuilder builder = new FormBuilder(layout);
    
    builder.getPanel().setBackground(UiResources.colorWhite);
    
    builder.addLabel("1.");
    
    builder.setColumn(2);
    builder.addRowField(this.campoComplementar);
    
    builder.skipRows(2);
    builder.addLabel("2.");
    
    builder.setColumn(2);
    builder.addRowField(this.campoExterior);
    
    builder.skipRows(2);
    builder.setColumn(2);
    builder.addRowField(this.campoComIncidencia);
    
    builder.skipRows(2);
    builder.setColumn(2);
    builder.addRowField(this.campoSemIncidencia);
    
    builder.skipRows(2);
    builder.setColumn(2);
    builder.addRowField(this.campoLimite);
    
    return builder.getPanel();
  }
  
  public void setupPendencyView(ItemDeclaracao anItem)
  {
    requestFocus(anItem);
  }
}
