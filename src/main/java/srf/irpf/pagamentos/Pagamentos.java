/*
 * Keeps the collection of Pagamento records for the annual adjustment and derives deduction totals
 * from it by payment code. Each recuperar method rescans the list through totalizarPagamentos,
 * which adds paid minus non-deductible value for the matching code. The result is stored in a
 * field kept for that deduction, and that field is returned. The Glosado variants call their plain
 * counterpart first and clamp a negative result to zero, so calling one also refreshes the plain
 * field. The ModeloAjusteAnual reference supplies validators for inserted records and the
 * dependent and alimentando tables used for name lookups.
 */
package srf.irpf.pagamentos;

import irpf.Amount;
import irpf.DeclarationBase;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import srf.irpf.ColecaoIRPF;
import srf.irpf.ajusteAnual.ModeloAjusteAnual;

public class Pagamentos extends ColecaoIRPF {

	// Referência ao AjusteAnual
	private ModeloAjusteAnual modeloAjusteAnual = null;

	/**
	 * Each total is held in its own field and overwritten by atribuir on every recuperar call, so
	 * callers always get back the same Amount instance, and a later call changes the value an
	 * earlier caller still holds.
	 */
	private Amount despesaPropriaInstrucao = new Amount();
	private Amount despesaPropriaInstrucaoGlosado = new Amount();

	private Amount pensaoAlimenticia = new Amount(this,
			"Pensão Alimentícia Judicial");
	private Amount pensaoAlimenticiaGlosada = new Amount(this,
			"Pensão Alimentícia Judicial");

	private Amount fapi = new Amount(this, "FAPI");
	private Amount fapiGlosado = new Amount(this, "FAPI");

	private Amount previdenciaPrivada = new Amount(this,
			"Contribuição à Previdência Privada");
	private Amount previdenciaPrivadaGlosado = new Amount(this,
			"Contribuição à Previdência Privada");
	private Amount totalPrevidenciaPrivadaFapi = new Amount(this,
			"Total de Contribuição à Previdência Privada e FAPI");

	private Amount totalValorDedutivel = new Amount();
	private Amount totalValorPago = new Amount();

	private Amount estatutoCrianca = new Amount(this, "Estatuto da Criança");
	private Amount estatutoCriancaGlosado = new Amount(this,
			"Estatuto da Criança");

	private Amount incentivoCultura = new Amount(this, "Incentivo à Cultura");
	private Amount incentivoCulturaGlosado = new Amount(this,
			"Incentivo à Cultura");

	private Amount incentivoAudiovisual = new Amount(this,
			"Incentivo à Atividade Audiovisual");
	private Amount incentivoAudiovisualGlosado = new Amount(this,
			"Incentivo à Atividade Audiovisual");

	private Amount totDespesasInstrucao = new Amount();
	private Amount totDespesasInstrucaoGlosado = new Amount();

	private Amount totDespesasSaude = new Amount();
	private Amount despesasSaudeGlosado = new Amount(this, "Despesas Médicas");

	public Pagamentos(DeclarationBase localDocumento,
			ModeloAjusteAnual modeloAjusteAnual) {
		// The model is stored without a null check, but the table lookup methods below dereference
		// it directly.
		super(localDocumento);
		this.modeloAjusteAnual = modeloAjusteAnual;
		// Only these two glosado totals are marked not editable; their values are written here
		// only by recuperarTotDespesasSaudeGlosado and recuperarPensaoAlimenticiaGlosada.
		despesasSaudeGlosado.definirNaoEditavel(true);
		pensaoAlimenticiaGlosada.definirNaoEditavel(true);
	}

	public void objetoInserido(Object o) {
		// The cast means any inserted object that is not a Pagamento throws ClassCastException
		// before validators are configured.
		Pagamento pagamento = ((Pagamento)o);
		pagamento.configurarValidadores(modeloAjusteAnual);
		// Validators are configured from the model first, so the paid value is validated against
		// rules that already know the declaration.
		pagamento.getValorPago().validar();
	}

	/**
	 * Totaliza o valor pago e o Valor dedutível dos registros de PAGAMENTOS
	 * editado com sucesso
	 * 
	 * @param localCodNome
	 * @return o valor pago total (- deduzido)
	 */
	private Amount totalizarPagamentos(String localCodNome) {
		Amount tPagto = new Amount();
		Pagamento temp1;

		List lista = recuperarLista();
		// The bound re-reads recuperarLista() on each pass, while elements are read from the list
		// fetched above.
		for (int i = 0; i <= recuperarLista().size() - 1; i++) {
			temp1 = ((Pagamento) lista.get(i));
			// A record counts only when its code matches and the paid value is at least the
			// non-deductible value. For code "12" with records (paid 1000, non-deductible 200) and
			// (paid 100, non-deductible 150), the first adds 800 and the second is skipped, giving
			// 800.
			if (temp1.getCodigo().toString().equals(localCodNome)
					&& temp1.getValorPago().comparar(">=", temp1.getValorNaoDedutivel())) {
				tPagto.acumular('+', temp1.getValorPago());
				tPagto.acumular('-', temp1.getValorNaoDedutivel());
			}
		}
		return tPagto;
	}

