/*
 * Base Swing panel for one form page. A subclass supplies createContent, and activate builds the
 * uppercase title label and content area lazily on first use, resets toolbar items, schedules a
 * focus refresh and sets the help index before calling the onShow and onActivated hooks.
 * activatePendency runs activate and then swaps in a fresh, empty content panel for showing a
 * pending item, while requestFocus points the user at that item's editor. deactivate runs
 * onDeactivated before the registry's initial action. The panel listens to its own mouse events
 * only to restore the default cursor.
 */
package irpf;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public abstract class GenericPanel extends JPanel implements MouseListener {
	private static final Logger LOGGER = Logger
			.getLogger("srf.irpf.gui.PanelGenerico");

	private String title = "";

	private String alternateTitle = "";

	private String subtitle = "";

	/**
	 * Set after the first activate, so buildUi, and with it createContent, runs only once per
	 * panel.
	 */
	private boolean initialized = false;

	private Registro context;

	/**
	 * Editor whose blinking activate turns off; it stays null until a caller assigns it.
	 */
	public CampoEditor pendingIndicator = null;

	private JLabel titleLabel;

	private JPanel contentPanel;

	private String panelId;

	public GenericPanel(Registro context, String title) {
		this.context = context;
		this.title = title;
		// Registers the panel as its own mouse listener so mouseEntered can reset the cursor.
		super.addMouseListener(this);
	}

	public Registro getContext() {
		return context;
	}

	public JPanel getContentPanel() {
		return contentPanel;
	}

	private final void buildUi() {
		setLayout(new BorderLayout());
		titleLabel = new JLabel();
		// An empty subtitle gives a plain uppercase title. Otherwise an HTML label puts the
		// subtitle under the title in a smaller font: title "Bens" with subtitle "x" gives
		// "<html>BENS<br><font size=2>x</font></html>". The subtitle must be non-null here.
		if (subtitle.equalsIgnoreCase(""))
			titleLabel.setText(title.toUpperCase());
		else
			titleLabel.setText("<html>" + title.toUpperCase()
					+ "<br><font size=2>" + subtitle + "</font></html>");
		titleLabel.setForeground(UiResources.colorBlue);
		titleLabel.setOpaque(false);
		titleLabel.setFont(UiResources.fontBold11);
		contentPanel = new ContentPanel();
		// The 20-pixel white top border spaces the content away from the title.
		contentPanel.setBorder(BorderFactory.createMatteBorder(20, 0, 0, 0,
				Color.WHITE));
		setBackground(UiResources.colorWhite);
		add(titleLabel, BorderLayout.NORTH);
		add(contentPanel, BorderLayout.CENTER);
		// Called last so subclasses find getContentPanel already created and added.
		createContent();
	}

	public abstract void createContent();

	public void setupPendencyView(ItemDeclaracao item) {
		LOGGER.finest("Chamado configuraPanel de pendencia do painel genérico");
		// Unlike buildUi, this adds a new borderless content panel without calling createContent,
		// so afterwards getContentPanel returns an empty panel.
		setLayout(new BorderLayout());
		titleLabel = new JLabel();
		if (subtitle.equalsIgnoreCase(""))
			titleLabel.setText(title.toUpperCase());
		else
			titleLabel.setText("<html>" + title.toUpperCase()
					+ "<br><font size=2>" + subtitle + "</font></html>");
		titleLabel.setForeground(UiResources.colorBlue);
		titleLabel.setOpaque(false);
		titleLabel.setFont(UiResources.fontBold11);
		contentPanel = new ContentPanel();
		setBackground(UiResources.colorWhite);
		add(titleLabel, BorderLayout.NORTH);
		add(contentPanel, BorderLayout.CENTER);
	}

	public final void activate() {
		LOGGER.finest("Ativando painel " + getTitle());
		MainWindow m = FocusManager.getInstance();
		m.stopEditing();
		// A ficha brings back the toolbar items that the gravar, backup and print pages turn off,
		// as they are when the declaration is opened.
		ToolbarButtons botoes = AjusteAnualRegistro.getAjusteAnual().getNavigation();
		botoes.setEnabled(botoes.descontoIndex, true);
		botoes.setVisible(botoes.descontoIndex, true);
		botoes.setEnabled(botoes.gravarIndex, true);
		try {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					FocusManager.getInstance().refresh();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		m.setHelpIndex(getPanelId());
		m.updateView();
		// The UI is built on the first activation only; later calls reuse the existing components.
		if (!initialized) {
			buildUi();
		}
		initialized = true;
		if (pendingIndicator != null) {
			pendingIndicator.agendarPiscar(false);
		}
		onShow();
		onActivated();
	}

	public final void activatePendency(ItemDeclaracao item) {
		LOGGER.finest("Ativando painel de pendencia " + getTitle());
		// Makes navigation item 1 visible before activate runs.
		AjusteAnualRegistro.getAjusteAnual().getNavigation().setVisible(1, true);
		// activate already calls onActivated, so on this path the hook runs twice: once inside
		// activate and once at the end.
		this.activate();
		MainWindow m = FocusManager.getInstance();
		m.stopEditing();
		try {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					FocusManager.getInstance().refresh();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		m.setHelpIndex(getPanelId());
		m.updateView();
		// Runs after activate so the pendency view replaces the content built there.
		setupPendencyView(item);
		onActivated();
	}

	public void onActivated() {
	}

	/**
	 * Solicita foco para o painel de conteúdo e sinaliza o campo da pendência
	 * 
	 */
	public void requestFocus(ItemDeclaracao pendencia) {
		// Any failure, such as a null item or an item without an editor, is swallowed and nothing
		// blinks.
		try {
			getContentPanel().requestFocusInWindow();
			pendencia.getModelo().getEditor().agendarPiscar(true);
		} catch (Exception ex) {
		}
	}

	public final void deactivate() {
		LOGGER.finest("Desativando painel " + getTitle());
		onDeactivated();
		// Runs only after the subclass hook has finished.
		AjusteAnualRegistro.dispararAcaoInicial();
	}

	public void onShow() {
	}

	public void onDeactivated() {
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDisplayTitle() {
		// A non-empty alternate title takes precedence; setting it back to "" restores the main
		// title.
		if (!alternateTitle.equals(""))
			return alternateTitle;
		return title;
	}

	public void setAlternateTitle(String title) {
		this.alternateTitle = title;
	}

	public String getPanelId() {
		return panelId;
	}

	public void setHelpKey(String key) { setPanelId(key); }

	public Registro getDeclaracao() { return getContext(); }

	public String getFicha() { return getTitle(); }

	public void setPanelId(String panelId) {
		this.panelId = panelId;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void mouseClicked(MouseEvent event) {
	}

	public void mouseEntered(MouseEvent event) {
		if (!getCursor().equals(Cursor.getDefaultCursor())) {
			FocusManager.getInstance().setCursorType(Cursor.getDefaultCursor().getType());
		}
	}

	public void mouseExited(MouseEvent event) {
	}

	public void mousePressed(MouseEvent event) {
	}

	public void mouseReleased(MouseEvent event) {
	}
}
