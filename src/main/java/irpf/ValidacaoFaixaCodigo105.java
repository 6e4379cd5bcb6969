/*
 * Validation rule that applies only when the code field is "105". It checks that an 8-digit
 * number, after dashes and spaces are removed, falls inside one of the ranges listed in column 2
 * of the selected range row. A result carrying the rule's message and level is returned only when
 * no range contains the number; every other case returns null.
 */
package irpf;

import java.util.StringTokenizer;

public class ValidacaoFaixaCodigo105 extends ValidationRule {
    private CampoLista campoCodigo;
    private CampoLista campoFaixas;
    private CampoDado campoNumero;
    
    public ValidacaoFaixaCodigo105(byte fieldsLogicOperator,
                                   CampoLista codigo,
                                   CampoLista faixas,
                                   CampoDado numero,
                                   String message){
        super(fieldsLogicOperator);
        this.setMensagem(message);
        
        campoCodigo = codigo;
        campoFaixas = faixas;
        campoNumero = numero;
    }

    public OperationResult validate(){
        if (campoCodigo.isVazio() || campoFaixas.isVazio() || campoNumero.isVazio()){
            return null;
        }
        // For example, "1234-5678" becomes "12345678", which has 8 digits and is checked; any
        // other length skips the rule.
        String numeroFatura = campoNumero.getValor().replaceAll("-","");
        numeroFatura = numeroFatura.replaceAll(" ","");
        if (numeroFatura.length() != 8){
            return null;
        }
            
        if (!campoCodigo.getValor().equals("105")){
            return null;
        }

        boolean achou = false;
        
        // Ranges are comma-separated "min-max" pairs, e.g. "10000000-19999999,30000000-39999999";
        // both bounds are inclusive.
        String faixas = campoFaixas.getColunaTexto(2);

        StringTokenizer stTemp = new StringTokenizer(faixas,",");
        while (stTemp.hasMoreTokens()){
            String[] faixa = stTemp.nextToken().split("-");
            long min = Long.parseLong(faixa[0]);
            long max = Long.parseLong(faixa[1]);
            long numero = Long.parseLong(numeroFatura);
            if (numero >= min && numero <= max){
                achou = true;
                break;
            }
        }
        
        if (!achou){
            return new OperationResult(getMensagem(), getNivel());
        }
        return null;
    }

}
