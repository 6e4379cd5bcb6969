/*
 * Holds the summary of an income tax return for its concrete subclasses. It lazily builds the
 * linked records from the shared base and computes the tax from the progressive bands in Labels.
 * From that it derives the balance, refund, amount to pay and instalments. Subclasses supply
 * taxable income, deductions, tax paid and tax due, and every balance method goes through
 * recuperarSaldoDoImposto. Each recuperar/calcular method copies its result into a field and
 * returns that field. implementacaoPropertyChange recomputes quotas and toggles the bank and
 * instalment fields when the listened fields change.
 */
package srf.irpf.declaracao;

import irpf.CampoDado;
import irpf.CampoInteiro;
import irpf.CampoLogico;
import irpf.ControleDeclaracao;
import irpf.DeclaracaoListener;
import irpf.DeclarationBase;
import irpf.Declaration;
import irpf.Labels;
import irpf.Amount;
import irpf.Registro;
import irpf.TextValueField;

import java.beans.PropertyChangeEvent;
import java.util.List;

import srf.irpf.atividadeRural.AtividadeRural;
import srf.irpf.bens.Bens;
import srf.irpf.contribuinte.Conjuge;
import srf.irpf.contribuinte.Contribuinte;
import srf.irpf.dividas.Dividas;
import srf.irpf.inventariante.Inventariante;
import srf.irpf.rendPJ.RendsPJ;
import srf.irpf.rendaVariavel.RendaVariavel;

/**
 * Abstract because the income, deduction, withheld and paid totals and the tax due come from
 * subclasses.
 */
public abstract class Declaracao extends Registro {

	/**
	 * Created in the constructor from the same base; the bank-field helpers below act on whichever
	 * instance this field holds.
	 */
	public InformacoesBancarias informacoesBancarias;
	
	/**
	 * Spouse result read once in the constructor; its changes are copied into informacoesConjuge
	 * by the handler.
	 */
	private Amount resultadoConjuge;
	
	/**
	 * Built once when the class loads, so the calendar year from Labels is fixed then; the three
	 * texts differ only in the end of the period.
	 */
	public static final String mensagemImpostoComplementar = new StringBuffer()
				.append("Informe o somatório do campo 7 dos Darf correspondentes ao imposto complementar (mensalão) pago de 01/01/")
				.append(Labels.anoCalendario).append(" a 31/12/").append(Labels.anoCalendario)
				.append(" (código 0246).").toString();
	public static final String  mensagemImpostoComplementarPartilha = new StringBuffer()
				.append("Informe o somatório do campo 7 dos Darf correspondentes ao imposto complementar (mensalão) pago de 01/01/")
				.append(Labels.anoCalendario).append(" até a data da decisão ")
				.append("judicial da partilha (código 0246).").toString(); 
	public static final String  mensagemImpostoComplementarNaoResidente = new StringBuffer()
				.append("Informe o somatório do campo 7 dos Darf correspondentes ao imposto complementar (mensalão) pago de 01/01/")
				.append(Labels.anoCalendario).append(" até a data da caracterização ")
				.append("da condição de não-residente (código 0246).").toString(); 
	
	private Amount totalBensAtual = new Amount(this, Bens.rotuloTotalAnoAtual);
	private Amount totalBensAnterior = new Amount(this, Bens.rotuloTotalAnoAnterior);

	private Amount totalDividasAtual = new Amount(this, Dividas.rotuloTotalAnoAtual);
	private Amount totalDividasAnterior = new Amount(this, Dividas.rotuloTotalAnoAnterior);

	/**
	 * Filled by recuperarIRF and made read-only in the constructor.
	 */
	private Amount impostoRetidoTitular = new Amount(this,
			"Imposto Retido na Fonte do Titular");
	private Amount impostoRetidoDependentes = new Amount(this,
			"Imposto Retido na Fonte dos Dependentes");

