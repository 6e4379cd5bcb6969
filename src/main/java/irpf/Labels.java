/*
 * Holds constants only, with no behavior. Many names are aliases that share one value, and the
 * derived strings are built from exercicio, anoCalendario and anoAnterior. A change to one of
 * those base values therefore reaches every alias and every derived string. The Amount constants,
 * the strings built from other constants and helpBaseUrl are all set once, when the class loads.
 */
package irpf;

import java.io.File;

/**
 * Year, tax-table and text constants of exercício 2005, ano-calendário 2004.
 */
public final class Labels {
	public static final String exercicio = "2005";
	/**
	 * Aliases of one value: change exercicio, not these.
	 */
	public static final String EXERCICIO = exercicio;
	public static final String ANO_EXERCICIO = exercicio;
	public static final String exerciseYear = exercicio;
	public static final String anoCalendario = "2004";
	public static final String calendarYear = anoCalendario;
	public static final String ANO_BASE = anoCalendario;
	public static final String yearLabel = anoCalendario;
	public static final String anoAnterior = "2003";
	public static final String ANO_ANTERIOR = anoAnterior;
	/** Year of the previous declaration, whose data can be imported. */
	public static final String declaracao = anoCalendario;
	public static final String importLabelSuffix = declaracao;
	/**
	 * End-of-year strings follow anoCalendario and anoAnterior.
	 */
	public static final String situacaoAtual = "31/12/" + anoCalendario;
	public static final String situacaoAnterior = "31/12/" + anoAnterior;

	/**
	 * Index 0 is Janeiro, so month n is meses[n - 1].
	 */
	public static final String[] meses = { "Janeiro", "Fevereiro", "Março", "Abril", "Maio", "Junho", "Julho",
			"Agosto", "Setembro", "Outubro", "Novembro", "Dezembro" };
	public static final String[] MONTH_NAMES = meses;

	// Annual table
	public static final String limiteIsencao = "12.696,00";
	/**
	 * Table values are strings in Brazilian format, with dots for thousands and commas for
	 * decimals. They are not numbers, so callers must parse them.
	 */
	public static final String limiteFaixa1 = "25.380,00";
	public static final String aliquotaFaixa1 = "0,15";
	public static final String deducaoFaixa1 = "1.904,40";
	public static final String aliquotaFaixa2 = "0,275";
	public static final String deducaoFaixa2 = "5.076,90";

	/**
	 * Amount values are built from strings in the same format.
	 */
	public static final Amount VALOR_DEDUCAO_DEPENDENTE = new Amount("1.272,00");
	public static final String LIMITE_INSTRUCAO = "1.998,00";
	public static final String LIMITE_DESCONTO_SIMPLIFICADO = "9.400,00";
	public static final Amount valorMinimoQuota = new Amount("50,00");
	public static final Amount fineConstant = new Amount("165,74");

	/**
	 * Due dates of the quotas, as dd/MM/yyyy strings, one for each of the six quotas.
	 */
	public static final String VENCIMENTO_QUOTA_1 = "29/04/2005";
	public static final String VENCIMENTO_QUOTA_2 = "31/05/2005";
	public static final String VENCIMENTO_QUOTA_3 = "30/06/2005";
	public static final String VENCIMENTO_QUOTA_4 = "29/07/2005";
	public static final String VENCIMENTO_QUOTA_5 = "31/08/2005";
	public static final String VENCIMENTO_QUOTA_6 = "30/09/2005";

	/** Delivery files are named by the CPF: 12345678901.REC, 12345678901.DEC. */
	public static final String receiptPattern = "\\d{11}.(REC|rec)";
	/**
	 * A declaration file name may have 8 to 11 digits, while a receipt name needs exactly 11.
	 */
	public static final String declarationPattern = "\\d{8,11}.(DEC|dec)";

	/**
	 * Built when the class loads from exercicio.
	 */
	public static final String programTitle = "Declaração de Ajuste Anual - Exercício " + exercicio;
	/** Base of the help pages: the setting irpf.help.url, else the help folder beside the program. */
	public static final String helpBaseUrl = System.getProperty("irpf.help.url", new File("help").toURI().toString());
}
