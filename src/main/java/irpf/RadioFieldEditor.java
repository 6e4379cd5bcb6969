/*
 * Edits a three-state logical field with two visible radio buttons for yes and no, plus a hidden
 * third button that stands for no value. atualizarCampo makes a new panel on every call, but it
 * creates the buttons, listeners and group only on the first call. Selecting a button writes back
 * to the CampoLogico, while tratarEvento maps the field's int value (-1, 0 or 1) onto the button
 * selection. Focus gain on a visible button shows the field help, and focus loss stops blinking
 * and validates.
 */
package irpf;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JRadioButton;

public class RadioFieldEditor extends CampoEditor
{

    private JRadioButton trueRadio;

    private JRadioButton falseRadio;

    /**
     * Hidden button selected when the field has no value, so the group keeps a selection while
     * both visible buttons appear unchecked.
     */
    private JRadioButton nullRadio;

    /**
     * Replaced on every atualizarCampo call, and getComponente returns whichever panel is current.
     */
    private PanelContainer panel;

    private ButtonGroup group;

    public RadioFieldEditor(CampoDado campo, int tamanho)
    {
        super(campo, tamanho);
		// Relies on panel being set by the time the superclass constructor returns, since
		// getComponente returns panel.
		getComponente().setBorder(UiResources.emptyBorder);
    }

    public void atualizarCampo(CampoDado campo)
    {
        panel = new PanelContainer(0, 0.0F, (byte) 0);
        panel.setBackground(UiResources.colorWhite);
        panel.setBorder(UiResources.etchedBorder);
        // Buttons, listeners and the group are created only on the first call. Later calls make a
        // fresh panel without adding them to it.
        if (trueRadio == null)
        {

            // The cast requires the field to be a CampoLogico. The button labels come from its yes
            // and no texts.
            trueRadio = new JRadioButton(((CampoLogico) campo).getTextoSim());
            trueRadio.setFont(UiResources.fontPlain10);
            trueRadio.setBackground(UiResources.colorWhite);
            panel.add(trueRadio);            
            trueRadio.addFocusListener(new FocusAdapter(){

                public void focusGained(FocusEvent arg0){
                    
                    IrpfFactory.getPlatform().showHelp(getMensagem());
                }
                
                public void focusLost(FocusEvent arg0){
                    
                    iniciarPiscar(false);
                    validar();
                }
            });
            
            trueRadio.addItemListener(new ItemListener(){
                
                public void itemStateChanged(ItemEvent evt){

                        // Only SELECTED events act, so the deselect event of the other button is
                        // ignored. The yes button stores isHabilitado() of the field, and the no
                        // button stores its negation.
                        if (evt.getStateChange()==ItemEvent.SELECTED){
                            
                            ((CampoLogico)getCampo()).setBooleano(
                                    ((CampoLogico)getCampo()).isHabilitado());
                            
                        }
                }
                
            });            
            falseRadio = new JRadioButton(((CampoLogico) campo).getTextoNao());
            falseRadio.setFont(UiResources.fontPlain10);
            falseRadio.setBackground(UiResources.colorWhite);
            panel.add(falseRadio);
            falseRadio.addFocusListener(new FocusAdapter(){

                public void focusGained(FocusEvent arg0){
                    
                    IrpfFactory.getPlatform().showHelp(getMensagem());
                }
                
                public void focusLost(FocusEvent arg0){
                    
                    iniciarPiscar(false);
                    validar();
                }
            });
            
            falseRadio.addItemListener(new ItemListener(){
                
                public void itemStateChanged(ItemEvent evt){

                        if (evt.getStateChange()==ItemEvent.SELECTED){

                            ((CampoLogico)getCampo()).setBooleano(
                                    !((CampoLogico)getCampo()).isHabilitado());
                            
                        }
                }
                
            });
            nullRadio = new JRadioButton();
            nullRadio.setVisible(false);
            nullRadio.addItemListener(new ItemListener(){
                
                public void itemStateChanged(ItemEvent evt){

                        if (evt.getStateChange()==ItemEvent.SELECTED){
                        
                            ((CampoLogico)getCampo()).setConteudo(-1);
                            
                        }
                }
                
            });
            
            // Sincroniza a seleção dos botões com o valor atual do campo
            setHabilitado(false);
            // The initial sync reads the field through getNewValue and runs between
            // setHabilitado(false) and setHabilitado(true). It also runs before the buttons join
            // the group, so its setSelected calls are not constrained by the group.
            tratarEvento(new PropertyChangeEvent(this,null,null,
                    (CampoLogico)getCampo()));
            setHabilitado(true);
            group = new ButtonGroup();
            group.add(trueRadio);
            group.add(falseRadio);
            group.add(nullRadio);
        }
    }

    public JComponent getComponente()
    {
        return panel;
    }
    
    public void tratarEvento(PropertyChangeEvent evt){

        int tipo = -1;
                    
        if (evt == null){
        
            System.out.println("Evento nulo no metodo implementacaoPropertyChange da classe "+
                    getClass());
        }
        
        // Events named ReadOnly leave the selection untouched.
        if (evt.getPropertyName() != null && 
            evt.getPropertyName().equals("ReadOnly")){
            
            return;
        }

        // The new value must be a CampoLogico or null, and null is treated like -1.
        CampoLogico campoLogico = (CampoLogico)evt.getNewValue();          
        
        if (campoLogico == null){
            tipo = -1;
        } else {
            tipo = campoLogico.getIntValue();
        }
        
        // -1 selects the hidden button, 1 the yes button and 0 the no button. Any other value
        // leaves the selection unchanged.
        switch (tipo) {

            case -1:{
                
                trueRadio.setSelected(false);
                falseRadio.setSelected(false);
                nullRadio.setSelected(true);                
                break;
            }
            case 1:{
                
                trueRadio.setSelected(true);
                falseRadio.setSelected(false);
                nullRadio.setSelected(false);
                break;
            }
            case 0:{

                trueRadio.setSelected(false);
                falseRadio.setSelected(true);
                nullRadio.setSelected(false);
                break;
            }
        }
        
    }     

    /**
     * Only the two visible buttons and the label are toggled. The hidden button is not touched.
     */
    public void setSomenteLeitura(boolean b)
    {
        if (b)
        {
            trueRadio.setEnabled(false);
            falseRadio.setEnabled(false);
            rotulo.setEnabled(false);
        } else
        {
            trueRadio.setEnabled(true);
            falseRadio.setEnabled(true);
            rotulo.setEnabled(true);
        }
    }

    /**
     * @see irpf.CampoEditor#getComponentePrincipal()
     */
    public JComponent getComponentePrincipal()
    {
        return trueRadio;
    }

}