	/**
	 * Holds the last result of calculaValorQuota; cleared when the balance is zero or negative.
	 */
	private Amount valorQuota = new Amount(this, "Valor da Quota", true);
	/**
	 * Count chosen by the user, listened to by this record; the quota methods set it to 1 when it
	 * is 0, and habilitaParcelamento makes it read-only when nothing is due.
	 */
	public CampoInteiro numeroQuotas = new CampoInteiro(this,
			"<html>No. de Quotas (até 6)</html>");
	/**
	 * Written by both quota-limit methods: a count from the step-down search, or cleared when
	 * nothing is due.
	 */
	private CampoInteiro maximoQuotas = new CampoInteiro(this,
			"Máximo de Quotas");

	private Amount imposto = new Amount(this, "Imposto");
	/**
	 * Last balance, due minus paid: positive means tax to pay, negative a refund; a listener on it
	 * is registered in the constructor.
	 */
	private Amount saldoImposto = new Amount(this, "SALDO DO IMPOSTO");
	private Amount impostoRestituir = new Amount(this, "IMPOSTO A RESTITUIR");
	private Amount impostoAPagar = new Amount(this, "SALDO DO IMPOSTO A PAGAR");

	private Amount baseCalculo = new Amount(this, "Base de Cálculo");

	private static Amount valorVazio = new Amount();

	// indicador reaproveitado por temImpostoPagar e temImpostoPagarDarf
	private CampoLogico indicadorImpostoPagar = new CampoLogico();

	private Amount informacoesConjuge = new Amount(this,
			"Informações do Cônjuge");

	public InformacoesBancarias getInformacoesBancarias() {
		return informacoesBancarias;
	}

	public void setInformacoesBancarias(
			InformacoesBancarias informacoesBancarias) {
		this.informacoesBancarias = informacoesBancarias;
	}

	//
	// Agregações
	//
	public Contribuinte contribuinte;
	public Inventariante inventariante;
	public Conjuge conjuge;
	public Bens bens;
	public Dividas dividas;
	public RendsPJ rendsPJ;

	/**
	 * Created on first access from the shared base; the same lazy pattern backs the other record
	 * getters below, and setting the public field directly skips it.
	 */
	public RendsPJ getRendsPJ() {
		if (rendsPJ == null) {
			rendsPJ = new RendsPJ(getBase());
		}
		return rendsPJ;
	}
	
	public Bens getBens() {
		if (bens == null) {
			bens = new Bens(getBase());
		}
		return bens;
	}
	
	public Conjuge getConjuge() {
		if (conjuge == null) {
			conjuge = new Conjuge(getBase());
		}
		return conjuge;
	}

	public Contribuinte getContribuinte() {
		if (contribuinte == null) {
			contribuinte = new Contribuinte(getBase());
		}
		return contribuinte;
	}

	public Dividas getDividas() {
		if (dividas == null) {
			dividas = new Dividas(getBase());
		}
		return dividas;
	}
	
	public RendaVariavel rendaVariavel;

	public RendaVariavel getRendaVariavel() {
		if (rendaVariavel == null) {
			rendaVariavel = new RendaVariavel(getBase());
		}
		return rendaVariavel;
	} 
	
	
	
