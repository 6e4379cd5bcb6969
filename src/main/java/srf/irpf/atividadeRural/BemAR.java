/*
 * One rural asset. Its code is chosen from the rural asset table and, like the description, is
 * required. The pendência list adds the description and the value after the base fields.
 */
package srf.irpf.atividadeRural;

import irpf.Amount;
import irpf.CampoLista;
import irpf.DeclarationBase;
import irpf.RequiredField;
import irpf.TabelaOpcoes;
import irpf.TextValueField;

import java.util.List;

import srf.irpf.ObjetoComCodigoClassificanteIRPF;

/**
 * One asset of the rural activity; the country is asked only abroad.
 */
public class BemAR extends ObjetoComCodigoClassificanteIRPF {

	/**
	 * The choices come from TabelaOpcoes.getPaises(). This field has no validator and is not in
	 * the pendência list.
	 */
	private CampoLista pais = new CampoLista(this, "País", TabelaOpcoes.getPaises());
	private TextValueField discriminacao = new TextValueField(this, "Discriminação");
	private Amount valor = new Amount(this, "Valor");

	/**
	 * The code field and its options come from the superclass constructor, so its validator can
	 * only be attached after super returns.
	 */
	public BemAR(DeclarationBase base) {
		super(base, "Código", TabelaOpcoes.getCodigosBensAR());
		getCodigo().addValidator(new RequiredField((byte) 3));
		discriminacao.addValidator(new RequiredField((byte) 3));
	}

	public CampoLista getPais() { return pais; }
	public TextValueField getDiscriminacao() { return discriminacao; }
	public Amount getValor() { return valor; }

	public List recuperarListaCamposPendencia() {
		List l = super.recuperarListaCamposPendencia();
		l.add(discriminacao);
		l.add(valor);
		return l;
	}
}
