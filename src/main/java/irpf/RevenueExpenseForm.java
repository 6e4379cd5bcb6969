/*
 * Builds the panel where the user enters a rural activity's gross revenue and costing/investment
 * expenses for each of the twelve months, along with the two totals. The constructor takes the
 * AtividadeRural from the declaration record. createContent then runs buildContent, which must
 * call loadValues first, because linkFields, layoutFields and the button panel all read the
 * editors and the button it creates. Each editor comes from FieldFactory and is bound to a
 * per-month entry of getReceitasDespesasBrasil(). The editors are chained so that Enter walks
 * through them month by month, and they are placed in a five-column FormLayout grid with the
 * import button below.
 */
package irpf;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JPanel;
import javax.swing.JTextField;

import com.jgoodies.forms.layout.FormLayout;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.atividadeRural.AtividadeRural;

/**
 * Formulário para entrada de dados sobre Receitas e Despesas
 */
public class RevenueExpenseForm extends GenericPanel {
  /**
   * Index 0 is January and index 11 is December; each slot is bound to obterPorMes with the same
   * index, and all slots stay null until loadValues runs.
   */
  private CampoEditor[] monthlyRevenueFields = new CampoEditor[12];
  /**
   * Same indexing as monthlyRevenueFields, bound to each month's expense value instead of its
   * revenue.
   */
  private CampoEditor[] monthlyExpenseFields = new CampoEditor[12];
  /**
   * Bound to the revenue total; linkFields gives it no Enter link, so Enter never moves focus into
   * or out of it.
   */
  private CampoEditor totalRevenueField;
  private CampoEditor totalExpenseField;
  private IconButton importButton;
  /**
   * Taken from the record in the constructor; the value of every editor on this panel comes from
   * its getReceitasDespesasBrasil().
   */
  private AtividadeRural ruralActivity;
  /**
   * One header per grid column that holds data (month, gross revenue, expenses); layoutFields
   * reads indices 0 to 2.
   */
  private String[] summaryHeaders = {
    HtmlUtil.formatHeader("Mês^", "<FONT FACE=Verdana COLOR=#336699 SIZE=2><center>", 0),
    HtmlUtil.formatHeader("Receita Bruta Mensal^", "<FONT FACE=Verdana COLOR=#336699 SIZE=2><center>", 0),
    HtmlUtil.formatHeader("Despesas de Custeio e Investimento^", "<FONT FACE=Verdana COLOR=#336699 SIZE=2><center>", 0),
  };
  /**
   * Thirteen row labels: indices 0 to 11 name the months, and index 12 names the totals row, which
   * uses the header color instead of black.
   */
  private String[] monthLabels = {
    HtmlUtil.formatHeader("Janeiro^", "<FONT FACE=Verdana COLOR=black SIZE=2><center>", 0),
    HtmlUtil.formatHeader("Fevereiro^", "<FONT FACE=Verdana COLOR=black SIZE=2><center>", 0),
    HtmlUtil.formatHeader("Março^", "<FONT FACE=Verdana COLOR=black SIZE=2><center>", 0),
    HtmlUtil.formatHeader("Abril^", "<FONT FACE=Verdana COLOR=black SIZE=2><center>", 0),
    HtmlUtil.formatHeader("Maio^", "<FONT FACE=Verdana COLOR=black SIZE=2><center>", 0),
    HtmlUtil.formatHeader("Junho^", "<FONT FACE=Verdana COLOR=black SIZE=2><center>", 0),
    HtmlUtil.formatHeader("Julho^", "<FONT FACE=Verdana COLOR=black SIZE=2><center>", 0),
    HtmlUtil.formatHeader("Agosto^", "<FONT FACE=Verdana COLOR=black SIZE=2><center>", 0),
    HtmlUtil.formatHeader("Setembro^", "<FONT FACE=Verdana COLOR=black SIZE=2><center>", 0),
    HtmlUtil.formatHeader("Outubro^", "<FONT FACE=Verdana COLOR=black SIZE=2><center>", 0),
    HtmlUtil.formatHeader("Novembro^", "<FONT FACE=Verdana COLOR=black SIZE=2><center>", 0),
    HtmlUtil.formatHeader("Dezembro^", "<FONT FACE=Verdana COLOR=black SIZE=2><center>", 0),
    HtmlUtil.formatHeader("Totais^", "<FONT FACE=Verdana COLOR=#336699 SIZE=2><center>", 0),
  };