	/**
	 * Field initializers have already run, so every Amount exists here; getConjuge and
	 * getContribuinte create their records on demand before the spouse result and country code are
	 * listened to.
	 */
	public Declaracao(DeclarationBase base) {
		super(base);

		// Agregações
		this.informacoesBancarias = new InformacoesBancarias(base);
		this.resultadoConjuge = getConjuge().recuperarResultadoConjuge();

		// campos calculados ficam somente leitura
		baseCalculo.setReadOnly(true);

		// resumo do imposto
		imposto.setReadOnly(true);

		// imposto retido do titular
		impostoRetidoTitular.setReadOnly(true);

		// imposto retido dos dependentes
		impostoRetidoDependentes.setReadOnly(true);

		// imposto a restituir
		impostoRestituir.setReadOnly(true);

		// imposto a pagar
		impostoAPagar.setReadOnly(true);

		// resumo do imposto do cônjuge
		informacoesConjuge.setReadOnly(true);

		// adiciona campos que produzirão os eventos PropertyChangeEvent
		this.numeroQuotas.getPropertyChangeSupport().addPropertyChangeListener(this);
		this.saldoImposto.getPropertyChangeSupport().addPropertyChangeListener(this);
		this.resultadoConjuge.getPropertyChangeSupport().addPropertyChangeListener(this); 
		this.impostoAPagar.getPropertyChangeSupport().addPropertyChangeListener(this);
		// A change of country code resets or clears the bank fields in the handler.
		this.getContribuinte().getEndereco().getCodigoPais().getPropertyChangeSupport().addPropertyChangeListener(this);

	} 

	// getter's e setter's
	public CampoInteiro getNumeroQuotas() {
		return numeroQuotas;
	}

	public TextValueField getNumeroReciboDeclaracaoAnterior() {
		// The base must be a Declaration for these delegating getters and setters, otherwise the
		// cast throws ClassCastException.
		return  ((Declaration) getBase()).getNumeroReciboDeclaracaoAnterior();
	}

	public TextValueField getNumeroRecibo() {
		return  ((Declaration) getBase()).getNumeroRecibo();
	}

	
	public CampoLogico getDeclaracaoConjunta() {
		return  ((Declaration) getBase()).getDeclaracaoConjunta();
	}

	public CampoLogico getMudancaEndereco() {
		return  ((Declaration) getBase()).getMudancaEndereco();
	}

	public void setNumeroReciboDeclaracaoAnterior(String numero) {
		getNumeroReciboDeclaracaoAnterior().setValue(numero);
	}

	public void setNumeroRecibo(String numero) {
		getNumeroRecibo().setValue(numero);
	}

	public void setMudancaEndereco(boolean valor) {
		getMudancaEndereco().setBooleanValue(valor);
	}

	public void setIndicadorCompleta(boolean valor) {
		((Declaration) getBase()).getIndicadorCompleta().setBooleanValue(valor);
	}

	/**
	 * Progressive table: up to limiteIsencao the result is cleared; above it and up to
	 * limiteFaixa1 it is base times aliquotaFaixa1 minus deducaoFaixa1; above that, the second
	 * rate and deduction. The upper limits are inclusive, so a base equal to limiteFaixa1 stays in
	 * the first band. Returns a new Amount and touches no field.
	 */
	public static Amount imposto(Amount baseDeCalculo) {

		Amount imposto = new Amount();

		if (baseDeCalculo.compare("<=", Labels.limiteIsencao)) {
			imposto.clear();
		} else if (baseDeCalculo.compare(">", Labels.limiteIsencao)
				&& baseDeCalculo.compare("<=", Labels.limiteFaixa1)) {
			imposto.assign(baseDeCalculo);
			imposto.calculate('*', Labels.aliquotaFaixa1);
			imposto.calculate('-', Labels.deducaoFaixa1);
		} else {
			imposto.assign(baseDeCalculo);
			imposto.calculate('*', Labels.aliquotaFaixa2);
			imposto.calculate('-', Labels.deducaoFaixa2);
		}
		return imposto;
	}

	// Método utilizado para identificar se há imposto devido a ser
	// parcelado.
	public CampoLogico temImpostoPagar() {
		int status = 0;

		boolean temImposto = recuperarSaldoDoImposto().compare(">", "0,00");

		indicadorImpostoPagar.setBooleanValue(temImposto);
		return indicadorImpostoPagar;
	}

	// Método utilizado para identificar se o saldo do imposto passa de R$ 10,00.
	public CampoLogico temImpostoPagarDarf() {
		int status = 0;

		boolean temImposto = recuperarSaldoDoImposto().compare(">", "10,00");

		indicadorImpostoPagar.setBooleanValue(temImposto);
		return indicadorImpostoPagar;
	}

