/*
 * Renders the sections of an individual income-tax annual adjustment declaration as HTML tables,
 * one public static write method per section. Each method reads values from the Declaracao it is
 * given and pushes titles, label-value fields, cells and rows into a single static
 * DeclaracaoServico builder. Before adding anything, each write method points the builder's
 * current element at the element it received, then creates a table and makes that table current;
 * the current element is therefore shared state that every call sets for itself. Many methods cast
 * the Declaracao to DeclaracaoAjusteAnual and read its complete, simplified or active model, so
 * callers must pass that subtype. Section totals come from the model's own recuperar/calcular
 * methods, except the summary's foreign-income line and the dollar total of foreign rural
 * receipts, which are summed here. writeResumo picks between the complete and simplified
 * summaries.
 */
package irpf;

import srf.irpf.ajusteAnual.DeclaracaoAjusteAnual;
import srf.irpf.ajusteAnual.ModeloAjusteAnual;
import srf.irpf.alimentandos.Alimentando;
import srf.irpf.atividadeRural.ApuracaoResultadoBrasil;
import srf.irpf.atividadeRural.ApuracaoResultadoExterior;
import srf.irpf.atividadeRural.BemAR;
import srf.irpf.atividadeRural.BensAR;
import srf.irpf.atividadeRural.ColecaoReceitasDespesasARBrasil;
import srf.irpf.atividadeRural.DividaAR;
import srf.irpf.atividadeRural.Imovel;
import srf.irpf.atividadeRural.MovimentacaoRebanho;
import srf.irpf.atividadeRural.ReceitaDespesaARBrasil;
import srf.irpf.atividadeRural.ReceitaDespesaARExt;
import srf.irpf.bens.Bem;
import srf.irpf.bens.Bens;
import srf.irpf.contribuinte.Conjuge;
import srf.irpf.contribuinte.Contribuinte;
import srf.irpf.contribuinte.Endereco;
import srf.irpf.declaracao.Declaracao;
import srf.irpf.declaracao.InformacoesBancarias;
import srf.irpf.dependentes.Dependente;
import srf.irpf.dividas.Divida;
import srf.irpf.dividas.Dividas;
import srf.irpf.inventariante.Inventariante;
import srf.irpf.pagamentos.Pagamento;
import srf.irpf.pagamentos.Pagamentos;
import srf.irpf.rendIsentos.RendIsentosNaoTributaveis;
import srf.irpf.rendPF.ColecaoRendimentosPF;
import srf.irpf.rendPF.RendPF;
import srf.irpf.rendPJ.ColecaoRendPJ;
import srf.irpf.rendPJ.RendPJ;
import srf.irpf.rendPJ.RendPJDependente;
import srf.irpf.rendTributacaoExclusiva.RendTributacaoExclusiva;
import srf.irpf.rendaVariavel.GanhosLiquidosOuPerdas;

public class IrpfReports {

    /**
     * Shared by every section writer and by startSectionTable. Its current element, and the label
     * alignment, label width and border settings that some writers change, persist between calls,
     * and nothing in this class restores them. Where a section lands therefore depends on the
     * element each method sets as current before writing.
     */
    private static DeclaracaoServico builder = new HtmlTableBuilder();

    //
    // Métodos para montar as seções das tabelas
    //
    private static XmlElement startSectionTable(String title) {

        // Builds the four-column heading used for debt-style sections. The title goes into
        // whatever element the caller made current beforehand. Column labels are paired index by
        // index with the aligns list, so adding a column means adding to both lists at the same
        // position. The two year columns read Labels.anoAnterior and Labels.anoCalendario at call
        // time. Within this class only writeDividas calls this, and its rows supply exactly four
        // cells to match.
        builder.addTitle(title);

        java.util.List fields = new java.util.Vector();
        java.util.List aligns = new java.util.Vector();

        // Codigo
        fields.add("C&Oacute;DIGO");
        // Header cells for code and description are centered; the two amount columns below are
        // right-aligned so the figures line up.
        aligns.add("center");
        // Discriminacao
        fields.add("DISCRIMINA&Ccedil;&Atilde;O");
        aligns.add("center");
        // Valor no ano anterior
        fields.add("SITUA&Ccedil;&Atilde;O EM 31/12/" + Labels.anoAnterior + "*");
        aligns.add("right");
        // Valor no ano atual
        fields.add("SITUA&Ccedil;&Atilde;O EM 31/12/" + Labels.anoCalendario + "*");
        aligns.add("right");

        // Cria a tabela
        XmlElement table = builder.createTable(fields, aligns, "*Valores em Reais");

        // The line break and closeElement run after createTable has returned. The returned table
        // element is kept and handed back so the caller can make it current and add rows to it
        // directly.
        builder.addLineBreak();
        builder.closeElement();
        return table;
    }

    /**
     * Writes the summary for the complete model. It always reads the model through getCompleta, so
     * writeResumo must route here only when the declaration is complete. A data table is created
     * under a title in the passed element and made current. Each addField then lands in it in the
     * order written. Header-only rows, which have a label and an empty value such as RENDIMENTOS
     * TRIBUTÁVEIS or DEDUÇÕES, separate the groups. At the end the passed element is made current
     * again before the closing line break.
     */
    private static void writeResumoCompleto(Declaracao library, XmlElement table) {
        Amount somaRendPFExterior = new Amount();
        Amount totalExterior = new Amount();

        // The cast requires the runtime declaration to be a DeclaracaoAjusteAnual. Any other
        // Declaracao throws ClassCastException here, before anything is written.
        ModeloAjusteAnual modelo = ((DeclaracaoAjusteAnual) library).getCompleta();

        builder.setCurrentElement(table);

        // The title is added while the passed element is current. The data table created next
        // becomes current, so the summary rows go into it rather than next to the title.
        builder.addTitle("RESUMO");
        builder.setCurrentElement(builder.createDataTable());

        // Rendimentos tributáveis: Total PJ
        builder.addField("RENDIMENTOS TRIBUT&Aacute;VEIS", "");
        // Labelled form of addField: the label text is supplied here. The one-argument calls
        // further down pass only the value object, so this method does not control the label shown
        // for those rows.
        builder.addField("Recebidos de PJ pelo titular", library.getRendsPJ().recuperarRendimentosPJTitular().recuperarTotalRendPJ());
        builder.addField("Recebidos de PJ pelos dependentes", library.getRendsPJ().recuperarRendimentosPJDependentes().recuperarTotalRendPJ());

        // Rendimentos tributáveis: Total PF
        builder.addField("Recebidos de Pessoa F&iacute;sica pelo titular", modelo.getRendimentosPF().getRendimentosPFTitular().recuperarTotalRendPF());

        builder.addField("Recebidos de Pessoa F&iacute;sica pelos dependentes", modelo.getRendimentosPF().getRendimentosPFDependentes().recuperarTotalRendPF());

        // Foreign income is the only figure in this summary that is summed here rather than read
        // as a single model total. It is the titular's foreign income plus the dependents'. For
        // example, 1.000,00 for the titular and 250,00 for dependents leave somaRendPFExterior at
        // 1.250,00.
        somaRendPFExterior.setValue(modelo.getRendimentosPF().getRendimentosPFTitular().recuperarTotalRendExterior());

        somaRendPFExterior.calculate('+', modelo.getRendimentosPF().getRendimentosPFDependentes().recuperarTotalRendExterior());
        // Total recebido do exterior pelo titular e pelos dependentes
        totalExterior = new Amount();
        // totalExterior takes the value of the sum. That Amount is what the builder renders on the
        // Recebidos do exterior line, so the example above shows 1.250,00.
        totalExterior.setValue(somaRendPFExterior);
        builder.addField("Recebidos do exterior", totalExterior);

        //Resultado tributavel da atividade rural
        builder.addField("Resultado Tribut&aacute;vel da Atividade Rural", modelo.recuperarResultAtivRural());
        // The taxable-income total is read from the model's recuperarTotRendTributaveis, not
        // summed from the rows above, so adding or removing a displayed row does not change it.
        builder.addField(modelo.recuperarTotRendTributaveis());

        //Total de deduções
        builder.addField("DEDU&Ccedil;&Otilde;ES ", "");
        builder.addField(modelo.recuperarTotalPrevidenciaOficial());
        builder.addField(modelo.recuperarTotPrevidenciaPrivada());

        // Deductions are listed one total per kind in a fixed order: official pension, private
        // pension, dependents, education, health, alimony, livro caixa. The grand total
        // recuperarTotDeducoes follows and is also taken from the model.
        builder.addField(modelo.recuperarTotalDeducaoDependentes());
        builder.addField(modelo.recuperarTotDeducaoInstrucao());
        builder.addField(modelo.recuperarTotDespesasSaude());
        builder.addField(modelo.recuperarTotPensaoAlimenticia());
        builder.addField(modelo.recuperarTotalDeducaoLivroCaixa());

        builder.addField(modelo.recuperarTotDeducoes());

        // The tax-due group mixes two sources. The calculation base and the computed tax come from
        // the Declaracao itself, while the incentive deduction and the tax due come from the
        // complete model.
        builder.addField("IMPOSTO DEVIDO", "");
        //base de cálculo
        builder.addField(library.recuperarBaseDeCalculo());
        // imposto calculado
        builder.addField(library.calcularImposto());
        //dedução de incentivo
        builder.addField(modelo.calcularDeducaoIncentivo());
        builder.addField(modelo.calcularImpostoDevido());

        // Paid-tax group: withheld tax for the titular and for dependents comes from the
        // Declaracao; carnê-leão, complementary and foreign tax come from the model.
        // calcularTotalImpostoPago closes the group, and the tax to pay follows straight after it.
        builder.addField("IMPOSTO PAGO", "");
        //total de impostos pagos
        builder.addField(library.recuperarIRF());
        builder.addField(library.recuperarIRFDependente());
        builder.addField(modelo.recuperarTotalImpostoPagoCarneLeao());
        builder.addField(modelo.getImpostoComplementar());
        builder.addField(modelo.recuperarTotImpostoExterior());
        builder.addField(modelo.calcularTotalImpostoPago());
        //imposto a pagar
        builder.addField(library.recuperarImpostoPagar());

        // Installment data: the quota value and the number of quotas both come from the Declaracao
        // and are written with fixed labels.
        builder.addField("PARCELAMENTO", "");
        //valor da quota
        builder.addField("Valor da quota: ", library.calculaValorQuota());
        //numero de quotas
        builder.addField("N&uacute;mero de quotas: ", library.getNumeroQuotas());
        //Imposto a restituir
        builder.addField(library.recuperarImpostoRestituir());

        //Dados para restituição
        InformacoesBancarias dadosBancario = library.getInformacoesBancarias();
        // Bank data are written as plain strings. Agency and account each join the number and its
        // check digit with one space, so agency 1234 with digit 5 appears as "1234 5". When both
        // parts are empty, only the separating space is written.
        builder.addField("INFORMA&Ccedil;&Otilde;ES BANC&Aacute;RIAS", "");
        builder.addField("Banco: ", dadosBancario.getCodigoBanco());
        builder.addField("Ag\u00eancia: ", dadosBancario.getCodigoAgencia() + " " + dadosBancario.getDvAgencia());
        builder.addField("Conta para cr&eacute;dito: ", dadosBancario.getContaCorrente() + " " + dadosBancario.getDvContaCorrente());

        //Evolução Patrimonial
        builder.addField("EVOLU&Ccedil;&Atilde;O PATRIMONIAL", "");
        // Asset evolution shows four Declaracao totals in this order: assets at the previous year,
        // assets at the calendar year, debts at the previous year, debts at the calendar year.
        builder.addField(library.recuperarTotBensAnterior());
        builder.addField(library.recuperarTotBensAtual());
        builder.addField(library.recuperarTotDividasAnterior());
        builder.addField(library.recuperarTotDividasAtual());

        // Situação do cônjuge
        builder.addField(library.recuperarInformacoesResumoConjuge());

        //Outras informações
        builder.addField("OUTRAS INFORMA&Ccedil;&Otilde;ES", "");
        // Other information: exempt income and exclusively taxed income are shown in both
        // summaries. The tax paid on variable income appears only in this complete summary.
        builder.addField("Rendimentos Isentos e N&atilde;o-Tribut&aacute;veis", modelo.recuperarTotRendIsentosNaoTributaveis());
        builder.addField("Rendimentos Sujeitos \u00e0 Tributa&ccedil;&atilde;o Exclusiva/Definitiva", modelo.recuperarTotRendTributacaoExclusiva());
        builder.addField("Imposto pago sobre Renda Vari&aacute;vel", modelo.recuperarImpostoRendVariavel());

        // The passed element, not the data table, is made current again before the line break, so
        // the break comes after the whole summary block.
        builder.setCurrentElement(table);
        builder.addLineBreak();
        builder.closeElement();

    }

