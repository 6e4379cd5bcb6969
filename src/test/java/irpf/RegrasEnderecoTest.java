/*
 * Checks the address rules of Endereco. A country code must be in the list, and UF is required
 * when the country is 105. The municipality list follows the chosen UF, and choosing a code fills
 * the municipality name.
 */
package irpf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;
import java.util.List;

import org.junit.Test;

import srf.irpf.contribuinte.Endereco;

public class RegrasEnderecoTest {

	/**
	 * JUnit 4 creates a new test instance for each test method, so every test starts from a fresh
	 * Endereco.
	 */
	private final Endereco endereco = new Endereco(null);

	/**
	 * Each row of getValores is a StringList whose item 0 is the code. This returns true at the
	 * first row with that code.
	 */
	private static boolean temCodigo(List linhas, String codigo) {
		for (Iterator i = linhas.iterator(); i.hasNext();) {
			if (((StringList) i.next()).getItem(0).equals(codigo)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void ufIsRequiredForAnAddressInBrazil() {
		endereco.getCodigoPais().setValor("105");
		OperationResult r = endereco.getUf().validar();
		// Error type 3 while no UF is chosen; 0 once SP is set.
		assertEquals(3, r.getErrorType());
		assertEquals("A UF não foi selecionada.", r.getMessage());
		endereco.getUf().setValor("SP");
		assertEquals(0, endereco.getUf().validar().getErrorType());
	}

	@Test
	public void countryMustBeACodeOfTheList() {
		endereco.getCodigoPais().setValor("999");
		OperationResult r = endereco.getCodigoPais().validar();
		assertEquals(3, r.getErrorType());
		assertEquals("\"Código do país\" em branco ou inválido", r.getMessage());
		endereco.getCodigoPais().setValor("105");
		assertEquals(0, endereco.getCodigoPais().validar().getErrorType());
	}

	@Test
	public void municipiosFollowTheUf() {
		endereco.getCodigoPais().setValor("105");
		endereco.getUf().setValor("SP");
		assertTrue(temCodigo(endereco.getCodMunicipio().getValores(), "3550308"));
		// With SP chosen but no municipality yet, validation still gives 3.
		assertEquals(3, endereco.getCodMunicipio().validar().getErrorType());
		endereco.getCodMunicipio().setValor("3550308");
		assertEquals("São Paulo", endereco.getNmMunicipio().getValor());
		assertEquals(0, endereco.getCodMunicipio().validar().getErrorType());
		// Changing the UF replaces the list: the RJ code appears and the SP code is gone.
		endereco.getUf().setValor("RJ");
		assertTrue(temCodigo(endereco.getCodMunicipio().getValores(), "3304557"));
		assertTrue(!temCodigo(endereco.getCodMunicipio().getValores(), "3550308"));
	}
}
