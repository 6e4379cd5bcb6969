/*
 * Marks the declaration's result assessment as confirmed, then asks the user to choose between two
 * labelled options. The answer goes either to ConversionDialogs.showConversionDialog or to
 * zeroCompensationLosses. The mode given at construction sets the dialog title, the option labels
 * and which answer leads where. The panel passed to ConversionDialogs is whatever setPanel stored.
 */
package irpf;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import srf.irpf.declaracao.Declaracao;

@SuppressWarnings("serial")
public class ApuracaoResultadoAction extends AbstractAction
{
    
    public String tituloApuracao = "Apuração do Resultado "; 
     
    public String opcaoDeclaracaoCompleta = "(SIM Declaração Completa)";
    
    public String opcaoSimplificada = "(NÃO Continuar na Simplificada)";
    
    public static int MODO_BRASIL = 1;
    
    public static int MODO_EXTERIOR = 2;
    
    public static int MODO_DECLARACAO_COMPLETA = 3;
    
    private int modo = MODO_BRASIL;
    
    public static String MSG_COMPENSACAO_PREJUIZO =
        "<P ALIGN=LEFT><B>" +
        "Não poderá optar pela Declaração com Tributação Simplificada o contribuinte que,<BR>" +
        "nesta declaração, apresentou resultado negativo da atividade rural e deseja compensá-lo<BR>" +
        " com o resultado positivo dos anos posteriores.<BR>" +
        "Você deseja compensar o prejuízo com resultados positivos dos anos posteriores?" +
        "</B></P>";
    
    private Registro registro;
    
    public GenericPanel panel; 
    
    public ApuracaoResultadoAction(Registro r, int modo)
    {
        registro = r;
        
        if (this.modo != MODO_BRASIL && this.modo != MODO_EXTERIOR && this.modo != MODO_DECLARACAO_COMPLETA)
        {
            this.modo = MODO_BRASIL;
        }
        else
        {
            this.modo = modo;
        }

        // Example: MODO_EXTERIOR gives the title "Apuração do Resultado -  Exterior". In
        // complete-declaration mode the title keeps its base text, and only the two option labels
        // are replaced.
        if (this.modo == MODO_BRASIL)
        {
            tituloApuracao = tituloApuracao + "-  Brasil";
        }
        else if (this.modo == MODO_EXTERIOR)
        {
            tituloApuracao = tituloApuracao + "-  Exterior";
        }
        else if (this.modo == MODO_DECLARACAO_COMPLETA)
        {
            opcaoDeclaracaoCompleta = " Continuar com a Declaração Completa";
            opcaoSimplificada = " Converter para o modelo Simplificado";
        }
    }
    
    public void actionPerformed(ActionEvent evt)
    {
        // The confirmation flag on the next line is set before the dialog opens, so it stays set
        // whatever the user answers. The record must be a Declaracao or the cast throws
        // ClassCastException.
        FocusManager.getInstance().clearFocus();
        ((Declaracao) registro).getControle().setApuracaoConfirmada(true);

        String opcoes[] = null;
        int botao;

        opcoes = new String[] {opcaoDeclaracaoCompleta,opcaoSimplificada};
        OptionDialog dialogo = new OptionDialog(opcoes);
        botao = dialogo.show(tituloApuracao); 
        
        // In complete-declaration mode, answer 1 returns without action and answer 2 opens the
        // conversion dialog. In the other modes, answer 1 opens the conversion dialog and answer 2
        // calls zeroCompensationLosses. Any other answer acts like answer 1 in complete mode and
        // like answer 2 otherwise.
        switch (botao){
            case 1:
                if (modo == MODO_DECLARACAO_COMPLETA){
                    return;
                }
                ConversionDialogs.showConversionDialog(this.getPanel(), registro,modo);
                break;
            case 2:
                if (modo == MODO_DECLARACAO_COMPLETA){
                    ConversionDialogs.showConversionDialog(this.getPanel(), registro,modo);
                    break;
                }
                ConversionDialogs.zeroCompensationLosses(registro,modo,this.getPanel());
                break;
            default:
                if (modo == MODO_DECLARACAO_COMPLETA){
                    return;
                }
                ConversionDialogs.zeroCompensationLosses(registro,modo,this.getPanel());
                break;
        }
    }
    
    public GenericPanel getPanel() {
        return panel;
    }


    public void setPanel(GenericPanel panel) {
        this.panel = panel;
    }
    
}
