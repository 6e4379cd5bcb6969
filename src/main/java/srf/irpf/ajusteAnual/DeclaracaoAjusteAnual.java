/*
 * Annual adjustment declaration that routes most totals and calculations to one lazily built
 * model. The base declaration's isCompleta flag chooses between the complete and the simplified
 * variant. Complete-only totals throw IllegalArgumentException when that flag is off, while a few
 * others read the complete variant without checking it. verificarPendencias gathers pending items
 * from each section in a fixed order, and getTipoPendenciasDeclaracao reduces them to one of four
 * status bytes. The class also computes the refund under both regimes, decides whether filing is
 * required and finds the payer with the largest total income.
 */
package srf.irpf.ajusteAnual;

import irpf.Amount;
import irpf.CampoCnpjCpf;
import irpf.Declaration;
import irpf.DeclarationBase;
import irpf.ExteriorTaxHelper;
import irpf.ItemDeclaracao;
import irpf.Labels;
import irpf.Registro;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import srf.irpf.declaracao.Declaracao;
import srf.irpf.rendPF.RendPF;
import srf.irpf.rendPJ.ColecaoRendPJ;
import srf.irpf.rendPJ.ColecaoRendPJDependentes;
import srf.irpf.rendPJ.RendPJ;
import srf.irpf.rendPJ.RendPJDependente;
import srf.irpf.rendaVariavel.GanhosLiquidosOuPerdas;

public class DeclaracaoAjusteAnual extends Declaracao {
    /**
     * Status codes returned by getTipoPendenciasDeclaracao; SOMENTE_PENDENCIAS_NAO_IMPEDITIVAS
     * holds the same value as SOMENTE_PENDENCIAS_TIPO_2, so callers cannot tell the two apart.
     */
    public static byte SEM_PENDENCIAS = (byte) 0;
    public static byte SOMENTE_PENDENCIAS_TIPO_2 = (byte) 1;
    public static byte SOMENTE_PENDENCIAS_NAO_IMPEDITIVAS = SOMENTE_PENDENCIAS_TIPO_2;
    public static byte SOMENTE_PENDENCIAS_TIPO_3 = (byte) 2;
    public static byte PENDENCIAS_AMBOS_TIPOS = (byte) 3;

    private Amount valorDeducoes     = new Amount();
    private Amount valorImpostoRetido= new Amount();
    private Amount valorRendimentos  = new Amount();
    private Amount valorPagamentos    = new Amount();
    private Amount valorRestituicao     = new Amount();
    private Amount valorSaldo    = new Amount();

    private ModeloCompleto modeloCompleto=null;
    private ModeloSimplificado modeloSimplificado=null;
    /**
     * Built on first use by getModeloAjusteAnual and then shared by every accessor below,
     * whichever variant is asked for.
     */
    private ModeloAjusteAnual modeloAjusteAnual=null;

    public DeclaracaoAjusteAnual(DeclarationBase superior){
        super(superior);
    }



    //*************************************************************************
    // IDENTIFICAØÇO DA DECLARAÇÂO DE AJUSTE ANUAL
    //*************************************************************************
    public irpf.Declaration getIdDeclaracaoAjusteAnual(){
        // Casts the base declaration, so a base that is not an irpf.Declaration makes every
        // isCompleta check below throw ClassCastException.
        return (irpf.Declaration) getDeclaracaoBase();
    }

    public ModeloAjusteAnual getModeloAjusteAnual() {
        if (modeloAjusteAnual == null) {
            modeloAjusteAnual = new ModeloAjusteAnual(this);
        }
        return modeloAjusteAnual;
    }
    /**
     * Calls getCompleta on the shared model and discards its result, then returns that same model
     * object; getSimplificada does the same with the simplified call, so both hand back one
     * instance.
     */
    public ModeloAjusteAnual getCompleta() {
        ModeloAjusteAnual modeloAjusteAnual = getModeloAjusteAnual();
        modeloAjusteAnual.getCompleta();
        return modeloAjusteAnual;
    }
    public ModeloAjusteAnual getSimplificada() {
        ModeloAjusteAnual modeloAjusteAnual = getModeloAjusteAnual();
        modeloAjusteAnual.getSimplificada();
        return modeloAjusteAnual;
    }




