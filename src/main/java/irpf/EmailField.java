/*
 * Rejects an e-mail text lacking either a '.' or an '@' with error type 3; otherwise it returns
 * Hasher.obterResultado applied to the field value.
 */
package irpf;

public class EmailField extends ValidationRule
{

    public EmailField(byte tipo)
    {
        super(tipo);
    }

    public OperationResult validate()
    {
        String email = getField().getText();
        if (email.indexOf('.') == -1 || email.indexOf('@') == -1)
        {
            setErrorType((byte)3);
            return new OperationResult("E-mail inv\341lido.", (byte)3);
        } else
        {
            return Hasher.obterResultado(getField().getValue());
        }
    }
}
