package srf.irpf.atividadeRural;

import irpf.Amount;
import irpf.CampoLista;
import irpf.DeclarationBase;
import irpf.Registro;
import irpf.RequiredField;
import irpf.TabelaOpcoes;

import java.beans.PropertyChangeEvent;
import java.util.List;

/**
 * Rural activity in one foreign country: revenue, costing and result in the original currency,
 * and the result in US dollars.
 */
public class ReceitaDespesaARExt extends Registro {

	private CampoLista codigoPais = new CampoLista(this, "País", TabelaOpcoes.getPaises());
	private Amount receitaBrutaAnualMoedaOriginal = new Amount(this, "Receita Bruta");
	private Amount despesaCusteioMoedaOriginal = new Amount(this, "Despesas de Custeio e Investimentos");
	private Amount resultadoIMoedaOriginal = new Amount(this, "Resultado I", true);
	private Amount resultadoIDolar = new Amount(this, "Resultado I em US$");

	public ReceitaDespesaARExt(DeclarationBase base) {
		super(base);
		// The country must be chosen.
		codigoPais.addValidator(new RequiredField((byte) 3));
		// Only the two original-currency amounts are watched; edits to the dollar result trigger
		// no recomputation.
		receitaBrutaAnualMoedaOriginal.getChangeSupport().addPropertyChangeListener(this);
		despesaCusteioMoedaOriginal.getChangeSupport().addPropertyChangeListener(this);
	}

	public void implementacaoPropertyChange(PropertyChangeEvent evt) {
		// Example: revenue 50.000,00 and costing 70.000,00 assign −20.000,00. A negative result is
		// kept as is.
		resultadoIMoedaOriginal.assign(receitaBrutaAnualMoedaOriginal.operate('-', despesaCusteioMoedaOriginal));
	}

	public CampoLista getCodigoPais() {
		return codigoPais;
	}

	/**
	 * Returns column 1 of the row selected in the country table, not the stored code.
	 */
	public String getNomePais() {
		return codigoPais.getColunaTexto(1);
	}

	public Amount getReceitaBrutaAnualMoedaOriginal() {
		return receitaBrutaAnualMoedaOriginal;
	}

	public Amount getDespesaCusteioMoedaOriginal() {
		return despesaCusteioMoedaOriginal;
	}

	public Amount getResultadoIMoedaOriginal() {
		return resultadoIMoedaOriginal;
	}

	public Amount getResultadoIDolar() {
		return resultadoIDolar;
	}

	public List recuperarListaCamposPendencia() {
		List l = super.recuperarListaCamposPendencia();
		l.add(codigoPais);
		l.add(receitaBrutaAnualMoedaOriginal);
		l.add(despesaCusteioMoedaOriginal);
		l.add(resultadoIDolar);
		return l;
	}
}
