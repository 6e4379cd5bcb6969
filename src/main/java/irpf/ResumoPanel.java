/*
 * Shows a summary of declaration totals. loadValues builds editor fields from the declaration's
 * asset and debt totals and from its simplified model's exempt and exclusive-taxation income
 * totals. buildPanel lays those fields out one per row. createContent calls buildPanel, which
 * calls loadValues first, so each call builds a fresh set of fields. getContext must return a
 * DeclaracaoAjusteAnual, or the casts throw ClassCastException.
 */
package irpf;

import javax.swing.JComponent;

import com.jgoodies.forms.layout.FormLayout;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.ajusteAnual.ModeloAjusteAnual;
import srf.irpf.declaracao.Declaracao;

public class ResumoPanel extends GenericPanel {

	/**
	 * Passed to FieldFactory.createField for every field created in loadValues.
	 */
	private final int gap = 10; //espaçamento entre campos

	public ResumoPanel(Registro r) {
		super(r, "Resumo da Declara\u00E7\u00E3o");
		//altera titulo e subtitulo do painel:
        setAlternateTitle("Outras Informa\u00E7\u00F5es");
		setSubtitle(getDisplayTitle());
		setPanelId("AjusteAnual.ResumoSimplificadaOutros");
	}
	
    private void loadValues() {
        Declaracao declaracao = (DeclaracaoAjusteAnual)getContext();
		// The income totals come from the simplified model, while asset and debt totals come from
		// the declaration itself.
		ModeloAjusteAnual simplificada = ((DeclaracaoAjusteAnual)getContext()).getSimplificada();
		//recupera os campos quando no modo simplificado
		totalBensAnterior = FieldFactory.createField(declaracao.recuperarTotBensAnterior(), gap);
		totalBensAtual = FieldFactory.createField(declaracao.recuperarTotBensAtual(), gap);
		totalDividasAnterior = FieldFactory.createField(declaracao.recuperarTotDividasAnterior(), gap);
		totalDividasAtual = FieldFactory.createField(declaracao.recuperarTotDividasAtual(), gap);
		informacoesConjuge = FieldFactory.createField(declaracao.recuperarInformacoesResumoConjuge(), gap);
		rendIsentos = FieldFactory.createField(simplificada.recuperarTotRendIsentosNaoTributaveis(), gap);
		// The labels of the two income fields are replaced after creation, overriding whatever
		// text createField set.
		rendIsentos.getRotulo().setText("Rendimentos Isentos e N\u00E3o-Tribut\u00E1veis");
		rendExclusiva = FieldFactory.createField(simplificada.recuperarTotRendTributacaoExclusiva(), gap);
		rendExclusiva.getRotulo().setText("Rendimentos Sujeitos \u00E0 Tributa\u00E7\u00E3o Exclusiva/Definitiva");
	}
	
	private JComponent buildPanel() {

		// Fields must be created before they are appended below, or appendField would get null
		// editors.
		loadValues();
		
		//criando o formulario
		FormLayout layout = new FormLayout(
				"l:p:grow, 2dlu, l:d:grow", // cols
				"");	//linhas dinamicamente inseridas

		FormBuilder builder = new FormBuilder(layout);
		builder.getPanel().setBackground(UiResources.colorWhite);
		
		// The order of these calls sets the order on screen: the two income totals first, then
		// assets and debts, each in previous-then-current order.
		builder.appendField(rendIsentos);
		builder.nextLine();
		builder.appendField(rendExclusiva);
		builder.nextLine();
		builder.appendField(totalBensAnterior);
		builder.nextLine();
		builder.appendField(totalBensAtual);
		builder.nextLine();
		builder.appendField(totalDividasAnterior);
		builder.nextLine();
		builder.appendField(totalDividasAtual); 
		
		return builder.getPanel();
	}

	public void createContent() {
		getContentPanel().add(buildPanel());
	}

	public void setupPendencyView(ItemDeclaracao c) {
		requestFocus(c);
	}

	private CampoEditor totalBensAnterior;
	private CampoEditor totalBensAtual;
	private CampoEditor totalDividasAnterior;
	private CampoEditor totalDividasAtual;
	private CampoEditor informacoesConjuge;
	private CampoEditor rendIsentos;
	private CampoEditor rendExclusiva;
	
}
