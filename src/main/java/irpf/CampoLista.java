/*
 * Data field whose value is a code chosen from a list of StringList rows, with column 0 of each
 * row holding the code. The selected row is found by matching the stored text against column 0,
 * and other columns are read from that row. Several accessors are aliases that return the same
 * value.
 */
package irpf;

import java.util.List;

public class CampoLista extends CampoDado {
    /**
     * Raw list; each element is cast to StringList when read.
     */
    private List valores;
    private boolean ativo = false;
    /**
     * Changed only through setIndiceSelecionado or loadDetails; the lookups below do not read it.
     */
    private int indiceSelecionado = -1;

    public CampoLista() {}

    public CampoLista(Registro registro, String id, List valores) {
        super(registro, id);
        this.valores = valores;
    }

    public CampoLista(Registro registro, String id, List valores, boolean ativo) {
        super(registro, id);
        this.valores = valores;
        this.setAtivo(ativo);
    }

//  Sobreescrita de CampoDado
    public String getValor(){
        return getConteudo();
    }
    
    public void setValorInteiro(int valor) {
        setConteudo(String.valueOf(valor));
    }

    /**
     * Falls back to 0 when the value is not a whole number, e.g. "12" gives 12 while "1a" gives 0.
     */
    public int getValorInteiro() {
        try{
            return Integer.parseInt(getValor());
        } catch (Exception ex) {
            return 0;
        }
    }

//  Métodos específicos
    public List getValores() {
        return valores;
    }

    /**
     * Observers are notified with the unchanged current value after the list is replaced.
     */
    public void setValores(List valores) {
        this.valores = valores;
        notificarObservadores(getValor());
    }

    public StringList getItemSelecionado(){
        int selectedIdx = getIndiceValor();
        if (selectedIdx == -1){
            return null;
        }
        return (StringList) valores.get(selectedIdx);
    }

    
    /**
     * Linear scan for the first row whose column 0 text equals the value, e.g. value "105" matches
     * a row whose first item is "105". Returns -1 when the list is null or no row matches.
     */
    public int getIndiceValor(){
        if (valores != null){
            for(int i = 0; i < valores.size(); i++){
                if (((StringList) valores.get(i)).getItem(0).toString().equals(getValor())) {
                    return i;
                }
            }
        }
        return -1;
    }
    
    /**
     * Returns an empty string when no row matches the value.
     */
    public String getColunaTexto(int coluna){
        StringList selectedList = getItemSelecionado();
        if (selectedList != null){
            return selectedList.getItem(coluna).toString();
        }
        return "";
    }

    /** Selects the row of the value. */
    public void loadDetails() {
        setIndiceSelecionado(getIndiceValor());
    }

    public boolean isFound() {
        return getItemSelecionado() != null;
    }

    public String getOccupationNature() {
        return getValor();
    }

    public String getChave() { return getValor(); }
    public String getCodigoSelecionado() { return getValor(); }
    public int getIdentificador() { return getValorInteiro(); }
    public String getConteudo(int coluna) { return getColunaTexto(coluna); }

    public boolean isAtivo() {
        return ativo;
    }

    public void setAtivo(boolean ativo) {
        this.ativo = ativo;
    }

    public int getIndiceSelecionado() {
        return indiceSelecionado;
    }

    public void setIndiceSelecionado(int indiceSelecionado) {
        this.indiceSelecionado = indiceSelecionado;
    }
}
