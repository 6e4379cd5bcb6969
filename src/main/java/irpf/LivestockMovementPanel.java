/*
 * Edits a livestock movement grid: five animal categories as columns and six movement kinds as
 * rows, each cell a CurrencyField over one value of the rural activity's herd movement record. The
 * constructor takes the rural activity from the declaration. createContent calls
 * makeLivestockMovementForm, which creates the fields, then links their Enter keys, then lays them
 * out. That order matters because the last two steps read the arrays that only the first step
 * fills. Index i in every field array is the category shown in header column i.
 */
package irpf;

import java.awt.Component;

import javax.swing.JTextField;

import com.jgoodies.forms.layout.FormLayout;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.atividadeRural.AtividadeRural;

public class LivestockMovementPanel extends GenericPanel {
	/**
	 * Each of the six arrays holds one field per category: 0 cattle and buffalo, 1 pigs, 2 goats
	 * and sheep, 3 donkeys, horses and mules, 4 others. The entries stay null until
	 * loadTextOreFormatedFields runs.
	 */
	private CampoEditor[] estqInicioCampos = new CampoEditor[5];

	private CampoEditor[] estqFinalCampos = new CampoEditor[5];

	private CampoEditor[] aquisicoesCampos = new CampoEditor[5];

	private CampoEditor[] nascidosCampos = new CampoEditor[5];

	private CampoEditor[] perdasCampos = new CampoEditor[5];

	private CampoEditor[] vendasCampos = new CampoEditor[5];
	/**
	 * Assigned once in the constructor. Every field's value is read from its
	 * getMovimentacaoRebanhoBrasil() record.
	 */
	public AtividadeRural rural;
	/**
	 * These five strings head the value columns. Their order must match
	 * the category index used by the field arrays.
	 */
	private String[] colunasMovimentacaoRebanhoBR = { 
	  HtmlUtil.formatHtml("<P ALIGN=LEFT>Bovinos e<BR>Bufalinos</P>^", "<FONT FACE=Verdana COLOR=#336699 SIZE=2><center>", 0), 
	  HtmlUtil.formatHtml("Su\u00ednos^", "<FONT FACE=Verdana COLOR=#336699 SIZE=2><center>", 0), 
	  HtmlUtil.formatHtml("<P ALIGN=LEFT>Caprinos e<BR>Ovinos</P>^", "<FONT FACE=Verdana COLOR=#336699 SIZE=2><center>", 0), 
	  HtmlUtil.formatHtml("<P ALIGN=LEFT>Asininos,<BR>Eq\u00fcinos e<BR>Muares</P>^", "<FONT FACE=Verdana COLOR=#336699 SIZE=2><center>", 0), 
	  HtmlUtil.formatHtml("Outros^", "<FONT FACE=Verdana COLOR=#336699 SIZE=2><center>", 0) };
	/**
	 * Row headings in display order: initial stock, acquisitions, births, consumption and losses,
	 * sales, final stock. fillForm uses them by index 0 to 5, and that order differs from the
	 * order of the array fields above.
	 */
	private String[] linhasMovimentacaoRebanhoBR = { 
	  HtmlUtil.formatHtml("Estoque Inicial^", "<FONT FACE=Verdana COLOR=black SIZE=2><center>", 0), 
	  HtmlUtil.formatHtml("Aquisi\u00e7\u00f5es no Ano^", "<FONT FACE=Verdana COLOR=black SIZE=2><center>", 0), 
	  HtmlUtil.formatHtml("Nascidos no Ano^", "<FONT FACE=Verdana COLOR=black SIZE=2><center>", 0), 
	  HtmlUtil.formatHtml("Consumo e Perdas^", "<FONT FACE=Verdana COLOR=black SIZE=2><center>", 0), 
	  HtmlUtil.formatHtml("Vendas no Ano^", "<FONT FACE=Verdana COLOR=black SIZE=2><center>", 0), 
	  HtmlUtil.formatHtml("Estoque Final^", "<FONT FACE=Verdana COLOR=black SIZE=2><center>", 0) };

