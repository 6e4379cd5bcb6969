/*
 * Computes yearly variable-income totals by walking the monthly gain/loss records from "Janeiro"
 * onward. Each month's common and day-trade operations are summed and the month is updated. Its
 * losses still to compensate and its day-trade withholding are then carried into the next month.
 * At the end, the net exclusive-taxation income and the total tax paid are stored on the
 * RendaVariavel; a static flag makes a nested call return at once while a walk is running.
 */
package irpf;

import srf.irpf.rendaVariavel.GanhosLiquidosOuPerdas;
import srf.irpf.rendaVariavel.RendaVariavel;

public abstract class CalculadorRendaVariavel {
    /**
     * Shared by every caller; set on entry to calcularRendaVariavel and cleared just before it
     * returns.
     */
    public static boolean	emCalculo = false;
	
    public static void calcularRendaVariavel(RendaVariavel rendaVar){
    	if (emCalculo) {
        	//Evita reentrada enquanto o cálculo está em andamento
        	return;
        }
    	
        emCalculo = true;

        Amount totalRendExclusivo = new Amount();
        Amount ganhosLiquidos = new Amount();
        Amount impostosPagos = new Amount();
        Amount totalImposto = new Amount();

        GanhosLiquidosOuPerdas control =
                            rendaVar.obterGanhosLiquidosOuPerdas("Janeiro");
        GanhosLiquidosOuPerdas nextControl;
        
        //Este loop vai calcular para todos os meses onde existir dados de
        //ganhos ou perdas em renda variável
        while (control != null){
            // Looked up from this month's code before the month is processed; null ends the loop
            // after this month.
            nextControl = rendaVar.obterProximoMes(control.getCodigo().getValor());
            
            control.getOperacoesComuns().somaValoresDoMes();
            control.getOperacoesDayTrade().somaValoresDoMes();

            control.atualizarDados();

            ganhosLiquidos.acumular('+', control.getBaseCalculoImpostoOpComuns());
            ganhosLiquidos.acumular('+', control.getBaseCalculoImpostoOpDayTrade());
           
            impostosPagos.acumular('+', control.getImpostoPago());
            impostosPagos.acumular('+', control.getIrFonteDayTradeMesAtual());
            
            // Recomputed each month from the running totals, so only the final month's result
            // remains, e.g. accumulated gains 1.000,00 minus taxes 150,00 gives 850,00.
            totalRendExclusivo.setValor(ganhosLiquidos.calcular('-', impostosPagos));

            totalImposto.acumular('+', control.getImpostoPago());
            
            // Leftover losses and withholding from this month become the next month's opening
            // values before the next iteration processes it.
            if (nextControl != null) {
                nextControl.getResultadoNegativoMesAnteriorOpComuns().setValor(
                        control.getPrejuizoCompensarOpComuns());
                nextControl.getResultadoNegativoMesAnteriorOpDayTrade().setValor(
                        control.getPrejuizoCompensarOpDayTrade());
                
                nextControl.getIrFonteDayTradeMesesAnteriores().setValor(
                        control.getIrFonteDayTradeAcompensar());
            }

            //avança para o próximo mês
            control = nextControl;
        }
        // A negative net total is stored as zero.
        if (totalRendExclusivo.comparar("<", "0,00")) {
            totalRendExclusivo.zerar();
        }

        rendaVar.getObjRendimentosTributacaoExclusiva().setValor(
                totalRendExclusivo);
        
        rendaVar.getResumo().setValor(totalImposto);

        emCalculo = false;
    }
}
