/*
 * Combines two ColecaoRendimentosPF collections, one for the titular and one for dependants, into
 * declaration-wide totals, alongside a collection of dependants' CPFs. The totals for individual
 * and foreign income are kept live: the constructor subscribes to the collections' own total
 * objects and recomputes when they fire. The other five totals are only refreshed when their
 * recuperar method is called, and each call also refreshes the underlying collection totals. The
 * collections are created lazily by their getters, but the constructor already triggers both.
 */
package srf.irpf.rendPF;

import irpf.Amount;
import irpf.DeclarationBase;
import irpf.Registro;

import java.beans.PropertyChangeEvent;
import java.util.List;

public class RendimentosPF extends Registro {

    /**
     * Created on first getter call; nothing shown ever resets them to null.
     */
    private ColecaoRendimentosPF titularColecao;
    private ColecaoRendimentosPF dependentesColecao;
    private ColecaoCpfsRendPFDependentes cpfsDependentesColecao;

    /**
     * These four reference the retained total objects inside the two collections, so they follow
     * the collections' content without being reassigned.
     */
    private Amount rendPFTitular;
    private Amount rendPFTotal;
    private Amount rendPFDependentes;
    private Amount exteriorTitular;
    private Amount exteriorDependentes;
    private Amount exteriorTotal;
    private Amount previdenciaTotal;
    private Amount dependentesTotal;
    private Amount pensaoTotal;
    private Amount livroCaixaTotal;
    private Amount carneLeaoTotal;

    public DeclarationBase getDeclaracao() {
        return getDeclaracaoBase();
    }

    public RendimentosPF(DeclarationBase declBase) {
        super(declBase);

        carneLeaoTotal = new Amount(this, "Carnê-Leão", true);
        dependentesTotal = new Amount();
        exteriorTotal = new Amount(this, "Recebidos do Exterior");
        livroCaixaTotal = new Amount(this, "Livro Caixa");
        pensaoTotal = new Amount();
        previdenciaTotal = new Amount();
        rendPFTotal = new Amount(this, "Rendimentos Recebidos de Pessoas Físicas");

        rendPFTotal.setCalculado(true);
        exteriorTotal.setCalculado(true);
        livroCaixaTotal.setCalculado(true);

        // Calling the getters here creates both collections. The objects returned are the
        // collections' retained totals, which is why listening to them works.
        rendPFTitular = getRendimentosPFTitular().recuperarTotalRendPF();
        rendPFDependentes = getRendimentosPFDependentes().recuperarTotalRendPF();
        exteriorTitular = getRendimentosPFTitular().recuperarTotalRendExterior();
        exteriorDependentes = getRendimentosPFDependentes().recuperarTotalRendExterior();

        // Events from these four objects reach implementacaoPropertyChange and keep rendPFTotal
        // and exteriorTotal current.
        rendPFTitular.getNotificador().addPropertyChangeListener(this);
        rendPFDependentes.getNotificador().addPropertyChangeListener(this);
        exteriorTitular.getNotificador().addPropertyChangeListener(this);
        exteriorDependentes.getNotificador().addPropertyChangeListener(this);
    }

    /**
     * Adds titular and dependants into a computed value and copies it into rendPFTotal, so the
     * same instance is always returned.
     */
    public Amount recuperarTotalRendPF(){
        rendPFTotal.setConteudo(rendPFTitular.calcular('+',rendPFDependentes));
        return rendPFTotal;
    }

    public Amount recuperarTotalRendExterior(){
        exteriorTotal.setConteudo(exteriorTitular.calcular('+',exteriorDependentes));
        return exteriorTotal;
    }

    /**
     * Starts from the titular total, then adds the dependants total; for example 100 and 50 give
     * 150. Each branch also recomputes that collection's own total.
     */
    public Amount recuperarTotalPrevidencia(){
        if(titularColecao != null) {
            previdenciaTotal.setConteudo(titularColecao.recuperarTotalPrevidencia());
        }
        if(dependentesColecao != null) {
            previdenciaTotal.operar('+',dependentesColecao.recuperarTotalPrevidencia());
        }
        return previdenciaTotal;
    }