    /**
     * Same selection as getModelo: the complete variant when the base declaration's isCompleta is
     * true, the simplified one otherwise.
     */
    public ModeloAjusteAnual getDeclaracaoConformeModelo(){
        if (getIdDeclaracaoAjusteAnual().isCompleta()) return getCompleta();
        return getSimplificada();
    }




    public ModeloAjusteAnual getModelo(){
        if (getIdDeclaracaoAjusteAnual().isCompleta()) return getCompleta();
        return getSimplificada();
    }

    public irpf.ControleDeclaracao getDadosControle() {
        return getControle();
    }

    public irpf.Declarable getDeclarable() {
        return getControle();
    }

    /**
     * Cached after the first call together with the model current at that moment; later calls
     * return the same object without consulting getModelo again.
     */
    public srf.irpf.inventariante.Inventariante getInventariante() {
        if (this.inventariante ==null) {
            this.inventariante = new srf.irpf.inventariante.Inventariante(getDeclaracaoBase(),getModelo());
        }
        return this.inventariante;
    }

    public Amount calcularImpostoDevido(){
        return getModelo().calcularImpostoDevido();
    }

    public Amount calcularTotalImpostoPago(){
        return getModelo().calcularTotalImpostoPago();
    }
    
    public Amount recuperarTotDeducoes(){
        return getModelo().recuperarTotDeducoes();
    }

    public Amount recuperarTotRendIsentosNaoTributaveis(){
        return getModelo().recuperarTotRendIsentosNaoTributaveis();
    }
    
    public Amount recuperarTotRendTributacaoExclusiva(){
        return getModelo().recuperarTotRendTributacaoExclusiva();
    }

    public Amount recuperarTotRendTributaveis(){
        return getModelo().recuperarTotRendTributaveis();
    }
    /**
     * This reader, and the pension, FAPI, private pension and foreign-limit readers, go through
     * getCompleta without testing isCompleta, so they never raise the IllegalArgumentException
     * that the guarded readers do.
     */
    public Amount recuperarTotalDeducaoDependentes(){
        return getCompleta().recuperarTotalDeducaoDependentes();
    }
    
    public Amount recuperarTotalImpostoRetido(){
        return getModelo().recuperarTotalImpostoRetido();
    }
    
    /**
     * Guarded reader: it throws IllegalArgumentException before touching the model when the
     * declaration is simplified, so callers should test isCompleta first; the readers below with
     * the same check behave alike.
     */
    public Amount recuperarTotDoacoes(){
        if (!getIdDeclaracaoAjusteAnual().isCompleta()) {
            throw new IllegalArgumentException("Não é declaração completa");
        }
        return getCompleta().recuperarTotDoacoes();
    }

    public Amount recuperarTotImpostoExterior(){
        if (!getIdDeclaracaoAjusteAnual().isCompleta()) {
            throw new IllegalArgumentException("Não é declaração completa");
        }
        return getCompleta().recuperarTotImpostoExterior();
    }
    
    public Amount recuperarTotRendExterior(){
        return getModelo().recuperarTotRendExterior();
    }
    
    public Amount recuperarTotalRendPF(){
        return getModelo().recuperarTotalRendPF();
    }
    
    public Amount recuperarTotPensaoAlimenticia(){
        return getCompleta().recuperarTotPensaoAlimenticia();
    }
    
    public Amount recuperarTotLivroCaixa(){
        return getModelo().recuperarTotLivroCaixa();
    }
    
    public Amount recuperarTotalPrevidenciaOficial(){
        if (!getIdDeclaracaoAjusteAnual().isCompleta()) {
            throw new IllegalArgumentException("Não é declaração completa");
        }
        return getCompleta().recuperarTotalPrevidenciaOficial();
    }
    
    public Amount recuperarFAPI(){
        return getCompleta().recuperarFAPI();
    }
    
    public Amount recuperarPrevidenciaPrivada(){
        return getCompleta().recuperarPrevidenciaPrivada();
    }
    
    public Amount recuperarTotPrevidenciaPrivada(){
        if (!getIdDeclaracaoAjusteAnual().isCompleta()) {
            throw new IllegalArgumentException("Não é declaração completa");
        }
        return getCompleta().recuperarTotPrevidenciaPrivada();
    }
    