	/**
	 * Totaliza o valor total pago dos registros de PAGAMENTOS
	 * 
	 * @return o valor pago total
	 */
	public Amount recuperarTotalValorPago() {
		Amount accumulator = new Amount();
		List lista = recuperarLista();
		// Sums the paid value of every record regardless of code, with no skipping by the
		// non-deductible value.
		for (int i = 0; i < lista.size(); i++) {
			accumulator.acumular('+', ((Pagamento) lista.get(i)).getValorPago());
		}
		totalValorPago.atribuir(accumulator);
		return totalValorPago;
	}

	/**
	 * Totaliza o valor total dedutivel dos registros de PAGAMENTOS
	 * 
	 * @return o valor dedutivel total
	 */
	public Amount recuperarTotalValorDedutivel() {
		Amount accumulator = new Amount();
		List lista = recuperarLista();
		for (int i = 0; i < lista.size(); i++) {
			// Adds each record's non-deductible value, for all codes, into totalValorDedutivel.
			accumulator.acumular('+', ((Pagamento) lista.get(i)).getValorNaoDedutivel());
		}
		totalValorDedutivel.atribuir(accumulator);
		return totalValorDedutivel;
	}

	public List recuperarPagamentos() {
		return recuperarLista();
	}

	/**
	 * Método para totalizar os valores registrados de FAPI O código para esse
	 * rendimento é "14".
	 * 
	 * @return O valor das contribuições a FAPI
	 */
	public Amount recuperarFAPI() {
		fapi.atribuir(totalizarPagamentos("14"));
		return fapi;
	}
	
	public Amount recuperarFAPIGlosado() {
		Amount y = new Amount();
		y.atribuir(recuperarFAPI());
		// Clamps a negative total to zero; non-negative values pass through unchanged.
		if (y.comparar("<", "0,00")) {
			y.zerar();
		}
		fapiGlosado.atribuir(y);
		return fapiGlosado;
	}

	public Amount recuperarPrevidenciaPrivada() {
		previdenciaPrivada.atribuir(totalizarPagamentos("13"));
		return previdenciaPrivada;
	}

	public Amount recuperarPrevidenciaPrivadaGlosado() {
		Amount y = new Amount();
		y.atribuir(recuperarPrevidenciaPrivada());
		if (y.comparar("<", "0,00")) {
			y.zerar();
		}
		previdenciaPrivadaGlosado.atribuir(y);
		return previdenciaPrivadaGlosado;
	}

	public Amount recuperarPrevidenciaPrivadaComFapiGlosado() {
		Amount y = new Amount();
		// Calling the two glosado methods here also overwrites fapi, fapiGlosado,
		// previdenciaPrivada and previdenciaPrivadaGlosado before their sum is stored in
		// totalPrevidenciaPrivadaFapi.
		y.atribuir(recuperarFAPIGlosado().combinar('+',
				recuperarPrevidenciaPrivadaGlosado()));
		if (y.comparar("<", "0,00")) {
			y.zerar();
		}
		totalPrevidenciaPrivadaFapi.atribuir(y);
		return totalPrevidenciaPrivadaFapi;
	}

	/**
	 * Totaliza os recibos médicos informados.
	 * 
	 * @return Valor dedutível de todos os recibos médicos.
	 */
	public Amount recuperarTotDespesasSaude() {

		/* Adicionamos todos os Códigos Referentes a despesas médicas */

		Amount y = new Amount();

		// Health expenses use codes "07" to "11". Each code is totalled separately with the same
		// per-record filter, then the five subtotals are added.
		y.acumular('+', totalizarPagamentos("07"));
		y.acumular('+', totalizarPagamentos("08"));
		y.acumular('+', totalizarPagamentos("09"));
		y.acumular('+', totalizarPagamentos("10"));
		y.acumular('+', totalizarPagamentos("11"));
		totDespesasSaude.atribuir(y);

		return totDespesasSaude;
	}

	public Amount recuperarTotDespesasSaudeGlosado() {
		Amount y = new Amount();
		y.atribuir(recuperarTotDespesasSaude());
		if (y.comparar("<", "0,00")) {
			y.zerar();
		}
		despesasSaudeGlosado.atribuir(y);

		return despesasSaudeGlosado;
	}

