/*
 * Fixed-size scroll pane around a six-column table of declarations, taken from the list passed in
 * or from the declaration service, with a row lookup back to the declaration object.
 */
package irpf;

import java.util.List;

import javax.swing.JScrollPane;

public class ReciboTableScrollPane
  extends JScrollPane
{
  private final String rotuloCpf = "CPF";
  private final String rotuloNome = "Nome";
  private final String rotuloRecibo = "No. do Recibo";
  private final String rotuloTipo = "Tipo";
  private final String rotuloStatus = "Status";
  private final String rotuloOr = "O/R";
  private final String[] rotulosColunas = { "CPF", "Nome", "No. do Recibo", "Tipo", "Status", "O/R" };
  private final int[] larguraColunas = { 95, 320, 95, 40, 40, 65 };
  private final int larguraTotal = 335;
  /**
   * Sum of the six column widths: 95 + 320 + 95 + 40 + 40 + 65 = 655 pixels.
   */
  private final int larguraSoma = this.larguraColunas[0] + this.larguraColunas[1] + this.larguraColunas[2] + this.larguraColunas[3] + this.larguraColunas[4] + this.larguraColunas[5];
  private ConfiguredTable tabela;
  
  public ReciboTableScrollPane()
  {
    this(AjusteAnualRegistro.getServicoDeclaracao().recuperarDeclaracoes());
  }
  
  public ReciboTableScrollPane(List aLista)
  {
    this.tabela = new ConfiguredTable(this.rotulosColunas, this.larguraColunas, aLista);
    
    setBorder(UiResources.emptyBorder);
    setBackground(UiResources.colorWhite);
    ComponentStyler.style(getViewport(), UiResources.colorWhite);
    // Width is the column sum, 655, and height is the literal 335.
    ComponentStyler.setFixedSize(this, this.larguraSoma, 335);
    setAlignmentX(0.0F);
    setViewportView(this.tabela);
  }
  
  public ConfiguredTable getTabela()
  {
    return this.tabela;
  }
  
  public DeclarationBase getRecibo(int aRow)
  {
    // Requires the table's model to be a DeclaracaoTableModel; aRow is passed to that model as is.
    return ((DeclaracaoTableModel)this.tabela.getModel()).getItem(aRow);
  }
}