	public LivestockMovementPanel(Registro s) {
    super(s, "Movimenta\u00e7\u00e3o do Rebanho - Brasil");
    // The model must be a DeclaracaoAjusteAnual. Any other Registro fails this cast with
    // ClassCastException.
    rural = ((DeclaracaoAjusteAnual)s).getAtividadeRural();
	  // Stamps the rural activity with the same sheet title that was passed to the superclass.
	  rural.setFicha("Movimenta\u00e7\u00e3o do Rebanho - Brasil");
  }

	/**
	 * A shorter form of the title given to the superclass, without the Brasil suffix.
	 */
	public String getDisplayTitle() {
		return "Movimenta\u00e7\u00e3o do Rebanho";
	}

	public void createContent() {
		getContentPanel().add(makeLivestockMovementForm());
	}

	/**
	 * Fields must exist before linkFieldEnterKeys and fillForm run, because both read the arrays.
	 * Calling this again recreates every field.
	 */
	private Component makeLivestockMovementForm() {
		loadTextOreFormatedFields();
		linkFieldEnterKeys();
		StringBuffer colSpec = new StringBuffer();
		// Columns: a growing label column, then five centred 36dlu value columns each preceded by
		// a 2dlu gap. The value columns are therefore 3, 5, 7, 9 and 11.
		colSpec.append("l:p:grow,2dlu,c:36dlu,2dlu,c:36dlu,2dlu,");
		colSpec.append("c:36dlu,2dlu,c:36dlu,2dlu,c:36dlu");

		StringBuffer rowSpec = new StringBuffer();
		// Fifteen rows in all. Row 1 is a 25dlu header, rows 2 and 3 are spacers, and rows 4, 6,
		// 8, 10, 12 and 14 are the six 12dlu field rows. A 3dlu gap row follows each field row.
		rowSpec.append("c:25dlu,t:4dlu,2dlu,");
		rowSpec.append("c:12dlu,3dlu,c:12dlu,3dlu,c:12dlu,3dlu,c:12dlu,3dlu,");
		rowSpec.append("c:12dlu,3dlu,c:12dlu,3dlu");

		FormLayout layout = new FormLayout(colSpec.toString(), rowSpec.toString());
		FormBuilder builder = new FormBuilder(layout);
  	fillForm(builder);
  	return builder.getPanel();
  }

