/*
 * Level 3 rule that fails with a UF message when the owner field's text is exactly "105" and the
 * checked field is blank after trimming.
 */
package irpf;

public class UfRequiredCheck extends ValidationRule {
    private CampoDado owner = null;

    public UfRequiredCheck(CampoDado dado) {
        super((byte) 3);
        this.owner = dado;
        setAtivo(true);
    }

    public OperationResult validate() {
        if (owner.getTexto().equals("105") && getCampoValidado().getTexto().trim().length() == 0) {
            return new OperationResult("A UF não foi selecionada.");
        }

        return null;
    }
}
