/*
 * Checks that Hasher.validar returns null for a CNPJ whose check digits match, and an
 * invalid-CNPJ/CPF error once those two digits are swapped.
 */
package irpf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class HasherTest {

	@Test
	public void cnpjCheckDigits() {
		assertNull(Hasher.validar("11.222.333/0001-81"));
		assertEquals("\"CNPJ/CPF\" inválido", Hasher.validar("11.222.333/0001-18").getMessage());
	}
}
