package irpf;

/**
 * Um campo que aceita a entrada de um cep (Código de Endereçamento Postal),
 * tendo como caracteres permitidos números decimais, espaços e hífen.
 */
public class CepField extends FormattedField {
    
    /**
     * Both masks are nine characters wide, e.g. "12345-678", so the width set in the constructor
     * fits either mask and switching keeps the field size.
     */
    private static String mascaraCep = "*****-***";
    private static String cepSemMascara = "*********";
    private static String caracteresPermitidos = "0123456789 -";
    
    /** Cria um CepField baseado no campo de dados especificado.
     * @param campoDado campo de Dados associado.
     */
    public CepField(CampoDado campoDado){
        super(campoDado, mascaraCep.length());
    }
    
    /** Aplica a mascara de cep.
     */
    public void applyCepMask(){
        setMask(mascaraCep);
        setAllowedChars(caracteresPermitidos);
        

    }
    
    /** Remove a mascara e permite todos os caracteres.
     */
    public void applyBlankMask(){
        setMask(cepSemMascara);
        setAllowedChars((String) null);
        
    }
    
}