	/**
	 * Subtracted from the tax due in recuperarSaldoDoImposto.
	 */
	public abstract Amount calcularTotalImpostoPago();

	public Amount recuperarTotBensAtual() {
		return getBens().recuperarTotalValorAnoAtual();
	}

	public Amount recuperarTotBensAnterior() {
		return getBens().recuperarTotalValorAnoAnterior();
	}

	public Amount recuperarTotDividasAtual() {
		return getDividas().recuperarTotalValorAnoAtual();
	}

	public Amount recuperarTotDividasAnterior() {
		return getDividas().recuperarTotalValorAnoAnterior();
	}

	/**
	 * Copies the withheld tax of the holder's company income into the read-only field and returns
	 * that field; recuperarIRFDependente does the same for dependents.
	 */
	public Amount recuperarIRF() {
		Amount irf = new Amount();
		irf.assign(getRendsPJ().recuperarRendimentosPJTitular()
				.recuperarTotalImpostoRetidoFonte());
		impostoRetidoTitular.assign(irf);
		return impostoRetidoTitular;
	}

	public Amount recuperarIRFDependente() {
		Amount irf = new Amount();
		irf.assign(getRendsPJ().recuperarRendimentosPJDependentes()
				.recuperarTotalImpostoRetidoFonte());
		impostoRetidoDependentes.assign(irf);
		return impostoRetidoDependentes;
	}

	public abstract Amount recuperarTotRendTributaveis();

	public abstract Amount recuperarTotalImpostoRetido();

	public abstract Amount recuperarTotDeducoes();

	public abstract Amount recuperarTotRendIsentosNaoTributaveis();

	public abstract Amount recuperarTotRendTributacaoExclusiva();

	/**
	 * Called again by the handler whenever the spouse result changes.
	 */
	public Amount recuperarInformacoesResumoConjuge() {
		informacoesConjuge.assign(resultadoConjuge);
		return informacoesConjuge;
	}

	/**
	 * Taxable income minus deductions, floored at zero: 30.000,00 of income with 35.000,00 of
	 * deductions gives 0,00, not -5.000,00. Stored in baseCalculo, which is returned.
	 */
	public Amount recuperarBaseDeCalculo() {
		Amount base = new Amount();
		base.assign(recuperarTotRendTributaveis());
		base.calculate('-', recuperarTotDeducoes());
		if (base.compare("<", "0,00")) {
			base.clear();
		}
		baseCalculo.assign(base);
		return baseCalculo;
	}

	/**
	 * Tax due minus tax paid, both from the subclass: 5.000,00 due and 5.600,00 paid gives
	 * -600,00, a refund. Every call recomputes and overwrites the saldoImposto field.
	 */
	public Amount recuperarSaldoDoImposto() {
		Amount saldoImposto = new Amount();
		saldoImposto.assign(this.calcularImpostoDevido());
		saldoImposto.calculate('-', this.calcularTotalImpostoPago());
		this.saldoImposto.assign(saldoImposto);
		return this.saldoImposto;
	}

	/**
	 * Copies the table result into another Amount so the caller owns the value it gets.
	 */
	public Amount calcularImposto(Amount baseCalculo) {
		Amount calculo = new Amount();
		calculo.assign(Declaracao.imposto(baseCalculo));
		return calculo;
	}

	/**
	 * Recomputes the base, which also updates baseCalculo, then stores the tax in the read-only
	 * imposto field.
	 */
	public Amount calcularImposto() {
		Amount calculo = new Amount();
		calculo.assign(calcularImposto(recuperarBaseDeCalculo()));
		imposto.assign(calculo);
		return imposto;
	}

	public abstract Amount calcularImpostoDevido();

