/*
 * Record editor for the rural-activity assets list of a declaration: criarCampos binds editor
 * fields to the current BemAR, createSidePanel lays them out beside the record table, and
 * loadRecord rebinds them when another record is chosen. newRecord supplies blank records numbered
 * by the collection, and setupPendencyView jumps to the record a pending item refers to. A print
 * button removes blank records and renders the section as HTML.
 */
package irpf;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JPanel;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.atividadeRural.BemAR;
import srf.irpf.atividadeRural.BensAR;
import srf.irpf.declaracao.Declaracao;

public class BensAtividadeRuralPanel
  extends DeclaracaoPanel
  implements RecordEditor
{
  private CampoEditor campoCodigo;
  private CampoEditor campoDiscriminacao;
  private CampoEditor campoValor;
  private final String textoVisualizarTodos = "Visualizar todos";
  private BemAR bemAR;
  private BensAR bensAR;
  private JButton botaoVisualizarTodos;
  
  public BensAtividadeRuralPanel(Registro aContext)
  {
    // The context is cast to Declaracao here and to DeclaracaoAjusteAnual below, so it must be a
    // DeclaracaoAjusteAnual with a non-null rural activity.
    super(aContext, ((Declaracao)aContext).getAtividadeRural().getBensAR(), "Bens da Atividade Rural - Brasil");
    
    setHelpKey("AjusteAnual.BensAR");
    ((DeclaracaoAjusteAnual)getContext()).getAtividadeRural().getBensAR().setFicha("Bens da Atividade Rural - Brasil");
  }
  
  public String getDisplayTitle()
  {
    return "Bens da Atividade Rural";
  }
  
  public void criarCampos()
  {
    // Fields are built from the base panel's current record and collection, so this must run, as
    // createSidePanel does, before any layout step uses them.
    this.bemAR = ((BemAR)getCurrentRecord());
    this.bensAR = ((BensAR)getRecordCollection());
    this.campoCodigo = FieldFactory.createField(this.bemAR.getCodigo(), 4, "AjusteAnual.BensAR.Codigo");
    this.pendingIndicator = this.campoCodigo;
    this.campoDiscriminacao = FieldFactory.createField(new TextAreaField(this.bemAR.getDiscriminacao(), new Dimension(250, 10), 250), "AjusteAnual.BensAR.Discriminacao");
    
    this.campoValor = FieldFactory.createField(this.bemAR.getValor(), "AjusteAnual.BensAR.SituacaoAnterior");
    
    this.pendingIndicator = this.campoCodigo;
    
    this.botaoVisualizarTodos = new BotaoVisualizar("Visualizar todos")
    {
      public void aoSelecionarArquivo(ImpressoraHtml impressora)
      {
        // Blank records are removed and the table cleared first, and only then are the header and
        // the rural assets section written through the given printer.
        DeclaracaoAjusteAnual declaracao = (DeclaracaoAjusteAnual)BensAtividadeRuralPanel.this.getContext();
        declaracao.getAtividadeRural().getBensAR().excluirRegistrosEmBranco();
        BensAtividadeRuralPanel.this.table.clear();
        impressora.imprimirCabecalho(declaracao);
        impressora.imprimirBensAtividadeRuralBrasil(declaracao);
      }
    };
  }
  
  public void loadRecord(Registro aRecord)
  {
    this.bemAR = ((BemAR)aRecord);
    this.campoCodigo.setValor(this.bemAR.getCodigo());
    this.campoDiscriminacao.setValor(this.bemAR.getDiscriminacao());
    this.campoValor.setValor(this.bemAR.getValor());
    // The ficha label is set again on every record loaded, not only on records created by
    // newRecord.
    this.bemAR.setFicha("Bens da Atividade Rural - Brasil");
  }
  
  public Registro newRecord()
  {
    this.bemAR = new BemAR(getRecordCollection().proximoCodigo());
    this.bemAR.setFicha("Bens da Atividade Rural - Brasil");
    return this.bemAR;
  }
  
  public JPanel createSidePanel()
  {
    criarCampos();
    
    // Eight columns and nine rows; the description area spans columns 5 to 7 over rows 3 and 4,
    // with its help button in column 8 of row 3.
    FormLayout layout = new FormLayout("l:22dlu,2dlu,l:19dlu,2dlu,56dlu,2dlu,p:grow,fill:8dlu", "c:12dlu,4dlu,t:12dlu,70dlu,4dlu,c:12dlu,4dlu,b:p:grow,10dlu");
    
    FormBuilder builder = new FormBuilder(layout);
    
    builder.getPanel().setBackground(UiResources.colorWhite);
    
    builder.addField(this.campoCodigo);
    
    builder.skipColumns(3);
    
    builder.setColumn(1);
    builder.addComponent(this.campoDiscriminacao.getRotulo(), 4);
    
    builder.setColumn(5);
    CellConstraints cc = new CellConstraints();
    
    builder.placeWith(this.campoDiscriminacao.getComponente(), cc.xywh(5, 3, 3, 2));
    builder.placeWith(this.campoDiscriminacao.getBotaoAjuda(), cc.xywh(8, 3, 1, 1));
    
    builder.skipColumns(6);
    
    builder.setColumn(1);
    builder.addFieldSpan(this.campoValor, 3);
    
    builder.setColumn(5);
    
    builder.appendEditor(this.campoValor, 1);
    
    builder.skipColumns(8);
    builder.setColumn(1);
    builder.addComponent(this.botaoVisualizarTodos, 5);
    
    return builder.getPanel();
  }
  
  public void setupPendencyView(ItemDeclaracao anItem)
  {
    // ordem is 1-based: ordem 3 loads list index 2, and the loop below adds rows for i = 1 and 2,
    // so the cleared table gets ordem minus one rows.
    loadRecord((Registro)this.bensAR.recuperarBensAR().get(anItem.getOrdem() - 1));
    
    requestFocus(anItem);
    
    this.table.clear();
    for (int i = 1; i < anItem.getOrdem(); i++) {
      this.table.addRow();
    }
  }
}