    public Amount recuperarTotalDependentes(){
        if(titularColecao != null) {
            dependentesTotal.setConteudo(titularColecao.recuperarTotalDependentes());
        }
        if(dependentesColecao != null) {
            dependentesTotal.operar('+',dependentesColecao.recuperarTotalDependentes());
        }
        return dependentesTotal;
    }

    public Amount recuperarTotalPensao(){
        if(titularColecao != null) {
            pensaoTotal.setConteudo(titularColecao.recuperarTotalPensao());
        }
        if(dependentesColecao != null) {
            pensaoTotal.operar('+',dependentesColecao.recuperarTotalPensao());
        }
        return pensaoTotal;
    }

    public Amount recuperarTotalLivroCaixa(){
        if(titularColecao != null) {
            livroCaixaTotal.setConteudo(titularColecao.recuperarTotalLivroCaixa());
        }
        if(dependentesColecao != null) {
            livroCaixaTotal.operar('+',dependentesColecao.recuperarTotalLivroCaixa());
        }
        return livroCaixaTotal;
    }

    public Amount recuperarTotalCarneLeao(){
        if(titularColecao != null) {
            carneLeaoTotal.setConteudo(titularColecao.recuperarTotalCarneLeao());
        }
        if(dependentesColecao != null) {
            carneLeaoTotal.operar('+',dependentesColecao.recuperarTotalCarneLeao());
        }
        return carneLeaoTotal;
    }

    /**
     * Short-circuits: if the titular has any value, the dependants collection is not inspected.
     * Each inspected collection needs all twelve months present.
     */
    public boolean verificarValoresExistentesPF() {
        boolean existe = false;
        if(titularColecao != null) {
            existe = existe || titularColecao.verificarValoresExistentesPF();
        }
        if(dependentesColecao != null) {
            existe = existe || dependentesColecao.verificarValoresExistentesPF();
        }
        return existe;
    }

    /**
     * Lazily creates the collection with this record's declaration, which is available because
     * super(declBase) runs before any getter call.
     */
    public ColecaoRendimentosPF getRendimentosPFDependentes() {
        if (dependentesColecao == null){
            dependentesColecao = new ColecaoRendimentosPF(getDeclaracao());
        }
        return dependentesColecao;
    }

    public ColecaoRendimentosPF getRendimentosPFTitular() {
        if (titularColecao == null){
            titularColecao = new ColecaoRendimentosPF(getDeclaracao());
        }
        return titularColecao;
    }

    public ColecaoCpfsRendPFDependentes getCpfsRendPFDependentes() {
        if(cpfsDependentesColecao == null)
            cpfsDependentesColecao = new ColecaoCpfsRendPFDependentes(getDeclaracao());
        return cpfsDependentesColecao;
    }

    /**
     * Both collections name their individual-income total identically, so either check matches
     * events from both. Foreign totals are matched the same way through their shared name.
     */
    public void implementacaoPropertyChange(java.beans.PropertyChangeEvent evt) {
        super.implementacaoPropertyChange(evt);

        if (evt.getPropertyName().equals(rendPFTitular.getNomeCampo()) ||
            evt.getPropertyName().equals(rendPFDependentes.getNomeCampo())){
                recuperarTotalRendPF();
            }
        if (evt.getPropertyName().equals(exteriorTitular.getNomeCampo()) ||
            evt.getPropertyName().equals(exteriorDependentes.getNomeCampo())){
            recuperarTotalRendExterior();
        }
    }

    /**
     * Writes straight into both underlying lists, so each is expected to be empty, as in
     * ColecaoRendimentosPF.criarTodosOsMeses. Titular and dependants get separate RendPF instances
     * for each month.
     */
    public void criarTodosOsMeses() {
        List lTitular = getRendimentosPFTitular().recuperarLista();
        List lDependente = getRendimentosPFDependentes().recuperarLista();
        for(int mes = 1; mes <= 12; mes++) {
            RendPF rendTitular = new RendPF(getDeclaracao());
            RendPF rendDependente = new RendPF(getDeclaracao());
            rendTitular.getMes().setValor(mes);
            rendDependente.getMes().setValor(mes);
            lTitular.add(mes-1,rendTitular);
            lDependente.add(mes-1,rendDependente);
        }
    }

}
