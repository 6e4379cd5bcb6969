package srf.irpf.alimentandos;

import irpf.CampoInteiro;
import irpf.DeclarationBase;
import irpf.Registro;
import irpf.RequiredField;
import irpf.TextValueField;

import java.util.List;

/**
 * One person the taxpayer pays alimony to, identified inside the declaration by its order key.
 */
public class Alimentando extends Registro {

	private CampoInteiro chave = new CampoInteiro();
	private TextValueField nome = new TextValueField(this, "Nome");

	public Alimentando(DeclarationBase declaracao) {
		super(declaracao);
		nome.addValidator(new RequiredField((byte) 3));
	}

	public CampoInteiro getChave() {
		return chave;
	}

	public TextValueField getNome() {
		return nome;
	}

	public List recuperarListaCamposPendencia() {
		List l = super.recuperarListaCamposPendencia();
		l.add(nome);
		return l;
	}
}