	/**
	 * Clears the maximum when there is no positive balance, and otherwise sets a count of 0 to 1.
	 * Below Labels.valorMinimoQuota the maximum is 1. Otherwise it starts at 6 and steps down
	 * while the truncated share per quota is under the minimum. If the minimum were 50,00 and the
	 * balance 200,00, then 200/6 = 33 and 200/5 = 40 are too small, but 200/4 = 50 is enough, so
	 * the maximum is 4.
	 */
	public CampoInteiro calcularMaximoQuotas() {

		Amount saldoImposto = new Amount();
		int quotients = 0;
		final int max = 6;
		final int min = 1;
		int result = min;
		Amount quotient = new Amount();

		// Existe imposto a pagar?
		if (temImpostoPagar().getBooleanValue() == false) {
			maximoQuotas.clear();
			return maximoQuotas;
		}

		if (numeroQuotas.getIntValue() == 0) {
			numeroQuotas.setIntValue(1);
		}

		// reduz o número de quotas até que cada quota atinja o valor mínimo
		saldoImposto.assign(recuperarSaldoDoImposto());
		if (saldoImposto.compare("<", Labels.valorMinimoQuota)) {
			result = 1;
		} else {
			result = 6;
			quotients = (int) (saldoImposto.toDouble() / result);
			while (Labels.valorMinimoQuota.compare(">", String.valueOf(quotients))) {
				result--;
				quotients = (int) (saldoImposto.toDouble() / result);
			}
		}
		maximoQuotas.setIntValue(result);
		return maximoQuotas;
	}
	
	/**
	 * Same search as calcularMaximoQuotas, but it only proceeds when the balance exceeds 10,00, so
	 * balances from 0,01 to 10,00 also leave the maximum cleared.
	 */
	public CampoInteiro calcularMaximoQuotasParcelamento() {

		Amount saldoImposto = new Amount();
		int quotients = 0;
		final int max = 6;
		final int min = 1;
		int result = min;
		Amount quotient = new Amount();
		
		// Existe imposto a pagar?
		if (temImpostoPagarDarf().getBooleanValue() == false) {
			maximoQuotas.clear();
			return maximoQuotas;
		}
		
		if (numeroQuotas.getIntValue() == 0) {
			numeroQuotas.setIntValue(1);
		}
		
		saldoImposto.assign(recuperarSaldoDoImposto());
		if (saldoImposto.compare("<", Labels.valorMinimoQuota)) {
			result = 1;
		} else {
			result = 6;
			quotients = (int) (saldoImposto.toDouble() / result);
			while (Labels.valorMinimoQuota.compare(">", String.valueOf(quotients))) {
				result--;
				quotients = (int) (saldoImposto.toDouble() / result);
			}
		}
		maximoQuotas.setIntValue(result);
		return maximoQuotas;
	}
	

	/**
	 * Divides a positive balance evenly by the chosen count, treating 0 or less as 1: 900,00 with
	 * 3 quotas gives 300,00. A zero or negative balance clears the value.
	 */
	public Amount calculaValorQuota() {
		final String zero = "0,00";
		final String umReal = "1,00";

		Amount saldo = new Amount();
		// This local Amount shadows the field; this.numeroQuotas is the user's count.
		Amount numeroQuotas = new Amount();
		Amount valor = new Amount();

		// carrega o saldo do imposto...
		saldo.assign(recuperarSaldoDoImposto());
		//
		// carrega o número de quotas...
		//
		numeroQuotas.setValue(String.valueOf(this.numeroQuotas.getIntValue()));
		if (numeroQuotas.compare("<=", zero)) {
			numeroQuotas.setValue(umReal);
		}
		if (saldo.compare(">", zero)) {
			//
			// Saldo do imposto positivo
			//
			valor.assign(saldo);
			valor.calculate('/', numeroQuotas);
			valorQuota.assign(valor);
		} else if (saldo.compare("<", zero)) {
			//
			// Saldo do imposto negativo
			//
			this.getNumeroQuotas().setEventsEnabled(false);
			this.getNumeroQuotas().setEventsEnabled(true);
			valorQuota.clear();
		} else { // saldo igual a zero
			valorQuota.clear();
		}
		return valorQuota;
	}

