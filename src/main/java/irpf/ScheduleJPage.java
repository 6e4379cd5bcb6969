package irpf;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JPanel;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.atividadeRural.DividaAR;
import srf.irpf.atividadeRural.DividasAR;
import srf.irpf.declaracao.Declaracao;

/**
 * Rural-activity debts abroad, one record at a time, as DividasARPanel does for Brazil.
 */
public class ScheduleJPage extends DeclaracaoPanel implements RecordEditor {
  private static final String FICHA = "D\u00edvidas Vinculadas \u00e0 Atividade Rural - Exterior";
  private DividaAR divida;
  private DividasAR dividas;
  private CampoEditor discriminacaoField;
  private CampoEditor situacaoAnteriorField;
  private CampoEditor situacaoAtualField;
  private CampoEditor situacaoPagaField;
  private JButton botaoVisualizarTodos;

  public ScheduleJPage(Registro registro) {
    super(registro, ((Declaracao) registro).getAtividadeRural().getDividasARExterior(), FICHA);
    setHelpKey("AjusteAnual.DividasAR");
    getRecordCollection().setFicha(FICHA);
  }

  public String getDisplayTitle() {
    return "D\u00edvidas Vinculadas";
  }

  public void loadRecord(Registro registro) {
    divida = (DividaAR) registro;
    discriminacaoField.vincularCampo(divida.getDiscriminacao());
    situacaoAnteriorField.vincularCampo(divida.getAnterior());
    situacaoAtualField.vincularCampo(divida.getAtual());
    situacaoPagaField.vincularCampo(divida.getPaga());
    divida.setFicha(FICHA);
  }

  public Registro newRecord() {
    divida = new DividaAR(getRecordCollection().getIdentificador());
    divida.setFicha(FICHA);
    return divida;
  }

  public JPanel createSidePanel() {
    divida = (DividaAR) getCurrentRecord();
    dividas = (DividasAR) getRecordCollection();
    discriminacaoField = FieldFactory.createField(new TextAreaField(divida.getDiscriminacao(), new Dimension(250, 10), 250), "AjusteAnual.DividasAR.Discriminacao");
    situacaoAnteriorField = FieldFactory.createField(divida.getAnterior(), "AjusteAnual.DividasAR.SituacaoAnterior");
    situacaoAtualField = FieldFactory.createField(divida.getAtual(), "AjusteAnual.DividasAR.SituacaoAnterior");
    situacaoPagaField = FieldFactory.createField(divida.getPaga(), "AjusteAnual.DividasAR.SituacaoAnterior");
    pendingIndicator = discriminacaoField;
    botaoVisualizarTodos = new BotaoVisualizar("Visualizar todos") {
      public void aoSelecionarArquivo(ImpressoraHtml printer) {
        DeclaracaoAjusteAnual declaracao = (DeclaracaoAjusteAnual) getDeclaracao();
        declaracao.getAtividadeRural().getDividasARExterior().excluirRegistrosEmBranco();
        table.moveFirst();
        printer.imprimirCabecalho(declaracao);
        printer.imprimirDividasARExterior(declaracao);
      }
    };
    FormBuilder builder = new FormBuilder(new FormLayout(
        "l:d,2dlu,l:80dlu,2dlu,f:d:grow(0.1), 8dlu, f:d:grow(0.9),5dlu",
        "t:40dlu:grow, 2dlu, 10dlu, p, 4dlu, p, 4dlu, p, b:p:grow, 10dlu"));
    builder.getPanel().setBackground(UiResources.colorWhite);
    builder.appendLabel(discriminacaoField, 1);
    builder.add(discriminacaoField.getComponente(), new CellConstraints().xywh(builder.getColumn(), builder.getRow(), 5, 2));
    builder.setColumn(8);
    builder.append((Component) discriminacaoField.getBotaoAjuda());
    builder.nextLines(3);
    CampoEditor[] valores = { situacaoAnteriorField, situacaoAtualField, situacaoPagaField };
    for (int i = 0; i < 3; i++) {
      builder.appendLabel(valores[i], 3);
      builder.appendComponent(valores[i]);
      builder.nextLines(i < 2 ? 2 : 1);
    }
    builder.append(botaoVisualizarTodos);
    return builder.getPanel();
  }

  public void setupPendencyView(ItemDeclaracao item) {
    loadRecord((Registro) dividas.recuperarDividasAR().get(item.getOrdem() - 1));
    requestFocus(item);
    table.moveFirst();
    for (int i = 1; i < item.getOrdem(); i++)
      table.moveNext();
  }
}
