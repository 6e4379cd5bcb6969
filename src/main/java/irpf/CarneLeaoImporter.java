package irpf;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.rendPF.RendPF;

/**
 * Utility for importing Carn&ecirc;-le&atilde;o information into a base
 * declaration file instance.
 */
public class CarneLeaoImporter {

	/** The file where to pick records from. */
	private File file;

	/** The file item list store */
	private ItemListBuilder store;

	private boolean loaded = false;

	/**
	 * Constructor
	 * @param file the Carn&ecirc;-le&atilde;o data file to import from
	 */
	public CarneLeaoImporter(File file) {
		this.file = file;
		store = new ItemListBuilder("ARQ_CARNELEAO", file.getPath());
	}

	/**
	 * Load the Carn&ecirc;-le&atilde;o data
	 */
	public void load(DeclarationBase declaration, DeclaracaoAjusteAnual complInfo) throws IrpfException, IOException {
		// The store is reread on every load, so the months reflect the file's current contents;
		// this must run before populateMonths, which builds its items from the store.
		flush();
		populateMonths(declaration, complInfo);
	}

	/**
	 * Flush the contents of the Carn&ecirc;-le&atilde;o file
	 * into the internal "store".
	 * @throws IOException
	 */
	private void flush() throws IOException {
		store.read();
	}

	/**
	 * Initialize the month structures in the Declara&ccedil;&atilde;o
	 * @throws IrpfException
	 */
	private void populateMonths(DeclarationBase base, DeclaracaoAjusteAnual complInfo) throws IrpfException {

		// Rendimentos of the titular
		List rends = complInfo.getCompleta().getRendimentosPF().getRendimentosPFTitular().recuperarRendimentosPF();
		// Existing titular entries are dropped, so a load replaces rather than appends; afterwards
		// the list holds exactly twelve entries.
		rends.clear();

		// One entry per month
		for (int i = 1; i <= 12; i++) {
			RendPF e = new RendPF(base);
			// Entry for month i sits at index i - 1, which every lookup below relies on (month 3
			// is rends.get(2)).
			e.getMes().setNumber(i);
			rends.add(e);
		}

		// Process the items for the corresponding months...

		// 0201: Pessoa Fisica
		Vector v = store.buildItemsFor("0201");
		for (int i = 0; i < v.size(); i++) {
			ListItem li = (ListItem)v.elementAt(i);
			int mes = li.getField("CARNELEAO_MES").intValue();
			// Months outside 1..12 are skipped, so a bad record never indexes past the list. A
			// later 0201 record for the same month replaces an earlier one.
			if (mes > 0 && mes < 13)
				((RendPF)rends.get(mes - 1)).getPessoaFisica().setValue(new Amount(li.getField("CARNELEAO_VALOR").stringValue()));
		}
		v.clear();

		// 0202: added to Pessoa Fisica
		v = store.buildItemsFor("0202");
		for (int i = 0; i < v.size(); i++) {
			ListItem li = (ListItem)v.elementAt(i);
			int mes = li.getField("CARNELEAO_MES").intValue();
			if (mes > 0 && mes < 13) {
				Amount a = new Amount(li.getField("CARNELEAO_VALOR").stringValue());
				// 0202 amounts are combined with '+' onto whatever Pessoa Fisica already holds, so
				// this block must run after the 0201 block, or 0201 would overwrite the sum.
				// Example: 0201 sets 100,00 and two 0202 records of 20,00 and 5,00 give 125,00.
				a.compute('+', ((RendPF)rends.get(mes - 1)).getPessoaFisica());
				((RendPF)rends.get(mes - 1)).getPessoaFisica().setValue(a);
			}
		}
		v.clear();

		// 0203: Exterior
		v = store.buildItemsFor("0203");
		// For this and the following codes, a later record for the same month replaces an earlier
		// one.
		for (int i = 0; i < v.size(); i++) {
			ListItem li = (ListItem)v.elementAt(i);
			int mes = li.getField("CARNELEAO_MES").intValue();
			if (mes > 0 && mes < 13) {
				((RendPF)rends.get(mes - 1)).getExterior().setValue(new Amount(li.getField("CARNELEAO_VALOR").stringValue()));
			}
		}
		v.clear();

		// 0204: Previdencia
		v = store.buildItemsFor("0204");
		for (int i = 0; i < v.size(); i++) {
			ListItem li = (ListItem)v.elementAt(i);
			int mes = li.getField("CARNELEAO_MES").intValue();
			if (mes > 0 && mes < 13) {
				((RendPF)rends.get(mes - 1)).getPrevidencia().setValue(new Amount(li.getField("CARNELEAO_VALOR").stringValue()));
			}
		}
		v.clear();

		// 0205: Dependentes
		v = store.buildItemsFor("0205");
		for (int i = 0; i < v.size(); i++) {
			ListItem li = (ListItem)v.elementAt(i);
			int mes = li.getField("CARNELEAO_MES").intValue();
			if (mes > 0 && mes < 13) {
				((RendPF)rends.get(mes - 1)).getDependentes().setValue(new Amount(li.getField("CARNELEAO_VALOR").stringValue()));
			}
		}
		v.clear();


		// 0206 - Pensao Alimenticia
		v = store.buildItemsFor("0206");
		for (int i = 0; i < v.size(); i++) {
			ListItem li = (ListItem)v.elementAt(i);
			int mes = li.getField("CARNELEAO_MES").intValue();
			if (mes > 0 && mes < 13) {
				((RendPF)rends.get(mes - 1)).getPensao().setValue(new Amount(li.getField("CARNELEAO_VALOR").stringValue()));
			}
		}
		v.clear();

		// 0207 - Livro Caixa
		v = store.buildItemsFor("0207");
		for (int i = 0; i < v.size(); i++) {
			ListItem li = (ListItem)v.elementAt(i);
			int mes = li.getField("CARNELEAO_MES").intValue();
			if (mes > 0 && mes < 13) {
				((RendPF)rends.get(mes - 1)).getLivroCaixa().setValue(new Amount(li.getField("CARNELEAO_VALOR").stringValue()));
			}
		}
		v.clear();

		// 0210 - CarneLeao
		v = store.buildItemsFor("0210");
		for (int i = 0; i < v.size(); i++) {
			ListItem li = (ListItem)v.elementAt(i);
			int mes = li.getField("CARNELEAO_MES").intValue();
			if (mes > 0 && mes < 13) {
				((RendPF)rends.get(mes - 1)).getCarneLeao().setValue(new Amount(li.getField("CARNELEAO_VALOR").stringValue()));
			}
		}
		v.clear();
	}
}
