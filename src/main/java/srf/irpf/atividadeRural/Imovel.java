/*
 * Holds one rural property's identification as text fields and its share as an amount. The code,
 * the name and the exploration condition get required validators. The share rule is given both the
 * condition and the share, so its check depends on the two together. All seven fields are appended
 * to the pendência list in their declaration order.
 */
package srf.irpf.atividadeRural;

import irpf.Amount;
import irpf.DeclarationBase;
import irpf.ParticipacaoImovelRule;
import irpf.PropertyNumberValidator;
import irpf.Registro;
import irpf.RequiredField;
import irpf.TextValueField;

import java.util.List;

/**
 * One rural property exploited. The share must be 100% for a sole owner (exploração 1) and less
 * for a condominium or partnership (2, 3); the NIRF, asked in Brazil only, is checked when given.
 */
public class Imovel extends Registro {

	private TextValueField codigo = new TextValueField(this, "Código");
	private TextValueField nome = new TextValueField(this, "Nome do Imóvel");
	private TextValueField localizacao = new TextValueField(this, "Localização");
	private TextValueField nirf = new TextValueField(this, "NIRF");
	private TextValueField area = new TextValueField(this, "Área (ha)");
	private Amount participacao = new Amount(this, "Participação (%)");
	private TextValueField exploracao = new TextValueField(this, "Condição de Exploração");

	public Imovel(DeclarationBase base) {
		super(base);
		codigo.addValidator(new RequiredField((byte) 3));
		nome.addValidator(new RequiredField((byte) 3));
		exploracao.addValidator(new RequiredField((byte) 3));
		// This rule reads exploracao, which the field initializers have already created before the
		// constructor body runs.
		participacao.addValidator(new ParticipacaoImovelRule((byte) 3, exploracao, participacao));
		// The NIRF validator is handed the same nirf field it is attached to.
		nirf.addValidator(new PropertyNumberValidator((byte) 3, nirf));
	}

	public TextValueField getCodigo() { return codigo; }
	public TextValueField getNome() { return nome; }
	public TextValueField getLocalizacao() { return localizacao; }
	public TextValueField getNirf() { return nirf; }
	public TextValueField getArea() { return area; }
	public Amount getParticipacao() { return participacao; }
	public TextValueField getExploracao() { return exploracao; }

	public List recuperarListaCamposPendencia() {
		List l = super.recuperarListaCamposPendencia();
		l.add(codigo);
		l.add(nome);
		l.add(localizacao);
		l.add(nirf);
		l.add(area);
		l.add(participacao);
		l.add(exploracao);
		return l;
	}
}
