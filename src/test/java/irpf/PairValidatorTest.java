package irpf;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PairValidatorTest {

	/** Both filled is valid (code 0); the linked field left blank gives the second-blank code. */
	@Test
	public void resultadoSegueOsCamposPreenchidos() {
		TextValueField codigo = new TextValueField("Código");
		TextValueField nome = new TextValueField("Nome");
		nome.setRequired(true);
		PairValidator validador = new PairValidator((byte) 1, (byte) 2, (byte) 3, nome);
		validador.setField(codigo);
		codigo.setTexto("03");
		nome.setTexto("Maria");
		assertEquals(0, validador.validate().getErrorType());
		nome.setTexto("");
		assertEquals(3, validador.validate().getErrorType());
	}
}
