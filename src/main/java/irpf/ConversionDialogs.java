/*
 * Asks the user to confirm a switch between the complete and simplified declaration models and
 * then applies it, according to a mode constant from ApuracaoResultadoAction. Confirming runs the
 * panel's option, after first zeroing both rural losses in complete-declaration mode, and then
 * reports the data transfer. Cancelling in Brazil or exterior mode zeroes the matching loss to
 * compensate through zeroCompensationLosses. The static note fields are shared state: they are
 * reassigned before each dialog, and each dialog's getNote override reads them back.
 */
package irpf;

import srf.irpf.declaracao.Declaracao;

public class ConversionDialogs {
    /**
     * Set by zeroCompensationLosses just before its message dialog reads it.
     */
    public static String zeroedLineMessage = "";
    public static String commonDataNote = "Na conversão da declaração, serão aproveitados <BR>"
            + "os dados comuns aos dois modelos, (Completo e Simplificado). <BR>"
            + "Os demais serão desconsiderados.";
    public static String transferredNote = "Os dados da Declaração Simplificada <BR>"
            + "foram transferidos para a Declaração Completa.";

    public static void showConversionDialog(GenericPanel panel, Registro context, int mode) {
        String[] options = new String[] { "Ok", "Cancelar" };

        OptionDialog confirmDialog = new MessageDialog(options, commonDataNote) {
            public String getNote() {
                return commonDataNote;
            }
        };

        // Defaults to the complete title; only complete-declaration mode swaps in the simplified
        // title and reverses the transferred note.
        String title = "Conversão para declaração Completa";
        if (mode == ApuracaoResultadoAction.MODO_DECLARACAO_COMPLETA) {
            title = "Conversão para declaração Simplificada";
            transferredNote = "Os dados da Declaração Completa <BR>" + "foram transferidos para a Declaração Simplificada.";
        } else {
            transferredNote = "Os dados da Declaração Simplificada <BR>" + "foram transferidos para a Declaração Completa.";
        }

        // 1 means Ok; 2 and any other result, such as closing the dialog, fall into the cancel
        // branch.
        int result = confirmDialog.show(title);
        switch (result) {
            case 1: // Option "Ok"
            {
                // In all three modes the panel must be a ComparisonPanel, or the cast throws
                // ClassCastException.
                if (mode == ApuracaoResultadoAction.MODO_EXTERIOR) {
                    ComparisonPanel optionPanel = (ComparisonPanel) panel;
                    AjusteAnualRegistro.getAjusteAnual().getRootPanel();
                    // Brazil and exterior modes differ only in the option code they pass: 33 for
                    // exterior, 32 for Brazil.
                    optionPanel.runOption("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Demonstrativos</b><p></html>", 33);
                } else if (mode == ApuracaoResultadoAction.MODO_BRASIL) {
                    ComparisonPanel optionPanel = (ComparisonPanel) panel;
                    AjusteAnualRegistro.getAjusteAnual().getRootPanel();
                    optionPanel.runOption("<html><FONT FACE=Verdana COLOR=#336699 SIZE=2><b>Demonstrativos</b><p></html>", 32);
                } else if (mode == ApuracaoResultadoAction.MODO_DECLARACAO_COMPLETA) {
                    ((Declaracao) context).getAtividadeRural().getApuracaoResultadoBrasil().getPrejuizoAcompensar()
                            .zerar();
                    ((Declaracao) context).getAtividadeRural().getApuracaoResultadoExterior().getPrejuizoAcompensar()
                            .zerar();
                    ((ComparisonPanel) panel).runOption(null, -1);
                }

                // Shown after every confirmed conversion, whatever the mode, using the note chosen
                // above.
                MessageDialog transferredMessage = new MessageDialog(new String[] { "Ok" }, transferredNote) {
                    public String getNote() {
                        return transferredNote;
                    }
                };
                transferredMessage.show(title);
                break;
            }
            case 2: // Option "Cancelar"
            default: {
                // Cancelling in complete-declaration mode leaves the data unchanged and shows
                // nothing.
                if (mode == ApuracaoResultadoAction.MODO_DECLARACAO_COMPLETA) {
                    return;
                }
                zeroCompensationLosses(context, mode, panel);
            }
        }
    }

    /**
     * Zera o prejuízo a compensar conforme o modo e avisa o usuário.
     */
    public static void zeroCompensationLosses(Registro context, int mode, GenericPanel panel) {
        if (mode == ApuracaoResultadoAction.MODO_EXTERIOR) {
            zeroedLineMessage = "O valor da linha 7 \"Prejuízo a compensar\" foi zerado em virtude da opção pela"
                    + " <BR> tributação simplificada";
            ((Declaracao) context).getAtividadeRural().getApuracaoResultadoExterior().getPrejuizoAcompensar().zerar();
        } else if (mode == ApuracaoResultadoAction.MODO_BRASIL) {
            zeroedLineMessage = "O valor da linha 8 \"Prejuízo a compensar\" foi zerado em virtude da opção pela"
                    + " <BR> tributação simplificada";
            ((Declaracao) context).getAtividadeRural().getApuracaoResultadoBrasil().getPrejuizoAcompensar().zerar();
        } else if (mode == ApuracaoResultadoAction.MODO_DECLARACAO_COMPLETA) {
            // Complete-declaration mode zeroes both losses and runs the option, but shows no
            // message because of the check below.
            zeroedLineMessage = "O valor da linha 8 \"Prejuízo a compensar\" foi zerado em virtude da opção pela"
                    + " <BR> tributação simplificada";
            ((Declaracao) context).getAtividadeRural().getApuracaoResultadoBrasil().getPrejuizoAcompensar().zerar();
            ((Declaracao) context).getAtividadeRural().getApuracaoResultadoExterior().getPrejuizoAcompensar().zerar();
            ((ComparisonPanel) panel).runOption(null, -1);

        }
        if (mode != ApuracaoResultadoAction.MODO_DECLARACAO_COMPLETA) {
            MessageDialog zeroMessage = new MessageDialog(new String[] { "Ok" }, zeroedLineMessage) {
                public String getNote() {
                    return zeroedLineMessage;
                }
            };
            zeroMessage.show("Declaração com desconto Simplificado");
        }

    }

}