	/**
	 * A negative balance is subtracted from the new Amount, turning -600,00 into 600,00 to refund.
	 * The balance is recomputed once for the test and again for the value.
	 */
	public Amount recuperarImpostoRestituir() {
		Amount impostoRestituir = new Amount();
		if (recuperarSaldoDoImposto().compare("<", "0,00")) {
			impostoRestituir.calculate('-', recuperarSaldoDoImposto());
		} else {
			impostoRestituir.clear();
		}
		this.impostoRestituir.assign(impostoRestituir);
		return this.impostoRestituir;
	}

	/**
	 * A positive balance is the amount to pay; zero or a refund clears it.
	 */
	public Amount recuperarImpostoPagar() {
		Amount impostoAPagar = new Amount();
		if (recuperarSaldoDoImposto().compare(">", "0,00")) {
			impostoAPagar.assign(recuperarSaldoDoImposto());
		} else {
			impostoAPagar.clear();
		}
		this.impostoAPagar.assign(impostoAPagar);
		return this.impostoAPagar;
	}

	public Amount getValorQuota() {
		return valorQuota;
	}

	/**
	 * With false, bank, agency and agency digit get the fixed values below and the account fields
	 * are emptied; with true all five bank fields are emptied.
	 */
	private void limpaInformacoesBancarias(boolean valor) {
		if (valor == false) {
			this.informacoesBancarias.getCodigoBanco().setValue("001");
			this.informacoesBancarias.getCodigoAgencia().setValue("0686");
			this.informacoesBancarias.getDvAgencia().setValue("6");
			this.informacoesBancarias.getContaCorrente().clear();
			this.informacoesBancarias.getDvContaCorrente().clear();
		} else {
			this.informacoesBancarias.getCodigoBanco().clear();
			this.informacoesBancarias.getCodigoAgencia().clear();
			this.informacoesBancarias.getDvAgencia().clear();
			this.informacoesBancarias.getContaCorrente().clear();
			this.informacoesBancarias.getDvContaCorrente().clear();
		}
	}
	
	/**
	 * Each block compares the event's property name with one listened field's name and runs only
	 * for that field.
	 */
	public void implementacaoPropertyChange( PropertyChangeEvent evento) {
			
			// Variáveis intermediárias
			boolean status;
			int cq; 						// "Campo Quotas"
			int mq; 						// "Calculo Maximo Quotas"

			
			if (evento.getPropertyName().equals(
					this.numeroQuotas.getName())) {
				// Events from saldoImposto are switched off while the quota value is recomputed,
				// because calculaValorQuota writes saldoImposto through recuperarSaldoDoImposto.
				this.saldoImposto.setEventsEnabled(false);
				this.calculaValorQuota();
				
				cq = this.numeroQuotas.getIntValue();	
				mq = this.calcularMaximoQuotas().getIntValue();
				if (cq > mq) {
				} 
				status = true;
				this.saldoImposto.setEventsEnabled(status);
			}
			
			if (evento.getPropertyName()
					.equals(this.saldoImposto.getName())) {

				this.saldoImposto.setEventsEnabled(false);
				this.calculaValorQuota();			
				status = true;
				this.saldoImposto.setEventsEnabled(status);
				
				// Positive balance: bank fields read-only and instalments open. Negative:
				// instalments locked and bank fields editable only when the country code is "105".
				// Exactly zero changes neither.
				if (saldoImposto.compare(">", "0,00")) {
					habilitaInformacoesBancarias(false);
					habilitaParcelamento(true);
				} else if (saldoImposto.compare("<", "0,00")) {
					boolean esconder =  getContribuinte().getEndereco().getCodigoPais().getValue().equals("105");
					habilitaInformacoesBancarias(esconder);
					habilitaParcelamento(false);
				}
			}

			if (evento.getPropertyName().equals(
					this.resultadoConjuge.getName())) {
				this.recuperarInformacoesResumoConjuge();
			}
			if (evento.getPropertyName().equals(this.getContribuinte().getEndereco().getCodigoPais().getName())) {
				// The new value is read as a CampoDado. The old value may be a String or a
				// CampoDado, and anything else counts as null, so then any new code resets the
				// bank fields.
				String novoValor = ((CampoDado)evento.getNewValue()).getValue();
				String oldValue;
				if (evento.getOldValue() instanceof String) {
					oldValue = (String)evento.getOldValue();
				} else if (evento.getOldValue() instanceof CampoDado) {
					oldValue = ((CampoDado)evento.getOldValue()).getValue();
				} else {
					oldValue = null;
				}
				if (!novoValor.equals(oldValue)) {
					boolean esconderInfo = (novoValor.equals("105"));
					limpaInformacoesBancarias(esconderInfo);
				}
			}
	}

