/*
 * Record editor for the declaration's assets and rights list: criarCampos binds fields to the
 * current Bem, createSidePanel lays them out, loadRecord rebinds them when another record is
 * chosen, and newRecord creates blank entries numbered by the collection. Besides code, country
 * code, description and the two yearly values, it shows collection totals for both years. One
 * button copies the previous-year text into the current-year field, and another prints the section
 * as HTML after removing blank records.
 */
package irpf;

import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.bens.Bem;
import srf.irpf.bens.Bens;
import srf.irpf.declaracao.Declaracao;

public class BensDireitosPanel
  extends DeclaracaoPanel
  implements RecordEditor
{
  private CampoEditor campoCodigo;
  private CampoEditor campoCodigoPais;
  private CampoEditor campoDiscriminacao;
  private CampoEditor campoSituacaoAnterior;
  private CampoEditor campoSituacaoAtual;
  private CampoEditor campoTotalAnterior;
  private CampoEditor campoTotalAtual;
  /**
   * Button caption built from the shared labels of the two value columns.
   */
  private final String textoRepetir = "Repetir em " + Labels.situacaoAtual + " o valor de " + Labels.situacaoAnterior;
  private final String textoVisualizarTodos = "Visualizar todos";
  private final int tamanhoLimite = 10;
  private Bem bem;
  private Bens bens;
  private IconButton botaoValor;
  private JButton botaoVisualizarTodos;
  
  public BensDireitosPanel(Registro aContext)
  {
    // The context is used both as DeclaracaoAjusteAnual and as Declaracao, so it must be a
    // DeclaracaoAjusteAnual.
    super(aContext, ((DeclaracaoAjusteAnual)aContext).getBens(), "Bens e Direitos");
    ((Declaracao)getContext()).getBens().setFicha(getFicha());
    setHelpKey("AjusteAnual.Bens");
  }
  
  public void criarCampos()
  {
    this.bem = ((Bem)getCurrentRecord());
    this.bens = ((Bens)getRecordCollection());
    this.campoCodigo = FieldFactory.createField(this.bem.getCodigo(), 4, "AjusteAnual.Bens.Codigo");
    this.pendingIndicator = this.campoCodigo;
    this.campoCodigoPais = FieldFactory.createField(this.bem.getCodigoPais(), 5, "AjusteAnual.Bens.CodigoPais");
    
    this.campoDiscriminacao = FieldFactory.createField(new TextAreaField(this.bem.getDiscriminacao(), new Dimension(512, 10), 512), "AjusteAnual.Bens.Discriminacao");
    
    this.campoSituacaoAnterior = FieldFactory.createField(this.bem.getValorAnoAnterior(), "AjusteAnual.Bens.SituacaoAnterior");
    // Totals come from the whole collection when the fields are created, with size 10, while the
    // per-record values come from the current Bem.
    this.campoTotalAnterior = FieldFactory.createField(this.bens.recuperarTotalValorAnoAnterior(), 10);
    this.campoSituacaoAtual = FieldFactory.createField(this.bem.getValorAnoAtual(), "AjusteAnual.Bens.SituacaoAtual");
    this.campoTotalAtual = FieldFactory.createField(this.bens.recuperarTotalValorAnoAtual(), 10);
    
    // Three play icons give the button its states, and fitToText sizes it to the caption.
    this.botaoValor = new IconButton(this.textoRepetir, UiResources.iconPlay, UiResources.iconPlaySelected, UiResources.iconPlayPressed);
    
    this.botaoValor.setForeground(UiResources.colorBlack);
    this.botaoValor.fitToText();
    // Copia o texto da situação anterior para o campo da situação atual
    this.botaoValor.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent aEvent)
      {
        // Acts only when both value fields exist and the previous-year editor is a
        // JFormattedTextField; otherwise the click does nothing. The displayed text, not a parsed
        // number, is what gets passed on.
        if ((BensDireitosPanel.this.campoSituacaoAnterior != null) && (BensDireitosPanel.this.campoSituacaoAtual != null)) {
          if ((BensDireitosPanel.this.campoSituacaoAnterior.getComponente() instanceof JFormattedTextField))
          {
            JFormattedTextField campoAnterior = (JFormattedTextField)BensDireitosPanel.this.campoSituacaoAnterior.getComponente();
            
            BensDireitosPanel.this.campoSituacaoAtual.getCampo().setMensagem(campoAnterior.getText());
          }
        }
      }
    });
    this.botaoVisualizarTodos = new BotaoVisualizar("Visualizar todos")
    {
      public void aoSelecionarArquivo(ImpressoraHtml impressora)
      {
        DeclaracaoAjusteAnual declaracao = (DeclaracaoAjusteAnual)BensDireitosPanel.this.getContext();
        // Blank records are removed and the table cleared before the header and the assets section
        // are written through the given printer.
        declaracao.getBens().excluirRegistrosEmBranco();
        BensDireitosPanel.this.table.clear();
        impressora.imprimirCabecalho(declaracao);
        impressora.imprimirBensDireitos(declaracao);
      }
    };
  }
  
  public void loadRecord(Registro aRecord)
  {
    this.bem = ((Bem)aRecord);
    this.campoCodigo.setValor(this.bem.getCodigo());
    this.campoCodigoPais.setValor(this.bem.getCodigoPais());
    this.campoDiscriminacao.setValor(this.bem.getDiscriminacao());
    // Only the per-record values are set here; the two totals fields are not touched by this
    // method.
    this.campoSituacaoAnterior.setValor(this.bem.getValorAnoAnterior());
    this.campoSituacaoAtual.setValor(this.bem.getValorAnoAtual());
  }
  
  public Registro newRecord()
  {
    this.bem = new Bem(getRecordCollection().proximoCodigo());
    this.bem.setFicha("Bens e Direitos");
    return this.bem;
  }
  
  public JPanel createSidePanel()
  {
    criarCampos();
    
    // Eight columns and fifteen rows; row 5 grows and row 6 is a fixed 48dlu block.
    FormLayout layout = new FormLayout("l:d,2dlu,f:40dlu:grow,8dlu,f:45dlu:grow,2dlu,f:45dlu:grow,center:8dlu", "p,2dlu,p,2dlu,t:11dlu:grow,48dlu,15dlu,p,2dlu,p,2dlu,p,2dlu,b:p:grow,10dlu");
    
    FormBuilder builder = new FormBuilder(layout);
    
    builder.getPanel().setBackground(UiResources.colorWhite);
    
    builder.addField(this.campoCodigo);
    
    builder.skipRows(2);
    builder.addField(this.campoCodigoPais);
    
    builder.skipRows(2);
    
    builder.addFieldSpan(this.campoDiscriminacao, 1);
    CellConstraints cc = new CellConstraints();
    
    // The text area is placed again so it covers five columns and two rows from the builder's
    // current cell.
    builder.placeWith(this.campoDiscriminacao.getComponente(), cc.xywh(builder.getColumn(), builder.getRow(), 5, 2));
    
    builder.setColumn(8);
    builder.place(this.campoDiscriminacao.getBotaoAjuda());
    
    builder.skipRows(1);
    // The leading spaces shift the caption toward the totals column.
    JLabel rotulo = new JLabel("       Totais");
    ComponentStyler.style(rotulo, UiResources.fontBold10, UiResources.colorBlack, UiResources.colorWhite);
    
    builder.setColumn(7);
    builder.skipColumns(7);
    builder.place(rotulo);
    builder.skipColumns(6);
    
    builder.setColumn(1);
    builder.skipRows(2);
    builder.addFieldSpan(this.campoSituacaoAnterior, 3);
    // The record's value and then the collection total go in the same row, so each year reads as
    // value followed by total.
    builder.addValue(this.campoSituacaoAnterior);
    builder.addValue(this.campoTotalAnterior);
    
    builder.skipColumns(8);
    builder.setColumn(8);
    builder.place(this.campoSituacaoAnterior.getBotaoAjuda());
    
    builder.skipColumns(8);
    builder.setColumn(10);
    builder.skipRows(2);
    builder.addFieldSpan(this.campoSituacaoAtual, 3);
    builder.addValue(this.campoSituacaoAtual);
    builder.addValue(this.campoTotalAtual);
    
    builder.skipColumns(10);
    builder.setColumn(8);
    builder.place(this.campoSituacaoAtual.getBotaoAjuda());
    
    builder.skipColumns(10);
    builder.setColumn(10);
    builder.skipRows(2);
    // The copy and print buttons each span three columns, placed two rows apart.
    builder.setColumnSpan(3);
    builder.place(this.botaoValor);
    builder.skipRows(2);
    builder.place(this.botaoVisualizarTodos);
    
    return builder.getPanel();
  }
  
  public void setupPendencyView(ItemDeclaracao anItem)
  {
    // ordem 1 loads index 0 and leaves the cleared table with no added rows; ordem n adds n minus
    // one rows.
    loadRecord((Registro)this.bens.recuperarBens().get(anItem.getOrdem() - 1));
    
    requestFocus(anItem);
    
    this.table.clear();
    for (int i = 1; i < anItem.getOrdem(); i++) {
      this.table.addRow();
    }
  }
}