    /**
     * Writes the summary for the simplified model, read through getSimplificada. Its container
     * comes from createTable(title, "", fields) with one empty header column. Income from
     * individuals and from abroad uses the model's combined titular-plus-dependents totals instead
     * of being split or summed here. There is no rural-activity line. The refund, bank data, tax
     * to pay and installments come after OUTRAS INFORMAÇÕES.
     */
    private static void writeResumoSimplificado(Declaracao library, XmlElement table) {

        ModeloAjusteAnual modelo = ((DeclaracaoAjusteAnual) library).getSimplificada();

        builder.setCurrentElement(table);

        // fields holds one empty string. writeRendIsentos, writeRendTributacaoExclusiva,
        // writeImpostoPago, writeConjuge and writeInventariante use the same one-column header.
        String fields[] = {""};

        // The table parameter is reassigned to the new summary table and that table is made
        // current. The line break and closeElement at the end of this method are therefore issued
        // with the summary table still current.
        table = builder.createTable("RESUMO", "", fields);
        builder.setCurrentElement(table);

        // Rendimentos tributáveis: Total PJ
        builder.addField("RENDIMENTOS TRIBUT&Aacute;VEIS", "");
        // One-argument addField: the PJ totals are passed alone here, whereas the complete summary
        // supplies its own label text for them.
        builder.addField(library.getRendsPJ().recuperarRendimentosPJTitular().recuperarTotalRendPJ());
        builder.addField(library.getRendsPJ().recuperarRendimentosPJDependentes().recuperarTotalRendPJ());

        // Rendimentos tributáveis: Total PF
        builder.addField(modelo.recuperarTotalRendPFTitularDependente());
        // The foreign-income total comes ready-made from the simplified model, so no Amount
        // arithmetic is done in this method.
        builder.addField(modelo.recuperarTotalRendExteriorTitularDependente());
        builder.addField(modelo.recuperarTotRendTributaveis());

        //Deduções
        builder.addField("DEDU&Ccedil;&Otilde;ES ", "");
        // The deduction rows have the same order and the same model getters as the complete
        // summary, but they read the simplified model.
        builder.addField(modelo.recuperarTotalPrevidenciaOficial());
        builder.addField(modelo.recuperarTotPrevidenciaPrivada());
        builder.addField(modelo.recuperarTotalDeducaoDependentes());
        builder.addField(modelo.recuperarTotDeducaoInstrucao());
        builder.addField(modelo.recuperarTotDespesasSaude());
        builder.addField(modelo.recuperarTotPensaoAlimenticia());
        builder.addField(modelo.recuperarTotalDeducaoLivroCaixa());
        builder.addField(modelo.recuperarTotDeducoes());

        builder.addField("IMPOSTO DEVIDO", "");
        //base de cálculo
        builder.addField(library.recuperarBaseDeCalculo());
        // imposto calculado
        builder.addField(library.calcularImposto());
        //dedução de incentivo
        builder.addField(modelo.calcularDeducaoIncentivo());
        builder.addField(modelo.calcularImpostoDevido());

        builder.addField("IMPOSTO PAGO", "");
        //total de impostos pagos
        builder.addField(library.recuperarIRF());
        builder.addField(library.recuperarIRFDependente());
        // Paid-tax rows match the complete summary. The tax to pay is not written here; it comes
        // later, after the bank data.
        builder.addField(modelo.recuperarTotalImpostoPagoCarneLeao());
        builder.addField(modelo.getImpostoComplementar());
        builder.addField(modelo.recuperarTotImpostoExterior());
        builder.addField(modelo.calcularTotalImpostoPago());

        builder.addField("EVOLU&Ccedil;&Atilde;O PATRIMONIAL", "");
        //Evolução patrimonial
        builder.addField(library.recuperarTotBensAnterior());
        builder.addField(library.recuperarTotBensAtual());
        builder.addField(library.recuperarTotDividasAnterior());
        builder.addField(library.recuperarTotDividasAtual());

        // Situação do cônjuge
        builder.addField(library.recuperarInformacoesResumoConjuge());

        builder.addField("OUTRAS INFORMA&Ccedil;&Otilde;ES", "");
        // Only two totals are shown under other information. The variable-income tax line of the
        // complete summary is absent.
        builder.addField("Rendimentos Isentos e N&atilde;o-Tribut&aacute;veis", modelo.recuperarTotRendIsentosNaoTributaveis());
        builder.addField("Rendimentos Sujeitos \u00e0 Tributa&ccedil;&atilde;o Exclusiva/Definitiva", modelo.recuperarTotRendTributacaoExclusiva());

        //Imposto a restituir
        builder.addField(library.recuperarImpostoRestituir());

        //Dados para restituição
        InformacoesBancarias dadosBancario = library.getInformacoesBancarias();
        // Bank data use the same space-joined number and check-digit format as the complete
        // summary.
        builder.addField("INFORMA&Ccedil;&Otilde;ES BANC&Aacute;RIAS", "");
        builder.addField("Banco: ", dadosBancario.getCodigoBanco());
        builder.addField("Ag\u00eancia: ", dadosBancario.getCodigoAgencia() + " " + dadosBancario.getDvAgencia());
        builder.addField("Conta para cr&eacute;dito: ", dadosBancario.getContaCorrente() + " " + dadosBancario.getDvContaCorrente());

        // The tax to pay follows the bank data, and the installment rows follow it.
        builder.addField(library.recuperarImpostoPagar());

        builder.addField("PARCELAMENTO", "");

        //valor da quota
        builder.addField("Valor da quota: ", library.calculaValorQuota());
        //numero de quotas
        builder.addField("N&uacute;mero de quotas: ", library.getNumeroQuotas());

        builder.addField("IMPOSTO A PAGAR", "");

        builder.addLineBreak();
        builder.closeElement();
    }

    public static void writeApuracaoExterior(Declaracao library, XmlElement table) {

        ApuracaoResultadoExterior apuracaoResultado = ((DeclaracaoAjusteAnual) library).getAtividadeRural().getApuracaoResultadoExterior();

        builder.setCurrentElement(table);

        builder.addTitle("Apura&ccedil;&atilde;o de Resultado - Exterior");
        builder.setCurrentElement(builder.createDataTable());

        builder.addField("APURA&Ccedil;&Atilde;O DO RESULTADO TRIBUT&Aacute;VEL", "");
        builder.addField("Resultado I - US$", apuracaoResultado.getResultadoIDolares());
        builder.addField("Resultado I - R$", apuracaoResultado.getResultadoIReais());

        builder.addField("Preju&iacute;zo de exerc&iacute;cio anterior", apuracaoResultado.getPrejuizoExercicioAnterior());
        builder.addField("Resultado ap&oacute;s compensa&ccedil;&atilde;o do preju&iacute;zo", apuracaoResultado.getResultadoAposCompensacaoPrejuizo());
        builder.addField("Op&ccedil;&atilde;o pelo arbitramento sobre a receita bruta", apuracaoResultado.getOpcaoArbitramentoReceita());
        builder.addField("RESULTADO TRIBUT&Aacute;VEL", apuracaoResultado.getResultadoTributavel());

        builder.addField("INFORMA&Ccedil;&Otilde;ES PARA EXERC&Iacute;CIO SEGUINTE", "");
        builder.addField("Preju&iacute;zo a compensar", apuracaoResultado.getPrejuizoAcompensar());
        // Year labels are concatenated when the row is written. This one uses
        // Labels.anoCalendario, and the advance label below spans Labels.anoAnterior to
        // Labels.anoCalendario.
        builder.addField("Receita recebida em " + Labels.anoCalendario + " por conta de venda para entrega futura", apuracaoResultado.getReceitaRecebidaExercicioAnteriorContaVenda());

        builder.addField("APURA&Ccedil;&Atilde;O DE RESULTADO N&Atilde;O TRIBUT&Aacute;VEL", "");
        builder.addField("Valor de adiantamento at&eacute; " + Labels.anoAnterior + " referente a produtos entregue em " + Labels.anoCalendario, apuracaoResultado.getValorAdiantamentoAnoBaseAnterior());
        builder.addField("RESULTADO N&Atilde;O-TRIBUT&Aacute;VEL", apuracaoResultado.getResultadoNaoTributavel());

        // The passed element is made current again so the line break follows the data table
        // instead of going inside it.
        builder.setCurrentElement(table);
        builder.addLineBreak();
        builder.closeElement();
    }

    public static void writeApuracaoBrasil(Declaracao library, XmlElement xmlElement) {

        ApuracaoResultadoBrasil apuracaoResultado = ((DeclaracaoAjusteAnual) library).getAtividadeRural().getApuracaoResultadoBrasil();

        builder.setCurrentElement(xmlElement);

        builder.addTitle("Apura&ccedil;&atilde;o de Resultado - Brasil");
        builder.setCurrentElement(builder.createDataTable());

        builder.addField("APURA&Ccedil;&Atilde;O DO RESULTADO TRIBUT&Aacute;VEL", "");
        builder.addField("Receita bruta total", apuracaoResultado.getReceitaBrutaTotal());
        builder.addField("Despesas de custeio e investimento", apuracaoResultado.getDespesaCusteio());
        builder.addField("Resultado I", apuracaoResultado.getResultadoI());
        builder.addField("Preju&iacute;zo de exerc&iacute;cio anterior", apuracaoResultado.getPrejuizoExercicioAnterior());
        builder.addField("Resultado ap&oacute;s compensa&ccedil;&atilde;o do preju&iacute;zo", apuracaoResultado.getResultadoAposCompensacaoPrejuizo());
        builder.addField("Op&ccedil;&atilde;o pelo arbitramento sobre a receita bruta", apuracaoResultado.getOpcaoArbitramentoReceita());
        builder.addField("RESULTADO TRIBUT&Aacute;VEL", apuracaoResultado.getResultadoTributavel());

        builder.addField("INFORMA&Ccedil;&Otilde;ES PARA EXERC&Iacute;CIO SEGUINTE", "");
        builder.addField("Preju&iacute;zo a compensar", apuracaoResultado.getPrejuizoAcompensar());
        builder.addField("Receita recebida em " + Labels.anoCalendario + " por conta de venda para entrega futura", apuracaoResultado.getReceitaRecebidaExercicioAnteriorContaVenda());

        builder.addField("APURA&Ccedil;&Atilde;O DE RESULTADO N&Atilde;O TRIBUT&Aacute;VEL", "");
        builder.addField("Valor de adiantamento at&eacute; " + Labels.anoAnterior + " referente a produtos entregue em " + Labels.anoCalendario, apuracaoResultado.getValorAdiantamentoAnoBaseAnterior());
        builder.addField("RESULTADO N&Atilde;O-TRIBUT&Aacute;VEL", apuracaoResultado.getResultadoNaoTributavel());

        builder.setCurrentElement(xmlElement);
        builder.addLineBreak();
        builder.closeElement();
    }

    /**
     * Writes the page header as a three-line header table. Each addHeaderLine takes a left text
     * (name, CPF, then tipo plus the model description) and a right text (form name, exercise,
     * calendar year). closeElement runs right after the header table is created, and the header
     * table is then made current before its lines are added.
     */
    public static void writeHeaderIdentification(Declaracao library, XmlElement rootElement, String tipo) {

        DeclarationBase declaracao = library.getIdentificacao();

        builder.setCurrentElement(rootElement);
        XmlElement tabela = builder.createHeaderTable();
        builder.closeElement();

        builder.setCurrentElement(tabela);
        // Name and CPF are appended to fixed prefixes, so a name N gives "NOME: N".
        builder.addHeaderLine("NOME: " + declaracao.getNome(), "IMPOSTO DE RENDA - PESSOA F&Iacute;SICA");
        builder.addHeaderLine("CPF: " + declaracao.getCpf(), "EXERC&Iacute;CIO " + Labels.exercicio);
        // tipo comes before the upper-cased model description, separated by one space. For
        // example, tipo "DECLARAÇÃO" and description "completa" give "DECLARAÇÃO COMPLETA".
        builder.addHeaderLine(tipo + " " + ((DeclaracaoAjusteAnual) library).getIdDeclaracaoAjusteAnual().getDescricaoModelo().toUpperCase(), "ANO-CALEND&Aacute;RIO " + Labels.anoCalendario);
    }

    /**
     * Writes the taxpayer identification as a borderless label-value table with left-aligned
     * labels at 30% width. These three builder settings are not reset by this method. The name
     * comes from the identification object; birth date, voter title, phone, fax and e-mail come
     * from Contribuinte and its Endereco. The address value is the line list from
     * buildAddressLines.
     */
    public static void writeTaxpayerIdentification(Declaracao library, XmlElement rootElement) {

        Contribuinte contribuinte = library.getContribuinte();
        DeclarationBase declaracao = library.getIdentificacao();
        Conjuge conjuge = library.getConjuge();
        Declaration identificacao = null;

        builder.setCurrentElement(rootElement);
        builder.addTitle("Identifica\u00e7\u00e3o do Contribuinte");
        // createDataTable runs with rootElement current. The returned table is then made current
        // explicitly, before any field is added.
        XmlElement table = builder.createDataTable();

        builder.setCurrentElement(table);
        builder.setLabelAlign("left");
        builder.setLabelWidth("30%");
        builder.setBorder(false);
        builder.addField(declaracao.getNome());
        // One-argument fields: the Contribuinte and Endereco value objects are passed as they are,
        // and this method writes no label text for them.
        builder.addField(contribuinte.getDataNascimento());
        builder.addField(contribuinte.getTituloEleitoral());
        builder.addField("Endere&ccedil;o:", buildAddressLines(contribuinte));
        builder.addField(contribuinte.getEndereco().getNumeroFone());
        builder.addField(contribuinte.getEndereco().getNumeroFax());
        builder.addField(contribuinte.getEndereco().getEmail());

        // Coded fields show their columns in reverse order. If column 0 of the occupation nature
        // holds A and column 1 holds B, the cell reads "B - A". The main occupation shows columns
        // 2, 1 and 0 as "C - B / A". Each label comes from the field's getRotulo.
        builder.addField(contribuinte.getNaturezaOcupacao().getRotulo(), contribuinte.getNaturezaOcupacao().getConteudo(1) + " - " + contribuinte.getNaturezaOcupacao().getConteudo(0));
        builder.addField(contribuinte.getOcupacaoPrincipal().getRotulo(), contribuinte.getOcupacaoPrincipal().getConteudo(2) + " - " + contribuinte.getOcupacaoPrincipal().getConteudo(1) + " / " + contribuinte.getOcupacaoPrincipal().getConteudo(0));

        // getIdentificacao is read again and cast to Declaration. If the object is not a
        // Declaration this throws ClassCastException after the earlier fields have already been
        // added.
        identificacao = (Declaration) library.getIdentificacao();
        builder.addField(identificacao.getDadosAdicionais());
        builder.addField(identificacao.getDadosComplementares());

        // rootElement becomes current again so the line break falls after the identification
        // table.
        builder.setCurrentElement(rootElement);
        builder.addLineBreak();
        builder.closeElement();

    }