	/**
	 * Prints to standard output; each call to calcularMaximoQuotas recomputes the balance and can
	 * set numeroQuotas to 1.
	 */
	private void logarNumeroDeQuotas() {
		System.out.println("Valor de " + this.numeroQuotas.getName() + " é: " + numeroQuotas.getFormattedValue());
		System.out.println("Valor de " + this.calcularMaximoQuotas().getName() + " é: " + calcularMaximoQuotas().getFormattedValue());
		System.out.println("Valor de " + this.saldoImposto.getName() + " é: " + saldoImposto.getFormattedValue());
		System.out.println("");
	}

	private void habilitaInformacoesBancarias(boolean valor) {
		// os campos bancários ficam somente leitura quando "valor" é falso
		informacoesBancarias.getCodigoBanco().setReadOnly(!valor);
		informacoesBancarias.getCodigoAgencia().setReadOnly(!valor);
		informacoesBancarias.getDvAgencia().setReadOnly(!valor);
		informacoesBancarias.getContaCorrente().setReadOnly(!valor);
		informacoesBancarias.getDvContaCorrente().setReadOnly(!valor);
	}

	private void habilitaParcelamento(boolean valor) {
		// o número de quotas fica somente leitura quando "valor" é falso
		numeroQuotas.setReadOnly(!valor);
	}
	
	/**
	 * Recomputes the balance, overwriting saldoImposto, before classifying its sign.
	 */
	public byte statusResultadoDeclaracao() {
		
		Amount saldoImposto = new Amount();		
		
		saldoImposto.assign(recuperarSaldoDoImposto());
		if (saldoImposto.compare(">", "0,00")) {
			// Imposto a pagar...
			return 1;
		} else if (saldoImposto.compare("<", "0,00")) {
			// Imposto a restituir...
			return -1;
		} else {
			// Imposto = 0,00
			return 0;
		}
		
	}

	/**
	 * Extends the parent's list in place with the quota fields and the previous receipt number.
	 */
	public List recuperarListaCamposPendencia() {
		List l = super.recuperarListaCamposPendencia();
		l.add(valorQuota);
		l.add(numeroQuotas);
		l.add(maximoQuotas);
		l.add(getNumeroReciboDeclaracaoAnterior());
		return l;
	}
	
	public AtividadeRural atividadeRural;

	private ControleDeclaracao controle;

	/**
	 * Created once on first use; getListener returns this same object.
	 */
	public ControleDeclaracao getControle() {
		if (controle == null) {
			controle = new ControleDeclaracao(this);
		}
		return controle;
	}

	public DeclaracaoListener getListener() {
		return getControle();
	}

	public AtividadeRural getAtividadeRural() {
		if (atividadeRural == null) {
			atividadeRural = new AtividadeRural(getBase());
		}
		return atividadeRural;
	}


}
