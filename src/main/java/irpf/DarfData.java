/*
 * Gathers the DARF fields for one quota of a declaration at construction: the taxpayer's CPF,
 * name, phone and tax domicile from the declaration, the due date from a fixed table, and the
 * quota value as the principal. Fine and interest are fixed at zero, so the total equals the
 * principal.
 */
package irpf;

import java.text.SimpleDateFormat;
import java.util.Date;

import srf.irpf.contribuinte.Endereco;
import srf.irpf.declaracao.Declaracao;

/**
 * The fields of one DARF (IN/SRF 096/2001) for a quota of the tax to pay of a declaration.
 */
public class DarfData {
	/** Receita code of the IRPF quotas. */
	public static final String CODIGO_RECEITA = "0211";

	/**
	 * Due dates by quota number, read at index quota - 1. Quota 1 takes the first entry, and a
	 * quota outside 1 to 6 throws ArrayIndexOutOfBoundsException.
	 */
	private static final String[] VENCIMENTOS = {Labels.VENCIMENTO_QUOTA_1, Labels.VENCIMENTO_QUOTA_2,
			Labels.VENCIMENTO_QUOTA_3, Labels.VENCIMENTO_QUOTA_4, Labels.VENCIMENTO_QUOTA_5,
			Labels.VENCIMENTO_QUOTA_6};

	private CampoCpf cpf = new CampoCpf();
	private CampoDado dataVencimento = new CampoDado();
	private String nome;
	private String telefone;
	private String domicilioTributario;
	private String valorPrincipal;
	/**
	 * The timestamp is taken once, when the object is built.
	 */
	private String dataHoraImpressao = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date());

	/**
	 * quota is 1 to 6; its value is the declaration's quota value.
	 */
	public DarfData(Declaracao declaracao, int quota) {
		Endereco endereco = declaracao.getContribuinte().getEndereco();
		cpf.setTexto(declaracao.getIdentificacao().getCpf().getTexto());
		nome = declaracao.getIdentificacao().getNome().getTexto();
		// With an empty DDD only the number is used. With DDD 11 and number 5555-0000 the text is
		// "(11) 5555-0000".
		telefone = endereco.getDddFone().isVazio() ? endereco.getNumeroFone().getTexto()
				: "(" + endereco.getDddFone().getTexto() + ") " + endereco.getNumeroFone().getTexto();
		domicilioTributario = endereco.getNmMunicipio().getTexto() + " - " + endereco.getUf().getTexto();
		dataVencimento.setTexto(VENCIMENTOS[quota - 1]);
		valorPrincipal = declaracao.calculaValorQuota().getTexto();
	}

	public String getPeriodoApuracao() {
		return Labels.situacaoAtual;
	}

	public String getCodigoReceita() {
		return CODIGO_RECEITA;
	}

	public CampoCpf getCpf() {
		return cpf;
	}

	public String getNome() {
		return nome;
	}

	public String getTelefone() {
		return telefone;
	}

	public String getDomicilioTributario() {
		return domicilioTributario;
	}

	public String getDescricao() {
		return "Imposto de Renda Pessoa F&iacute;sica - Exerc&iacute;cio " + Labels.exercicio;
	}

	public String getDataHoraImpressao() {
		return dataHoraImpressao;
	}

	public CampoDado getDataVencimento() {
		return dataVencimento;
	}

	public String getValorPrincipal() {
		return valorPrincipal;
	}

	public String getValorMulta() {
		return "0,00";
	}

	public String getValorJuros() {
		return "0,00";
	}

	public String getValorTotal() {
		return valorPrincipal;
	}
}