	private void fillForm(FormBuilder builder) {
		// Despite its name, this holds a column index. From 3, adding 2, 4, 6 and 8 gives value
		// columns 5, 7, 9 and 11 and skips the gap columns. The value columns line up under the
		// header labels placed in row 1.
		int rowMovimentacaoRebanhoBR = 3;

		builder.setColumn(rowMovimentacaoRebanhoBR);
		builder.addLabel(colunasMovimentacaoRebanhoBR[0]);
		builder.setColumn(rowMovimentacaoRebanhoBR + 2);
		builder.addLabel(colunasMovimentacaoRebanhoBR[1]);
		builder.setColumn(rowMovimentacaoRebanhoBR + 4);
		builder.addLabel(colunasMovimentacaoRebanhoBR[2]);
		builder.setColumn(rowMovimentacaoRebanhoBR + 6);
		builder.addLabel(colunasMovimentacaoRebanhoBR[3]);
		builder.setColumn(rowMovimentacaoRebanhoBR + 8);
		builder.addLabel(colunasMovimentacaoRebanhoBR[4]);

		// nextLine and then nextLines(2) move from header row 1 to row 4, the first field row.
		builder.nextLine();

		builder.nextLines(2);
		// The row heading goes in the growing first column, before setColumn moves to the value
		// columns.
		builder.addLabel(linhasMovimentacaoRebanhoBR[0]);
		builder.setColumn(rowMovimentacaoRebanhoBR);
		builder.add((Component)this.estqInicioCampos[0].getComponente());
		builder.setColumn(rowMovimentacaoRebanhoBR + 2);
		builder.add((Component)this.estqInicioCampos[1].getComponente());
		builder.setColumn(rowMovimentacaoRebanhoBR + 4);
		builder.add((Component)this.estqInicioCampos[2].getComponente());
		builder.setColumn(rowMovimentacaoRebanhoBR + 6);
		builder.add((Component)this.estqInicioCampos[3].getComponente());
		builder.setColumn(rowMovimentacaoRebanhoBR + 8);
		builder.add((Component)this.estqInicioCampos[4].getComponente());

		// Each nextLines(2) skips a 3dlu gap row to reach the next field row, 6, 8 and so on. The
		// rows follow the order of the heading array.
		builder.nextLines(2);
		builder.addLabel(linhasMovimentacaoRebanhoBR[1]);
		builder.setColumn(rowMovimentacaoRebanhoBR);
		builder.add((Component)this.aquisicoesCampos[0].getComponente());
		builder.setColumn(rowMovimentacaoRebanhoBR + 2);
		builder.add((Component)this.aquisicoesCampos[1].getComponente());
		builder.setColumn(rowMovimentacaoRebanhoBR + 4);
		builder.add((Component)this.aquisicoesCampos[2].getComponente());
		builder.setColumn(rowMovimentacaoRebanhoBR + 6);
		builder.add((Component)this.aquisicoesCampos[3].getComponente());
		builder.setColumn(rowMovimentacaoRebanhoBR + 8);
		builder.add((Component)this.aquisicoesCampos[4].getComponente());

		builder.nextLines(2);
		builder.addLabel(linhasMovimentacaoRebanhoBR[2]);
		builder.setColumn(rowMovimentacaoRebanhoBR);
		builder.add((Component)this.nascidosCampos[0].getComponente());
		builder.setColumn(rowMovimentacaoRebanhoBR + 2);
		builder.add((Component)this.nascidosCampos[1].getComponente());
		builder.setColumn(rowMovimentacaoRebanhoBR + 4);
		builder.add((Component)this.nascidosCampos[2].getComponente());
		builder.setColumn(rowMovimentacaoRebanhoBR + 6);
		builder.add((Component)this.nascidosCampos[3].getComponente());
		builder.setColumn(rowMovimentacaoRebanhoBR + 8);
		builder.add((Component)this.nascidosCampos[4].getComponente());

		builder.nextLines(2);
		builder.addLabel(linhasMovimentacaoRebanhoBR[3]);
		builder.setColumn(rowMovimentacaoRebanhoBR);
		builder.add((Component)this.perdasCampos[0].getComponente());
		builder.setColumn(rowMovimentacaoRebanhoBR + 2);
		builder.add((Component)this.perdasCampos[1].getComponente());
		builder.setColumn(rowMovimentacaoRebanhoBR + 4);
		builder.add((Component)this.perdasCampos[2].getComponente());
		builder.setColumn(rowMovimentacaoRebanhoBR + 6);
		builder.add((Component)this.perdasCampos[3].getComponente());
		builder.setColumn(rowMovimentacaoRebanhoBR + 8);
		builder.add((Component)this.perdasCampos[4].getComponente());

		builder.nextLines(2);
		builder.addLabel(linhasMovimentacaoRebanhoBR[4]);
		builder.setColumn(rowMovimentacaoRebanhoBR);
		builder.add((Component)this.vendasCampos[0].getComponente());
		builder.setColumn(rowMovimentacaoRebanhoBR + 2);
		builder.add((Component)this.vendasCampos[1].getComponente());
		builder.setColumn(rowMovimentacaoRebanhoBR + 4);
		builder.add((Component)this.vendasCampos[2].getComponente());
		builder.setColumn(rowMovimentacaoRebanhoBR + 6);
		builder.add((Component)this.vendasCampos[3].getComponente());
		builder.setColumn(rowMovimentacaoRebanhoBR + 8);
		builder.add((Component)this.vendasCampos[4].getComponente());

		// Final stock is shown last on row 14, although loadTextOreFormatedFields creates its
		// fields second.
		builder.nextLines(2);
		builder.addLabel(linhasMovimentacaoRebanhoBR[5]);
		builder.setColumn(rowMovimentacaoRebanhoBR);
		builder.add((Component)this.estqFinalCampos[0].getComponente());
		builder.setColumn(rowMovimentacaoRebanhoBR + 2);
		builder.add((Component)this.estqFinalCampos[1].getComponente());
		builder.setColumn(rowMovimentacaoRebanhoBR + 4);
		builder.add((Component)this.estqFinalCampos[2].getComponente());
		builder.setColumn(rowMovimentacaoRebanhoBR + 6);
		builder.add((Component)this.estqFinalCampos[3].getComponente());
		builder.setColumn(rowMovimentacaoRebanhoBR + 8);
		builder.add((Component)this.estqFinalCampos[4].getComponente());

		builder.nextLines(2);
	}

