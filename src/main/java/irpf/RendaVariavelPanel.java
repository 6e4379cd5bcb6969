/*
 * Panel for the variable-income statement, showing one month at a time. It holds a row of month
 * buttons, the month's gains-or-losses view and a button that opens that month's consolidation
 * dialog. currentMonth, an index from 0 to 11, is shared by the month buttons, the cached view and
 * form arrays and getGanhosDoMes. Views and consolidation forms are built lazily per month and
 * kept, so returning to a month reuses them. Month switches and consolidation only become possible
 * after createContent, which creates the consolidation button and registers this panel on the
 * month buttons.
 */
package irpf;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JLabel;

import com.jgoodies.forms.layout.FormLayout;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.rendaVariavel.GanhosLiquidosOuPerdas;
import srf.irpf.rendaVariavel.RendaVariavel;

public class RendaVariavelPanel extends GenericPanel implements ActionListener
{

	private RendaVariavel rendaVariavel;
	private IconButton consolidarButton;
	private MonthButtonsPanel monthButtons = new MonthButtonsPanel();
	/**
	 * Indexed by currentMonth. monthViews[0] is filled by the constructor, and every other entry
	 * of both arrays by ensureMonthLoaded.
	 */
	private MonthView[] monthViews = new MonthView[12];
	private ConsolidationPanel[] monthForms = new ConsolidationPanel[12];
	private int currentMonth = 0;
	
	
	public RendaVariavelPanel(Registro r)
	{
		super(r, "Demonstrativo de Renda Variável");
		setPanelId("AjusteAnual.RendaVariavel");
		
	    DeclaracaoAjusteAnual dAjusteAnual = (DeclaracaoAjusteAnual)getContext();

	    rendaVariavel = dAjusteAnual.getRendaVariavel();
		rendaVariavel.setFicha(getFicha());
	    rendaVariavel.preparaObservadores();
	    	    
	    // currentMonth is still 0 here, so January's view exists before createContent and its
	    // field can serve as the pending indicator.
	    monthViews[currentMonth] = new MonthView(getGanhosDoMes(0));
	    pendingIndicator = monthViews[currentMonth].getPanel().getCampo();
	    
	}


