package irpf;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;

import com.jgoodies.forms.layout.FormLayout;

import org.junit.Test;

public class FormBuilderTest {

    private static String celula(JPanel painel, Component c) {
        com.jgoodies.forms.layout.CellConstraints cc =
                ((FormLayout) painel.getLayout()).getConstraints(c);
        return cc.gridX + "," + cc.gridY + "," + cc.gridWidth;
    }

    private static CampoEditor campo(String nome) {
        return new TextAreaField(new CampoDado(nome), new Dimension(10, 1), 20);
    }

    @Test
    public void labelledFieldsTakeTheLabelAndValueCellsOfTheSpec() {
        // The tax summary spec: label column, 2dlu gap, value column; rows grow as lines are added.
        FormBuilder builder = new FormBuilder(new FormLayout("l:p,2dlu,f:45dlu:grow", ""));
        builder.appendSpannedText("IMPOSTO DEVIDO:", 3);
        builder.nextLine();
        CampoEditor base = campo("Base de cálculo");
        builder.appendFieldRow(base);
        builder.nextLine();
        CampoEditor imposto = campo("Imposto devido");
        builder.appendFieldRow(imposto);
        JPanel painel = builder.getPanel();

        assertEquals("1,1,3", celula(painel, painel.getComponent(0)));
        assertEquals("1,3,1", celula(painel, base.getRotulo()));
        assertEquals("3,3,1", celula(painel, base.getComponente()));
        assertEquals("1,5,1", celula(painel, imposto.getRotulo()));
        assertEquals("3,5,1", celula(painel, imposto.getComponente()));

        // The comparison spec has fixed rows: addField puts the label at the cursor and the value
        // two columns right, and leaves the cursor for the gap move that follows.
        builder = new FormBuilder(new FormLayout("l:p:grow,2dlu,f:p", "p,2dlu,p,2dlu,p"));
        builder.addTitle("Cálculo do Imposto:", 3);
        builder.addGap(2);
        CampoEditor renda = campo("Rendimentos");
        builder.addField(renda);
        builder.addGap(2);
        CampoEditor devido = campo("Imposto");
        builder.addField(devido);
        painel = builder.getPanel();

        assertEquals("1,1,3", celula(painel, painel.getComponent(0)));
        assertEquals("1,3,1", celula(painel, renda.getRotulo()));
        assertEquals("3,3,1", celula(painel, renda.getComponente()));
        assertEquals("1,5,1", celula(painel, devido.getRotulo()));
        assertEquals("3,5,1", celula(painel, devido.getComponente()));

        // The pages' last button goes past the spec's rows in the column the page sets.
        builder = new FormBuilder(new FormLayout("10dlu, f:p, l:p:grow", "p"));
        builder.setColumn(2);
        builder.append(new JPanel());
        builder.nextLine();
        builder.setColumn(2);
        JPanel botao = new JPanel();
        builder.append(botao);
        painel = builder.getPanel();
        assertEquals("2,3,1", celula(painel, botao));
    }
}
