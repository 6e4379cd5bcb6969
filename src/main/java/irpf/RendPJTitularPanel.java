/*
 * Edits one titular income record from legal-entity payers at a time, next to the collection's
 * totals, and prints the titular section on request. createSidePanel first runs initFields, which
 * reads the current record and collection and builds every editor and total output. loadRecord and
 * setupPendencyView then rebind those editors to another record, so they need initFields to have
 * run. The header shows the record's 1-based position, and the view-all button reaches persist,
 * which drops blank records before printing.
 */
package irpf;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.jgoodies.forms.layout.FormLayout;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.declaracao.Declaracao;
import srf.irpf.rendPJ.ColecaoRendPJ;
import srf.irpf.rendPJ.RendPJ;

public class RendPJTitularPanel extends DeclaracaoPanel implements RecordEditor {

	public final int defaultSize=10;
	public CampoEditor fontePagadoraPrincipal;
	public CampoEditor cgcCpfField;
	public CampoEditor decimoTerceiroField;
	public CampoEditor previdenciaField;
	public CampoEditor nomeFonteField;
	public CampoEditor rendimentosField;
	public CampoEditor totalDecimoTerceiroField;
	public CampoEditor impostoField;
	public CampoEditor totalRendField;
	public CampoEditor totalPrevidenciaField;	
	public CampoEditor totalImpostoField;	
	public int ordinal;
	public final String viewAllLabel="Visualizar todos";
	public JButton viewAllButton;
	public RendPJ selectedRendPJ;
	public ColecaoRendPJ rendsPJ;
	public JLabel headerLabel=new JLabel();
	public final String headerPrefix="DADOS DA FONTE PAGADORA N\u00ba ";
	public final String separator=":";

	/**Cria um RendPJTitularPanel a partir de um Registro.*/
	public RendPJTitularPanel(Registro record)
	{ 
		// Uses the declaration's titular collection and gives that collection the same sheet title
		// that newRecord gives new records.
		super(record,((Declaracao)record).getRendsPJ().recuperarRendimentosPJTitular(),
			"Rend. Tribut\u00E1veis Recebidos de Pessoas Jur\u00EDdicas - Titular");
		setSubtitle("Pelo Titular");
		setHelpKey("AjusteAnual.RendimentosPJtitular");
		((DeclaracaoAjusteAnual)getDeclaracao()).getRendsPJ().recuperarRendimentosPJTitular().setFicha(
			"Rend. Tribut\u00E1veis Recebidos de Pessoas Jur\u00EDdicas - Titular");
	}

	/**
	 * Takes the collection from the caller and sets no help key or collection title, unlike the
	 * other constructor.
	 */
	public RendPJTitularPanel(Registro record, ColecaoRendPJ rendsPJ)
	{
		super(record,rendsPJ,"Rendimentos Tribut\u00E1veis Recebidos de Pessoas Jur\u00EDdicas");
		setSubtitle("Pelo Titular");
	}	

	public void loadRecord(Registro record)
	{
		selectedRendPJ=(RendPJ)record;
		nomeFonteField.setCampo(selectedRendPJ.getNomeFontePagadora());
		cgcCpfField.setCampo(selectedRendPJ.getCgcCpf());
		rendimentosField.setCampo(selectedRendPJ.getRendPJ());
		previdenciaField.setCampo(selectedRendPJ.getPrevidenciaOficial());
		impostoField.setCampo(selectedRendPJ.getImpostoRetidoFonte());
		decimoTerceiroField.setCampo(selectedRendPJ.getDecimoTerceiro());
		// indexOf is 0-based, so the third record shows 3; a record absent from the list gives -1
		// and the header shows 0.
		ordinal=rendsPJ.recuperarLista().indexOf(selectedRendPJ)+1;
		headerLabel.setText(headerPrefix+ordinal+separator);
	}

	public Registro newRecord(){
		// The new record is owned by the collection's owner and carries the titular sheet title;
		// it is returned, not added to the collection here.
		selectedRendPJ=new RendPJ(getRecordCollection().getOwner());
		selectedRendPJ.setFicha("Rend. Tribut\u00E1veis Recebidos de Pessoas Jur\u00EDdicas - Titular");
		return selectedRendPJ;
	}

	public void persist(ImpressoraHtml printer)
	{
		DeclaracaoAjusteAnual declaracao=(DeclaracaoAjusteAnual)getDeclaracao();
		// Acts on the declaration's titular collection whatever collection the panel was built
		// with, removing blank records so the printout leaves them out.
		declaracao.getRendsPJ().recuperarRendimentosPJTitular().excluirRegistrosEmBranco();
		table.first();
		printer.imprimirCabecalho(declaracao);
		printer.imprimirRendimentosPJTitular(declaracao);
	}