	/**
	 * Enter in a category column moves focus down through initial stock, acquisitions, births and
	 * losses to sales. Sales then jumps to the initial stock of the next category. Final stock
	 * fields get no listener here. Each component is cast to JTextField, so a different component
	 * type throws ClassCastException.
	 */
	public void linkFieldEnterKeys() {
		for (int i = 0; i < 5; i++) {
			((JTextField)this.estqInicioCampos[i].getComponente()).addActionListener(new FocusFieldListener(this.aquisicoesCampos[i]));
			((JTextField)this.aquisicoesCampos[i].getComponente()).addActionListener(new FocusFieldListener(this.nascidosCampos[i]));
			((JTextField)this.nascidosCampos[i].getComponente()).addActionListener(new FocusFieldListener(this.perdasCampos[i]));
			((JTextField)this.perdasCampos[i].getComponente()).addActionListener(new FocusFieldListener(this.vendasCampos[i]));
			// Example: Enter in the pigs sales field (i = 1) focuses goats and sheep initial stock
			// (index 2). The last category's sales field (i = 4) wraps to cattle initial stock
			// (index 0).
			if (i < 4)
				((JTextField)this.vendasCampos[i].getComponente()).addActionListener(new FocusFieldListener(this.estqInicioCampos[i + 1]));
			else
				((JTextField)this.vendasCampos[i].getComponente()).addActionListener(new FocusFieldListener(this.estqInicioCampos[0]));
		}
	}

