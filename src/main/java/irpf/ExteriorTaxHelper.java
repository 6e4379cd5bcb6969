/*
 * Computes tax figures for the simplified and complete models of an annual declaration by changing
 * the declaration's state in place, reading the results and then restoring that state. Each method
 * saves the completa flag and forces the model it needs. The simplified paths also save the
 * previous-year rural activity losses for Brazil and abroad, zero both and recompute the rural
 * results before reading. The same declaration object is mutated throughout, so it must not be
 * used elsewhere while these methods run.
 */
package irpf;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.ajusteAnual.ModeloAjusteAnual;

public class ExteriorTaxHelper {

	/**
	 * Retorna true quando, sem o prejuízo de exercício anterior da atividade
	 * rural, o imposto a restituir fica maior ou o imposto a pagar fica menor
	 * que os calculados com a declaração completa.
	 */
	static public boolean isSimplificadaMelhor( DeclaracaoAjusteAnual dac ) {

		// Any foreign tax paid makes the method return false at once, before any state is touched.
		if (!dac.getModelo().getImpostoPagoExterior().isVazio()) {
			return false;
		}

		boolean completaSalva = dac.getIdDeclaracaoAjusteAnual().isCompleta();

		// The baseline is read with the completa flag on and the rural losses as they stand.
		dac.getIdDeclaracaoAjusteAnual().setCompleta(true);
		Amount impostoPagarSalvo = new Amount();
		impostoPagarSalvo.copiar( dac.recuperarImpostoPagar() );
		Amount impostoReporSalvo = new Amount();
		impostoReporSalvo.copiar( dac.recuperarImpostoRestituir() );

		// The second reading uses the simplified model with both previous-year losses at zero.
		// atualizarDados must run after the losses change so that the recovered tax reflects them.
		dac.getIdDeclaracaoAjusteAnual().setCompleta(false);
		Amount PrejBrasilSalvo = new Amount();
		Amount PrejExteriorSalvo = new Amount();
		PrejBrasilSalvo.copiar( dac.getAtividadeRural().getApuracaoResultadoBrasil().getPrejuizoExercicioAnterior() );
		PrejExteriorSalvo.copiar( dac.getAtividadeRural().getApuracaoResultadoExterior().getPrejuizoExercicioAnterior() );
		
		// The value is passed in text form with a comma decimal separator.
		dac.getAtividadeRural().getApuracaoResultadoBrasil().getPrejuizoExercicioAnterior().setConteudo("0,00");
		dac.getAtividadeRural().getApuracaoResultadoExterior().getPrejuizoExercicioAnterior().setConteudo("0,00");
		
		dac.getAtividadeRural().getApuracaoResultadoBrasil().atualizarDados();
		dac.getAtividadeRural().getApuracaoResultadoExterior().atualizarDados();
		
		Amount impostoPagarSemCompensacao = new Amount();
		impostoPagarSemCompensacao.copiar( dac.recuperarImpostoPagar() );
		Amount impostoReporSemCompensacao = new Amount();
		impostoReporSemCompensacao.copiar( dac.recuperarImpostoRestituir() );
		
		// Restores the flag and the saved losses, then recomputes so the derived rural results
		// match the restored inputs again.
		dac.getIdDeclaracaoAjusteAnual().setCompleta(completaSalva);
		dac.getAtividadeRural().getApuracaoResultadoBrasil().getPrejuizoExercicioAnterior().copiar(PrejBrasilSalvo);
		dac.getAtividadeRural().getApuracaoResultadoExterior().getPrejuizoExercicioAnterior().copiar(PrejExteriorSalvo);
		dac.getAtividadeRural().getApuracaoResultadoBrasil().atualizarDados();
		dac.getAtividadeRural().getApuracaoResultadoExterior().atualizarDados();

		// Example: a baseline refund of 500,00 against a zero-loss refund of 650,00 returns true.
		// Tax due dropping from 300,00 to 200,00 also returns true.
		if (impostoReporSemCompensacao.comparar(">", impostoReporSalvo)
				|| impostoPagarSemCompensacao.comparar("<", impostoPagarSalvo)) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Fills the caller's Amounts with the simplified model's figures, computed with both rural
	 * losses zeroed. totRendimentosTributaveis and baseDeCalculo may be null to skip them;
	 * impostoPagar and impostoRestituir are dereferenced unconditionally.
	 */
	public static void fillSimplificada(Amount totRendimentosTributaveis,
			Amount baseDeCalculo, Amount impostoPagar, Amount impostoRestituir, DeclaracaoAjusteAnual dac) {

		boolean completaSalva = dac.getIdDeclaracaoAjusteAnual().isCompleta();

		dac.getIdDeclaracaoAjusteAnual().setCompleta(false);
		// The model is fetched before the losses are zeroed, but its total is read only after
		// atualizarDados has run.
		ModeloAjusteAnual modeloSimplificada = dac
				.getSimplificada();

		Amount PrejBrasilSalvo = new Amount();
		Amount PrejExteriorSalvo = new Amount();
		PrejBrasilSalvo.copiar( dac.getAtividadeRural().getApuracaoResultadoBrasil().getPrejuizoExercicioAnterior() );
		PrejExteriorSalvo.copiar( dac.getAtividadeRural().getApuracaoResultadoExterior().getPrejuizoExercicioAnterior() );
		
		dac.getAtividadeRural().getApuracaoResultadoBrasil().getPrejuizoExercicioAnterior().setConteudo("0,00");
		dac.getAtividadeRural().getApuracaoResultadoExterior().getPrejuizoExercicioAnterior().setConteudo("0,00");
		
		dac.getAtividadeRural().getApuracaoResultadoBrasil().atualizarDados();
		dac.getAtividadeRural().getApuracaoResultadoExterior().atualizarDados();
				
		if (totRendimentosTributaveis != null) {
			totRendimentosTributaveis.copiar( modeloSimplificada
					.recuperarTotRendTributaveis() );
		}
		if (baseDeCalculo != null) {
			baseDeCalculo.copiar( dac.recuperarBaseDeCalculo() );
		}
		impostoPagar.copiar( dac.recuperarImpostoPagar() );
		impostoRestituir.copiar( dac.recuperarImpostoRestituir() );
		dac.getIdDeclaracaoAjusteAnual().setCompleta(completaSalva);
		dac.getAtividadeRural().getApuracaoResultadoBrasil().getPrejuizoExercicioAnterior().copiar(PrejBrasilSalvo);
		dac.getAtividadeRural().getApuracaoResultadoExterior().getPrejuizoExercicioAnterior().copiar(PrejExteriorSalvo);
		dac.getAtividadeRural().getApuracaoResultadoBrasil().atualizarDados();
		dac.getAtividadeRural().getApuracaoResultadoExterior().atualizarDados();
	}

	/**
	 * Works like fillSimplificada but for the complete model. It leaves the rural losses untouched
	 * and only forces and then restores the completa flag.
	 */
	public static void fillCompleta(Amount totRendimentosTributaveis,
			Amount baseDeCalculo, Amount impostoPagar, Amount impostoRestituir, DeclaracaoAjusteAnual dac) {

		boolean completaSalva = dac.getIdDeclaracaoAjusteAnual().isCompleta();

		dac.getIdDeclaracaoAjusteAnual().setCompleta(true); // forçando Completa na DAC
		ModeloAjusteAnual modeloCompleta = dac.getCompleta();

		if (totRendimentosTributaveis != null) {
			totRendimentosTributaveis.copiar( modeloCompleta
					.recuperarTotRendTributaveis() );
		}
		if (baseDeCalculo != null) {
			baseDeCalculo.copiar( dac.recuperarBaseDeCalculo() );
		}
		impostoPagar.copiar( dac.recuperarImpostoPagar() );
		impostoRestituir.copiar( dac.recuperarImpostoRestituir() );
		dac.getIdDeclaracaoAjusteAnual().setCompleta(completaSalva);
	}
}
