package irpf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Enumeration;

import org.junit.Test;

public class ItemListLoaderTest {

    @Test
    public void menuOffersOnlyTheDeclarationProgram() {
        Enumeration items = IrpfFactory.getCache().getItemElements();
        assertTrue(items.hasMoreElements());
        DeclaracaoReferencia program = (DeclaracaoReferencia) items.nextElement();
        assertEquals("srf.irpf.gui.ajusteAnual.AjusteAnual", program.getDescricao());
        assertFalse(items.hasMoreElements());
    }

    @Test
    public void absentResourceGivesEmptyProperties() {
        assertTrue(PropertyLoader.loadProperties("/ausente.properties", getClass()).isEmpty());
    }
}