    public Amount recuperarTotDespesasSaude(){
        if (!getIdDeclaracaoAjusteAnual().isCompleta()) {
            throw new IllegalArgumentException("Não é declaração completa");
        }
        return getCompleta().recuperarTotDespesasSaude();
    }
    
    public Amount recuperarTotDespesasInstrucao(){
        if (!getIdDeclaracaoAjusteAnual().isCompleta()) {
            throw new IllegalArgumentException("Não é declaração completa");
        }
        return getCompleta().recuperarTotDespesasInstrucao();
    }
    
    public Amount recuperarDespesaPropriaInstrucao(){
        if (!getIdDeclaracaoAjusteAnual().isCompleta()) {
            throw new IllegalArgumentException("Não é declaração completa");
        }
        return getCompleta().recuperarDespesaPropriaInstrucao();
    }
    
    public Amount recuperarTotCrianca(){
        if (!getIdDeclaracaoAjusteAnual().isCompleta()) {
            throw new IllegalArgumentException("Não é declaração completa");
        }
        return getCompleta().recuperarTotCrianca();
    }
    
    public Amount recuperarTotCultura(){
        if (!getIdDeclaracaoAjusteAnual().isCompleta()) {
            throw new IllegalArgumentException("Não é declaração completa");
        }
        return getCompleta().recuperarTotCultura();
    }

    public Amount recuperarTotAudioVisual(){
        if (!getIdDeclaracaoAjusteAnual().isCompleta()) {
            throw new IllegalArgumentException("Não é declaração completa");
        }
        return getCompleta().recuperarTotAudioVisual();
    }

    public Amount recuperarDeducaoIncentivo(){
        if (!getIdDeclaracaoAjusteAnual().isCompleta()) {
            throw new IllegalArgumentException("Não é declaração completa");
        }
        return getCompleta().recuperarDeducaoIncentivo();
    }
    
    public Amount recuperarImpostoDevido(){
     	return getModelo().recuperarImpostoDevido();
    }
    
    public Amount recuperarTotalImpostoPago() {
		return getModelo().recuperarTotalImpostoPago();
	}

	public Amount recuperarImpComRendExterior() {
        if (!getIdDeclaracaoAjusteAnual().isCompleta()) {
            throw new IllegalArgumentException("Não é declaração completa");
        }
		return getCompleta().recuperarImpComRendExterior();
	}

	public Amount recuperarImpSemRendExterior() {
        if (!getIdDeclaracaoAjusteAnual().isCompleta()) {
            throw new IllegalArgumentException("Não é declaração completa");
        }
		return getCompleta().recuperarImpSemRendExterior();
	}

	public Amount calcularDeducaoIncentivo() {
        if (!getIdDeclaracaoAjusteAnual().isCompleta()) {
            throw new IllegalArgumentException("Não é declaração completa");
        }
		return getCompleta().calcularDeducaoIncentivo();
	}

	public Amount calculaLimiteExterior() {
		return getCompleta().recuperarLimiteExterior();
	}

	public java.util.List validaValorLivroCaixaRendsPF() {
		java.util.List	 itens    = new Vector();
		Amount  totalRendPF = new Amount();

        // Only complete declarations are checked; for a simplified one the returned list is empty.
        if (((irpf.Declaration) getDeclaracaoBase()).isCompleta()) {
            // The sum compared against the cash-book total is PJ income plus PF income plus
            // foreign income. For example, 10000 + 2000 + 0 = 12000, so a cash-book total of 15000
            // raises the pendency while 12000 does not, because the test is strictly less-than.
            totalRendPF.setConteudo(this.getRendsPJ().recuperarTotalRendPJ());
            totalRendPF.aplicar('+', this.getModeloAjusteAnual().getRendimentosPF().recuperarTotalRendPF());
			totalRendPF.aplicar('+', this.getModeloAjusteAnual().getRendimentosPF().recuperarTotalRendExterior());

            if (totalRendPF.comparar("<", this.getModeloAjusteAnual().getRendimentosPF().recuperarTotalLivroCaixa())) {
				// The type-3 pendency is set on the cash-book field of the titular record fetched
				// with argument 1, and the same item is returned so that verificarPendencias
				// includes it.
				RendPF    rendPF = this.getModeloAjusteAnual().getRendimentosPF().getRendimentosPFTitular().recuperarRendPF(1);
                String msgErro = "Livro Caixa com valor maior que rendimentos  recebidos de pessoas jurídicas, pessoas físicas e do exterior";
                rendPF.getLivroCaixa().getStatusValidacao().setPendencia((byte) 3, msgErro);
			    itens.add(new ItemDeclaracao((byte) 3,rendPF.getLivroCaixa(),"Livro Caixa",msgErro,1));
			}
		}
        return itens;
	}

