/*
 * Shows a list of declarations in a white, borderless, fixed-size scroll pane whose viewport holds
 * a ListTable with CPF, name and declaration-type columns.
 */
package irpf;

import java.awt.Component;
import java.util.List;

import javax.swing.JScrollPane;

public class DeclarationListPane
  extends JScrollPane {
  private final String cpfLabel = "CPF";
  private final String nameLabel = "Nome";
  private final String typeLabel = "Tipo da Declaração";
  private final String[] columnNames = {cpfLabel, nameLabel, typeLabel};
  private final int[] columnWidths = new int[] { 105, 400, 145};
  private final int paneHeight = 335;
  /**
   * The pane is exactly as wide as its columns, 105 + 400 + 145 = 650 pixels, and is 335 high.
   */
  private final int totalWidth = columnWidths[0] + columnWidths[1] +
      columnWidths[2];
  private ListTable table;

  public DeclarationListPane() {
    // Without an argument, the list comes from the declaration service's listar.
    this(AjusteAnualRegistro.getServicoDeclaracao().listar());
  }

  public DeclarationListPane(List list) {
    table = new ListTable(columnNames, columnWidths, list);
    // Configurando o JScrollPane.
    setBorder(UiResources.emptyBorder);
    setBackground(UiResources.colorWhite);
    ComponentStyler.setBackground(getViewport(), UiResources.colorWhite);
    ComponentStyler.resize(this, totalWidth, paneHeight);
    setAlignmentX(Component.LEFT_ALIGNMENT);
    setViewportView(table);
  }

  public ListTable getTable() {
    return table;
  }
}
