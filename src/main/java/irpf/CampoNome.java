package irpf;

/**
 * A person's name field.
 */
public class CampoNome extends CampoTextoNome {

	public CampoNome(Registro owner, String nome) {
		super(owner, nome);
	}
}
