/*
 * Holds one month's gross revenue and expenses. The month name is fixed at construction and made
 * read-only. Only the two amounts are added to the pending-field list, on top of what the base
 * class supplies.
 */
package srf.irpf.atividadeRural;

import irpf.Amount;
import irpf.DeclarationBase;
import irpf.Registro;
import irpf.TextValueField;

import java.util.List;

/**
 * One month of the Brazilian rural activity: gross revenue and costing/investment expenses.
 */
public class ReceitaDespesaARBrasil extends Registro {

	private TextValueField mes = new TextValueField(this, "Mês");
	private Amount receitaBrutaMensal = new Amount(this, "Receita Bruta");
	private Amount despesaInvestimento = new Amount(this, "Despesas de Custeio e Investimentos");

	public ReceitaDespesaARBrasil(DeclarationBase base, String nomeMes) {
		super(base);
		mes.setTexto(nomeMes);
		// The label is set by whoever creates the month, so the user cannot retype it.
		mes.setReadOnly(true);
	}

	public TextValueField getMes() {
		return mes;
	}

	public Amount getReceitaBrutaMensal() {
		return receitaBrutaMensal;
	}

	public Amount getDespesaInvestimento() {
		return despesaInvestimento;
	}

	/**
	 * The month field is left out because the constructor fills it rather than the user.
	 */
	public List recuperarListaCamposPendencia() {
		List l = super.recuperarListaCamposPendencia();
		l.add(receitaBrutaMensal);
		l.add(despesaInvestimento);
		return l;
	}
}
