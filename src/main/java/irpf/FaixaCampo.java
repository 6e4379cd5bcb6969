/*
 * Pairs a field definition, built from start and end position strings, with a movable position,
 * and derives the last position covered from the definition's size.
 */
package irpf;

public class FaixaCampo {
    private int posicao;
    private DefinicaoCampo dados;
    
    public FaixaCampo(String posInicial, String posFinal) throws IrpfException{
        dados = new DefinicaoCampo(posInicial, posFinal);
        posicao = 0;
    }
    
    public DefinicaoCampo getDados(){
        return dados;
    }
    
    public int getPosicao(){
        return posicao;
    }

    /**
     * Inclusive end: position 10 with a size of 5 gives 14.
     */
    public int getFim(){
        return posicao + dados.getTamanho() - 1;
    }

    public void setPosicao(int posicao){
        this.posicao = posicao;
    }
}
