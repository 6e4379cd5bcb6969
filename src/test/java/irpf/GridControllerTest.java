/*
 * Ties GridController to a ColecaoIRPF of Pessoa records and a RecordEditor whose loadRecord binds
 * one text field editor to the current record's name. The first test moves through three records
 * and checks that moving past the last one stays on it. It also checks that an edit written back
 * with atualizar lands in the record that was shown. The second test clicks a grid button on an
 * empty collection and expects one blank record. A proxy main window answering null to every call
 * lets the fields be built without a real window.
 */
package irpf;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import javax.swing.AbstractButton;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import srf.irpf.ColecaoIRPF;

public class GridControllerTest {

    static class Pessoa extends Registro {
        /**
         * The only field of the record, the one the editor binds to.
         */
        CampoDado nome = new CampoDado(this, "Nome");

        Pessoa(String texto) {
            nome.setTexto(texto);
        }
    }

    @BeforeClass
    public static void janela() {
        IrpfFactory.setPlatform((MainWindow) Proxy.newProxyInstance(MainWindow.class.getClassLoader(),
            new Class[] {MainWindow.class}, (p, m, a) -> null));
    }

    @Test
    public void percorreOsRegistrosCarregandoCadaUmNoEditor() {
        ColecaoIRPF colecao = new ColecaoIRPF(null);
        colecao.recuperarLista().add(new Pessoa("Ana"));
        colecao.recuperarLista().add(new Pessoa("Bruno"));
        colecao.recuperarLista().add(new Pessoa("Carla"));
        final CampoEditor editor = FieldFactory.createField(new CampoDado("Nome"), 20);
        GridController grade = new GridController(colecao, new RecordEditor() {
            public Registro newRecord() {
                return new Pessoa("");
            }

            public void loadRecord(Registro registro) {
                editor.vincularCampo(((Pessoa) registro).nome);
            }
        });
        JTextField texto = (JTextField) editor.getComponente();

        grade.moveFirst();
        assertEquals("Ana", texto.getText());
        grade.moveNext();
        assertEquals("Bruno", texto.getText());
        grade.next();
        assertEquals("Carla", texto.getText());
        // moveNext on the last record stays there, so Carla is still shown.
        grade.moveNext();
        assertEquals("Carla", texto.getText());

        // atualizar writes the text into Carla's field, which is bound at that moment, before
        // first moves away.
        texto.setText("Carla Dias");
        ((Field) editor).atualizar();
        grade.first();
        assertEquals("Ana", texto.getText());
        assertEquals("Carla Dias", ((Pessoa) colecao.recuperarLista().get(2)).nome.getTexto());
    }

    @Test
    public void excluirSemRegistrosDeixaUmEmBranco() {
        ColecaoIRPF colecao = new ColecaoIRPF(null);
        GridController grade = new GridController(colecao, new RecordEditor() {
            public Registro newRecord() {
                return new Pessoa("");
            }

            public void loadRecord(Registro registro) {
            }
        });
        ((AbstractButton) grade.getComponent(4)).doClick();
        // Clicking the button at index 4 of the grid's components on an empty collection leaves
        // exactly one blank record.
        assertEquals(1, colecao.recuperarLista().size());
    }
}
