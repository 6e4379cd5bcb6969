/*
 * An action that imports a rural-activity Livro Caixa file. actionPerformed checks for an open
 * declaration, asks before overwriting filled data found by preenchida, lets the person pick the
 * file, calls importar, refreshes the enclosing ficha and saves the declaration. The tipo given at
 * construction decides which parts preenchida checks and importar replaces.
 */
package irpf;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import srf.irpf.atividadeRural.AtividadeRural;
import srf.irpf.atividadeRural.ColecaoReceitasDespesasARBrasil;
import srf.irpf.atividadeRural.ReceitaDespesaARExt;

/**
 * Imports the Livro Caixa of the rural activity into the open declaration and saves it:
 * LIVRO_CAIXA the monthly revenue and expense in Brasil and the results abroad, HOME only those
 * in Brasil, IMPORTAR_ATIVIDADE_RURAL only those abroad.
 */
public class TabAction extends AbstractAction {

	/**
	 * These are the values of tipo; any other value behaves like LIVRO_CAIXA in both preenchida
	 * and importar.
	 */
	public static final int LIVRO_CAIXA = 0;
	public static final int IMPORTAR_ATIVIDADE_RURAL = 1;
	public static final int HOME = 2;

	private final String titulo = "Importação de dados do Livro Caixa da Atividade Rural";

	private final int tipo;

	public TabAction(int tipo) {
		this.tipo = tipo;
	}

	public void actionPerformed(ActionEvent e) {
		if (!AjusteAnualRegistro.getAjusteAnual().hasDeclaration()) {
			Dialogs.showMessage(titulo, "Para efetuar a importação do Livro Caixa é necessário abrir uma declaração.");
			return;
		}
		DeclarationBase base = AjusteAnualRegistro.getAjusteAnual().getDeclaration();
		try {
			AtividadeRural rural = AjusteAnualRegistro.getServicoDeclaracao().loadDeclaracao(base).getAtividadeRural();
			// Empty data imports without asking. Filled data needs a confirm answer of 1; any
			// other answer leaves the declaration untouched.
			if (preenchida(rural) && ConfirmDialogs.confirm(titulo, "A ficha já está preenchida. A importação apagará os dados dessa ficha. Confirma a importação?") != 1)
				return;
			JFileChooser picker = ComponentStyler.createFileChooser(titulo, "Procurar em:", "Importar", "Importar dados do Livro Caixa");
			if (picker.showOpenDialog(IrpfFactory.getPlatform().getContentPanel()) == JFileChooser.APPROVE_OPTION) {
				importar(picker.getSelectedFile(), rural);
				// the ficha whose button started the import shows the imported records
				Object ficha = e.getSource() instanceof Component ? SwingUtilities.getAncestorOfClass(DeclaracaoPanel.class, (Component) e.getSource()) : null;
				if (ficha != null)
					((DeclaracaoPanel) ficha).onShow();
				// Saving is skipped when importar throws, though fields it had already cleared
				// stay cleared in memory.
				AjusteAnualRegistro.getServicoDeclaracao().saveDeclaracao(base);
				Dialogs.showMessage(titulo, "Os dados do Livro Caixa foram importados com sucesso.");
			}
		} catch (Exception ex) {
			Dialogs.showError(titulo, "Não foi possível importar o Livro Caixa: " + ex.getMessage());
		}
	}

	private boolean preenchida(AtividadeRural rural) {
		// Brasil counts as filled when either monthly total is non-empty, and abroad counts as
		// filled when the collection holds any non-null item. For example, with tipo HOME only the
		// Brasil totals matter.
		boolean brasil = !rural.getReceitasDespesasBrasil().getTotalReceitasMes().isVazio()
				|| !rural.getReceitasDespesasBrasil().getTotalDespesasMes().isVazio();
		boolean exterior = rural.getReceitasDespesasExterior().recuperarNumeroObjetosNaoNulos() > 0;
		return tipo == HOME ? brasil : tipo == IMPORTAR_ATIVIDADE_RURAL ? exterior : brasil || exterior;
	}

	/**
	 * Replaces the months in Brasil (records 0301: month, revenue, expense) and the countries
	 * abroad (records 0401: country, revenue, expense, result in US$) with those of the file.
	 */
	public void importar(File arquivo, AtividadeRural rural) throws IrpfException, IOException {
		ItemListBuilder store = new ItemListBuilder("ARQ_LIVROCAIXA", arquivo.getPath());
		store.read();
		if (tipo != IMPORTAR_ATIVIDADE_RURAL) {
			ColecaoReceitasDespesasARBrasil brasil = rural.getReceitasDespesasBrasil();
			// All twelve months are cleared first, so months absent from the file end up empty
			// rather than keeping old values.
			for (int i = 0; i < 12; i++) {
				brasil.obterPorMes(i).getReceitaBrutaMensal().limpar();
				brasil.obterPorMes(i).getDespesaInvestimento().limpar();
			}
			Vector v = store.buildItemsFor("0301");
			for (int i = 0; i < v.size(); i++) {
				ListItem li = (ListItem) v.elementAt(i);
				int mes = li.getField("LIVROCAIXA_MES").intValue();
				// File months run from 1 to 12 and map to index mes-1, so month 3 fills index 2. A
				// record with any other month is skipped, and a repeated month keeps the last
				// record's values.
				if (mes > 0 && mes < 13) {
					brasil.obterPorMes(mes - 1).getReceitaBrutaMensal().setValue(li.getField("LIVROCAIXA_RECEITA").asAmount());
					brasil.obterPorMes(mes - 1).getDespesaInvestimento().setValue(li.getField("LIVROCAIXA_DESPESA").asAmount());
				}
			}
		}
		if (tipo != HOME) {
			List exterior = rural.getReceitasDespesasExterior().recuperarLista();
			// Each 0401 record becomes one new item in this list, which is cleared first so only
			// the file's countries remain.
			exterior.clear();
			Vector v = store.buildItemsFor("0401");
			for (int i = 0; i < v.size(); i++) {
				ListItem li = (ListItem) v.elementAt(i);
				ReceitaDespesaARExt pais = new ReceitaDespesaARExt(rural.getDeclaracaoBase());
				pais.getCodigoPais().setConteudo(li.getField("LIVROCAIXA_PAIS").stringValue());
				pais.getReceitaBrutaAnualMoedaOriginal().setValue(li.getField("LIVROCAIXA_RECEITA").asAmount());
				pais.getDespesaCusteioMoedaOriginal().setValue(li.getField("LIVROCAIXA_DESPESA").asAmount());
				pais.getResultadoIDolar().setValue(li.getField("LIVROCAIXA_DOLAR").asAmount());
				exterior.add(pais);
			}
		}
	}
}
