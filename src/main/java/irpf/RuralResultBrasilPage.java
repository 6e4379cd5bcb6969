/*
 * Edits the rural activity result computation for Brazil. It has three titled sections: taxable
 * result, carry-over to the next year, and non-taxable result. loadValues creates one editor for
 * each field of the declaration's Brazil result block. buildContentPanel stacks those editors one
 * per row under HTML titles. onActivated refreshes the revenue and expense collection and then the
 * result. When a prior-year loss is filled and the computation is not yet confirmed, it also
 * queues the adjustment action to run later. onDeactivated refreshes the result again when the
 * page is left.
 */
package irpf;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import com.jgoodies.forms.layout.FormLayout;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;

public class RuralResultBrasilPage extends GenericPanel {

    /**
     * The same gap value is passed to every editor that FieldFactory creates.
     */
    private final int gap = 10;
    private CampoEditor receitaBrutaTotal;
    private CampoEditor despesaCusteio;
    private CampoEditor resultadoI;
    private CampoEditor prejuizoExercicioAnterior;
    private CampoEditor resultadoAposCompensacaoPrejuizo;
    private CampoEditor opcaoArbitramentoReceita;
    private CampoEditor resultadoTributavel;
    private CampoEditor prejuizoAcompensar;
    private CampoEditor receitaRecebidaExercicioAnteriorContaVenda;
    private CampoEditor valorAdiantamentoAnoBaseAnterior;
    private CampoEditor resultadoNaoTributavel;
    private ApuracaoResultadoAction ajusteAction;

    public RuralResultBrasilPage(Registro context) {
        super(context, "Apuração do Resultado Tributável - Brasil");
        setPanelId("AjusteAnual.AtividadeRural.ApuracaoResultado");
    }

	/**
	 * Returns a shorter title than the one given to the superclass constructor.
	 */
	public String getDisplayTitle() {
		return "Apuração do Resultado";
	}

	/**
	 * Each editor wraps one field of the Brazil result block. The prior-year loss editor also
	 * becomes the inherited pendingIndicator.
	 */
	private void loadValues() {
    	DeclaracaoAjusteAnual dec = (DeclaracaoAjusteAnual)getContext();
    	((DeclaracaoAjusteAnual)getContext()).getSimplificada();

        receitaBrutaTotal = FieldFactory.createEditor(dec.getAtividadeRural().getApuracaoResultadoBrasil().getReceitaBrutaTotal(), gap);
        despesaCusteio = FieldFactory.createEditor(dec.getAtividadeRural().getApuracaoResultadoBrasil().getDespesaCusteio(), gap);
        resultadoI = FieldFactory.createEditor(dec.getAtividadeRural().getApuracaoResultadoBrasil().getResultadoI(), gap);
        prejuizoExercicioAnterior = FieldFactory.createEditor(dec.getAtividadeRural().getApuracaoResultadoBrasil().getPrejuizoExercicioAnterior(), gap);
        resultadoAposCompensacaoPrejuizo = FieldFactory.createEditor(dec.getAtividadeRural().getApuracaoResultadoBrasil().getResultadoAposCompensacaoPrejuizo(), gap);
        opcaoArbitramentoReceita = FieldFactory.createEditor(dec.getAtividadeRural().getApuracaoResultadoBrasil().getOpcaoArbitramentoReceita(), gap);
        resultadoTributavel = FieldFactory.createEditor(dec.getAtividadeRural().getApuracaoResultadoBrasil().getResultadoTributavel(), gap);

		prejuizoAcompensar = FieldFactory.createEditor(dec.getAtividadeRural().getApuracaoResultadoBrasil().getPrejuizoAcompensar(), gap);
        receitaRecebidaExercicioAnteriorContaVenda = FieldFactory.createEditor(dec.getAtividadeRural().getApuracaoResultadoBrasil().getReceitaRecebidaExercicioAnteriorContaVenda(), gap);
        valorAdiantamentoAnoBaseAnterior = FieldFactory.createEditor(dec.getAtividadeRural().getApuracaoResultadoBrasil().getValorAdiantamentoAnoBaseAnterior(), gap);
        resultadoNaoTributavel = FieldFactory.createEditor(dec.getAtividadeRural().getApuracaoResultadoBrasil().getResultadoNaoTributavel(), gap);

        pendingIndicator = prejuizoExercicioAnterior;
    }