    /**
     * Builds the address as three lines, or four for a foreign address: street, neighbourhood,
     * city with state and postal code, then the country for a foreign address. A field counts as
     * absent when its toString is empty. For example, street-type text T, street "Flores", number
     * "10", complement "B", neighbourhood "Centro", municipality code set, city "X", state "Y" and
     * postal code "Z" give "T Flores, 10 / B", then "Centro", then "X, Y - Z".
     */
    public static java.util.List buildAddressLines(Contribuinte contribuinte) {
        String line = null;

        java.util.List lines = new java.util.Vector();

        lines.clear();
        Endereco endereco = contribuinte.getEndereco();

        // Column 1 of the street-type coded field is the prefix written before the street name,
        // joined by one space.
        String tipoEndereco = endereco.getTipoLogradouro().getConteudo(1);

        line = tipoEndereco + " " + endereco.getLogradouro().toString();
        // The complement is appended only inside the number check. With street "Flores", no number
        // and complement "B", the line is just "T Flores" and the complement is not shown.
        if (endereco.getNumero().toString().length() > 0) {
            line += ", " + endereco.getNumero();
            if (endereco.getComplemento().toString().length() > 0) {
                line += " / " + endereco.getComplemento();
            }
        }
        // The first entry is always a String built above, even when every street part is empty.
        lines.add(line);

        // The neighbourhood is added as its field object, not as a String, so the returned list
        // mixes String entries with that object.
        lines.add(endereco.getBairro());

        // Domestic address: the municipality name is written only when the municipality code is
        // non-empty, and the state always follows after a comma. With no code and state "Y" the
        // line is ", Y". A foreign address uses the municipality name alone, with no state.
        if (endereco.getEnderecoExterior().isVerdadeiro() == false) {
            if (endereco.getCodMunicipio().toString().length() > 0) {
                line = endereco.getNmMunicipio().toString();
            } else {
                line = "";
            }

            line += ", " + endereco.getUf().toString();
        } else {
            line = endereco.getNmMunicipio().toString();

        }

        // In both branches the postal code is appended to the city line after " - " when present.
        // "X, Y" with postal code "Z" becomes "X, Y - Z".
        if (endereco.getCep().toString().length() > 0) {
            line += " - " + endereco.getCep();
        }

        lines.add(line);

        // Only foreign addresses get the fourth line, column 1 of the country coded field.
        if (endereco.getEnderecoExterior().isVerdadeiro() == true) {
            lines.add(endereco.getCodigoPais().getConteudo(1));
        }

        return lines;
    }

    /**
     * Entry point for the summary. isCompleta on the annual-adjustment identification picks the
     * complete or the simplified writer. Both need the declaration to be a DeclaracaoAjusteAnual.
     */
    public static void writeResumo(Declaracao library, XmlElement table) {
        if (((DeclaracaoAjusteAnual) library).getIdDeclaracaoAjusteAnual().isCompleta()) {
            writeResumoCompleto(library, table);
        } else {
            writeResumoSimplificado(library, table);
        }
    }

