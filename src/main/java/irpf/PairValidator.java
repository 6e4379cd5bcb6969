package irpf;

import java.util.logging.Logger;

/**
 * Validador de Par de Campos Validaveis
 */
public class PairValidator extends ValidationRule {
    /**
     * Log output goes under this logger name rather than the class name, so any logging
     * configuration must target this name.
     */
    private static final Logger LOGGER = Logger.getLogger("srf.irpf.validadoresBasicos.ValidadorDePares");

    // Códigos de validação
    private byte codErroAmbosBrancos = 1; // nenhum preenchido
    private byte codErroPrimeiroCampoBranco = 1; // primeiro em branco -- segundo preenchido
    private byte codErroSegundoCampoBranco = 1; // primeiro preenchido -- segundo em branco
    private byte codErroValido = 0;

    /**
     * Construtor, setando os códigos de validação na ordem recebida
     */
    public PairValidator(byte idCampoPrincipal, byte idCampoSecundario, byte idCampoReferenciado, CampoDado campoLigado) {
        // The base rule id is always 1. The constructor arguments only set the error codes below.
        super((byte) 1);

        // The three arguments are stored, in the order received, as the error codes for both
        // blank, first blank and second blank. They are used as codes, not as field ids.
        codErroAmbosBrancos = idCampoPrincipal;
        codErroPrimeiroCampoBranco = idCampoSecundario;
        codErroSegundoCampoBranco = idCampoReferenciado;
        // validate() throws unless this target is a non-null CampoDado.
        setTarget(campoLigado);
    }

    /**
     * Returns one of four results, chosen by two validity flags. Both flags false gives the
     * both-blank code. Only the linked flag true gives the first-blank code. Only the main flag
     * true gives the second-blank code. Both true gives an empty message with code 0.
     */
    public OperationResult validate() {
        OperationResult result = null;
        // Checking stays false if the target check below throws. It is set true only once the
        // target is known to be a CampoDado.
        setChecking(false);

        if ((getTarget() != null) && (getTarget() instanceof CampoDado)) { // verificar o campo ligado consistente
            CampoDado ligado = (CampoDado) getTarget();

            // Blank fields are marked invalid whether or not they are required. This happens
            // before the flags are computed.
            if (!getField().isFilled()) { // caso esteja em branco, marca como inválido
                getField().markInvalid();
            }

            if (!ligado.isFilled()) { // caso esteja em branco, marca como inválido

                ligado.markInvalid();
            }

            setChecking(true);

            // The main field counts as invalid only when it is blank, required, and its value is
            // one of "03", "04", "05" or "06".
            boolean cPrincipalValido = (((!getField().isFilled()) && (getField().isRequired()) && ((getField().getValue().equals("03")) || 
            		(getField().getValue().equals("04")) || (getField().getValue().equals("05")) || 
            		(getField().getValue().equals("06")))) ? false : true);
            // The linked field counts as invalid when it is blank and required.
            boolean cLigadoValido = (((!ligado.isFilled()) && (ligado.isRequired())) ? false : true);

            if (!cPrincipalValido && !cLigadoValido) {
                result = new OperationResult(getField().getLabel() + " e " + 
                        ligado.getLabel() + " estão ambos em branco ou inválidos");
                result.setErrorType(codErroAmbosBrancos);
                setFieldId(codErroAmbosBrancos);
                LOGGER.finest("Validação em " + getClass() + " do campo " + 
                        getField().getLabel() + "com o campo " + 
                        ligado.getLabel() + " teve resultado: " + 
                            codErroAmbosBrancos);
            } else if (!cPrincipalValido && cLigadoValido) {
                result = new OperationResult(
                            "Código de pagamento efetuado para despesa de instrução de Dependente ou Alimentando no campo \"" +
                            getField().getLabel() + "\" deve ser marcado se " +
                            ligado.getLabel() + " está preenchido");
                setFieldId(codErroPrimeiroCampoBranco);
                result.setErrorType(codErroPrimeiroCampoBranco);
            } else if (cPrincipalValido && !cLigadoValido) {
                result = new OperationResult("<HTML>Nome do dependente/<br>alimentando ausente.</HTML>");
                setFieldId(codErroSegundoCampoBranco);
                result.setErrorType(codErroSegundoCampoBranco);
            } else {
                result = new OperationResult("");
                result.setErrorType(codErroValido);
            }
        } else {
            // The error is logged at severe before the exception is thrown, so it is recorded even
            // if a caller swallows it.
            String msg = new StringBuffer()
                                 .append("Campo ")
                                 .append(getField().getLabel())
                                 .append(" de ")
                                 .append(
                getField().getRenderer()
                                                   .getClass())
                                 .append(" está com seu Par de validação nulo ou não é Informacao")
                                 .toString();
            LOGGER.severe(msg);
            throw new IllegalArgumentException(msg);
        }

        return result;
    }
}