	/**
	 * Each of the thirty fields wraps one value, chosen by the category getter and the movement
	 * getter together. Every field gets an empty string as its second argument. New fields replace
	 * any earlier ones in the arrays.
	 */
	private void loadTextOreFormatedFields() {
		this.estqInicioCampos[0] = new CurrencyField(this.rural.getMovimentacaoRebanhoBrasil().getBovinosBufalinos().getEstoqueInicial(), "");
		this.estqInicioCampos[1] = new CurrencyField(this.rural.getMovimentacaoRebanhoBrasil().getSuinos().getEstoqueInicial(), "");
		this.estqInicioCampos[2] = new CurrencyField(this.rural.getMovimentacaoRebanhoBrasil().getCaprinosOvinos().getEstoqueInicial(), "");
		this.estqInicioCampos[3] = new CurrencyField(this.rural.getMovimentacaoRebanhoBrasil().getAsininosEquinos().getEstoqueInicial(), "");
		this.estqInicioCampos[4] = new CurrencyField(this.rural.getMovimentacaoRebanhoBrasil().getOutros().getEstoqueInicial(), "");

		this.estqFinalCampos[0] = new CurrencyField(this.rural.getMovimentacaoRebanhoBrasil().getBovinosBufalinos().getEstoqueFinal(), 
			"");
		this.estqFinalCampos[1] = new CurrencyField(this.rural.getMovimentacaoRebanhoBrasil().getSuinos().getEstoqueFinal(), "");
		this.estqFinalCampos[2] = new CurrencyField(this.rural.getMovimentacaoRebanhoBrasil().getCaprinosOvinos().getEstoqueFinal(), "");
		this.estqFinalCampos[3] = new CurrencyField(this.rural.getMovimentacaoRebanhoBrasil().getAsininosEquinos().getEstoqueFinal(), "");
		this.estqFinalCampos[4] = new CurrencyField(this.rural.getMovimentacaoRebanhoBrasil().getOutros().getEstoqueFinal(), "");

		this.aquisicoesCampos[0] = new CurrencyField(this.rural.getMovimentacaoRebanhoBrasil().getBovinosBufalinos().getAquisicoesAno(), 
			"");
		this.aquisicoesCampos[1] = new CurrencyField(this.rural.getMovimentacaoRebanhoBrasil().getSuinos().getAquisicoesAno(), "");
		this.aquisicoesCampos[2] = new CurrencyField(this.rural.getMovimentacaoRebanhoBrasil().getCaprinosOvinos().getAquisicoesAno(), 
			"");
		this.aquisicoesCampos[3] = new CurrencyField(this.rural.getMovimentacaoRebanhoBrasil().getAsininosEquinos().getAquisicoesAno(), 
			"");
		this.aquisicoesCampos[4] = new CurrencyField(this.rural.getMovimentacaoRebanhoBrasil().getOutros().getAquisicoesAno(), 
			"");

		this.nascidosCampos[0] = new CurrencyField(this.rural.getMovimentacaoRebanhoBrasil().getBovinosBufalinos().getNascidosAno(), 
			"");
		this.nascidosCampos[1] = new CurrencyField(this.rural.getMovimentacaoRebanhoBrasil().getSuinos().getNascidosAno(), "");
		this.nascidosCampos[2] = new CurrencyField(this.rural.getMovimentacaoRebanhoBrasil().getCaprinosOvinos().getNascidosAno(), 
			"");
		this.nascidosCampos[3] = new CurrencyField(this.rural.getMovimentacaoRebanhoBrasil().getAsininosEquinos().getNascidosAno(), 
			"");
		this.nascidosCampos[4] = new CurrencyField(this.rural.getMovimentacaoRebanhoBrasil().getOutros().getNascidosAno(), "");

		this.perdasCampos[0] = new CurrencyField(this.rural.getMovimentacaoRebanhoBrasil().getBovinosBufalinos().getConsumosPerdas(), 
			"");
		this.perdasCampos[1] = new CurrencyField(this.rural.getMovimentacaoRebanhoBrasil().getSuinos().getConsumosPerdas(), "");
		this.perdasCampos[2] = new CurrencyField(this.rural.getMovimentacaoRebanhoBrasil().getCaprinosOvinos().getConsumosPerdas(), 
			"");
		this.perdasCampos[3] = new CurrencyField(this.rural.getMovimentacaoRebanhoBrasil().getAsininosEquinos().getConsumosPerdas(), 
			"");
		this.perdasCampos[4] = new CurrencyField(this.rural.getMovimentacaoRebanhoBrasil().getOutros().getConsumosPerdas(), "");

		this.vendasCampos[0] = new CurrencyField(this.rural.getMovimentacaoRebanhoBrasil().getBovinosBufalinos().getVendasAno(), "");
		this.vendasCampos[1] = new CurrencyField(this.rural.getMovimentacaoRebanhoBrasil().getSuinos().getVendasAno(), "");
		this.vendasCampos[2] = new CurrencyField(this.rural.getMovimentacaoRebanhoBrasil().getCaprinosOvinos().getVendasAno(), "");
		this.vendasCampos[3] = new CurrencyField(this.rural.getMovimentacaoRebanhoBrasil().getAsininosEquinos().getVendasAno(), "");
		this.vendasCampos[4] = new CurrencyField(this.rural.getMovimentacaoRebanhoBrasil().getOutros().getVendasAno(), "");

		// Points the inherited pendingIndicator at the cattle initial stock field, the first cell
		// of the grid.
		this.pendingIndicator = this.estqInicioCampos[0];
	}
}
