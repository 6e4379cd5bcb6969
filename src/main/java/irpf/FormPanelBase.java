/*
 * Tracks a current cell in a container laid out by a FormLayout and places components there,
 * moving right to left when the orientation is horizontal and not left-to-right. Columns advance
 * by getDirecao. Each new line resets the column to getPasso, which is the first column, or the
 * last one when right to left. criarRestricao turns the current cell into constraints whose span
 * extends away from the reading edge.
 */
package irpf;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;

public abstract class FormPanelBase {

  private final Container container;
  private final FormLayout layout;
  private CellConstraints ponto;
  private boolean esquerdaParaDireita;

  public FormPanelBase(Container container, FormLayout layout) {
    this.container = container;
    this.layout = layout;
    container.setLayout(layout);
    this.ponto = new CellConstraints();

    ComponentOrientation orientacao = container.getComponentOrientation();
    // A vertical orientation counts as left-to-right, so only a horizontal right-to-left
    // orientation flips the direction.
    esquerdaParaDireita = orientacao.isLeftToRight()
            || !orientacao.isHorizontal();
  }

  public final Container getContainer() {
    return container;
  }

  public final FormLayout getLayout() {
    return layout;
  }

  public final int getColunas() {
    return getLayout().getColumnCount();
  }

  public final int getLinhas() {
    return getLayout().getRowCount();
  }

  public final boolean isLeftToRight() {
    return esquerdaParaDireita;
  }

  public final int getColuna() {
    return ponto.gridX;
  }

  public final void setColuna(int x) {
    ponto.gridX = x;
  }

  public final int getLinha() {
    return ponto.gridY;
  }

  public final void setLinha(int y) {
    ponto.gridY = y;
  }

  public final void setExtensao(int gridWidth) {
    ponto.gridWidth = gridWidth;
  }

  public final void avancarColuna(int deslocamento) {
    // Right to left, advancing by 2 from column 5 lands on column 3.
    ponto.gridX += deslocamento * getDirecao();
  }

  public final void avancarLinha(int deslocamento) {
    ponto.gridY += deslocamento;
  }

  public final void proximaLinha() {
    pularLinhas(1);
  }

  public final void pularLinhas(int linhas) {
    avancarLinha(linhas);
    setColuna(getPasso());
  }

  public final void aplicarConfiguracao(RowType tipo) {
    getLayout().appendRow(tipo);
  }

  public final Component adicionarComponente(Component comp, CellConstraints restricao) {
    container.add(comp, restricao);
    return comp;
  }

  public final Component adicionarNaPosicaoAtual(Component comp) {
    adicionarComponente(comp, ponto);
    return comp;
  }

  public int getPasso() {
    return isLeftToRight() ? 1 : getColunas();
  }

  public final int getDirecao() {
    return isLeftToRight() ? 1 : -1;
  }

  public final CellConstraints criarRestricao(int gridWidth) {
    // Right-to-left spans end at the current column, so column 5 with width 3 starts at 3 and
    // covers columns 3 to 5.
    int x = isLeftToRight() ? getColuna() : getColuna() + 1 - gridWidth;
    CellConstraints cc = new CellConstraints(x, getLinha(), gridWidth, 1);
    return cc;
  }

}