	/**
	 * Totaliza a pensao alimenticia, zerando o total caso seja negativo.
	 * 
	 * @return Valor Total de Pensao Alimenticia
	 */
	public Amount recuperarPensaoAlimenticiaGlosada() {
		Amount y = new Amount();
		y.atribuir(recuperarPensaoAlimenticia());
		if (y.comparar("<", "0,00")) {
			y.zerar();
		}
		pensaoAlimenticiaGlosada.atribuir(y);

		return pensaoAlimenticiaGlosada;
	}

	public Amount recuperarTotDespesasInstrucao() {
		Amount y = new Amount();
		// Codes "03" and "04" are added together; recuperarNomeDependenteOuAlimentando and
		// obterTotalDependentesEnvolvidos link these same codes to dependents.
		y.atribuir(totalizarPagamentos("03"));
		y.acumular('+', totalizarPagamentos("04"));
		totDespesasInstrucao.atribuir(y);

		return totDespesasInstrucao;
	}

	public Amount recuperarTotDespesasInstrucaoGlosado() {
		Amount y = new Amount();
		y.atribuir(recuperarTotDespesasInstrucao());
		if (y.comparar("<", "0,00")) {
			y.zerar();
		}
		totDespesasInstrucaoGlosado.atribuir(y);

		return totDespesasInstrucaoGlosado;
	}

	/**
	 * Totaliza as despesas com instrução do titular (códigos "01" e "02").
	 * 
	 * @return Valor Total das despesas com instrução do titular
	 */
	public Amount recuperarDespesaPropriaInstrucao() {
		Amount y = new Amount();
		// Codes "01" and "02" are totalled here, apart from the "03" and "04" sum above.
		y.atribuir(totalizarPagamentos("01"));
		y.acumular('+', totalizarPagamentos("02"));
		despesaPropriaInstrucao.atribuir(y);
		return despesaPropriaInstrucao;
	}

	public Amount recuperarDespesaPropriaInstrucaoGlosado() {
		Amount y = new Amount();
		y.atribuir(recuperarDespesaPropriaInstrucao());
		if (y.comparar("<", "0,00")) {
			y.zerar();
		}
		despesaPropriaInstrucaoGlosado.atribuir(y);

		return despesaPropriaInstrucaoGlosado;
	}

	/**
	 * Totalisa o valor dedutível do "Pagamento" tipo Alimentandos. O código
	 * correspondente é o "12".
	 * 
	 * @return Valor de pensão alimentícia sem limitação de redução de 25%
	 */
	public Amount recuperarPensaoAlimenticia() {
		/* Adicionamos todos os Códigos Referentes a alimentação aqui */
		pensaoAlimenticia.atribuir(totalizarPagamentos("12"));
		return pensaoAlimenticia;
	}

	public Amount recuperarTotCrianca() {
		estatutoCrianca.atribuir(totalizarPagamentos("15"));
		return estatutoCrianca;
	}

	public Amount recuperarTotCriancaGlosado() {
		Amount y = new Amount();
		y.atribuir(recuperarTotCrianca());
		if (y.comparar("<", "0,00")) {
			y.zerar();
		}
		estatutoCriancaGlosado.atribuir(y);

		return estatutoCriancaGlosado;
	}

	public Amount recuperarTotCultura() {
		incentivoCultura.atribuir(totalizarPagamentos("16"));
		return incentivoCultura;
	}

	public Amount recuperarTotAudioVisual() {
		incentivoAudiovisual.atribuir(totalizarPagamentos("17"));
		return incentivoAudiovisual;
	}

	public Amount recuperarTotCulturaGlosado() {
		Amount y = new Amount();
		y.atribuir(recuperarTotCultura());
		if (y.comparar("<", "0,00")) {
			y.zerar();
		}
		incentivoCulturaGlosado.atribuir(y);

		return incentivoCulturaGlosado;
	}

	public Amount recuperarTotAudioVisualGlosado() {
		Amount y = new Amount();
		y.atribuir(recuperarTotAudioVisual());
		if (y.comparar("<", "0,00")) {
			y.zerar();
		}
		incentivoAudiovisualGlosado.atribuir(y);

		return incentivoAudiovisualGlosado;
	}

	/**
	 * Verificações dos itens de contribuições e doações
	 * 
	 * @param localDocumento
	 * @param pend
	 */
	public void verificarPendencias(DeclarationBase localDocumento, Vector pend) {
		// The counter is the record's 1-based position in the list, passed to each record so its
		// pending items can name which entry they belong to; results are appended to pend in list
		// order.
		int counter = 0;
		Iterator it = recuperarPagamentos().iterator();
		while (it.hasNext()) {
			Pagamento entry = (Pagamento) it.next();
			counter++;
			pend.addAll(entry.verificarPendencias(counter));
		}
	}

