/*
 * Builds a grid of currency editors for the exterior livestock movement. The constructor fetches
 * the herd and tags it with the ficha name. createContent lays out the row labels, the category
 * headers and one CurrencyField per species amount, then chains Enter between the editors.
 */
package irpf;

import javax.swing.JLabel;
import javax.swing.JTextField;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.atividadeRural.MovimentacaoEspecie;
import srf.irpf.atividadeRural.MovimentacaoRebanho;

/**
 * Livestock movement abroad: five animal categories across, six quantities down, bound to the
 * exterior herd of the declaration's rural activity. Enter moves down a category column.
 */
public class ScheduleHPage extends GenericPanel {
	private static final String FICHA = "Movimenta\u00e7\u00e3o do Rebanho - Exterior";
	private final String[] categorias = { "<P ALIGN=LEFT>Bovinos e<BR>Bufalinos</P>^", "Su\u00ednos^",
		"<P ALIGN=LEFT>Caprinos e<BR>Ovinos</P>^", "<P ALIGN=LEFT>Asininos,<BR>Eq\u00fcinos e<BR>Muares</P>^", "Outros^" };
	private final String[] linhas = { "Estoque Inicial^", "Aquisi\u00e7\u00f5es no Ano^", "Nascidos no Ano^",
		"Consumo e Perdas^", "Vendas no Ano^", "Estoque Final^" };
	private MovimentacaoRebanho rebanho;

	public ScheduleHPage(Registro s) {
		super(s, FICHA);
		rebanho = ((DeclaracaoAjusteAnual) s).getAtividadeRural().getMovimentacaoRebanhoExterior();
		rebanho.setFicha(FICHA);
	}

	public String getDisplayTitle() {
		return "Movimenta\u00e7\u00e3o do Rebanho";
	}

	public void createContent() {
		MovimentacaoEspecie[] especies = { rebanho.getBovinosBufalinos(), rebanho.getSuinos(),
			rebanho.getCaprinosOvinos(), rebanho.getAsininosEquinos(), rebanho.getOutros() };
		// There are eleven columns: labels in column 1 and categories in odd columns 3 to 11.
		// There are fifteen rows: headers in row 1 and quantities in even rows 4 to 14. For
		// example, category j=2 with quantity i=5 lands at column 7, row 14.
		FormLayout layout = new FormLayout("l:p:grow,2dlu,c:36dlu,2dlu,c:36dlu,2dlu,c:36dlu,2dlu,c:36dlu,2dlu,c:36dlu",
			"c:25dlu,t:4dlu,2dlu,c:12dlu,3dlu,c:12dlu,3dlu,c:12dlu,3dlu,c:12dlu,3dlu,c:12dlu,3dlu,c:12dlu,3dlu");
		FormBuilder builder = new FormBuilder(layout);
		CellConstraints cc = new CellConstraints();
		// Indexed [quantity][category], in the same order as linhas and categorias, so valores
		// must list the quantities in that same order.
		CampoEditor[][] campos = new CampoEditor[6][5];
		for (int i = 0; i < 6; i++)
			builder.add(new JLabel(HtmlUtil.formatHtml(linhas[i], "<FONT FACE=Verdana COLOR=black SIZE=2><center>", 0)), cc.xy(1, 4 + 2 * i));
		for (int j = 0; j < 5; j++) {
			MovimentacaoEspecie e = especies[j];
			Amount[] valores = { e.getEstoqueInicial(), e.getAquisicoesAno(), e.getNascidosAno(),
				e.getConsumosPerdas(), e.getVendasAno(), e.getEstoqueFinal() };
			builder.add(new JLabel(HtmlUtil.formatHtml(categorias[j], "<FONT FACE=Verdana COLOR=#336699 SIZE=2><center>", 0)), cc.xy(3 + 2 * j, 1));
			for (int i = 0; i < 6; i++) {
				campos[i][j] = new CurrencyField(valores[i], "");
				builder.add(campos[i][j].getComponente(), cc.xy(3 + 2 * j, 4 + 2 * i));
			}
		}
		for (int j = 0; j < 5; j++)
			for (int i = 0; i < 5; i++)
				((JTextField) campos[i][j].getComponente()).addActionListener(
					new FocusFieldListener(i < 4 ? campos[i + 1][j] : campos[0][(j + 1) % 5]));
		pendingIndicator = campos[0][0];
		getContentPanel().add(builder.getPanel());
	}
}
