/*
 * Base for Swing editors bound to a CampoDado. Binding registers the editor with the field,
 * listens for the field's property changes, builds a label and a hidden help button, and sets the
 * component's size and border. While enabled, each property change goes to the subclass through
 * tratarEvento, and then validar re-runs the field's validator. On a failed check it shows the
 * help button with an icon and a click-to-tip listener matching the error type. Focus on the
 * component shows the editor's message as help, and label blinking is toggled through the Swing
 * event queue.
 */
package irpf;

import java.awt.Dimension;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public abstract class CampoEditor implements PropertyChangeListener {
    /**
     * Loaded once from the system class path and shared by all editors; validar picks one per
     * error type.
     */
    private final static Icon iconeAviso = new ImageIcon(ClassLoader.
        getSystemClassLoader().
        getResource("imagens/ico_aviso.gif"));
    private final static Icon iconeAtencao = new ImageIcon(ClassLoader.
        getSystemClassLoader().
        getResource("imagens/ico_atencao.gif"));
    private final static Icon iconeErro = new ImageIcon(ClassLoader.
        getSystemClassLoader().
        getResource("imagens/ico_erro.gif"));
    
    public final Logger logger = Logger.getLogger("srf.irpf.gui.EditCampo");
    public CampoDado campo = null;
    public JLabel rotulo;
    /**
     * Current label blinker, or null when none is running.
     */
    private PiscadorRotulo threadPiscar;
    /**
     * Sizes in character units; the first entry's width times 10 gives the preferred pixel width.
     */
    public Dimension[] dimensoes;
    private boolean habilitado = true;
    private JButton botaoAjuda;
    private boolean verificar = true;
    private String mensagem;
    /**
     * Kept so that a rebind can remove the previous focus listener before adding a new one.
     */
    private FocusAdapter ouvinteFoco;

    public CampoEditor(CampoDado campodado, Dimension[] dimensoes, String mensagem) {
        inicializar(campodado, dimensoes, mensagem);
    }

    public CampoEditor(CampoDado campodado, Dimension[] dimensoes) {
        this(campodado, dimensoes, null);
    }

    public CampoEditor(CampoDado campodado, Dimension dimensoes, String mensagem) {
        inicializar(campodado, new Dimension[]{dimensoes}, mensagem);
    }

    public CampoEditor(CampoDado campodado, Dimension dimensoes) {
        this(campodado, dimensoes, null);
    }

    public CampoEditor(CampoDado campodado, int largura, String mensagem) {
        inicializar(campodado, new Dimension[]{new Dimension(largura, 0)}, mensagem);
    }

    public CampoEditor(CampoDado campodado, int largura) {
        this(campodado, largura, null);
    }

    public CampoEditor(CampoDado campodado) {
        this(campodado, 0, null);
    }

    /**
     * Widths and heights below 2 are forced to 1, so a width of 0 gives a preferred size of 10 by
     * 20 pixels and a width of 8 gives 80 by 20. The array is stored as passed, and its Dimension
     * objects are changed in place.
     */
    private void inicializar(CampoDado campodado, Dimension[] dimensoes, String mensagem) {
        setMensagem(mensagem);
        this.dimensoes = dimensoes;
        for (int i = 0; i < this.dimensoes.length; i++){
            if (this.dimensoes[i].width < 2){
                this.dimensoes[i].width = 1; 
            }
            if (this.dimensoes[i].height < 2){
                this.dimensoes[i].height = 1; 
            }
        }
        
        vincularCampo(campodado);
        getComponente().setPreferredSize(new Dimension(this.dimensoes[0].width * 10, 20));
        getComponente().setBorder(UiResources.bevelBorder);
        logger.finer(getComponente().getPreferredSize().toString());
        logger.finer(getComponente().getMaximumSize().toString());
    }
    
    /**
     * Can be called again to rebind. The label and help button are created only once, the property
     * listener moves from the old field to the new one, and the focus listener is replaced rather
     * than added a second time.
     */
    public final void vincularCampo(CampoDado campodado) {
        campodado.registrarEditor(this);
        if (rotulo == null) {
            rotulo = new JLabel(campodado.getNomeCampo());
        }
        rotulo.setFont(UiResources.fontPlain10);
        if (botaoAjuda == null) {
            botaoAjuda = new JButton();
        }
        botaoAjuda.setVisible(false);
        botaoAjuda.setBorder(UiResources.emptyBorder);
        botaoAjuda.setContentAreaFilled(false);
        botaoAjuda.setFocusable(false);
        botaoAjuda.setSize(20, 20);
        botaoAjuda.setMaximumSize(botaoAjuda.getSize());
        // Detaching from the previous field stops that field's later changes from reaching this
        // editor.
        if (campo != null) {
            campo.getSuportePropriedades().removePropertyChangeListener(this);
        }
        campo = campodado;
        if (campo != null){
            campo.getSuportePropriedades().addPropertyChangeListener(this);
        }
        
        atualizarCampo(campodado);
        setSomenteLeitura(campodado.isSomenteLeitura());        
        if (ouvinteFoco != null) {
            getComponente().removeFocusListener(ouvinteFoco);
        }
        ouvinteFoco = new FocusAdapter() {
            private final CampoEditor editor = CampoEditor.this;
            @SuppressWarnings("synthetic-access")
            public void focusGained(FocusEvent arg0) {
                ControladorGui.getInstance().showHelp(editor.getMensagem());
            }
        };
        getComponente().addFocusListener(ouvinteFoco);
    }

    public abstract void atualizarCampo(CampoDado campodado);

    public CampoDado getCampo(){
        return campo;
    }

    /**
     * setCampo, bind and setValor all rebind through vincularCampo.
     */
    public void setCampo(CampoDado campodado) { vincularCampo(campodado); }

    public void bind(CampoDado campodado) { vincularCampo(campodado); }

    public void setValor(CampoDado campodado) { vincularCampo(campodado); }

    public JComponent getEditorComponent() { return getComponente(); }

    public JLabel getRotulo(){
        return rotulo;
    }

    /**
     * The new label takes over the enabled state of the current one, so a label must already be
     * set, as vincularCampo ensures.
     */
    public void setRotulo(JLabel rotulo) {
        rotulo.setEnabled(this.rotulo.isEnabled());
        this.rotulo = rotulo;
    }

    public JButton getBotaoAjuda() {
        return botaoAjuda;
    }

    public String getMensagem() {
        return mensagem;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }
    
    public void setVerificar(boolean b){
        verificar = b;
    }

    /**
     * Returns true when checking is off or the result's error type is 0 or less; otherwise it
     * shows the help button and returns false.
     */
    public boolean validar(){
        if (!verificar) {
            return true;
        }
        
        CampoDado campo = this.getCampo();

        OperationResult result = campo.getValidador().validar();
        if (result.getErrorType() > 0) {
           String msg = result.getDisplayMessage();
            // Earlier AvisoMouseListener instances are removed first, so a click shows only the
            // latest message.
            for (MouseListener ouvinte : getBotaoAjuda().getMouseListeners()) {
                if (ouvinte instanceof AvisoMouseListener) {
                    getBotaoAjuda().removeMouseListener(ouvinte);
                }
            }
           
            // Error type 1 maps to the attention icon and tip level 1, type 3 to the error icon
            // and level 2, and any other positive type to the warning icon and level 0.
            if (result.getErrorType() == 1){
                getBotaoAjuda().setIcon(iconeAtencao);
                getBotaoAjuda().addMouseListener(new AvisoMouseListener(
                    this, 1, campo.getNomeCampo(), msg));
            } else if (result.getErrorType() == 3){
                getBotaoAjuda().setIcon(iconeErro);
                getBotaoAjuda().addMouseListener(new AvisoMouseListener(
                    this, 2, campo.getNomeCampo(), msg));
            } else {
                getBotaoAjuda().setIcon(iconeAviso);
                getBotaoAjuda().addMouseListener(new AvisoMouseListener(
                        this, 0,	campo.getNomeCampo(), msg));
            }
            getBotaoAjuda().setVisible(true);
            return false;
        }
        getBotaoAjuda().setVisible(false);
        // On success the help button is hidden and the GUI returns to its default help text.
        ControladorGui.getInstance().showDefaultHelp();
        return true;
    }
    
    /**
     * Final, so every change passes the enabled check, then the read-only refresh, the subclass
     * handler and validation, in that order; when disabled the event is ignored.
     */
    public final void propertyChange(PropertyChangeEvent evt) {
        if (isHabilitado()) {
            if (logger.isLoggable(Level.FINEST)) {
                logger.finest("Disparando observador EditCampo de " + getCampo().getNomeCampo() + ".");
            }
            // Only events named "ReadOnly" re-sync the read-only state from the field; all events
            // still reach tratarEvento.
            if (evt.getPropertyName() != null && evt.getPropertyName().equals("ReadOnly")) {
                setSomenteLeitura(getCampo().isSomenteLeitura());
            }
            tratarEvento(evt);
            validar();
        }
    }

    /**
     * Empty here; it is called on each bind and on "ReadOnly" events, so subclasses can override
     * it.
     */
    public void setSomenteLeitura(boolean readOnly){}

    public boolean isHabilitado() {
        return habilitado;
    }
    
    public void setHabilitado(boolean value) {
        habilitado = value;
    }
    
    public abstract void tratarEvento(PropertyChangeEvent evt);

    public abstract JComponent getComponente();
    
    public abstract JComponent getComponentePrincipal();
    
    // Métodos utilitários
    
    
    /*
     * Use agendarPiscar(), pois ele respeita a concorrência
     */
    public void iniciarPiscar(boolean sim) {
        // true starts a new blinker on the current label; false stops the running one, if any, and
        // clears the reference.
        if (sim) {
            threadPiscar = new PiscadorRotulo(rotulo);
            threadPiscar.start();
        }
        else {
            if (threadPiscar != null) {
                threadPiscar.parar();
                threadPiscar = null;
            }
        }
    }
    
    /*
     * Insere piscar na pilha de eventos por causa da concorrência 
     */
    public void agendarPiscar(boolean piscar) {
        // The flag is copied into the Runnable so that the event thread acts on this call's value;
        // after the toggle, focus moves to the main component.
        SwingUtilities.invokeLater(
                new Runnable() {
            private boolean ativo = piscar;
            private final CampoEditor editor = CampoEditor.this;
            @SuppressWarnings("synthetic-access")
            public void run() {
                editor.iniciarPiscar(ativo);
                editor.getComponentePrincipal().requestFocusInWindow();
            }
        });
    }
}
