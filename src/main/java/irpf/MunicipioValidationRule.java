/*
 * Checks that a município or city field is filled, depending on a principal field. When that field
 * reads "105", a TIPO_MUNICIPIO rule requires its own field; otherwise a TIPO_CIDADE rule does. A
 * null result means the field passes, and the error message is built once, on the first validate
 * call.
 */
package irpf;

public class MunicipioValidationRule extends ValidationRule {

    public static int TIPO_MUNICIPIO = 1; 
    public static int TIPO_CIDADE = 2; 
    
    private String mensagemErro = null;
    private CampoDado campoSecundario;
    private CampoDado campoPrincipal;
    private int tipo = TIPO_MUNICIPIO;

     public MunicipioValidationRule(final CampoDado campoPrincipal,final int tipo) {
        super((byte) 3);
        this.campoPrincipal = campoPrincipal;
        // Any tipo other than the two constants is ignored, leaving TIPO_MUNICIPIO.
        if (tipo == TIPO_MUNICIPIO || tipo == TIPO_CIDADE)  
            this.tipo = tipo;
        setAtivo(true);
    }

    public MunicipioValidationRule(final CampoDado campoPrincipal, 
                                   final int tipo,
                                   final CampoDado campoSecundario) {
        this(campoPrincipal,tipo);
        this.campoSecundario = campoSecundario;
    }

    public OperationResult validate() {
        
          if (this.mensagemErro == null) {
              String varTipo = "Munic\u00edpio";
              if (tipo == TIPO_CIDADE)  {
                  varTipo = "Cidade";
              }
              this.mensagemErro = "O campo \""+varTipo+"\" n\u00e3o foi preenchido.";
        }

        // A missing or blank principal field skips every check and passes.
        if ((this.campoPrincipal != null) && 
             (this.campoPrincipal.getTexto().trim().length() > 0)) {
             
            boolean noBrasil = this.campoPrincipal.getTexto().equals("105") ;
             
            if (noBrasil && tipo == TIPO_MUNICIPIO) {
                // With a secondary field that is set but empty, an empty município passes; with no
                // secondary field an empty município always fails.
                if ((this.campoSecundario == null || !this.campoSecundario.isVazio()) && this.getCampo().isVazio()) {
                    return new OperationResult(this.mensagemErro);
                }
        
            } else if (!noBrasil && tipo == TIPO_CIDADE) {
                if (this.getCampo().isVazio()) {
                    return new OperationResult(this.mensagemErro);
                }
            }
        }
        return null;
    }
}