    public List verificarPendencias() {
        List itens = new Vector();

        // The order of these addAll calls fixes the order of items in the returned list; every
        // collection check is given -1.
        itens.addAll(this.getContribuinte().verificarPendencias(-1));
        itens.addAll(this.getConjuge().verificarPendencias(-1));
        itens.addAll(this.getRendsPJ().recuperarRendimentosPJTitular().verificarPendencias(-1));
        itens.addAll(this.getRendsPJ().recuperarRendimentosPJDependentes().verificarPendencias(-1));
        itens.addAll(this.getModelo().getRendimentosPF().getRendimentosPFTitular().verificarPendencias(-1));
        itens.addAll(this.getModelo().getRendimentosPF().getRendimentosPFDependentes().verificarPendencias(-1));
        itens.addAll(this.validaValorLivroCaixaRendsPF());
        itens.addAll(this.getModelo().getRendIsentos().verificarPendencias(-1));
        itens.addAll(this.getModelo().getRendExclusiva().verificarPendencias(-1));
        itens.addAll(this.getModelo().verificarPendencias(-1));
        // Blank dependent records are excluded right before their check, and assets get the same
        // treatment below, so running validation also changes these collections.
        this.getModelo().getDependentes().excluirRegistrosEmBranco();
        itens.addAll(this.getModelo().getDependentes().verificarPendencias(-1));
        itens.addAll(this.getModelo().getAlimentandos().verificarPendencias(-1));
        itens.addAll(this.getModelo().getPagamentos().verificarPendencias(-1));

        this.getBens().excluirRegistrosEmBranco();
        itens.addAll(this.getBens().verificarPendencias(-1));
        itens.addAll(this.getDividas().verificarPendencias(-1));
        // This may build and cache the inventariante on its first use.
        itens.addAll(this.getInventariante().verificarPendencias(-1));
        itens.addAll(this.getAtividadeRural().verificarPendencias(-1));

        return itens;
    }

    public Amount recuperarImpostoRestituirCompleta(){
        Amount impostoRestituirCompleta = new Amount();

        // Paid minus due: with 3000 paid and 2500 due the result is 500, and a negative result
        // means the tax due exceeds the tax paid.
        impostoRestituirCompleta.setConteudo(calcularTotalImpostoPago());
        impostoRestituirCompleta.aplicar('-',calcularImpostoDevido());

        return impostoRestituirCompleta;
    }

    public Amount recuperarImpostoRestituirSimplificada(){
        Amount impostoRestituirSimplificada = new Amount();
        Amount baseDeCalculo = new Amount();


        // The discount is the smaller of 20% of taxable income and LIMITE_DESCONTO_SIMPLIFICADO:
        // above the limit, the limit is subtracted; otherwise 80% of income remains. With 10000
        // taxable and a limit above 2000, the base is 8000.
        if (recuperarTotRendTributaveis().calcular('*', "0,20").comparar(">", Labels.LIMITE_DESCONTO_SIMPLIFICADO)) {
            baseDeCalculo.setConteudo(recuperarTotRendTributaveis());
            baseDeCalculo.aplicar('-',Labels.LIMITE_DESCONTO_SIMPLIFICADO);
        }
        else {
            baseDeCalculo.setConteudo(recuperarTotRendTributaveis());
            baseDeCalculo.aplicar('*',"0,8");
        }

        // Refund is the tax paid, the same total the complete regime uses, minus the tax that
        // imposto computes on the reduced base.
        impostoRestituirSimplificada.setConteudo(calcularTotalImpostoPago());
        impostoRestituirSimplificada.aplicar('-',imposto(baseDeCalculo));

        return impostoRestituirSimplificada;
    }
    
    /**
	 * Verifica se o imposto simplificada é melhor que a completa
	 */
	public boolean simplesEhMelhor() {
        return ExteriorTaxHelper.isSimplificadaMelhor(this);
	}