	public void excluirPagamentos(String cpf, String codigo) {
		List lista = recuperarLista();

		Pagamento pagto;
		// Matching records are not removed: only their dependent/alimentando key is cleared, so
		// the payment stays in the list with an empty key. Both the key and the code are compared
		// by getValor.
		for (int i = lista.size() - 1; i >= 0; i--) {
			pagto = (Pagamento) lista.get(i);
			if (pagto.getChaveDependAliment().getValor().equals(cpf)
					&& pagto.getCodigo().getValor().equals(codigo)) {
				pagto.getChaveDependAliment().limpar();				
			}
		}
	}

	/**
	 * Selects records whose key identifier equals localCodNome and whose code equals either given
	 * code. Unlike totalizarPagamentos, no record is skipped when its non-deductible value exceeds
	 * the paid value, so such a record lowers the total.
	 */
	public Amount recuperarTotDespesasInstrucaoPorBeneficiario(int localCodNome,
			String codigo01, String codigo02) {
		List lista = recuperarLista();
		Amount valorTotal = new Amount();
		Pagamento pagto;
		for (int i = lista.size() - 1; i >= 0; i--) {
			pagto = (Pagamento) lista.get(i);
			if (pagto.getChaveDependAliment().getIdentificador() == localCodNome) {
				if (pagto.getCodigo().toString().equals(codigo01)
						|| pagto.getCodigo().toString().equals(codigo02)) {
					valorTotal.acumular('+', pagto.getValorPago());
					valorTotal.acumular('-', pagto.getValorNaoDedutivel());
				}
			}
		}
		return valorTotal;
	}
	
	public List recuperarListaElementosTabelaDependentes() {
		return modeloAjusteAnual.getDependentes()
					.recuperarListaElementosTabela();
	}
	
	public List recuperarListaElementosTabelaAlimentandos() {
		return modeloAjusteAnual.getAlimentandos()
					.recuperarListaElementosTabela();
	}
	
	public String recuperarNomeDependenteOuAlimentando(Pagamento pagamento) {
		String nome = "";	
		int codNome = pagamento.getChaveDependAliment().getIdentificador();
		String codigo = pagamento.getCodigo().getValor();
			
		// The code picks which table is searched: "03"/"04" look in dependents and "05"/"06" in
		// alimentandos. Any other code returns the empty string set above.
		if (codigo.equals("03") || codigo.equals("04")) {
			nome = modeloAjusteAnual.getDependentes().recuperarNome(codNome);
		} 
		if (codigo.equals("05") || codigo.equals("06")) {
			nome = modeloAjusteAnual.getAlimentandos().recuperarNome(codNome);
		} 			
		return nome;
	}
	
	
	public int obterTotalDependentesEnvolvidos() {
		Set cpfDepend = new HashSet();
		String numero;
		
		// Blank records are removed from the collection before counting, so this count also
		// changes the list that later totals read.
		excluirRegistrosEmBranco(); // Verifica e elimina do Vector os elmentos vazios 
				
		Iterator it = recuperarPagamentos().iterator();		
		while (it.hasNext()) {
			Pagamento entry = (Pagamento) it.next();
			
			// Records are skipped when the key or code is empty or the code key is neither "03"
			// nor "04", so only dependent-linked records are counted.
			if  (entry.getChaveDependAliment().isVazio() ||
					entry.getCodigo().isVazio() ||
					!((entry.getCodigo().getChave().equals("03")) || 
							(entry.getCodigo().getChave().equals("04"))))  {
					
				continue;						
			}
					
			numero = entry.getChaveDependAliment().getChave();
			cpfDepend.add(numero);
		}		
		
		int num = 0;
		// The set keeps each key once: records keyed A, A and B with code "03" give 2.
		if(!cpfDepend.isEmpty()) {
			num = cpfDepend.size();
		}
		
		return num;
	}

	
	public int obterTotalAlimentandosEnvolvidos() {
		Set cpfAliment = new HashSet();
		String numero;
		
		// Removes blank records from the collection before counting, as
		// obterTotalDependentesEnvolvidos does.
		excluirRegistrosEmBranco(); // Verifica e elimina do Vector os elmentos vazios 
				
		Iterator it = recuperarPagamentos().iterator();		
		while (it.hasNext()) {
			Pagamento entry = (Pagamento) it.next();
			
			// Same filter as the dependent count, but with codes "05" and "06", so distinct
			// alimentando keys are counted.
			if  (entry.getChaveDependAliment().isVazio() ||
					entry.getCodigo().isVazio() ||
					!((entry.getCodigo().getChave().equals("05")) || 
						(entry.getCodigo().getChave().equals("06"))))  {
					
				continue;						
			}
					
			numero = entry.getChaveDependAliment().getChave();
			cpfAliment.add(numero);
		}		
		
		int num = 0;
		if(!cpfAliment.isEmpty()) {
			num = cpfAliment.size();
		}
		
		return num;
	}
}
