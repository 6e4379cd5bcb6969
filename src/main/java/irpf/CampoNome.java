package irpf;

/**
 * A person's name field.
 */
public class CampoNome extends ValueTextField2 {

	public CampoNome(Registro owner, String nome) {
		super(owner, nome);
	}
}