    private JComponent buildContentPanel() {
        loadValues();

        // The layout has two columns: a growing left column, a 2dlu gap and a growing right
        // column. No rows are declared in the spec.
        FormLayout layout = new FormLayout("l:p:grow, 2dlu, l:d:grow", "");
        FormBuilder builder = new FormBuilder(layout);

        builder.getPanel().setBackground(UiResources.colorWhite);

        // The title is upper-cased at run time and wrapped in HTML, so its font and colour come
        // from the markup, not from the label.
        builder.appendTitle("<html><FONT FACE=Verdana COLOR=black SIZE=2>" + "Apuração do Resultado Tributável:".toUpperCase() + "</html>");
        builder.nextLine();
        builder.appendField(receitaBrutaTotal);
        builder.nextLine();
        builder.appendField(despesaCusteio);
        builder.nextLine();

        builder.appendField(resultadoI);
    	builder.nextLine();
        builder.appendField(prejuizoExercicioAnterior);
    	builder.nextLine();
        builder.appendField(resultadoAposCompensacaoPrejuizo);

    	builder.nextLine();
        builder.appendField(opcaoArbitramentoReceita);

    	builder.nextLine();
        builder.appendField(resultadoTributavel);
    	
    	builder.nextLine();
        // The leading <BR> adds a blank line above each later section title.
        builder.appendTitle("<html><BR><FONT FACE=Verdana COLOR=black SIZE=2>" + "Informações para o Exercício Seguinte:".toUpperCase() + "</html>");
    	builder.nextLine();
        builder.appendField(prejuizoAcompensar);
    	builder.nextLine();
        builder.appendField(receitaRecebidaExercicioAnteriorContaVenda);

    	builder.nextLine();
        builder.appendTitle("<html><BR><FONT FACE=Verdana COLOR=black SIZE=2>" + "Apuração do Resultado Não-Tributável:".toUpperCase() + "</html>");
    	builder.nextLine();
        builder.appendField(valorAdiantamentoAnoBaseAnterior);
    	builder.nextLine();
        builder.appendField(resultadoNaoTributavel);

        JComponent panel = builder.getPanel();

        return panel;
    }

    public void createContent() {
        getContentPanel().add(buildContentPanel());
    }

    /**
     * Only focus is needed here, because the page edits a single fixed block rather than a list of
     * records.
     */
    public void setupPendencyView(ItemDeclaracao pendency) {
        requestFocus(pendency);
    }

    public void onActivated() {
        DeclaracaoAjusteAnual ctx = ((DeclaracaoAjusteAnual)getContext());
        // The collection is refreshed first, and only then is atualizarDados called on the result
        // block.
        ctx.getAtividadeRural().getReceitasDespesasBrasil().atualizarDadosDaColecao();
        ctx.getAtividadeRural().getApuracaoResultadoBrasil().atualizarDados();
        // Runs the adjustment action automatically once the page has been shown
        if (ctx.getAtividadeRural().getApuracaoResultadoBrasil().getPrejuizoExercicioAnterior().isPreenchido() && !ctx.getControle().isApuracaoConfirmada()) {
            // Only runs when the prior-year loss is filled and the calculation has not been
            // confirmed. After a confirmation, or while the loss is empty, activating the page no
            // longer triggers the action.
            try {
            	// invokeLater defers the action until after the current event has been handled.
            	// The action receives a null event. Exceptions thrown inside run() happen later on
            	// the event thread and are not caught by this block.
            	SwingUtilities.invokeLater(new Runnable() {
	                public void run() {
	                	getAjusteAction().actionPerformed(null);
	                }
	        	});
            } catch (Exception e) {
	            e.printStackTrace();
            }
        }
    }

    public void onDeactivated() {
        DeclaracaoAjusteAnual ctx = ((DeclaracaoAjusteAnual)getContext());
        // Unlike activation, leaving the page refreshes only the result block and not the revenue
        // and expense collection.
        ctx.getAtividadeRural().getApuracaoResultadoBrasil().atualizarDados();
    }
    
    /**
     * The action is created on first use and then reused on every later activation. MODO_BRASIL
     * selects the Brazil computation.
     */
    public ApuracaoResultadoAction getAjusteAction() {
        if (ajusteAction == null) {
            ajusteAction = new ApuracaoResultadoAction(getContext(), ApuracaoResultadoAction.MODO_BRASIL);
        }
        return ajusteAction;
    }
    
}
