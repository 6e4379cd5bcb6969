/*
 * One debt record: a required description, the balances at the end of the previous year and of the
 * base year, and the amount paid. The three amounts are independent inputs, and all four fields
 * join the pendência list.
 */
package srf.irpf.atividadeRural;

import irpf.Amount;
import irpf.DeclarationBase;
import irpf.Labels;
import irpf.Registro;
import irpf.RequiredField;
import irpf.TextValueField;

import java.util.List;

/**
 * One debt of the rural activity: the balance at the end of each year and the amount paid.
 */
public class DividaAR extends Registro {

	private TextValueField discriminacao = new TextValueField(this, "Discriminação");
	/**
	 * The captions are built from the year constants in Labels, so they follow those values.
	 */
	private Amount anterior = new Amount(this, "Situação em 31/12/" + Labels.ANO_ANTERIOR);
	private Amount atual = new Amount(this, "Situação em 31/12/" + Labels.ANO_BASE);
	private Amount paga = new Amount(this, "Valor Pago em " + Labels.ANO_BASE);

	public DividaAR(DeclarationBase base) {
		super(base);
		discriminacao.addValidator(new RequiredField((byte) 3));
	}

	public TextValueField getDiscriminacao() { return discriminacao; }
	public Amount getAnterior() { return anterior; }
	public Amount getAtual() { return atual; }
	public Amount getPaga() { return paga; }

	public List recuperarListaCamposPendencia() {
		List l = super.recuperarListaCamposPendencia();
		l.add(discriminacao);
		l.add(anterior);
		l.add(atual);
		l.add(paga);
		return l;
	}
}