    /**
     * Writes the assets table with five columns: code, country, description, and the values at
     * 31/12 of the previous year and of the calendar year. There is one row per Bem in list order,
     * then a TOTAL row whose two value cells come from the Bens totals, not from a sum made here.
     * An empty list gives a table with only the TOTAL row.
     */
    public static void writeBensDireitos(Declaracao library, XmlElement table) {

        Bens bens = library.getBens();
        java.util.List lista = bens.recuperarBens();

        builder.setCurrentElement(table);

        builder.addTitle("Bens e Direitos");
        // colFields and colAlign are paired by index. A new column must go into both lists at the
        // same position, and every row array below must grow to match.
        java.util.List colFields = new java.util.Vector();
        java.util.List colAlign = new java.util.Vector();

        //Código
        colFields.add("C&Oacute;DIGO");
        colAlign.add("center");
        //Pais
        colFields.add("C&Oacute;DIGO DO PA&Iacute;S");
        colAlign.add("center");
        //Discriminação
        colFields.add("DISCRIMINA&Ccedil;&Atilde;O");
        colAlign.add("center");
        //Valor em 31/12 do ano anterior
        colFields.add("SITUA&Ccedil;&Atilde;O EM 31/12/" + Labels.anoAnterior + "*");
        colAlign.add("right");
        //Valor em 31/12 do ano atual
        colFields.add("SITUA&Ccedil;&Atilde;O EM 31/12/" + Labels.anoCalendario + "*");
        colAlign.add("right");

        // The line break and closeElement follow createTable while the passed element is still
        // current. The returned element is then made current so addRow targets the table.
        XmlElement workElement = builder.createTable(colFields, colAlign, "*Valores em Reais");
        builder.addLineBreak();
        builder.closeElement();

        builder.setCurrentElement(workElement);

        // The bound i <= size - 1 is equivalent to i < size. With an empty list it is -1 and no
        // row is written.
        for (int i = 0;
                i <= lista.size() - 1;
                i++) {
            // Code and country cells each join column 0 and column 1 of their coded field with " -
            // ", so columns A and B give "A - B". Row values use the toString of the stored
            // amounts, while the TOTAL row passes the total objects straight to createCell.
            Bem bem = (Bem) lista.get(i);

            FieldDescriptor f[] = new FieldDescriptor[5];

            //Codigo
            f[0] = builder.createCell(bem.getCodigo().getConteudo(0) + " - " + bem.getCodigo().getConteudo(1), "", HtmlTags.alignLeft, HtmlTags.alignTop);
            //CodigoPais
            f[1] = builder.createCell(bem.getCodigoPais().getConteudo(0) + " - " + bem.getCodigoPais().getConteudo(1), "", HtmlTags.alignLeft, HtmlTags.alignTop);
            //Discriminação
            f[2] = builder.createCell(bem.getDiscriminacao().toString(), "", HtmlTags.alignLeft, HtmlTags.alignTop);

            //Valor em 31 de Dezembro do ano anterior
            f[3] = builder.createCell(bem.getValorAnoAnterior().toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
            //Valor em 31 de Dezembro do ano calendario
            f[4] = builder.createCell(bem.getValorAnoAtual().toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);

            builder.addRow(f);
        }

        // TOTAL row: cells 1 and 2 are empty so the totals sit under the two value columns. The
        // array length must stay equal to the five headers.
        FieldDescriptor cf[] = new FieldDescriptor[5];

        cf[0] = builder.createCell("TOTAL", "", HtmlTags.alignCenter, HtmlTags.alignTop);
        cf[1] = builder.createEmptyCell();
        cf[2] = builder.createEmptyCell();
        //Total no ano anterior
        cf[3] = builder.createCell(bens.recuperarTotalValorAnoAnterior(), "", HtmlTags.alignRight, HtmlTags.alignTop);
        //Total no ano calendário
        cf[4] = builder.createCell(bens.recuperarTotalValorAnoAtual(), "", HtmlTags.alignRight, HtmlTags.alignTop);

        builder.addRow(cf);

    }

    /**
     * Writes domestic rural assets as a three-column table (code, description, value) using the
     * createTable variant without an alignment list; alignment is given per cell instead. The code
     * cell shows only column 0 of the coded field, unlike the general assets table. The TOTAL row
     * takes BensAR.recuperarTotalValor; an empty list yields only that row.
     */
    public static void writeBensAtividadeRuralBrasil(Declaracao library, XmlElement table) {

        BensAR bens = library.getAtividadeRural().getBensAR();
        java.util.List lista = bens.recuperarBensAR();

        builder.setCurrentElement(table);
        builder.addTitle("Bens da Atividade Rural - Brasil");
        java.util.List colFields = new java.util.Vector();

        //Código
        colFields.add("C&Oacute;DIGO");

        //Discriminação
        colFields.add("DISCRIMINA&Ccedil;&Atilde;O");

        //Valor em Reais
        colFields.add("VALOR*");

        // Only the single value column carries the asterisk that the "*Valores em Reais" footnote
        // refers to.
        XmlElement workElement = builder.createTable(colFields, "*Valores em Reais");
        builder.addLineBreak();
        builder.closeElement();

        builder.setCurrentElement(workElement);

        for (int i = 0;
                i <= lista.size() - 1;
                i++) {
            BemAR bem = (BemAR) lista.get(i);

            FieldDescriptor f[] = new FieldDescriptor[3];

            //Codigo
            f[0] = builder.createCell(bem.getCodigo().getConteudo(0), "", HtmlTags.alignCenter, HtmlTags.alignTop);
            //Discriminação
            f[1] = builder.createCell(bem.getDiscriminacao().toString(), "", HtmlTags.alignLeft, HtmlTags.alignTop);
            //Valor em Reais
            f[2] = builder.createCell(bem.getValor().toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
            builder.addRow(f);

        }
        FieldDescriptor cf[] = new FieldDescriptor[3];

        cf[0] = builder.createCell("TOTAL", "", HtmlTags.alignCenter, HtmlTags.alignTop);
        cf[1] = builder.createEmptyCell();
        //Total no ano calendário
        cf[2] = builder.createCell(bens.recuperarTotalValor(), "", HtmlTags.alignRight, HtmlTags.alignTop);

        builder.addRow(cf);

    }

    /**
     * Like the domestic version but reads getBensARExterior and adds a country column, shown as
     * column 0, a dash and column 1 of the country field. Rows therefore have four cells, and the
     * TOTAL row has two empty cells before its total.
     */
    public static void writeBensAtividadeRuralExterior(Declaracao library, XmlElement table) {

        BensAR bens = library.getAtividadeRural().getBensARExterior();
        java.util.List lista = bens.recuperarBensAR();

        builder.setCurrentElement(table);
        builder.addTitle("Bens da Atividade Rural - Exterior");
        java.util.List colFields = new java.util.Vector();

        //Código
        colFields.add("C&Oacute;DIGO");
        //Código País
        colFields.add("C&Oacute;DIGO DO PA&Iacute;S");
        //Discriminação
        colFields.add("DISCRIMINA&Ccedil;&Atilde;O");

        //Valor em Reais
        colFields.add("VALOR*");

        XmlElement workElement = builder.createTable(colFields, "*Valores em Reais");
        builder.addLineBreak();
        builder.closeElement();

        builder.setCurrentElement(workElement);

        for (int i = 0;
                i <= lista.size() - 1;
                i++) {
            BemAR bem = (BemAR) lista.get(i);

            // Unlike the general assets table, the code cell here is centered and shows only
            // column 0, while the country cell joins two columns.
            FieldDescriptor f[] = new FieldDescriptor[4];
            //Codigo
            f[0] = builder.createCell(bem.getCodigo().getConteudo(0), "", HtmlTags.alignCenter, HtmlTags.alignTop);
            // CodigoPais
            f[1] = builder.createCell(bem.getPais().getConteudo(0) + " - " + bem.getPais().getConteudo(1), "", HtmlTags.alignCenter, HtmlTags.alignTop);
            //Discriminação
            f[2] = builder.createCell(bem.getDiscriminacao().toString(), "", HtmlTags.alignLeft, HtmlTags.alignTop);
            //Valor em Reais
            f[3] = builder.createCell(bem.getValor().toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
            builder.addRow(f);
        }
        FieldDescriptor cf[] = new FieldDescriptor[4];

        cf[0] = builder.createCell("TOTAL", "", HtmlTags.alignCenter, HtmlTags.alignTop);
        cf[1] = builder.createEmptyCell();
        cf[2] = builder.createEmptyCell();
        //Total no ano calendário
        cf[3] = builder.createCell(bens.recuperarTotalValor(), "", HtmlTags.alignRight, HtmlTags.alignTop);

        builder.addRow(cf);

    }

    /**
     * Writes monthly rural revenue and custeio/investment expenses for Brazil, one row per entry
     * of recuperarReceitasDespesas, with the month's toString as the first cell. The TOTAL row
     * takes both totals from the collection's getTotalReceitasMes and getTotalDespesasMes, so no
     * sum is made here.
     */
    public static void writeReceitasDespesasBrasil(Declaracao library, XmlElement table) {

        ColecaoReceitasDespesasARBrasil receitas = library.getAtividadeRural().getReceitasDespesasBrasil();
        java.util.List lista = receitas.recuperarReceitasDespesas();

        builder.setCurrentElement(table);
        builder.addTitle("Receitas e Despesas - Brasil");
        java.util.List colFields = new java.util.Vector();

        //Mês
        colFields.add("M\u00caS");
        //Receita Bruta Mensal
        colFields.add("RECEITA BRUTA MENSAL*");
        //Despesa com investimento
        colFields.add("DESPESAS DE CUSTEIO/INVESTIMENTO*");

        XmlElement workElement = builder.createTable(colFields, "*Valores em Reais");
        builder.addLineBreak();
        builder.closeElement();

        builder.setCurrentElement(workElement);

        for (int i = 0;
                i <= lista.size() - 1;
                i++) {
            // Each entry is cast to ReceitaDespesaARBrasil, so the collection must hold only that
            // type.
            ReceitaDespesaARBrasil rd = (ReceitaDespesaARBrasil) lista.get(i);

            FieldDescriptor f[] = new FieldDescriptor[3];
            //Mês
            f[0] = builder.createCell(rd.getMes().toString(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
            //Receita Bruta Mensal
            f[1] = builder.createCell(rd.getReceitaBrutaMensal().toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
            //Despesa com Investimento
            f[2] = builder.createCell(rd.getDespesaInvestimento().toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);

            builder.addRow(f);

        }
        FieldDescriptor cf[] = new FieldDescriptor[3];

        cf[0] = builder.createCell("TOTAL", "", HtmlTags.alignCenter, HtmlTags.alignTop);
        // The totals are passed as objects to createCell, whereas the row values above are
        // converted with toString first.
        cf[1] = builder.createCell(receitas.getTotalReceitasMes(), "", HtmlTags.alignRight, HtmlTags.alignTop);
        cf[2] = builder.createCell(receitas.getTotalDespesasMes(), "", HtmlTags.alignRight, HtmlTags.alignTop);
        builder.addRow(cf);
    }

    /**
     * Writes foreign rural revenue and expenses per country in six columns: country code and name;
     * gross annual revenue, custeio/investment expenses and result in the original currency; and
     * the result in dollars. Headers use <BR> to break into two lines. createTable gets an empty
     * footnote, so no currency note is shown under the table.
     */
    public static void writeReceitasDespesasExterior(Declaracao library, XmlElement table) {

        // Running sum of every row's dollar result. With an empty list, the total cell shows
        // whatever a new Amount prints.
        Amount total = new Amount();

        java.util.List lista = library.getAtividadeRural().getReceitasDespesasExterior().recuperarReceitasDespesas();

        builder.setCurrentElement(table);
        builder.addTitle("Receitas e Despesas - Exterior");
        java.util.List colFields = new java.util.Vector();

        //Codigo do País
        colFields.add("C\u00d3DIGO DO PA\u00cdS");

        //Nome do País
        colFields.add("NOME DO PA\u00cdS");

        //Receita bruta anual
        colFields.add("RECEITA BRUTA ANUAL<BR>MOEDA ORIGINAL");

        //Despesas com investimento
        colFields.add("DESPESAS DE CUSTEIO/INVESTIM.<BR>MOEDA ORIGINAL");
        //Resultado
        colFields.add("RESULTADO<BR>MOEDA ORIGINAL");

        //Resultado Dolares
        colFields.add("RESULTADO<BR>U$");

        XmlElement workElement = builder.createTable(colFields, "");
        builder.addLineBreak();
        builder.closeElement();

        builder.setCurrentElement(workElement);

        for (int i = 0;
                i <= lista.size() - 1;
                i++) {
            ReceitaDespesaARExt rd = (ReceitaDespesaARExt) lista.get(i);

            // Six cells per row in header order. The original-currency result is passed as an
            // object, while the other amounts are converted with toString.
            FieldDescriptor f[] = new FieldDescriptor[6];
            //Código do País
            f[0] = builder.createCell(rd.getCodigoPais().toString(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
            //Nome do País
            f[1] = builder.createCell(rd.getNomePais(), "", HtmlTags.alignLeft, HtmlTags.alignTop);
            //Receita bruta anual
            f[2] = builder.createCell(rd.getReceitaBrutaAnualMoedaOriginal().toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
            //Despesas com Investimento
            f[3] = builder.createCell(rd.getDespesaCusteioMoedaOriginal().toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
            //Resultado na Moeda Original
            f[4] = builder.createCell(rd.getResultadoIMoedaOriginal(), "", HtmlTags.alignRight, HtmlTags.alignTop);
            //Resultado em Dolares
            f[5] = builder.createCell(rd.getResultadoIDolar().toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
            // Only the dollar column is summed, since the original-currency columns can be in a
            // different currency for each country. For example, dollar results of 100,00 and
            // -40,00 leave the total at 60,00.
            total.calculate('+', rd.getResultadoIDolar());

            builder.addRow(f);

        }
        // The TOTAL row fills cells 1 to 4 with empty-text cells made by createCell, not
        // createEmptyCell. It prints the sum through String.valueOf, which gives the Amount's
        // toString.
        FieldDescriptor cf[] = new FieldDescriptor[6];

        cf[0] = builder.createCell("TOTAL", "", HtmlTags.alignLeft, HtmlTags.alignTop);
        cf[1] = builder.createCell("", "", HtmlTags.alignCenter, HtmlTags.alignTop);
        cf[2] = builder.createCell("", "", HtmlTags.alignCenter, HtmlTags.alignTop);
        cf[3] = builder.createCell("", "", HtmlTags.alignCenter, HtmlTags.alignTop);
        cf[4] = builder.createCell("", "", HtmlTags.alignCenter, HtmlTags.alignTop);
        cf[5] = builder.createCell(String.valueOf(total), "", HtmlTags.alignRight, HtmlTags.alignTop);

        builder.addRow(cf);
    }

    /**
     * Writes the variable-income statement. Each month whose GanhosLiquidosOuPerdas is not empty
     * gets a titled three-column table (row label, common operations, day-trade) followed by a
     * month consolidation block; empty months produce no output. The column list and the
     * consolidation header list are built once and reused for every month. The list index picks
     * the month label from Labels.meses, so entry 0 must be the first month, and a non-empty entry
     * past the end of Labels.meses would throw.
     */
    public static void writeRendaVariavel(Declaracao library, XmlElement table) {
        java.util.List ganhosLiquidos = library.getRendaVariavel().recuperarGanhosTodosMeses();
        java.util.List colFields = null;

        // A line break and the upper-cased statement title are added with the passed element
        // current, and closeElement follows before any month is processed.
        builder.setCurrentElement(table);
        builder.addLineBreak();
        builder.addTitle("Demonstrativo de Renda Vari\u00e1vel".toUpperCase());
        builder.closeElement();

        //Cabeçalho
        colFields = new java.util.Vector();
        // fields
        colFields.add("TIPO DE MERCADO/ATIVO");
        colFields.add("OPERA&Ccedil;&Otilde;ES COMUNS*");
        colFields.add("OPERA&Ccedil;&Otilde;ES DAY-TRADE*");

        // Consolidação mensal
        java.util.List mesConsolidacao = new java.util.Vector();
        // One-column header used for each month's consolidation table; its text is upper-cased
        // once here.
        mesConsolidacao.add("Consolida\u00e7\u00e3o do m\u00eas".toUpperCase());

        String tituloGanhosLiquidos = "", conteudoTitulo = "";
        // Demonstrativos
        for (int i = 0;
                i <= ganhosLiquidos.size() - 1;
                i++) {
            GanhosLiquidosOuPerdas ganho = (GanhosLiquidosOuPerdas) ganhosLiquidos.get(i);

            // Months that estaVazio reports as empty get no title, table or consolidation block,
            // so the number of monthly sections equals the number of non-empty months.
            if (ganho.estaVazio() == false) {

                // Demonstrativo de Ganhos liquidos ou perdas do mês
                conteudoTitulo = Labels.meses[i] + "/" + Labels.anoCalendario;

                // If Labels.meses[i] is M and Labels.anoCalendario is Y, the title reads "Ganhos
                // Líquidos ou Perdas M/Y".
                tituloGanhosLiquidos = "Ganhos L\u00edquidos ou Perdas " + conteudoTitulo;

                builder.addTitle(tituloGanhosLiquidos);

                // Nova tabela
                builder.setCurrentElement(builder.createTable(colFields, "*Valores em Reais"));

                // fields
                // Mercado a vista
                // Ações
                FieldDescriptor f[] = new FieldDescriptor[3];

                // Rows follow a fixed order that mirrors the market groups named in the source
                // comments (spot, options, futures, forward), but no group header row is emitted.
                // Labels such as Ações, Ouro and Outros therefore repeat and are told apart only
                // by position. Each row reads the same getter from the common and from the
                // day-trade operations.
                f[0] = builder.createCell("A\u00e7\u00f5es", "", HtmlTags.alignLeft, HtmlTags.alignTop);
                f[1] = builder.createCell((ganho.getOperacoesComuns().getMercadoVistaAcoes()).toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                f[2] = builder.createCell((ganho.getOperacoesDayTrade().getMercadoVistaAcoes()).toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);

                builder.addRow(f);

                // Ouro
                f = new FieldDescriptor[3];
                f[0] = builder.createCell("Ouro", "", HtmlTags.alignLeft, HtmlTags.alignTop);
                f[1] = builder.createCell((ganho.getOperacoesComuns().getMercadoVistaOuro()).toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                f[2] = builder.createCell((ganho.getOperacoesDayTrade().getMercadoVistaOuro()).toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                builder.addRow(f);

                // Ouro Ativo Financeiro Fora da Bolsa
                f = new FieldDescriptor[3];
                f[0] = builder.createCell("Ouro Ativo Financeiro Fora da Bolsa", "", HtmlTags.alignLeft, HtmlTags.alignTop);
                f[1] = builder.createCell((ganho.getOperacoesComuns().getMercadoVistaForaBolsa()).toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                f[2] = builder.createCell((ganho.getOperacoesDayTrade().getMercadoVistaForaBolsa()).toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                builder.addRow(f);

                // Mercado de Opcoes
                // Ações
                f = new FieldDescriptor[3];
                f[0] = builder.createCell("A\u00e7\u00f5es", "", HtmlTags.alignLeft, HtmlTags.alignTop);
                f[1] = builder.createCell((ganho.getOperacoesComuns().getMercadoOpcoesAcoes()).toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                f[2] = builder.createCell((ganho.getOperacoesDayTrade().getMercadoOpcoesAcoes()).toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                builder.addRow(f);

                // Ouro
                f = new FieldDescriptor[3];
                f[0] = builder.createCell("Ouro", "", HtmlTags.alignLeft, HtmlTags.alignTop);
                f[1] = builder.createCell((ganho.getOperacoesComuns().getMercadoOpcoesOuro()).toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                f[2] = builder.createCell((ganho.getOperacoesDayTrade().getMercadoOpcoesOuro()).toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                builder.addRow(f);

                // Fora de Bolsa
                f = new FieldDescriptor[3];
                f[0] = builder.createCell("Fora de Bolsa", "", HtmlTags.alignLeft, HtmlTags.alignTop);
                f[1] = builder.createCell((ganho.getOperacoesComuns().getMercadoOpcoesForaDeBolsa()).toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                f[2] = builder.createCell((ganho.getOperacoesDayTrade().getMercadoOpcoesForaDeBolsa()).toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                builder.addRow(f);

                // Outros
                f = new FieldDescriptor[3];
                f[0] = builder.createCell("Outros", "", HtmlTags.alignLeft, HtmlTags.alignTop);
                f[1] = builder.createCell((ganho.getOperacoesComuns().getMercadoOpcoesOutros()).toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                f[2] = builder.createCell((ganho.getOperacoesDayTrade().getMercadoOpcoesOutros()).toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                builder.addRow(f);

                // Mercado Futuro
                // Dolar dos EUA
                f = new FieldDescriptor[3];
                f[0] = builder.createCell("D\u00f3lar dos EUA", "", HtmlTags.alignLeft, HtmlTags.alignTop);
                f[1] = builder.createCell((ganho.getOperacoesComuns().getMercadoFuturoDolar()).toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                f[2] = builder.createCell((ganho.getOperacoesDayTrade().getMercadoFuturoDolar()).toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                builder.addRow(f);

                // Indices
                f = new FieldDescriptor[3];
                f[0] = builder.createCell("\u00cdndices", "", HtmlTags.alignLeft, HtmlTags.alignTop);
                f[1] = builder.createCell((ganho.getOperacoesComuns().getMercadoFuturoIndices()).toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                f[2] = builder.createCell((ganho.getOperacoesDayTrade().getMercadoFuturoIndices()).toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                builder.addRow(f);

                // Juros
                f = new FieldDescriptor[3];
                f[0] = builder.createCell("Juros", "", HtmlTags.alignLeft, HtmlTags.alignTop);
                f[1] = builder.createCell((ganho.getOperacoesComuns().getMercadoFuturoJuros()).toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                f[2] = builder.createCell((ganho.getOperacoesDayTrade().getMercadoFuturoJuros()).toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                builder.addRow(f);

                // Outros
                f = new FieldDescriptor[3];
                f[0] = builder.createCell("Outros", "", HtmlTags.alignLeft, HtmlTags.alignTop);
                f[1] = builder.createCell((ganho.getOperacoesComuns().getMercadoFuturoOutros()).toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                f[2] = builder.createCell((ganho.getOperacoesDayTrade().getMercadoFuturoOutros()).toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                builder.addRow(f);

                // Mercado a Termo
                // Ações e Ouro
                f = new FieldDescriptor[3];
                // Forward market: one combined Ações/Ouro row read from getMercadoTermoAcoes, then
                // Outros. These two rows complete the 13 market rows.
                f[0] = builder.createCell("A\u00e7\u00f5es/Ouro", "", HtmlTags.alignLeft, HtmlTags.alignTop);
                f[1] = builder.createCell((ganho.getOperacoesComuns().getMercadoTermoAcoes()).toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                f[2] = builder.createCell((ganho.getOperacoesDayTrade().getMercadoTermoAcoes()).toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                builder.addRow(f);

                // Outros
                f = new FieldDescriptor[3];
                f[0] = builder.createCell("Outros", "", HtmlTags.alignLeft, HtmlTags.alignTop);
                f[1] = builder.createCell((ganho.getOperacoesComuns().getMercadoTermoOutros()).toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                f[2] = builder.createCell((ganho.getOperacoesDayTrade().getMercadoTermoOutros()).toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                builder.addRow(f);

                // Resultado líquido
                f = new FieldDescriptor[3];
                // Six result rows follow the market rows, from the month's net result to the tax
                // due. Each one is read from the common and day-trade groups, and none is computed
                // here.
                f[0] = builder.createCell("RESULTADO L\u00cdQUIDO DO M\u00caS", "", HtmlTags.alignLeft, HtmlTags.alignTop);
                f[1] = builder.createCell((ganho.getOperacoesComuns().getResultadoLiquidoMes()).toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                f[2] = builder.createCell((ganho.getOperacoesDayTrade().getResultadoLiquidoMes()).toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                builder.addRow(f);
                // Resultado Negativo
                f = new FieldDescriptor[3];
                f[0] = builder.createCell("Resultado Negativo at\u00e9 M\u00eas Anterior", "", HtmlTags.alignLeft, HtmlTags.alignTop);
                f[1] = builder.createCell((ganho.getOperacoesComuns().getResultadoNegativoMesAnterior()).toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                f[2] = builder.createCell((ganho.getOperacoesDayTrade().getResultadoNegativoMesAnterior()).toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                builder.addRow(f);
                // Base de cálculo do imposto
                f = new FieldDescriptor[3];
                f[0] = builder.createCell("BASE DE C\u00c1LCULO DO IMPOSTO", "", HtmlTags.alignLeft, HtmlTags.alignTop);
                f[1] = builder.createCell((ganho.getOperacoesComuns().getBaseCalculoImposto()).toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                f[2] = builder.createCell((ganho.getOperacoesDayTrade().getBaseCalculoImposto()).toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                builder.addRow(f);
                // Prejuizo a compensar
                f = new FieldDescriptor[3];
                f[0] = builder.createCell("Preju\u00edzo a Compensar", "", HtmlTags.alignLeft, HtmlTags.alignTop);
                f[1] = builder.createCell((ganho.getOperacoesComuns().getPrejuizoCompensar()).toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                f[2] = builder.createCell((ganho.getOperacoesDayTrade().getPrejuizoCompensar()).toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                builder.addRow(f);
                // Aliquota
                f = new FieldDescriptor[3];
                f[0] = builder.createCell("Al\u00edquota do Imposto", "", HtmlTags.alignLeft, HtmlTags.alignTop);
                // The tax-rate row is centered, while every other value row in this table is
                // right-aligned.
                f[1] = builder.createCell((ganho.getOperacoesComuns().getAliquotaDoImposto()).toString(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
                f[2] = builder.createCell((ganho.getOperacoesDayTrade().getAliquotaDoImposto()).toString(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
                builder.addRow(f);
                //Imposto devido
                f = new FieldDescriptor[3];
                f[0] = builder.createCell("IMPOSTO DEVIDO", "", HtmlTags.alignLeft, HtmlTags.alignTop);
                f[1] = builder.createCell((ganho.getOperacoesComuns().getImpostoDevido()).toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                f[2] = builder.createCell((ganho.getOperacoesDayTrade().getImpostoDevido()).toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                builder.addRow(f);

                // closeElement ends the month's operation table. The passed element then becomes
                // current so the line break and the consolidation table are placed there.
                builder.closeElement();

                builder.setCurrentElement(table);
                builder.addLineBreak();

                // Tabela de consolidação do mês, centralizada dentro de uma célula
                XmlElement consolidacao = builder.createTable(mesConsolidacao, "");
                // Consolidation layout: a one-column table headed by mesConsolidacao, whose single
                // row and cell are created directly through addChild. That cell is centered and
                // made current, and the table created inside it with createTable(50) holds the
                // two-column consolidation rows.
                builder.setCurrentElement(consolidacao.addChild("TR").addChild("TD"));
                builder.getCurrentElement().setAttribute("align", HtmlTags.alignCenter);
                builder.setCurrentElement(builder.createTable(50));

                // Imposto devido
                f = new FieldDescriptor[2];
                // Consolidation rows read month-level values from GanhosLiquidosOuPerdas itself,
                // not from the common or day-trade groups: tax due, day-trade withholding in the
                // month, in earlier months, to offset, tax to pay and tax paid.
                f[0] = builder.createCell("IMPOSTO DEVIDO", "", HtmlTags.alignLeft, HtmlTags.alignTop);
                f[1] = builder.createCell((ganho.getTotalImpostoDevido()).toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                builder.addRow(f);

                // IR fonte de day-trade no mês
                f = new FieldDescriptor[2];
                f[0] = builder.createCell("IR Fonte de Day-Trade no M\u00eas", "", HtmlTags.alignLeft, HtmlTags.alignTop);
                f[1] = builder.createCell((ganho.getIrFonteDayTradeMesAtual()).toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                builder.addRow(f);

                // IR fonte de day-trade meses anteriores
                f = new FieldDescriptor[2];
                f[0] = builder.createCell("IR Fonte de Day-Trade nos Meses Anteriores", "", HtmlTags.alignLeft, HtmlTags.alignTop);
                f[1] = builder.createCell((ganho.getIrFonteDayTradeMesesAnteriores()).toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                builder.addRow(f);

                // IR fonte de day-trade a compensar
                f = new FieldDescriptor[2];
                f[0] = builder.createCell("IR Fonte de Day-Trade a Compensar", "", HtmlTags.alignLeft, HtmlTags.alignTop);
                f[1] = builder.createCell((ganho.getIrFonteDayTradeAcompensar()).toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                builder.addRow(f);

                // Imposto a Pagar
                f = new FieldDescriptor[2];
                f[0] = builder.createCell("Imposto a Pagar", "", HtmlTags.alignLeft, HtmlTags.alignTop);
                f[1] = builder.createCell((ganho.getImpostoApagar()).toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                builder.addRow(f);

                // Imposto pago sobre ganhos
                f = new FieldDescriptor[2];
                f[0] = builder.createCell("Imposto Pago", "", HtmlTags.alignLeft, HtmlTags.alignTop);
                f[1] = builder.createCell((ganho.getImpostoPago()).toString(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                builder.addRow(f);

                // Each written month ends with the passed element current, a line break and two
                // closeElement calls. Empty months make none of these calls.
                builder.setCurrentElement(table);

                builder.addLineBreak();
                builder.closeElement();

                builder.closeElement();
            }
        }
    }

    /**
     * Writes debts and real liens through startSectionTable, which supplies the four-column
     * heading with both year columns. Rows show code, description and the two year values, and a
     * TOTAL row takes both totals from Dividas. The table variable is reassigned to the section
     * table, so every row goes into that table.
     */
    public static void writeDividas(Declaracao library, XmlElement table) {
        Divida divida = null;

        Dividas dividas = library.getDividas();
        java.util.List lista = dividas.recuperarDividas();

        builder.setCurrentElement(table);

        table = startSectionTable("D\u00edvidas e \u00d4nus Reais");
        builder.setCurrentElement(table);

        for (int i = 0;
                i <= lista.size() - 1;
                i++) {
            // Each entry is cast to Divida. The code cell joins columns 0 and 1 of the coded field
            // as "A - B", and the amounts are passed as objects.
            divida = (Divida) lista.get(i);
            FieldDescriptor f[] = new FieldDescriptor[4];

            //Codigo
            f[0] = builder.createCell(divida.getCodigo().getConteudo(0) + " - " + divida.getCodigo().getConteudo(1), "", HtmlTags.alignLeft, HtmlTags.alignTop);
            //Discriminação
            f[1] = builder.createCell(divida.getDiscriminacao(), "", HtmlTags.alignLeft, HtmlTags.alignTop);

            //Valor em 31 de Dezembro do ano anterior
            f[2] = builder.createCell(divida.getValorAnoAnterior(), "", HtmlTags.alignRight, HtmlTags.alignTop);
            //Valor em 31 de Dezembro do ano calendario
            f[3] = builder.createCell(divida.getValorAnoAtual(), "", HtmlTags.alignRight, HtmlTags.alignTop);

            builder.addRow(f);
        }

        // The TOTAL row must keep four cells to match the four headings from startSectionTable;
        // cell 1 stays empty under the description column.
        FieldDescriptor cf[] = new FieldDescriptor[4];

        cf[0] = builder.createCell("TOTAL", "", HtmlTags.alignCenter, HtmlTags.alignTop);
        cf[1] = builder.createEmptyCell();
        //Total no ano anterior
        cf[2] = builder.createCell(dividas.recuperarTotalValorAnoAnterior(), "", HtmlTags.alignRight, HtmlTags.alignTop);
        //Total no ano calendário
        cf[3] = builder.createCell(dividas.recuperarTotalValorAnoAtual(), "", HtmlTags.alignRight, HtmlTags.alignTop);

        builder.addRow(cf);
    }

    /**
     * Writes taxable income from legal entities received by the titular: a six-column table, one
     * row per RendPJ, then a TOTAL row with four collection totals. The second createTable
     * argument names the main paying source from recuperarFontePagadoraPrincipal. The null and
     * size check guards only the rows; the TOTAL row is always written, so an empty or null list
     * still yields a table with totals.
     */
    public static void writeRendimentosPJTitular(Declaracao library, XmlElement table) {

        ColecaoRendPJ colRendPJ = ((DeclaracaoAjusteAnual) library).getRendsPJ().recuperarRendimentosPJTitular();

        RendPJ rendPJ = null;
        // l is the running column index for f[l++]. It is reset before each row so cells are
        // written left to right in the same order as fields. A row given more cells than its array
        // length would throw ArrayIndexOutOfBoundsException.
        int l = 0;

        java.util.List listRendPJ = null;
        String fields[];

        builder.setCurrentElement(table);

        fields = new String[6];
        listRendPJ = colRendPJ.recuperarLista();

        fields[0] = "NOME DA FONTE PAGADORA";
        fields[1] = "CPF/CNPJ";
        fields[2] = "REND. RECEBIDOS DE PES. JUR&Iacute;DICA";
        fields[3] = "CONTR. PREVID. OFICIAL";
        fields[4] = "IMPOSTO NA FONTE";
        fields[5] = "13\u00ba SAL&Aacute;RIO";

        // The title ends with <br>. The second argument appends the main paying source's
        // identifier to a fixed prefix.
        XmlElement currentElement = builder.createTable("Rendimentos Tribut\u00e1veis Recebidos de Pessoas Jur\u00eddicas Pelo Titular<br>", ("CPF/CNPJ da Principal Fonte Pagadora: " + colRendPJ.recuperarFontePagadoraPrincipal()), fields);

        builder.setCurrentElement(currentElement);

        //Loop montando a tabela com o conteúdo
        if ((listRendPJ != null) && (listRendPJ.size() > 0)) {

            for (int i = 0;
                    i <= listRendPJ.size() - 1;
                    i++) {

                // Each entry is cast to RendPJ. The CPF/CNPJ cell gets "nowrap" as its second
                // argument, the only non-empty one in the row, so the identifier stays on one
                // line.
                rendPJ = (RendPJ) listRendPJ.get(i);
                l = 0;
                FieldDescriptor[] f;

                f = new FieldDescriptor[6];
                //Nome Fonte Pagadora
                f[l++] = builder.createCell(rendPJ.getNomeFontePagadora(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
                //CPF/CNPJ da Fonte Pagadora
                f[l++] = builder.createCell(rendPJ.getCgcCpf(), "nowrap", HtmlTags.alignLeft, HtmlTags.alignTop);

                //Rendimentos Tributáveis
                f[l++] = builder.createCell(rendPJ.getRendPJ(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                //Contribuição Previd. Oficial
                f[l++] = builder.createCell(rendPJ.getPrevidenciaOficial(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                //Imposto Retido na Fonte
                f[l++] = builder.createCell(rendPJ.getImpostoRetidoFonte(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                //13º Salário
                f[l++] = builder.createCell(rendPJ.getDecimoTerceiro(), "", HtmlTags.alignRight, HtmlTags.alignTop);

                builder.addRow(f);
            }
        }
        // TOTAL row: the label goes under the payer-name column, cell 1 is empty under CPF/CNPJ,
        // and the four collection totals fill the remaining columns in header order.
        l = 0;
        FieldDescriptor[] f;

        f = new FieldDescriptor[6];

        //label
        f[l++] = builder.createCell("TOTAL", "", HtmlTags.alignCenter, HtmlTags.alignTop);
        //Fonte Pagadora
        f[l++] = builder.createEmptyCell();
        //Rendimentos Tributáveis
        f[l++] = builder.createCell(colRendPJ.recuperarTotalRendPJ(), "", HtmlTags.alignRight, HtmlTags.alignTop);
        //Contribuição Previdência
        f[l++] = builder.createCell(colRendPJ.recuperarTotalPrevidenciaOficial(), "", HtmlTags.alignRight, HtmlTags.alignTop);
        //Imposto Retido na Fonte
        f[l++] = builder.createCell(colRendPJ.recuperarTotalImpostoRetidoFonte(), "", HtmlTags.alignRight, HtmlTags.alignTop);
        //13º Salário
        f[l++] = builder.createCell(colRendPJ.recuperarTotalDecimoTerceiro(), "", HtmlTags.alignRight, HtmlTags.alignTop);

        builder.addRow(f);
    }

    /**
     * Same structure as the titular PJ table with a leading dependent-CPF column, so rows and the
     * TOTAL row have seven cells. Each entry is cast to RendPJDependente, so the dependents
     * collection must hold that type. As in the titular table, the TOTAL row is written even when
     * the list is null or empty.
     */
    public static void writeRendimentosPJDependentes(Declaracao library, XmlElement table) {

        ColecaoRendPJ colRendPJ = ((DeclaracaoAjusteAnual) library).getRendsPJ().recuperarRendimentosPJDependentes();

        RendPJDependente rendPJ = null;
        int l = 0;

        java.util.List listRendPJ = null;
        String fields[];

        builder.setCurrentElement(table);

        fields = new String[7];
        listRendPJ = colRendPJ.recuperarLista();

        fields[0] = "CPF do Dependente";
        fields[1] = "NOME DA FONTE PAGADORA";
        fields[2] = "CPF/CNPJ";
        fields[3] = "REND. RECEBIDOS DE PES. JUR&Iacute;DICA";
        fields[4] = "CONTR. PREVID. OFICIAL";
        fields[5] = "IMPOSTO NA FONTE";
        fields[6] = "13\u00ba SAL&Aacute;RIO";

        XmlElement currentElement = builder.createTable("Rendimentos Tribut\u00e1veis Recebidos de Pessoas Jur\u00eddicas Pelos Dependentes", ("CPF/CNPJ da Principal Fonte Pagadora: " + colRendPJ.recuperarFontePagadoraPrincipal()), fields);

        builder.setCurrentElement(currentElement);

        //Loop montando a tabela com o conteúdo
        if ((listRendPJ != null) && (listRendPJ.size() > 0)) {

            for (int i = 0;
                    i <= listRendPJ.size() - 1;
                    i++) {

                rendPJ = (RendPJDependente) listRendPJ.get(i);
                l = 0;
                FieldDescriptor[] f;

                f = new FieldDescriptor[7];
                //CPF do dependente
                f[l++] = builder.createCell(rendPJ.getCpfBeneficiario(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
                //Nome Fonte Pagadora
                f[l++] = builder.createCell(rendPJ.getNomeFontePagadora(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
                //CPF/CNPJ da Fonte Pagadora
                f[l++] = builder.createCell(rendPJ.getCgcCpf(), "nowrap", HtmlTags.alignLeft, HtmlTags.alignTop);

                //Rendimentos Tributáveis
                f[l++] = builder.createCell(rendPJ.getRendPJ(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                //Contribuição Previd. Oficial
                f[l++] = builder.createCell(rendPJ.getPrevidenciaOficial(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                //Imposto Retido na Fonte
                f[l++] = builder.createCell(rendPJ.getImpostoRetidoFonte(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                //13º Salário
                f[l++] = builder.createCell(rendPJ.getDecimoTerceiro(), "", HtmlTags.alignRight, HtmlTags.alignTop);

                builder.addRow(f);
            }
        }
        // In the TOTAL row the label lands in the dependent-CPF column, and the two empty cells
        // sit under the payer-name and CPF/CNPJ columns.
        l = 0;
        FieldDescriptor[] f;

        f = new FieldDescriptor[7];

        //label
        f[l++] = builder.createCell("TOTAL", "", HtmlTags.alignCenter, HtmlTags.alignTop);
        //CPF do Dependente
        f[l++] = builder.createEmptyCell();
        //Fonte Pagadora
        f[l++] = builder.createEmptyCell();
        //Rendimentos Tributáveis
        f[l++] = builder.createCell(colRendPJ.recuperarTotalRendPJ(), "", HtmlTags.alignRight, HtmlTags.alignTop);
        //Contribuição Previdência
        f[l++] = builder.createCell(colRendPJ.recuperarTotalPrevidenciaOficial(), "", HtmlTags.alignRight, HtmlTags.alignTop);
        //Imposto Retido na Fonte
        f[l++] = builder.createCell(colRendPJ.recuperarTotalImpostoRetidoFonte(), "", HtmlTags.alignRight, HtmlTags.alignTop);
        //13º Salário
        f[l++] = builder.createCell(colRendPJ.recuperarTotalDecimoTerceiro(), "", HtmlTags.alignRight, HtmlTags.alignTop);

        builder.addRow(f);
    }

    /**
     * Writes taxable income from individuals and from abroad for the titular, from the model
     * returned by getModelo. The eight columns are a row number, income from individuals, foreign
     * income, then official pension, dependents, alimony, livro caixa and carnê-leão. Unlike the
     * PJ tables, the rows and the TOTAL row both sit inside the non-empty check, so an empty or
     * null list leaves only the header.
     */
    public static void writeRendimentosPFTitular(Declaracao library, XmlElement table) {

        ColecaoRendimentosPF colRendPF = ((DeclaracaoAjusteAnual) library).getModelo().getRendimentosPF().getRendimentosPFTitular();

        RendPF rendPF = null;
        java.util.List listRendPF = null;
        String fields[];
        int l = 0;

        builder.setCurrentElement(table);

        fields = new String[8];
        listRendPF = colRendPF.recuperarLista();

        fields[0] = "";
        fields[1] = "PESSOA F&Iacute;SICA";
        fields[2] = "EXTERIOR";
        fields[3] = "PREVID. OFICIAL";
        fields[4] = "DEPENDENTES";
        fields[5] = "PENS&Atilde;O ALIMENT.";
        fields[6] = "LIVRO CAIXA";
        fields[7] = "CARN\u00ca LE&Atilde;O";

        XmlElement currentElement = builder.createTable("Rendimentos Tribut\u00e1veis Recebidos de Pessoas F\u00edsicas e do Exterior - Titular", "", fields);

        builder.setCurrentElement(currentElement);

        //Loop montando a tabela com o conteúdo
        if ((listRendPF != null) && (listRendPF.size() > 0)) {
            for (int i = 0;
                    i < listRendPF.size();
                    i++) {

                // The first cell numbers rows from 1 through HtmlUtil.formatIndex(i + 1), so the
                // third entry is passed 3. It is the position in the list, not a stored code.
                rendPF = (RendPF) listRendPF.get(i);
                l = 0;
                FieldDescriptor[] f;

                f = new FieldDescriptor[8];
                //Código
                f[l++] = builder.createCell(HtmlUtil.formatIndex(i + 1), "", HtmlTags.alignCenter, HtmlTags.alignTop);
                //Pessoa Física
                f[l++] = builder.createCell(rendPF.getPessoaFisica(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
                //Exterior
                f[l++] = builder.createCell(rendPF.getExterior(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                //Previd. Oficial
                f[l++] = builder.createCell(rendPF.getPrevidencia(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                //Dependentes
                f[l++] = builder.createCell(rendPF.getDependentes(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                //Pensão Alimentícia
                f[l++] = builder.createCell(rendPF.getPensao(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                // Livro Caixa
                f[l++] = builder.createCell(rendPF.getLivroCaixa(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                // Carnê Leão
                f[l++] = builder.createCell(rendPF.getCarneLeao(), "", HtmlTags.alignRight, HtmlTags.alignTop);

                builder.addRow(f);
            }

            // TOTAL row: the seven value cells come from collection totals, in the same column
            // order as fields.
            l = 0;
            FieldDescriptor[] f;

            f = new FieldDescriptor[8];

            //label
            f[l++] = builder.createCell("TOTAL", "", HtmlTags.alignCenter, HtmlTags.alignTop);

            //Pessoa Física
            f[l++] = builder.createCell(colRendPF.recuperarTotalRendPF(), "", HtmlTags.alignRight, HtmlTags.alignTop);

            //Exterior
            f[l++] = builder.createCell(colRendPF.recuperarTotalRendExterior(), "", HtmlTags.alignRight, HtmlTags.alignTop);

            //Previd. Oficial
            f[l++] = builder.createCell(colRendPF.recuperarTotalPrevidencia(), "", HtmlTags.alignRight, HtmlTags.alignTop);

            //Dependentes
            f[l++] = builder.createCell(colRendPF.recuperarTotalDependentes(), "", HtmlTags.alignRight, HtmlTags.alignTop);

            //Pensão Alimentícia
            f[l++] = builder.createCell(colRendPF.recuperarTotalPensao(), "", HtmlTags.alignRight, HtmlTags.alignTop);

            // Livro Caixa
            f[l++] = builder.createCell(colRendPF.recuperarTotalLivroCaixa(), "", HtmlTags.alignRight, HtmlTags.alignTop);

            // Carnê Leão
            f[l++] = builder.createCell(colRendPF.recuperarTotalCarneLeao(), "", HtmlTags.alignRight, HtmlTags.alignTop);
            builder.addRow(f);
        }
    }

    /**
     * Same as the titular table but reads getRendimentosPFDependentes. The individual-income cell
     * is right-aligned here, whereas the titular table centers it.
     */
    public static void writeRendimentosPFDependentes(Declaracao library, XmlElement table) {

        ColecaoRendimentosPF colRendPF = ((DeclaracaoAjusteAnual) library).getModelo().getRendimentosPF().getRendimentosPFDependentes();

        RendPF rendPF = null;
        java.util.List listRendPF = null;
        String fields[];
        int l = 0;

        builder.setCurrentElement(table);

        fields = new String[8];
        listRendPF = colRendPF.recuperarLista();

        fields[0] = "";
        fields[1] = "PESSOA F&Iacute;SICA";
        fields[2] = "EXTERIOR";
        fields[3] = "PREVID. OFICIAL";
        fields[4] = "DEPENDENTES";
        fields[5] = "PENS&Atilde;O ALIMENT.";
        fields[6] = "LIVRO CAIXA";
        fields[7] = "CARN\u00ca LE&Atilde;O";

        XmlElement currentElement = builder.createTable("Rendimentos Tribut\u00e1veis Recebidos de Pessoas F\u00edsicas e do Exterior - Dependentes", "", fields);

        builder.setCurrentElement(currentElement);

        //Loop montando a tabela com o conteúdo
        if ((listRendPF != null) && (listRendPF.size() > 0)) {
            for (int i = 0;
                    i < listRendPF.size();
                    i++) {
                rendPF = (RendPF) listRendPF.get(i);
                l = 0;
                FieldDescriptor[] f;

                f = new FieldDescriptor[8];
                //Código
                f[l++] = builder.createCell(HtmlUtil.formatIndex(i + 1), "", HtmlTags.alignCenter, HtmlTags.alignTop);
                //Pessoa Física
                f[l++] = builder.createCell(rendPF.getPessoaFisica(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                //Exterior
                f[l++] = builder.createCell(rendPF.getExterior(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                //Previd. Oficial
                f[l++] = builder.createCell(rendPF.getPrevidencia(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                //Dependentes
                f[l++] = builder.createCell(rendPF.getDependentes(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                //Pensão Alimentícia
                f[l++] = builder.createCell(rendPF.getPensao(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                // Livro Caixa
                f[l++] = builder.createCell(rendPF.getLivroCaixa(), "", HtmlTags.alignRight, HtmlTags.alignTop);
                // Carnê Leão
                f[l++] = builder.createCell(rendPF.getCarneLeao(), "", HtmlTags.alignRight, HtmlTags.alignTop);

                builder.addRow(f);
            }

            l = 0;
            FieldDescriptor[] f;

            f = new FieldDescriptor[8];

            //label
            f[l++] = builder.createCell("TOTAL", "", HtmlTags.alignCenter, HtmlTags.alignTop);

            //Pessoa Física
            f[l++] = builder.createCell(colRendPF.recuperarTotalRendPF(), "", HtmlTags.alignRight, HtmlTags.alignTop);

            //Exterior
            f[l++] = builder.createCell(colRendPF.recuperarTotalRendExterior(), "", HtmlTags.alignRight, HtmlTags.alignTop);

            //Previd. Oficial
            f[l++] = builder.createCell(colRendPF.recuperarTotalPrevidencia(), "", HtmlTags.alignRight, HtmlTags.alignTop);

            //Dependentes
            f[l++] = builder.createCell(colRendPF.recuperarTotalDependentes(), "", HtmlTags.alignRight, HtmlTags.alignTop);

            //Pensão Alimentícia
            f[l++] = builder.createCell(colRendPF.recuperarTotalPensao(), "", HtmlTags.alignRight, HtmlTags.alignTop);

            // Livro Caixa
            f[l++] = builder.createCell(colRendPF.recuperarTotalLivroCaixa(), "", HtmlTags.alignRight, HtmlTags.alignTop);

            // Carnê Leão
            f[l++] = builder.createCell(colRendPF.recuperarTotalCarneLeao(), "", HtmlTags.alignRight, HtmlTags.alignTop);
            builder.addRow(f);
        }
    }

    /**
     * Writes the exempt and non-taxable income list as label-value rows, always from the complete
     * model. The item numbers 1 to 13 are part of the label text, so inserting an item means
     * renumbering the labels by hand. Item 4 reads recuperarTotalInformadoETransportado instead of
     * a plain getter, and the closing total comes from recuperarTotal on the same object.
     */
    public static void writeRendIsentos(Declaracao library, XmlElement table) {
        RendIsentosNaoTributaveis rendIsentos = ((DeclaracaoAjusteAnual) library).getCompleta().getRendIsentos();

        builder.setCurrentElement(table);

        String fields[] = {""};

        table = builder.createTable("Rendimentos Isentos e N\u00e3o-Tribut\u00e1veis", "", fields);
        builder.setCurrentElement(table);

        // fields
        builder.addField("1. Bolsa de Estudo e Pesquisa, desde que N&atilde;o Represente Vantagem ao Doador e n&atilde;o Caracterize <br>Contrapresta&ccedil;&atilde;o de Servi&ccedil;o.", rendIsentos.getBolsaEstudoPesquisa());
        // Long labels embed <br> so the text breaks into several lines inside the label cell.
        builder.addField("2. Capital das ap&oacute;lices de Seguro ou Pec&uacute;lio Pago por Morte do Segurado, Pr\u00eamio de Seguro Restitu&iacute;do <br>em Qualquer Caso e Pec&uacute;lio Recebido de Entidades de Previd\u00eancia Privada em Decorr\u00eancia da Morte <br>ou Invalidez Permanente", rendIsentos.getPeculio());
        builder.addField("3. Indeniza&ccedil;&otilde;es por Rescis&atilde;o de Contrato de Trabalho, Inclusive a T&iacute;tulo de PDV, e <br>por Acidente de Trabalho e FGTS", rendIsentos.getIndenizacoes());
        builder.addField("4. Lucro na Aliena&ccedil;&atilde;o de Bens e/ou Direitos de Pequeno Valor ou do &Uacute;nico Im&oacute;vel e Redu&ccedil;&atilde;o do <br>Ganho de Capital", rendIsentos.recuperarTotalInformadoETransportado());
        builder.addField("5. Lucros e Dividendos Recebidos", rendIsentos.getLucrosDividendos());
        builder.addField("6. Parcela  Isenta Correspondente \u00e0 Atividade Rural", rendIsentos.getParcelaRural());
        builder.addField("7. Parcela  Isenta de Proventos de Aposentadoria, Reserva Remunerada, Reforma e Pens&atilde;o de <br>Declarante com 65 Anos ou mais", rendIsentos.getParcelaAposentadoria());
        builder.addField("8. Pens&atilde;o, Proventos de Aposentadoria ou Reforma por Mol&eacute;stia Grave e Aposentadoria ou <br>Reforma por Acidente em Servi&ccedil;o", rendIsentos.getPensao());
        builder.addField("9. Rendimentos de Cadernetas de Poupan&ccedil;a e Letras Hipotec&aacute;rias", rendIsentos.getCaderneta());
        builder.addField("10. Rendimento de S&oacute;cio ou Titular de Microempresa ou Empresa de Pequeno Porte Optante pelo <br>Simples, exceto Pro Labore, Alugu&eacute;is e Servi&ccedil;os Prestados.", rendIsentos.getSocio());
        builder.addField("11. Transfer\u00eancias Patrimoniais - Doa&ccedil;&otilde;es, Heran&ccedil;as, Mea&ccedil;&otilde;es e Dissolu&ccedil;&atilde;o da Sociedade Conjugal <br>ou da Unidade Familiar", rendIsentos.getPatrimonio());
        builder.addField("12. Outros (especifique)", rendIsentos.getOutros());
        builder.addField("13. Rendimentos Isentos e N&atilde;o-Tribut&aacute;veis dos Dependentes", rendIsentos.getTotalRendIsentosDependentes());

        builder.addField("Total de Rendimentos Isentos e N&atilde;o-Tribut&aacute;veis", rendIsentos.recuperarTotal());

    }

    /**
     * Writes income subject to exclusive taxation from the complete model. Rows passed as a value
     * object alone are mixed with rows that carry label text written here. The titular's items
     * come first, then the dependents' items, then the closing total.
     */
    public static void writeRendTributacaoExclusiva(Declaracao library, XmlElement table) {
        RendTributacaoExclusiva rendExclusiva = ((DeclaracaoAjusteAnual) library).getCompleta().getRendExclusiva();

        builder.setCurrentElement(table);

        String fields[] = {""};

        table = builder.createTable("<html>Rendimentos Sujeitos \u00e0 Tributa\u00e7\u00e3o Exclusiva/Definitiva</html>", "", fields);

        builder.setCurrentElement(table);

        builder.addField(rendExclusiva.recuperarDecimoTerceiro());
        builder.addField("2.Ganhos L&iacute;quidos em Renda Vari&aacute;vel (Bolsas de Valores, de Mercadorias, de Futuros e Assemelhados)", rendExclusiva.recuperarRendaVariavelExclusiva());
        builder.addField(rendExclusiva.getRendAplicacoesFinanceiras());
        // The Outros label is the description field's rotulo, a colon, the description's text and
        // a trailing space. For example, rotulo R and description D give "R: D ".
        builder.addField(rendExclusiva.getDescricaoOutros().getRotulo() + ": " + rendExclusiva.getDescricaoOutros() + " ", rendExclusiva.getOutros());

        builder.addField(rendExclusiva.recuperarDecimoTerceiroDependentes());
        builder.addField(rendExclusiva.getRendDependentes());
        builder.addField(rendExclusiva.recuperarTotalRendTributacaoExclusiva());

    }

    /**
     * Writes two tax-paid rows, complementary tax and tax paid abroad, from whichever model
     * getModelo returns, in a one-column table that is made current first.
     */
    public static void writeImpostoPago(Declaracao library, XmlElement table) {
        ModeloAjusteAnual modelo = ((DeclaracaoAjusteAnual) library).getModelo();

        builder.setCurrentElement(table);

        String fields[] = {""};

        table = builder.createTable("Imposto Pago", "", fields);

        builder.setCurrentElement(table);

        builder.addField(modelo.getImpostoComplementar());
        builder.addField(modelo.getImpostoPagoExterior());
    }

    /**
     * Writes the dependents table from the complete model, four cells per Dependente: code, name,
     * birth date and CPF. After the rows, the passed element is made current again, so the
     * deduction total is added there as a label-value field rather than as a table row, followed
     * by the line break.
     */
    public static void writeDependentes(Declaracao library, XmlElement table) {

        Dependente dependente = null;
        java.util.List lista = ((DeclaracaoAjusteAnual) library).getCompleta().getDependentes().recuperarDependentes();

        builder.setCurrentElement(table);

        java.lang.String headcol[] = new java.lang.String[4];

        //Código
        headcol[0] = "C&Oacute;DIGO";
        //Nome
        headcol[1] = "NOME";
        //Data de Nascimento
        headcol[2] = "DATA DE NASCIMENTO";
        //CPF
        headcol[3] = "CPF";

        XmlElement dependentesTable = builder.createTable("Dependentes", "", "", headcol);

        builder.setCurrentElement(dependentesTable);

        for (int i = 0;
                i <= lista.size() - 1;
                i++) {
            dependente = (Dependente) lista.get(i);

            FieldDescriptor f[] = new FieldDescriptor[4];

            //Codigo
            f[0] = builder.createCell(dependente.getCodigo(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
            //Nome
            f[1] = builder.createCell(dependente.getNome(), "", HtmlTags.alignLeft, HtmlTags.alignTop);
            //Data Nascimento
            f[2] = builder.createCell(dependente.getDataNascimento(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
            //CPF
            f[3] = builder.createCell(dependente.getCPF(), "", HtmlTags.alignCenter, HtmlTags.alignTop);

            builder.addRow(f);
        }

        builder.setCurrentElement(table);

        // The total is read from the complete model's recuperarTotalDeducaoDependentes and is not
        // derived from the rows listed above.
        builder.addField("Total de Dedu&ccedil;&atilde;o com Dependentes: ", ((DeclaracaoAjusteAnual) library).getCompleta().recuperarTotalDeducaoDependentes());

        builder.addLineBreak();
        builder.closeElement();
    }

    /**
     * Writes payments and donations from the complete model, six cells per Pagamento, with no
     * TOTAL row. The dependent or alimony-recipient name is not read from the payment. The
     * Pagamentos collection resolves it for each payment through
     * recuperarNomeDependenteOuAlimentando, and the payment passed in comes from that same
     * collection.
     */
    public static void writePagamentos(Declaracao library, XmlElement table) {
        Pagamento pagamento = null;
        String nomeDependenteOuAlimentando = "";

        Pagamentos pagamentos = ((DeclaracaoAjusteAnual) library).getCompleta().getPagamentos();
        java.util.List lista = pagamentos.recuperarPagamentos();

        builder.setCurrentElement(table);

        java.lang.String headcol[] = new java.lang.String[6];
        //Código
        headcol[0] = "C&Oacute;DIGO";
        //Nome do Dependente/Alimentando
        headcol[1] = "NOME DO DEPENDENTE/ALIMENTANDO";
        //Nome Beneficiário
        headcol[2] = "NOME DO BENEFICI&Aacute;RIO";
        //CPF/CNPJ
        headcol[3] = "CPF/CNPJ";
        // Valor Pago
        headcol[4] = "VALOR PAGO";
        //Parcela Não Dedutível
        headcol[5] = "PARC.N&Atilde;O DEDUT&Iacute;VEL";

        table = builder.createTable("Pagamentos e Doa\u00e7\u00f5es Efetuados", "", headcol);

        builder.setCurrentElement(table);

        for (int i = 0;
                i <= lista.size() - 1;
                i++) {
            pagamento = (Pagamento) lista.get(i);

            // The name is resolved again on every iteration and kept in
            // nomeDependenteOuAlimentando only for the current row.
            nomeDependenteOuAlimentando = pagamentos.recuperarNomeDependenteOuAlimentando(pagamento);
            FieldDescriptor f[] = new FieldDescriptor[6];

            //Código
            f[0] = builder.createCell(pagamento.getCodigo().getConteudo(0), "", HtmlTags.alignCenter, HtmlTags.alignTop);
            // nome Dependente/Alimentando
            f[1] = builder.createCell(nomeDependenteOuAlimentando, "", HtmlTags.alignLeft, HtmlTags.alignTop);
            //Nome Beneficiário
            f[2] = builder.createCell(pagamento.getNome(), "", HtmlTags.alignLeft, HtmlTags.alignTop);
            //CPF Beneficiario
            f[3] = builder.createCell(pagamento.getNIBeneficiario(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
            // Valor Pago
            f[4] = builder.createCell(pagamento.getValorPago(), "", HtmlTags.alignRight, HtmlTags.alignTop);
            //Valor Não Dedutível
            f[5] = builder.createCell(pagamento.getValorNaoDedutivel(), "", HtmlTags.alignRight, HtmlTags.alignTop);

            builder.addRow(f);
        }
    }

    /**
     * Writes the spouse information as one-argument rows in a one-column table, ending with
     * recuperarResultadoConjuge. No label text is written in this method.
     */
    public static void writeConjuge(Declaracao library, XmlElement table) {
        Conjuge conjuge = null;

        conjuge = library.getConjuge();

        builder.setCurrentElement(table);

        //Array para a montagem do cabeçalho da tabela
        String fields[] = {""};

        table = builder.createTable("Informa\u00e7\u00f5es do C\u00f4njuge", "", fields);

        builder.setCurrentElement(table);

        builder.addField(conjuge.getApresentouSimplificada());
        builder.addField(conjuge.getCPF());
        builder.addField(conjuge.getBaseCalculo());
        builder.addField(conjuge.getImpostoRetidoFonte());
        builder.addField(conjuge.getCarneLeao());
        builder.addField(conjuge.getRendIsentos());
        builder.addField(conjuge.getRendTribExclusiva());
        builder.addField(conjuge.recuperarResultadoConjuge());
    }

    /**
     * Writes the estate-administrator block (CPF, name, address) as a borderless table with left
     * labels at 30% width. It uses the same shared builder settings as writeTaxpayerIdentification
     * and does not reset them.
     */
    public static void writeInventariante(Declaracao library, XmlElement table) {
        Inventariante inventariante;

        inventariante = ((DeclaracaoAjusteAnual) library).getInventariante();

        builder.setCurrentElement(table);

        //Array para a montagem do cabeçalho da tabela
        String fields[] = {""};

        table = builder.createTable("Esp\u00f3lio", "", "", fields);
        builder.setCurrentElement(table);

        builder.setLabelAlign("left");
        builder.setLabelWidth("30%");
        builder.setBorder(false);

        builder.addField(inventariante.getCPFInventariante());
        builder.addField(inventariante.getNomeInventariante());
        builder.addField(inventariante.getEndInventariante());
    }

    /**
     * Writes domestic rural properties, one five-cell row per Imovel, with no TOTAL row. Name and
     * location share one cell separated by <BR>, so they render on two lines. The headers here use
     * title case with Unicode escapes, while the foreign version uses uppercase HTML entities.
     */
    public static void writeImoveisBrasil(Declaracao library, XmlElement table) {
        Imovel imovel;

        java.util.List lista = ((DeclaracaoAjusteAnual) library).getAtividadeRural().getImoveis().recuperarImoveis();

        //Array para a montagem do cabeçalho da tabela
        String fields[] = new String[5];
        fields[0] = "C\u00f3digo";
        fields[1] = "Participa\u00e7\u00e3o (%)";
        fields[2] = "Condi\u00e7\u00e3o de Explora\u00e7\u00e3o";
        fields[3] = "Nome e Localiza\u00e7\u00e3o do Im\u00f3vel";
        fields[4] = "\u00c1rea (ha)";

        builder.setCurrentElement(table);
        table = builder.createTable("Dados e Identifica\u00e7\u00e3o do Im\u00f3vel Explorado - Brasil", "", "", fields);
        builder.setCurrentElement(table);

        for (int i = 0;
                i <= lista.size() - 1;
                i++) {
            imovel = (Imovel) lista.get(i);

            FieldDescriptor f[] = new FieldDescriptor[5];

            f[0] = builder.createCell(imovel.getCodigo(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
            f[1] = builder.createCell(imovel.getParticipacao(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
            f[2] = builder.createCell(imovel.getExploracao(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
            // For example, name N and location L give the cell text "N<BR>L".
            f[3] = builder.createCell(imovel.getNome() + "<BR>" + imovel.getLocalizacao(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
            f[4] = builder.createCell(imovel.getArea(), "", HtmlTags.alignCenter, HtmlTags.alignTop);

            builder.addRow(f);
        }
    }

    /**
     * Same row layout as writeImoveisBrasil, but reads getImoveisExterior.
     */
    public static void writeImoveisExterior(Declaracao library, XmlElement table) {
        Imovel imovel;

        java.util.List lista = ((DeclaracaoAjusteAnual) library).getAtividadeRural().getImoveisExterior().recuperarImoveis();

        //Array para a montagem do cabeçalho da tabela
        String fields[] = new String[5];
        fields[0] = "C&Oacute;DIGO";
        fields[1] = "PARTICIPA&Ccedil;&Atilde;O(%)";
        fields[2] = "COND. EXPLORA&Ccedil;&Atilde;O";
        fields[3] = "NOME E LOCALIZA&Ccedil;&Atilde;O DO IM&Oacute;VEL";
        fields[4] = "&Aacute;REA(ha)";

        builder.setCurrentElement(table);
        table = builder.createTable("Dados e Identifica\u00e7\u00e3o do Im\u00f3vel Explorado - Exterior", "", "", fields);
        builder.setCurrentElement(table);

        for (int i = 0;
                i <= lista.size() - 1;
                i++) {
            imovel = (Imovel) lista.get(i);

            FieldDescriptor f[] = new FieldDescriptor[5];

            //Código
            f[0] = builder.createCell(imovel.getCodigo(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
            //Participação
            f[1] = builder.createCell(imovel.getParticipacao(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
            // Condicao Exploracao
            f[2] = builder.createCell(imovel.getExploracao(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
            // Nome e Localizacao Imovel
            f[3] = builder.createCell(imovel.getNome() + "<BR>" + imovel.getLocalizacao(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
            //Área do Imóvel
            f[4] = builder.createCell(imovel.getArea(), "", HtmlTags.alignCenter, HtmlTags.alignTop);

            builder.addRow(f);
        }
    }

    /**
     * Writes rural-activity debts abroad without a createTable helper. The heading, rules and two
     * header rows are appended one by one as children of the passed element, rows come from
     * builder.addRow in between, and a bottom caption and a closing rule follow. Output order is
     * the order of these calls, so the header cells must stay before the loop and the caption
     * after it.
     */
    public static void writeDividasARExterior(Declaracao library, XmlElement table) {
        DividaAR dividaAR;

        java.util.List lista = ((DeclaracaoAjusteAnual) library).getAtividadeRural().getDividasARExterior().recuperarDividasAR();

        new XmlElement();

        builder.setCurrentElement(table);
        builder.addHeading("D\u00edvidas Vinculadas \u00e0 Atividade Rural - Exterior");

        // Horizontal rule above the table, with the same three attributes as the closing rule.
        XmlElement workElement = table.addChild("HR");

        workElement.setAttribute("Noshade", "");
        workElement.setAttribute("color", "#000000");
        workElement.setAttribute("size", "1");

        table.addChild("TABLE");
        table.addChild("TR");
        // First header row: Discriminação spans two rows, Contraídas spans two columns and
        // Efetivamente pagas takes one; the widths add up to 100% (55 + 30 + 15). The second row
        // therefore needs exactly three cells.
        workElement = table.addChild("TH");
        workElement.setAttribute("rowspan", "2");
        workElement.setAttribute("width", "55%");
        workElement.setAttribute("align", "center");
        workElement.addText("Discrimina\u00e7\u00e3o".toUpperCase());

        workElement = table.addChild("TH");
        workElement.setAttribute("colspan", "2");
        workElement.setAttribute("width", "30%");
        workElement.addText("CONTRAIDAS");

        workElement = table.addChild("TH");
        workElement.setAttribute("width", "15%");
        workElement.setAttribute("align", "center");
        workElement.addText("EFETIVAMENTE PAGAS");

        table.addChild("TR");

        // Second header row: up to the previous year and in the calendar year sit under
        // Contraídas, and the last calendar-year cell sits under Efetivamente pagas.
        workElement = table.addChild("TH");
        workElement.setAttribute("width", "15%");
        workElement.setAttribute("align", "center");
        workElement.addText("AT&Eacute; " + Labels.anoAnterior);

        workElement = table.addChild("TH");
        workElement.setAttribute("width", "15%");
        workElement.setAttribute("align", "center");
        workElement.addText("EM " + Labels.anoCalendario);

        workElement = table.addChild("TH");
        workElement.setAttribute("width", "15%");
        workElement.setAttribute("align", "center");
        workElement.addText("EM " + Labels.anoCalendario);

        for (int i = 0;
                i <= lista.size() - 1;
                i++) {
            // Each row has four cells matching the four leaf columns. Every cell is centered,
            // including the amounts.
            dividaAR = (DividaAR) lista.get(i);

            FieldDescriptor f[] = new FieldDescriptor[4];

            f[0] = builder.createCell(dividaAR.getDiscriminacao(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
            f[1] = builder.createCell(dividaAR.getAnterior(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
            f[2] = builder.createCell(dividaAR.getAtual(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
            f[3] = builder.createCell(dividaAR.getPaga(), "", HtmlTags.alignCenter, HtmlTags.alignTop);

            builder.addRow(f);
        }

        // The caption is appended after the rows, with its align attribute set to bottom.
        workElement = table.addChild("CAPTION");

        workElement.setAttribute("align", "bottom");
        workElement.addText("*Valores em Reais");

        table.addChild("/TABLE");

        workElement = table.addChild("HR");

        workElement.setAttribute("Noshade", "");
        workElement.setAttribute("color", "#000000");
        workElement.setAttribute("size", "1");
        builder.closeElement();

    }

    /**
     * Same construction as writeDividasARExterior, for domestic debts from getDividasAR. Only the
     * heading and the accented Contraídas text differ.
     */
    public static void writeDividasARBrasil(Declaracao library, XmlElement table) {
        DividaAR dividaAR;

        java.util.List lista = ((DeclaracaoAjusteAnual) library).getAtividadeRural().getDividasAR().recuperarDividasAR();

        new XmlElement();

        builder.setCurrentElement(table);
        builder.addHeading("D\u00edvidas Vinculadas \u00e0 Atividade Rural - Brasil");

        XmlElement workElement = table.addChild("HR");
        workElement.setAttribute("Noshade", "");
        workElement.setAttribute("color", "#000000");
        workElement.setAttribute("size", "1");

        table.addChild("TABLE");
        table.addChild("TR");
        workElement = table.addChild("TH");
        workElement.setAttribute("rowspan", "2");
        workElement.setAttribute("width", "55%");
        workElement.setAttribute("align", "center");
        workElement.addText("Discrimina\u00e7\u00e3o".toUpperCase());

        workElement = table.addChild("TH");
        workElement.setAttribute("colspan", "2");
        workElement.setAttribute("width", "30%");
        workElement.addText("CONTRA&Iacute;DAS");

        workElement = table.addChild("TH");
        workElement.setAttribute("width", "15%");
        workElement.setAttribute("align", "center");
        workElement.addText("EFETIVAMENTE PAGAS");

        table.addChild("TR");

        workElement = table.addChild("TH");
        workElement.setAttribute("width", "15%");
        workElement.setAttribute("align", "center");
        workElement.addText("AT&Eacute; " + Labels.anoAnterior);

        workElement = table.addChild("TH");
        workElement.setAttribute("width", "15%");
        workElement.setAttribute("align", "center");
        workElement.addText("EM " + Labels.anoCalendario);

        workElement = table.addChild("TH");
        workElement.setAttribute("width", "15%");
        workElement.setAttribute("align", "center");
        workElement.addText("EM " + Labels.anoCalendario);

        for (int i = 0;
                i <= lista.size() - 1;
                i++) {
            dividaAR = (DividaAR) lista.get(i);

            FieldDescriptor f[] = new FieldDescriptor[4];

            f[0] = builder.createCell(dividaAR.getDiscriminacao(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
            f[1] = builder.createCell(dividaAR.getAnterior(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
            f[2] = builder.createCell(dividaAR.getAtual(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
            f[3] = builder.createCell(dividaAR.getPaga(), "", HtmlTags.alignCenter, HtmlTags.alignTop);

            builder.addRow(f);
        }

        workElement = table.addChild("CAPTION");

        workElement.setAttribute("align", "bottom");
        workElement.addText("*Valores em Reais");

        table.addChild("/TABLE");

        workElement = table.addChild("HR");

        workElement.setAttribute("Noshade", "");
        workElement.setAttribute("color", "#000000");
        workElement.setAttribute("size", "1");
        builder.closeElement();
    }

    /**
     * Writes domestic herd movement for five fixed species groups. Each row reads the same six
     * counts in order: initial stock, acquisitions, births, consumption and losses, sales, and
     * final stock. Every count is read as stored, including the final stock. The species labels
     * embed <P ALIGN=LEFT> and <BR> so multi-word names wrap inside the first cell.
     */
    public static void writeRebanhoBrasil(Declaracao library, XmlElement table) {

        MovimentacaoRebanho movimentacaoRebanho = ((DeclaracaoAjusteAnual) library).getAtividadeRural().getMovimentacaoRebanhoBrasil();

        //Array para a montagem do cabeçalho da tabela
        String fields[] = new String[7];
        fields[0] = "ESP&Eacute;CIE";
        fields[1] = "ESTOQUE INICIAL";
        fields[2] = "AQUISI&Ccedil;&Otilde;ES ANO";
        fields[3] = "NASCIDOS NO ANO";
        fields[4] = "CONSUMO E PERDA";
        fields[5] = "VENDAS NO ANO";
        fields[6] = "ESTOQUE FINAL";

        builder.setCurrentElement(table);
        table = builder.createTable("Movimenta&ccedil;&atilde;o do Rebanho - Brasil (quantidade de animais)", "", "", fields);
        builder.setCurrentElement(table);

        FieldDescriptor f[] = new FieldDescriptor[7];

        //Bovinos e Bufalinos
        f[0] = builder.createCell("<P ALIGN=LEFT>Bovinos e<BR>Bufalinos</P>", "", HtmlTags.alignLeft, HtmlTags.alignTop);
        // All six counts are centered and passed as objects to createCell. A new array is
        // allocated for each species before addRow.
        f[1] = builder.createCell(movimentacaoRebanho.getBovinosBufalinos().getEstoqueInicial(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[2] = builder.createCell(movimentacaoRebanho.getBovinosBufalinos().getAquisicoesAno(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[3] = builder.createCell(movimentacaoRebanho.getBovinosBufalinos().getNascidosAno(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[4] = builder.createCell(movimentacaoRebanho.getBovinosBufalinos().getConsumosPerdas(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[5] = builder.createCell(movimentacaoRebanho.getBovinosBufalinos().getVendasAno(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[6] = builder.createCell(movimentacaoRebanho.getBovinosBufalinos().getEstoqueFinal(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        builder.addRow(f);

        // Suinos
        f = new FieldDescriptor[7];
        f[0] = builder.createCell("Su\u00ednos", "", HtmlTags.alignLeft, HtmlTags.alignTop);
        f[1] = builder.createCell(movimentacaoRebanho.getSuinos().getEstoqueInicial(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[2] = builder.createCell(movimentacaoRebanho.getSuinos().getAquisicoesAno(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[3] = builder.createCell(movimentacaoRebanho.getSuinos().getNascidosAno(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[4] = builder.createCell(movimentacaoRebanho.getSuinos().getConsumosPerdas(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[5] = builder.createCell(movimentacaoRebanho.getSuinos().getVendasAno(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[6] = builder.createCell(movimentacaoRebanho.getSuinos().getEstoqueFinal(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        builder.addRow(f);

        // Caprinos e Ovinos
        f = new FieldDescriptor[7];
        f[0] = builder.createCell("<P ALIGN=LEFT>Caprinos e<BR>Ovinos</P>", "", HtmlTags.alignLeft, HtmlTags.alignTop);
        f[1] = builder.createCell(movimentacaoRebanho.getCaprinosOvinos().getEstoqueInicial(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[2] = builder.createCell(movimentacaoRebanho.getCaprinosOvinos().getAquisicoesAno(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[3] = builder.createCell(movimentacaoRebanho.getCaprinosOvinos().getNascidosAno(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[4] = builder.createCell(movimentacaoRebanho.getCaprinosOvinos().getConsumosPerdas(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[5] = builder.createCell(movimentacaoRebanho.getCaprinosOvinos().getVendasAno(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[6] = builder.createCell(movimentacaoRebanho.getCaprinosOvinos().getEstoqueFinal(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        builder.addRow(f);

        // Asininos, Equinos e Muares
        f = new FieldDescriptor[7];
        f[0] = builder.createCell("<P ALIGN=LEFT>Asininos,<BR>Eq\u00fcinos e<BR>Muares</P>", "", HtmlTags.alignLeft, HtmlTags.alignTop);
        f[1] = builder.createCell(movimentacaoRebanho.getAsininosEquinos().getEstoqueInicial(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[2] = builder.createCell(movimentacaoRebanho.getAsininosEquinos().getAquisicoesAno(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[3] = builder.createCell(movimentacaoRebanho.getAsininosEquinos().getNascidosAno(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[4] = builder.createCell(movimentacaoRebanho.getAsininosEquinos().getConsumosPerdas(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[5] = builder.createCell(movimentacaoRebanho.getAsininosEquinos().getVendasAno(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[6] = builder.createCell(movimentacaoRebanho.getAsininosEquinos().getEstoqueFinal(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        builder.addRow(f);

        // Rebanhos Outros
        f = new FieldDescriptor[7];
        f[0] = builder.createCell("Outros", "", HtmlTags.alignLeft, HtmlTags.alignTop);
        f[1] = builder.createCell(movimentacaoRebanho.getOutros().getEstoqueInicial(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[2] = builder.createCell(movimentacaoRebanho.getOutros().getAquisicoesAno(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[3] = builder.createCell(movimentacaoRebanho.getOutros().getNascidosAno(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[4] = builder.createCell(movimentacaoRebanho.getOutros().getConsumosPerdas(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[5] = builder.createCell(movimentacaoRebanho.getOutros().getVendasAno(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[6] = builder.createCell(movimentacaoRebanho.getOutros().getEstoqueFinal(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        builder.addRow(f);
    }

    /**
     * Same five rows and seven columns as writeRebanhoBrasil, but reads
     * getMovimentacaoRebanhoExterior.
     */
    public static void writeRebanhoExterior(Declaracao library, XmlElement table) {

        MovimentacaoRebanho movimentacaoRebanho = ((DeclaracaoAjusteAnual) library).getAtividadeRural().getMovimentacaoRebanhoExterior();

        //Array para a montagem do cabeçalho da tabela
        String fields[] = new String[7];
        fields[0] = "ESP&Eacute;CIE";
        fields[1] = "ESTOQUE INICIAL";
        fields[2] = "AQUISI&Ccedil;&Otilde;ES ANO";
        fields[3] = "NASCIDOS NO ANO";
        fields[4] = "CONSUMO E PERDA";
        fields[5] = "VENDAS NO ANO";
        fields[6] = "ESTOQUE FINAL";

        builder.setCurrentElement(table);
        table = builder.createTable("Movimenta&ccedil;&atilde;o do Rebanho - Exterior (quantidade de animais)", "", "", fields);
        builder.setCurrentElement(table);

        FieldDescriptor f[] = new FieldDescriptor[7];

        //Bovinos e Bufalinos
        f[0] = builder.createCell("<P ALIGN=LEFT>Bovinos e<BR>Bufalinos</P>", "", HtmlTags.alignLeft, HtmlTags.alignTop);
        f[1] = builder.createCell(movimentacaoRebanho.getBovinosBufalinos().getEstoqueInicial(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[2] = builder.createCell(movimentacaoRebanho.getBovinosBufalinos().getAquisicoesAno(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[3] = builder.createCell(movimentacaoRebanho.getBovinosBufalinos().getNascidosAno(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[4] = builder.createCell(movimentacaoRebanho.getBovinosBufalinos().getConsumosPerdas(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[5] = builder.createCell(movimentacaoRebanho.getBovinosBufalinos().getVendasAno(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[6] = builder.createCell(movimentacaoRebanho.getBovinosBufalinos().getEstoqueFinal(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        builder.addRow(f);

        // Suinos
        f = new FieldDescriptor[7];
        f[0] = builder.createCell("Su\u00ednos", "", HtmlTags.alignLeft, HtmlTags.alignTop);
        f[1] = builder.createCell(movimentacaoRebanho.getSuinos().getEstoqueInicial(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[2] = builder.createCell(movimentacaoRebanho.getSuinos().getAquisicoesAno(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[3] = builder.createCell(movimentacaoRebanho.getSuinos().getNascidosAno(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[4] = builder.createCell(movimentacaoRebanho.getSuinos().getConsumosPerdas(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[5] = builder.createCell(movimentacaoRebanho.getSuinos().getVendasAno(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[6] = builder.createCell(movimentacaoRebanho.getSuinos().getEstoqueFinal(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        builder.addRow(f);

        // Caprinos e Ovinos
        f = new FieldDescriptor[7];
        f[0] = builder.createCell("<P ALIGN=LEFT>Caprinos e<BR>Ovinos</P>", "", HtmlTags.alignLeft, HtmlTags.alignTop);
        f[1] = builder.createCell(movimentacaoRebanho.getCaprinosOvinos().getEstoqueInicial(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[2] = builder.createCell(movimentacaoRebanho.getCaprinosOvinos().getAquisicoesAno(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[3] = builder.createCell(movimentacaoRebanho.getCaprinosOvinos().getNascidosAno(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[4] = builder.createCell(movimentacaoRebanho.getCaprinosOvinos().getConsumosPerdas(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[5] = builder.createCell(movimentacaoRebanho.getCaprinosOvinos().getVendasAno(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[6] = builder.createCell(movimentacaoRebanho.getCaprinosOvinos().getEstoqueFinal(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        builder.addRow(f);

        // Asininos, Equinos e Muares
        f = new FieldDescriptor[7];
        f[0] = builder.createCell("<P ALIGN=LEFT>Asininos,<BR>Eq\u00fcinos e<BR>Muares</P>", "", HtmlTags.alignLeft, HtmlTags.alignTop);
        f[1] = builder.createCell(movimentacaoRebanho.getAsininosEquinos().getEstoqueInicial(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[2] = builder.createCell(movimentacaoRebanho.getAsininosEquinos().getAquisicoesAno(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[3] = builder.createCell(movimentacaoRebanho.getAsininosEquinos().getNascidosAno(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[4] = builder.createCell(movimentacaoRebanho.getAsininosEquinos().getConsumosPerdas(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[5] = builder.createCell(movimentacaoRebanho.getAsininosEquinos().getVendasAno(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[6] = builder.createCell(movimentacaoRebanho.getAsininosEquinos().getEstoqueFinal(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        builder.addRow(f);

        // Rebanhos Outros
        f = new FieldDescriptor[7];
        f[0] = builder.createCell("Outros", "", HtmlTags.alignLeft, HtmlTags.alignTop);
        f[1] = builder.createCell(movimentacaoRebanho.getOutros().getEstoqueInicial(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[2] = builder.createCell(movimentacaoRebanho.getOutros().getAquisicoesAno(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[3] = builder.createCell(movimentacaoRebanho.getOutros().getNascidosAno(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[4] = builder.createCell(movimentacaoRebanho.getOutros().getConsumosPerdas(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[5] = builder.createCell(movimentacaoRebanho.getOutros().getVendasAno(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        f[6] = builder.createCell(movimentacaoRebanho.getOutros().getEstoqueFinal(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
        builder.addRow(f);
    }

    /**
     * Writes a one-column table listing each alimony recipient's name from the complete model,
     * then makes the passed element current again. Unlike writeDependentes, it adds no line break
     * or total afterwards.
     */
    public static void writeAlimentandos(Declaracao library, XmlElement table) {
        // Alimentandos

        Alimentando alimentando = null;
        // An empty list gives a table with only the NOME header, because the loop bound is then
        // -1.
        java.util.List lista = ((DeclaracaoAjusteAnual) library).getCompleta().getAlimentandos().recuperarAlimentandos();

        builder.setCurrentElement(table);

        java.lang.String headcol[] = new java.lang.String[1];

        //Nome
        headcol[0] = "NOME";

        XmlElement alimentandosTable = builder.createTable("Alimentandos", "", "", headcol);

        builder.setCurrentElement(alimentandosTable);

        for (int i = 0;
                i <= lista.size() - 1;
                i++) {
            alimentando = (Alimentando) lista.get(i);

            FieldDescriptor f[] = new FieldDescriptor[1];

            //Nome
            f[0] = builder.createCell(alimentando.getNome(), "", HtmlTags.alignCenter, HtmlTags.alignTop);
            builder.addRow(f);
        }

        builder.setCurrentElement(table);
    }
}