  /**
   * Construtor
   *
   */
  public RevenueExpenseForm(Registro reg) {
    super(reg, "Receitas e Despesas - Brasil");
    // The cast throws ClassCastException unless reg is a DeclaracaoAjusteAnual.
    ruralActivity = ((DeclaracaoAjusteAnual) reg).getAtividadeRural();
    // Tags the rural activity with the value getTitle returns for this panel.
    ruralActivity.setFicha(getTitle());
  }

  /**
   * Permite especificar o título a ser exibido
   *
   */
  public String getDisplayTitle() {
    // Shorter than the title passed to the superclass constructor, which also carries the country
    // suffix.
    return "Receitas e Despesas";
  }

  /**
   * Adiciona a caixa de edição ao painel de conteúdo
   *
   */
  public void createContent() {
    // Each call builds a fresh panel and, through loadValues, new editors and a new import button,
    // which replace the ones held in the fields.
    getContentPanel().add(buildContent());
  }

  /**
   * Organiza os campos de edição
   *
   */
  private Component buildContent() {
    // Must come first: linkFields and layoutFields dereference the arrays and the totals, and the
    // button panel adds importButton, and loadValues creates all of them.
    loadValues();
    linkFields();

    StringBuffer colspec = new StringBuffer();
    // Five columns: month label, a 2dlu gap, revenue, a 2dlu gap, expense, which puts revenue at
    // position 3 and expense at position 5.
    colspec.append("l:p:grow,2dlu,c:p:grow,2dlu,c:p:grow");

    StringBuffer rowspec = new StringBuffer();
    // Rows add up to 30: 3 for the headers, 24 for twelve month rows each followed by a 3dlu gap,
    // 2 for the totals and 1 bottom row of 20dlu. Adding a row of fields means changing this spec
    // as well.
    rowspec.append("12dlu,t:6dlu,2dlu,");  // labels
    rowspec.append("c:12dlu,3dlu,c:12dlu,3dlu,c:12dlu,3dlu,c:12dlu,3dlu,");
    rowspec.append("c:12dlu,3dlu,c:12dlu,3dlu,c:12dlu,3dlu,c:12dlu,3dlu,");
    rowspec.append("c:12dlu,3dlu,c:12dlu,3dlu,c:12dlu,3dlu,c:12dlu,3dlu,");
    rowspec.append("c:12dlu,3dlu,"); // totais
    rowspec.append("b:20dlu");

    // Cria o layout
    FormLayout layout = new FormLayout(colspec.toString(), rowspec.toString());
    FormBuilder builder = new FormBuilder(layout);

    // Adiciona os componentes
    layoutFields(builder);

    JPanel botaoPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
    botaoPanel.setBackground(UiResources.colorWhite);
    botaoPanel.add(importButton);

    // The 5 matches the five columns declared in colspec.
    builder.addComponent(botaoPanel, 5);
   
    return builder.build();
  }

  /**
   * Liga os campos para permitir que <enter> mova o foco
   *
   */
  private void linkFields() {
    // Enter in month i's revenue moves focus to month i's expense, and Enter there moves to month
    // i+1's revenue, so focus snakes row by row. For i = 11, December's expense wraps back to
    // January's revenue at index 0. Each cast throws ClassCastException if getComponente does not
    // return a JTextField.
    for (int i = 0; i < 12; i++) {
      (
        (JTextField) monthlyRevenueFields[i].getComponente()
      ).addActionListener(new FocusFieldListener(monthlyExpenseFields[i]));
      // Index 11 is handled separately because i + 1 would read monthlyRevenueFields[12], which is
      // out of bounds for a 12-element array.
      if (i < 11) {
        (
          (JTextField) monthlyExpenseFields[i].getComponente()
        ).addActionListener(new FocusFieldListener(monthlyRevenueFields[i + 1]));
      } else {
        (
          (JTextField) monthlyExpenseFields[i].getComponente()
        ).addActionListener(new FocusFieldListener(monthlyRevenueFields[0]));
      }
    }
  }

