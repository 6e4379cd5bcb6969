package irpf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.bens.Bem;
import srf.irpf.rendPJ.RendPJ;

public class ImportIrpfActionTest extends ServicoTeste {

  @Test
  public void declaracaoGravadaParaEntregaVoltaPelaImportacao() throws Exception {
    Declaration declaracao = (Declaration) servico.criarDeclaracao(servico.buscarIdentificacao("111.444.777-35"));
    declaracao.getNome().setTexto("Maria da Silva");
    DeclaracaoAjusteAnual aberta = servico.carregarDeclaracao(declaracao);
    aberta.getContribuinte().getTituloEleitoral().setTexto("123456789012");
    RendPJ fonte = new RendPJ(declaracao);
    aberta.getRendsPJ().recuperarRendimentosPJTitular().recuperarLista().add(fonte);
    fonte.getNomeFontePagadora().setTexto("Empresa Ltda");
    fonte.getRendPJ().setTexto("30.000,00");
    Bem bem = new Bem(declaracao);
    aberta.getBens().recuperarLista().add(bem);
    bem.getDiscriminacao().setTexto("Casa\nsegunda linha");
    bem.getValorAnoAtual().setTexto("1.000,50");
    aberta.getAtividadeRural().getReceitasDespesasBrasil().obterPorMes(2).getReceitaBrutaMensal().setTexto("700,00");
    servico.gravarDeclaracao(declaracao);
    File gravadas = Files.createTempDirectory("gravadas").toFile();
    DeclarationWriter.write(declaracao, gravadas.getPath());
    servico.remove(declaracao);
    assertFalse(servico.existeDeclaracao(declaracao));

    ImportIrpfAction.importar(gravadas.listFiles()[0], servico);

    Declaration importada = (Declaration) servico.buscarDeclaracao(servico.buscarIdentificacao("11144477735"));
    assertTrue(new CarregadorAjusteAnual().existeDeclaracao(importada));
    DeclaracaoAjusteAnual lida = new CarregadorAjusteAnual().carregarDeclaracao(importada);
    assertEquals("Maria da Silva", importada.getNome().getTexto());
    assertEquals("123456789012", lida.getContribuinte().getTituloEleitoral().getTexto());
    List fontes = lida.getRendsPJ().recuperarRendimentosPJTitular().recuperarLista();
    assertEquals(1, fontes.size());
    assertEquals("Empresa Ltda", ((RendPJ) fontes.get(0)).getNomeFontePagadora().getTexto());
    assertEquals("30.000,00", ((RendPJ) fontes.get(0)).getRendPJ().getTextoFormatado());
    List bens = lida.getBens().recuperarLista();
    assertEquals(1, bens.size());
    assertEquals("Casa\nsegunda linha", ((Bem) bens.get(0)).getDiscriminacao().getTexto());
    assertEquals("1.000,50", ((Bem) bens.get(0)).getValorAnoAtual().getTextoFormatado());
    assertEquals("700,00", lida.getAtividadeRural().getReceitasDespesasBrasil().obterPorMes(2).getReceitaBrutaMensal().getTextoFormatado());
  }
}