     public byte getTipoPendenciasDeclaracao() {
        int indice;
        int pendenciaTipo2=0;
        int pendenciaTipo3=0;

        // Runs the full verificarPendencias, with its side effects on blank records, on every
        // call.
        List pendencias = verificarPendencias();

        for (indice=0;indice < pendencias.size();indice++) {
            // Null entries and items whose type is neither 2 nor 3 are not counted.
            if (pendencias.get(indice) == null) continue;

            switch (((irpf.ItemDeclaracao)pendencias.get(indice)).getTipo()){
                case 2:
                    pendenciaTipo2++;
                    continue;
                case 3:
                    pendenciaTipo3++;
                    continue;
            }
        }

        // For example, two type-2 items and no type-3 items give SOMENTE_PENDENCIAS_TIPO_2, while
        // one of each gives PENDENCIAS_AMBOS_TIPOS.
        if (pendenciaTipo3+pendenciaTipo2==0) return SEM_PENDENCIAS;
        if (pendenciaTipo2==0) return SOMENTE_PENDENCIAS_TIPO_3;
        if (pendenciaTipo3==0) return SOMENTE_PENDENCIAS_TIPO_2;
        return PENDENCIAS_AMBOS_TIPOS;
    }

    /**
     * Returns "1" as soon as a test, taken in order, is met and "0" when none is; every amount
     * test is strictly greater than its fixed limit.
     */
    public String verificaObrigatoriedadeEntrega(){
    	// The first test is taxable income from the current model above 12696,00.
    	if(getModelo().recuperarTotRendTributaveis().comparar(">", "12696,00")){
    		return "1";
    	}
    	else {
    		Amount totalBensISentosENaoTributaveis = new Amount();
    		Amount totalRendExclusiva  			   = new Amount();
    		totalBensISentosENaoTributaveis.setConteudo(getModelo().recuperarTotRendIsentosNaoTributaveis());
    
    		totalRendExclusiva.setConteudo(getModelo().recuperarTotRendTributacaoExclusiva());
    		
    		// Exempt income and exclusive-taxation income are tested as one sum: 30000 + 15000 =
    		// 45000 exceeds 40000,00 and returns "1" even though neither part does alone.
    		Amount valor = totalBensISentosENaoTributaveis.calcular('+',totalRendExclusiva);
    		if(valor.comparar(">","40000,00")){
    			return "1";
    		}else if(recuperarTotBensAtual().comparar(">","80000,00")){
    			return "1";
    		}else {
    			// Brazil rural figures are refreshed before their gross receipts are read, so the
    			// sum below uses current data; the foreign result is read without a refresh.
    			this.getAtividadeRural().getApuracaoResultadoBrasil().atualizarDados();
    			
    			Amount receitaBruta = new Amount();
    			receitaBruta.setConteudo(this.getAtividadeRural().getApuracaoResultadoBrasil().getReceitaBrutaTotal());
    			
    			Amount resultadoExterior = new Amount();
    			resultadoExterior.setConteudo(this.getAtividadeRural().getApuracaoResultadoExterior().getResultadoIReais());
    			
    			// Brazil rural gross receipts plus the foreign rural result in reais, tested
    			// against 63480,00.
    			if(receitaBruta.calcular('+',resultadoExterior).comparar(">","63480,00")){
    				return "1";
    			}
    			else {
    				// Para declaração completa
    				
    				if (getIdDeclaracaoAjusteAnual().isCompleta()){
    					// Loss-to-offset checks run only for complete declarations, and any
    					// non-zero amount, Brazil or foreign, returns "1".
    					if (!this.getAtividadeRural().getApuracaoResultadoBrasil().getPrejuizoAcompensar().isZero()) return "1";
    					if (!this.getAtividadeRural().getApuracaoResultadoExterior().getPrejuizoAcompensar().isZero()) return "1";
    				}

    				// Renda variável: qualquer resultado líquido mensal diferente de zero obriga a entrega
    				this.getRendaVariavel().atualizaDados();
    				// Unchecked cast of the month list; each month's common and day-trade net
    				// results are tested after atualizaDados has refreshed them.
    				for (GanhosLiquidosOuPerdas ganhosOuPerdas : (List<GanhosLiquidosOuPerdas>) this.getRendaVariavel().recuperarGanhosTodosMeses()) {
    					if (!ganhosOuPerdas.getResultadoLiquidoMesOpComuns().isZero()) return "1";
    					if (!ganhosOuPerdas.getResultadoLiquidoMesOpDayTrade().isZero()) return "1";
    				}
    			}
		}
	}
	// Reached only when every test above fails.
	return "0";
  }