	public void createContent()
	{
		getContentPanel().add(buildMonthView());
	}

	
	private JComponent buildMonthView() 
	{
		createConsolidarButton();
		return buildFormPanel().getPanel();
	}

	
	private FormBuilder buildFormPanel() 
	{
		FormLayout layout = new FormLayout("fill:d:grow(.5),l:default:grow(.5)", 
			"fill:12dlu,2dlu,fill:10dlu,fill:175dlu,0dlu,fill:d,fill:d" );
		FormBuilder b = new FormBuilder(layout);
		b.add((Component) monthButtons);
		b.add(" ");
		b.add(new JLabel("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2>Ganhos Líquidos ou Perdas</html>"));
		b.add((Component) monthViews[currentMonth]);
		b.add(" ");
		b.add(consolidarButton);
		// The hint text embeds the button's label, so consolidarButton must exist before this
		// builder runs.
		b.add("<html><table width=480><tr><td align=center><FONT FACE=Verdana COLOR=#336699 SIZE=2>Para informar IR Fonte de Day-Trade no mês ou Imposto Pago,</tr></td><tr><td align=center><FONT FACE=Verdana COLOR=#336699 SIZE=2>clique em " + consolidarButton.getText() + ".</tr></td></table></html>");
		return b;
	}

	
	private JComponent buildView()
	{
		ensureMonthLoaded();
		return buildFormPanel().getPanel();
	}
	
		
	private void createConsolidarButton()
	{
		consolidarButton = new IconButton("Consolidação do mês", UiResources.iconView, UiResources.iconViewSelected, UiResources.iconViewPressed);		
		ComponentStyler.style(consolidarButton, consolidarButton.getFont(), Color.BLACK, consolidarButton.getBackground());
		consolidarButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				onConsolidar(RendaVariavelPanel.this);
			}
		});
		
		
		// REGISTRA ESTA CLASSE COMO OUVINTE DOS MESES
		IconButton[] btnMonth = monthButtons.getMonthButtons();
		for (int label = 0; label < btnMonth.length; label++)
		{
			btnMonth[label].addActionListener(this);
		}
		
		// The disabled button marks the current month; actionPerformed moves this state on each
		// switch.
		monthButtons.getMonthButtons()[currentMonth].setEnabled(false);
		ensureMonthLoaded();
	}


	private void ensureMonthLoaded() 
	{
		// getGanhosDoMes is called separately for the view and for the form, each getting the data
		// of the same month.
		if (monthViews[currentMonth] == null)
		{
			monthViews[currentMonth] = new MonthView(getGanhosDoMes(currentMonth));
		}
		
		if (monthForms[currentMonth] == null)
		{
			monthForms[currentMonth] = new ConsolidationPanel(getGanhosDoMes(currentMonth), currentMonth);
		}
	}


	@Override
	public String getDisplayTitle() 
	{
		return "Renda Variável";
	}
	
	
	private void openConsolidacao()
	{
		// Relies on ensureMonthLoaded having run for currentMonth, which createConsolidarButton
		// and buildView both do.
		DialogoPainel m = new DialogoPainel(monthForms[currentMonth]);
		m.setTitle("Consolidação do Mês");
		m.exibir();
	}


	public void onActivated() 
	{
		rendaVariavel.atualizaDados();
		// Focus goes to the selected month's field.
		monthViews[currentMonth].getPanel().getCampo().getComponente().grabFocus();
	}


	public void actionPerformed(ActionEvent e)
	{
		String command = e.getActionCommand();
		int oldMonth = currentMonth;

		// Example: command ACAO_MAR sets 2, which getGanhosDoMes maps to "Março". A command not
		// listed leaves currentMonth unchanged, but the form is still rebuilt.
		if (command.equals("ACAO_JAN"))
		{
			currentMonth = 0;
		}
		else if (command.equals("ACAO_FEV"))
		{
			currentMonth = 1;
		}
		else if (command.equals("ACAO_MAR"))
		{
			currentMonth = 2;
		}
		else if (command.equals("ACAO_ABR"))
		{
			currentMonth = 3;
		}
		else if (command.equals("ACAO_MAI"))
		{
			currentMonth = 4;
		}
		else if (command.equals("ACAO_JUN"))
		{
			currentMonth = 5;
		}
		else if (command.equals("ACAO_JUL"))
		{
			currentMonth = 6;
		}
		else if (command.equals("ACAO_AGO"))
		{
			currentMonth = 7;
		}
		else if (command.equals("ACAO_SET"))
		{
			currentMonth = 8;
		}
		else if (command.equals("ACAO_OUT"))
		{
			currentMonth = 9;
		}
		else if (command.equals("ACAO_NOV"))
		{
			currentMonth = 10;
		}
		else if (command.equals("ACAO_DEZ"))
		{
			currentMonth = 11;
		}

		// The content is replaced with a fresh form for the new month. buildView reuses the
		// existing consolidation button and does not register listeners again.
		getContentPanel().removeAll();
		getContentPanel().add(buildView());
		// Enabling the old button before disabling the new one leaves the button disabled when
		// both indexes match.
		monthButtons.getMonthButtons()[oldMonth].setEnabled(true);
		monthButtons.getMonthButtons()[currentMonth].setEnabled(false);
		
		monthViews[currentMonth].getPanel().getCampo().getComponente().grabFocus();
	}
	


	/**
	 * Indexes outside 0 to 11 return null.
	 */
	public GanhosLiquidosOuPerdas getGanhosDoMes(int month)
	{
		switch (month)
		{
			case 0: return rendaVariavel.obterGanhosLiquidosOuPerdas("Janeiro");
			case 1: return rendaVariavel.obterGanhosLiquidosOuPerdas("Fevereiro");
			case 2: return rendaVariavel.obterGanhosLiquidosOuPerdas("Março");
			case 3: return rendaVariavel.obterGanhosLiquidosOuPerdas("Abril");
			case 4: return rendaVariavel.obterGanhosLiquidosOuPerdas("Maio");
			case 5: return rendaVariavel.obterGanhosLiquidosOuPerdas("Junho");
			case 6: return rendaVariavel.obterGanhosLiquidosOuPerdas("Julho");
			case 7: return rendaVariavel.obterGanhosLiquidosOuPerdas("Agosto");
			case 8: return rendaVariavel.obterGanhosLiquidosOuPerdas("Setembro");
			case 9: return rendaVariavel.obterGanhosLiquidosOuPerdas("Outubro");
			case 10: return rendaVariavel.obterGanhosLiquidosOuPerdas("Novembro");
			case 11: return rendaVariavel.obterGanhosLiquidosOuPerdas("Dezembro");
		}
		
		return null;
	}
	
	
	/**
	 * Static entry used by the consolidation button's listener; it opens the consolidation dialog
	 * for the panel's current month.
	 */
	public static void onConsolidar(final RendaVariavelPanel panel) 
	{
		panel.openConsolidacao();
	}
}
