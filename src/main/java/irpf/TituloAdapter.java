package irpf;

/**
 * Editor of the voter registration number: twelve digits.
 */
public class TituloAdapter extends NumericMaskField {
    public TituloAdapter(CampoDado campo) {
        super(campo);
    }
}