    /**
    *
    * Indica a fonte pagadora com maior valor de rendimentos brutos da declaração
    * Para que seja possível fazer a comparação, foi necessário criar uma classe interna.
    */

  public CampoCnpjCpf recuperarPrincipalFontePagadora() {

    // Local holder that pairs the first income record seen for a payer with a running total of
    // income from every record carrying that payer's CNPJ/CPF string.
    class FontePagadora extends Registro {
      public RendPJ rendPJ;
      public Amount total = new Amount(this,"");
      private final DeclaracaoAjusteAnual declaracao;


      public FontePagadora(DeclaracaoAjusteAnual declaracao,DeclarationBase superior,RendPJ rendPJ){
        super(superior);
        this.declaracao = declaracao;
        this.rendPJ = rendPJ;
      }
    }
    ColecaoRendPJ colecaoTitular = this.getRendsPJ().recuperarRendimentosPJTitular();
    ColecaoRendPJDependentes colecaoDependentes = this.getRendsPJ().recuperarRendimentosPJDependentes();

    // Keyed by the payer's CNPJ/CPF string, so titular and dependent income from the same payer is
    // summed into one entry.
    Hashtable fontesPagadoras = new Hashtable();
    RendPJ contribuinte;
    RendPJDependente dependente;
    FontePagadora fontePagadora;

    colecaoTitular.excluirRegistrosEmBranco();
    Iterator iterator = colecaoTitular.recuperarLista().iterator();
    while (iterator.hasNext()) {
      contribuinte = (RendPJ) iterator.next();

      // The first record for a key creates the entry, and later records only add to its total, so
      // the field returned at the end comes from that first record.
      if (!fontesPagadoras.containsKey(contribuinte.getCgcCpf().asString())) {
        fontePagadora = new FontePagadora(this,this.getDeclaracaoBase(),contribuinte);
        fontesPagadoras.put( fontePagadora.rendPJ.getCgcCpf().asString(), fontePagadora);
      }

      ( (FontePagadora) fontesPagadoras.get(contribuinte.getCgcCpf().asString())).total.aplicar('+',contribuinte.getRendPJ());
    }

    colecaoTitular.excluirRegistrosEmBranco();
    iterator = colecaoDependentes.recuperarLista().iterator();
    while (iterator.hasNext()) {
      dependente = (RendPJDependente) iterator.next();

      if (!fontesPagadoras.containsKey(dependente.getCgcCpf().asString())) {
        // A RendPJDependente is accepted where RendPJ is expected, so dependents' records fill the
        // same entries as the titular's.
        fontePagadora = new FontePagadora(this,this.getDeclaracaoBase(),dependente);
        fontesPagadoras.put( fontePagadora.rendPJ.getCgcCpf().asString(), fontePagadora);
      }

      ( (FontePagadora) fontesPagadoras.get(dependente.getCgcCpf().asString())).total.aplicar('+',dependente.getRendPJ());
    }

    fontePagadora = null;
    FontePagadora fontePagadoraNova;

    Enumeration enumeracao = fontesPagadoras.elements();

    while (enumeracao.hasMoreElements()) {
      fontePagadoraNova = (FontePagadora) enumeracao.nextElement();
      // Strict > keeps the earlier candidate on a tie, and Hashtable enumeration order is
      // unspecified, so which of two equal payers wins is not fixed. For example, payer A with
      // 5000 from the titular and 3000 from a dependent totals 8000 and beats payer B with 7000.
      if ((fontePagadora == null) || fontePagadoraNova.total.comparar(">",fontePagadora.total)) { fontePagadora = fontePagadoraNova; }
    }

    // With no PJ income rows, an empty CampoCnpjCpf is returned instead of null.
    return (fontePagadora == null) ? new CampoCnpjCpf(this,"") : fontePagadora.rendPJ.getCgcCpf();
  }
}