  /**
   * Adiciona os componentes de edição
   *
   * @param builder O objeto construtor do layout
   */
  private void layoutFields(FormBuilder builder) {
    // The arguments 3 and 5 to addColumnGap are the colspec positions of the revenue and expense
    // columns, and every row below uses the same pair.
    builder.addLabel(summaryHeaders[0]);
    builder.addColumnGap(3);
    builder.addLabel(summaryHeaders[1]);
    builder.addColumnGap(5);
    builder.addLabel(summaryHeaders[2]);

    builder.nextRow();
    builder.addRowGap(2);

    // One row per month, January first, pairing monthLabels[i] with the revenue and expense
    // editors at the same index.
    for (int i = 0; i < 12; i++) {
      builder.addLabel(monthLabels[i]);
      builder.addColumnGap(3);
      builder.addComponent(
        (Component) monthlyRevenueFields[i].getComponente()
      );
      builder.addColumnGap(5);
      builder.addComponent(
        (Component) monthlyExpenseFields[i].getComponente()
      );
      builder.addRowGap(2);
    }

    // The totals row uses the thirteenth label, monthLabels[12], below the twelve month rows.
    builder.addLabel(monthLabels[12]);
    builder.addColumnGap(3);
    builder.addComponent(
      (Component) totalRevenueField.getComponente()
    );
    builder.addColumnGap(5);
    builder.addComponent(
      (Component) totalExpenseField.getComponente()
    );
    builder.addRowGap(2);
  }

