/*
 * Shows the message in a modal dialog built by DialogBuilder under the given title.
 */
package irpf;

public class MessageDialogs
{
    public static void show(String titulo,String msg){
        DialogBuilder dialog = new DialogBuilder();
        dialog.setModal(true);
        dialog.setTitle(titulo);
        dialog.getMessagePanel().showMessage(msg,0,0,30);  
    }
}
