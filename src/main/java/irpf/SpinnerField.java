/*
 * Integer editor that shows a CampoInteiro's value in a JSpinner and writes changes back to the
 * field as text. The spinner and its model are created only on the first atualizarCampo call, so
 * setRange, setSomenteLeitura, tratarEvento and the getters need that call first.
 */
package irpf;

import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SpinnerField extends CampoEditor {
    private JSpinner spinner;
    private SpinnerNumberModel model;

    public SpinnerField(CampoDado dado) {
        super(dado);
    }

    public void atualizarCampo(CampoDado campo) {
        if (spinner == null) {
            // The default range is 0 to 10000 in steps of 1; setRange can change it later.
            model = new SpinnerNumberModel(0, 0, 10000, 1);
            spinner = new JSpinner(model);
            model.addChangeListener(new ChangeListener() {
                // Every value change writes back to the field as a decimal string, including
                // changes made by atualizarCampo and tratarEvento.
                public void stateChanged(ChangeEvent evt) {
                    iniciarPiscar(false);
                    Integer numero = (Integer) spinnerOf(SpinnerField.this).getValue();
                    getCampo().setConteudo(numero.toString());
                }
            });
        }

        // The field must be a CampoInteiro, or this cast throws ClassCastException.
        int valor = ((CampoInteiro) getCampo()).getIntValue();
        spinner.setValue(new Integer(valor));
    }

    public void tratarEvento(PropertyChangeEvent evt) {
        // Setting the spinner fires the change listener, so its write-back to the field happens
        // while notification is off.
        getCampo().setNotificar(false);
        setHabilitado(false);
        spinner.setValue(new Integer(((CampoInteiro) getCampo()).getIntValue()));
        getCampo().setNotificar(true);
        setHabilitado(true);
    }

    public void setSomenteLeitura(boolean somenteLeitura) {
        if (somenteLeitura) {
            spinner.setEnabled(false);
            rotulo.setEnabled(false);
        } else {
            spinner.setEnabled(true);
            rotulo.setEnabled(true);
        }
    }

    public JComponent getComponente() {
        return spinner;
    }

    public void setRange(int min, int max, int step) {
        model.setMaximum(new Integer(max));
        model.setMinimum(new Integer(min));
        model.setStepSize(new Integer(step));
    }

    public JComponent getComponentePrincipal() {
        return spinner;
    }

    public static JSpinner spinnerOf(SpinnerField field) {
        return field.spinner;
    }
}
