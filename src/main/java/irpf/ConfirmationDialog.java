package irpf;

import srf.irpf.declaracao.Declaracao;

/**
 * Asks to confirm the refund before a declaration with tax to be refunded is saved: 1 is Ok, 2
 * Cancelar, 0 a closed window.
 */
public class ConfirmationDialog extends OptionDialog {

    public ConfirmationDialog(Declaracao declaracao) {
        super("<html>Confirme o valor do imposto a restituir:<br><b>R$ "
                + declaracao.recuperarImpostoRestituir().getTextoFormatado() + "</b></html>",
                new String[] { "Ok", "Cancelar" });
    }

    public int mostrarDialogo() {
        return show("Gravar Declara\u00e7\u00e3o");
    }
}