  /**
   * Cria o botão de importação e os campos com os valores a serem apresentados
   *
   */
  private void loadValues() {
    // The import button's click runs a TabAction built with TabAction.HOME.
    importButton = new IconButton("Importar", UiResources.iconPlay,
                              UiResources.iconPlaySelected,
                              UiResources.iconPlayPressed);
    ComponentStyler.style(importButton, importButton.getFont(), Color.BLACK,
                          importButton.getBackground());
    importButton.addActionListener(new TabAction(TabAction.HOME));

    // The index passed to obterPorMes equals the array index, so monthlyRevenueFields[0] shows
    // month 0 and monthlyRevenueFields[11] shows month 11.
    monthlyRevenueFields[0] = FieldFactory.create(
      ruralActivity.getReceitasDespesasBrasil().obterPorMes(0)
      .getReceitaBrutaMensal(), "");
    monthlyRevenueFields[1] = FieldFactory.create(
      ruralActivity.getReceitasDespesasBrasil().obterPorMes(1)
      .getReceitaBrutaMensal(), "");
    monthlyRevenueFields[2] = FieldFactory.create(
      ruralActivity.getReceitasDespesasBrasil().obterPorMes(2)
      .getReceitaBrutaMensal(), "");
    monthlyRevenueFields[3] = FieldFactory.create(
      ruralActivity.getReceitasDespesasBrasil().obterPorMes(3)
      .getReceitaBrutaMensal(), "");
    monthlyRevenueFields[4] = FieldFactory.create(
      ruralActivity.getReceitasDespesasBrasil().obterPorMes(4)
      .getReceitaBrutaMensal(), "");
    monthlyRevenueFields[5] = FieldFactory.create(
      ruralActivity.getReceitasDespesasBrasil().obterPorMes(5)
      .getReceitaBrutaMensal(), "");
    monthlyRevenueFields[6] = FieldFactory.create(
      ruralActivity.getReceitasDespesasBrasil().obterPorMes(6)
      .getReceitaBrutaMensal(), "");
    monthlyRevenueFields[7] = FieldFactory.create(
      ruralActivity.getReceitasDespesasBrasil().obterPorMes(7)
      .getReceitaBrutaMensal(), "");
    monthlyRevenueFields[8] = FieldFactory.create(
      ruralActivity.getReceitasDespesasBrasil().obterPorMes(8)
      .getReceitaBrutaMensal(), "");
    monthlyRevenueFields[9] = FieldFactory.create(
      ruralActivity.getReceitasDespesasBrasil().obterPorMes(9)
      .getReceitaBrutaMensal(), "");
    monthlyRevenueFields[10] = FieldFactory.create(
      ruralActivity.getReceitasDespesasBrasil().obterPorMes(10)
      .getReceitaBrutaMensal(), "");
    monthlyRevenueFields[11] = FieldFactory.create(
      ruralActivity.getReceitasDespesasBrasil().obterPorMes(11)
      .getReceitaBrutaMensal(), "");

    // Same indexing as the revenue editors, but each one is bound to that month's
    // getDespesaInvestimento.
    monthlyExpenseFields[0] = FieldFactory.create(
      ruralActivity.getReceitasDespesasBrasil().obterPorMes(0)
      .getDespesaInvestimento(), "");
    monthlyExpenseFields[1] = FieldFactory.create(
      ruralActivity.getReceitasDespesasBrasil().obterPorMes(1)
      .getDespesaInvestimento(), "");
    monthlyExpenseFields[2] = FieldFactory.create(
      ruralActivity.getReceitasDespesasBrasil().obterPorMes(2)
      .getDespesaInvestimento(), "");
    monthlyExpenseFields[3] = FieldFactory.create(
      ruralActivity.getReceitasDespesasBrasil().obterPorMes(3)
      .getDespesaInvestimento(), "");
    monthlyExpenseFields[4] = FieldFactory.create(
      ruralActivity.getReceitasDespesasBrasil().obterPorMes(4)
      .getDespesaInvestimento(), "");
    monthlyExpenseFields[5] = FieldFactory.create(
      ruralActivity.getReceitasDespesasBrasil().obterPorMes(5)
      .getDespesaInvestimento(), "");
    monthlyExpenseFields[6] = FieldFactory.create(
      ruralActivity.getReceitasDespesasBrasil().obterPorMes(6)
      .getDespesaInvestimento(), "");
    monthlyExpenseFields[7] = FieldFactory.create(
      ruralActivity.getReceitasDespesasBrasil().obterPorMes(7)
      .getDespesaInvestimento(), "");
    monthlyExpenseFields[8] = FieldFactory.create(
      ruralActivity.getReceitasDespesasBrasil().obterPorMes(8)
      .getDespesaInvestimento(), "");
    monthlyExpenseFields[9] = FieldFactory.create(
      ruralActivity.getReceitasDespesasBrasil().obterPorMes(9)
      .getDespesaInvestimento(), "");
    monthlyExpenseFields[10] = FieldFactory.create(
      ruralActivity.getReceitasDespesasBrasil().obterPorMes(10)
      .getDespesaInvestimento(), "");
    monthlyExpenseFields[11] = FieldFactory.create(
      ruralActivity.getReceitasDespesasBrasil().obterPorMes(11)
      .getDespesaInvestimento(), "");

    // The totals are bound to values kept by getReceitasDespesasBrasil itself; nothing in this
    // class sums the monthly editors.
    totalRevenueField = FieldFactory.create(
      ruralActivity.getReceitasDespesasBrasil().getTotalReceitasMes(), "");
    totalExpenseField = FieldFactory.create(
      ruralActivity.getReceitasDespesasBrasil().getTotalDespesasMes(), "");

    // Points the inherited pendingIndicator at the January revenue editor, the first data cell of
    // the grid.
    pendingIndicator = monthlyRevenueFields[0];
  }
}