	public void initFields() 
	{
		// Must run before loadRecord or setupPendencyView, which use the editors and rendsPJ set
		// here; createSidePanel calls it first.
		selectedRendPJ=(RendPJ)getCurrentRecord();
		rendsPJ=(ColecaoRendPJ)getRecordCollection();
		fontePagadoraPrincipal=FieldFactory.createOutput(rendsPJ.recuperarFontePagadoraPrincipal(),defaultSize);
		nomeFonteField=FieldFactory.createTextEditor(selectedRendPJ.getNomeFontePagadora(),
			60,"AjusteAnual.RendPJ.NomeFonte");
		cgcCpfField=FieldFactory.createEditor(selectedRendPJ.getCgcCpf(),
			"AjusteAnual.RendPJ.NIFonte");
		rendimentosField=FieldFactory.createEditor(selectedRendPJ.getRendPJ(),
			"AjusteAnual.RendPJ.Rendimentos");
		previdenciaField=FieldFactory.createEditor(selectedRendPJ.getPrevidenciaOficial(),
			"AjusteAnual.RendPJ.Previdencia");
		impostoField=FieldFactory.createEditor(selectedRendPJ.getImpostoRetidoFonte(),
			"AjusteAnual.RendPJ.ImpostoFonte");
		decimoTerceiroField=FieldFactory.createEditor(selectedRendPJ.getDecimoTerceiro(),
				"AjusteAnual.RendPJ.DecimoTerceiro");		
		totalRendField=FieldFactory.createOutput(rendsPJ.recuperarTotalRendPJ(),defaultSize);
		totalPrevidenciaField=FieldFactory.createOutput(rendsPJ.recuperarTotalPrevidenciaOficial(),
			defaultSize);
		totalImpostoField=FieldFactory.createOutput(rendsPJ.recuperarTotalImpostoRetidoFonte(),
			defaultSize);
		totalDecimoTerceiroField=FieldFactory.createOutput(rendsPJ.recuperarTotalDecimoTerceiro(),defaultSize);
		ordinal=rendsPJ.recuperarLista().indexOf(selectedRendPJ)+1;
		headerLabel.setText(headerPrefix+ordinal+separator);
		pendingIndicator=nomeFonteField;		
	}

	public JPanel createSidePanel() {
		initFields();
		// Column 1 holds labels, column 3 the editors at the smaller of 50dlu and preferred width,
		// column 5 the totals; each amount row pairs an editor with its collection total.
		FormLayout layout = new FormLayout("l:p, 2dlu,f:min(50dlu;p),2dlu,l:p", 
			"p,15dlu,p,5dlu,p,2dlu,p,2dlu,p,15dlu,p,2dlu,p,2dlu,p,2dlu,p,b:p:grow,10dlu"); 
		FormBuilder builder = new FormBuilder(layout);
		builder.getPanel().setBackground(UiResources.colorWhite);
		builder.appendField(fontePagadoraPrincipal);
		builder.skipRows(2);
		// Keeps the label returned by appendTitle, so later setText calls in loadRecord act on it
		// rather than on the initial placeholder.
		headerLabel=builder.appendTitle(headerLabel.getText());
		builder.skipRows(2);
		builder.skipRows(2);
		builder.appendField(nomeFonteField);
		builder.skipRows(2);
		builder.appendField(cgcCpfField);
		builder.nextLine();
		JLabel totalsLabel=new JLabel("     Totais");
		ComponentStyler.style(totalsLabel,UiResources.fontBold10,UiResources.colorBlack,
			UiResources.colorWhite);
		builder.setColumn(5);
		builder.appendRow(totalsLabel);
		builder.nextLine();
		builder.appendLabeledField(rendimentosField);
		builder.appendSpanned(totalRendField,1);
		builder.skipRows(2);
		builder.appendLabeledField(previdenciaField);
		builder.appendSpanned(totalPrevidenciaField,1);
		builder.skipRows(2);
		builder.appendLabeledField(impostoField);
		builder.appendSpanned(totalImpostoField,1);
		builder.skipRows(2);
		builder.appendLabeledField(decimoTerceiroField);
		builder.appendSpanned(totalDecimoTerceiroField,1);
		builder.nextLine();	
		// The file callback routes to persist, so view-all prints the titular section after blank
		// records are dropped.
		viewAllButton=new BotaoVisualizar(viewAllLabel)
		{
			public void aoSelecionarArquivo(ImpressoraHtml printer)
			{
				persist(printer);
			}
		};
		builder.appendRow(viewAllButton);
		return builder.getPanel();
	}

	/**
	 * @param item: ItemDeclaracao
	 */
	public void setupPendencyView(ItemDeclaracao item){
		// getOrdem is 1-based: for ordem 3 the record at index 2 is loaded, then the table goes to
		// first and steps next twice to reach the same row.
		loadRecord ((Registro)rendsPJ.recuperarRendsPJ().get(item.getOrdem()-1));
		requestFocus(item);
		table.first();
		for (int i=1;i<item.getOrdem();i++)
			table.next();
	}
}
