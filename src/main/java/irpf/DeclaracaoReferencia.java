/*
 * Pairs a description with a navigation item whose action, built first and given this object,
 * launches the plugin named nomePlugin for the form uriFicha.
 */
package irpf;

public class DeclaracaoReferencia {
    private NavItem conteudo;
    private String descricao;
    private PluginLaunchAction cabecalho;

    public DeclaracaoReferencia(String nomePlugin, String uriFicha, String descricao) {
        cabecalho = new PluginLaunchAction(this, nomePlugin, uriFicha);
        conteudo = new NavItem(nomePlugin, cabecalho, uriFicha);
        this.descricao = descricao;
    }

    public String getDescricao() {
        return descricao;
    }

    public NavItem getConteudo() {
        return conteudo;
    }
}
