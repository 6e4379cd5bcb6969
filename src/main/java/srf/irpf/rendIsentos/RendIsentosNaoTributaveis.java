/*
 * Models the exempt and non-taxable income section of a declaration as Amount fields, and keeps
 * the derived totals in step with the inputs. The record listens to its own input fields. On each
 * change event, implementacaoPropertyChange matches the event name against field labels, refreshes
 * the alienation or transported subtotal when it matches, and then rebuilds the grand total. The
 * recuperar methods sum fixed subsets of fields into a fresh Amount, and some also store that sum
 * in a read-only field. A validation rule caps the retirement portion, and that field is added to
 * the pending-fields list.
 */
package srf.irpf.rendIsentos;

import irpf.Amount;
import irpf.DeclarationBase;
import irpf.OperationResult;
import irpf.Registro;
import irpf.TextValueField;
import irpf.ValidationRule;

import java.beans.PropertyChangeEvent;
import java.util.List;
import java.util.Vector;

public class RendIsentosNaoTributaveis extends Registro
{
	private Amount indenizacoes=new Amount(this,"<html>3. Indenizações por Rescisão de Contrato de Trabalho, Inclusive a Título de PDV, e por Acidente de Trabalho e FGTS </html>");
	/**
	 * Derived rather than typed: each constructor makes it read-only, and recuperarAlienacoes
	 * overwrites it with the sum of the single-property, small-value, reduction and
	 * foreign-currency sub-items.
	 */
	private Amount alienacoes=new Amount(this,"<html>4. Lucro na Alienação de Bens e/ou Direitos de Pequeno Valor ou do Único Imóvel e Redução do Ganho de Capital</html>");
	private Amount lucrosDividendos=new Amount(this,"<html>5. Lucros e Dividendos Recebidos</html>");
	/**
	 * Starts null. Only the two-argument constructor assigns it, with an Amount supplied by the
	 * caller, so the one-argument constructor leaves it null.
	 */
	private Amount parcelaRural=null;
	private Amount parcelaAposentadoria=new Amount(this,"<html>7. Parcela  Isenta de Proventos de Aposentadoria, Reserva Remunerada, Reforma e Pensão de Declarante com 65 Anos ou mais</html>");
	private Amount peculio=new Amount(this,"<html>2. Capital das apólices de Seguro ou Pecúlio Pago por Morte do Segurado, Prêmio de Seguro Restituído em Qualquer Caso e Pecúlio Recebido de Entidades de Previdência Privada em Decorrência da Morte ou Invalidez Permanente</html>");
	private Amount pensao=new Amount(this,"<html>8. Pensão, Proventos de Aposentadoria ou Reforma por Moléstia Grave e Aposentadoria ou Reforma por Acidente em Serviço</html>");
	private Amount caderneta=new Amount(this,"<html>9. Rendimentos de Cadernetas de Poupança e Letras Hipotecárias</html>");
	private Amount patrimonio=new Amount(this,"<html>11. Transferências Patrimoniais - Doações, Heranças, Meações e Dissolução da Sociedade Conjugal ou da Unidade Familiar</html>");
	private TextValueField descricaoOutros = new TextValueField(this,"<html>12. Outros (especifique)</html>");
	private Amount outros=new Amount(this,"<html>12. Outros (especifique)</html>");
	private Amount totalRendIsentosDependentes=new Amount(this,"<html>13. Rendimentos Isentos e Não-Tributáveis dos Dependentes</html>");
	/**
	 * Read-only and written only by recuperarTotal, which stores the full sum here.
	 */
	private Amount total=new Amount(this,"Total de Rendimentos Isentos e Não-Tributáveis");
	private Amount unicoImovel = new Amount(this,"Único Imóvel");
	private Amount moeda = new Amount(this,"Moeda Estrangeira em Espécie");
	private Amount pequenoValor = new Amount(this,"Bens de Pequeno Valor");
	private Amount reducao = new Amount(this,"Outros Bens Imóveis (Valor da Redução)");
	private Amount totalInformado = new Amount(this,"Total Informado",true);
	/**
	 * Written only by recuperarTotalTransportado as the sum of the four aviso fields below.
	 */
	private Amount totalTransportado = new Amount(this,"Total Transportado",true);
	private Amount avisoPequenoTransp = new Amount(this, "Bens de pequeno valor transportado", true);
	private Amount avisoUnicoTransp = new Amount(this, "Unico imovel transportado",true);
	private Amount avisoMoedaTransp = new Amount(this, "Moeda estrangeira transportado", true);
	private Amount avisoOutrosTransp = new Amount(this, "Outros rend. isentos transportado", true);
	/**
	 * Returned unchanged by recuperarTotalInformadoETransportado. No code in this class assigns
	 * its value, so the totals add whatever value it holds from elsewhere.
	 */
	private Amount totalInformadoETransportado=new Amount(this,"<html>4. Lucro na Alienação de Bens e/ou Direitos de Pequeno Valor ou do Único Imóvel e Redução do Ganho de Capital</html>");
	private Amount bolsaEstudoPesquisa = new Amount(this,"<html>1. Bolsa de Estudo e Pesquisa, desde que Não Represente Vantagem ao Doador e não Caracterize Contraprestação de Serviço.</html>");
	private Amount socio = new Amount(this,"<HTML>10. Rendimento de Sócio ou Titular de Microempresa ou Empresa de Pequeno Porte Optante pelo Simples, exceto Pro Labore, Aluguéis e Serviços Prestados.</HTML>");

	/**
	 * parcelaRural must be assigned before the listener registrations, because the registration on
	 * it further down has no null check. Passing null here therefore throws NullPointerException
	 * during construction.
	 */
	public RendIsentosNaoTributaveis(DeclarationBase declaration,
			Amount parcelaRural)
	{
		super(declaration);
		this.parcelaRural = parcelaRural;
		alienacoes.setReadOnly(true);
		total.setReadOnly(true);
		// Each registered field reruns implementacaoPropertyChange on change, and that always ends
		// in recuperarTotal. The transported warnings and
		// totalInformado are not registered here.
		getIndenizacoes().getChangeSupport().addPropertyChangeListener(this);
		// Besides returning the field to register on, this call computes the initial alienation
		// sum from the four sub-items.
		recuperarAlienacoes().getChangeSupport().addPropertyChangeListener(this);
		getUnico().getChangeSupport().addPropertyChangeListener(this);
		getPequeno().getChangeSupport().addPropertyChangeListener(this);
		getReducao().getChangeSupport().addPropertyChangeListener(this);
		getMoeda().getChangeSupport().addPropertyChangeListener(this);
		getLucrosDividendos().getChangeSupport().addPropertyChangeListener(this);
		getParcelaRural().getChangeSupport().addPropertyChangeListener(this);
		getParcelaAposentadoria().getChangeSupport().addPropertyChangeListener(this);
		getPeculio().getChangeSupport().addPropertyChangeListener(this);
		getPensao().getChangeSupport().addPropertyChangeListener(this);
		getCaderneta().getChangeSupport().addPropertyChangeListener(this);
		getPatrimonio().getChangeSupport().addPropertyChangeListener(this);
		getOutros().getChangeSupport().addPropertyChangeListener(this);
		getTotalRendIsentosDependentes().getChangeSupport().addPropertyChangeListener(this);
		recuperarTotalInformadoETransportado().getChangeSupport().addPropertyChangeListener(this);
		getBolsaEstudoPesquisa().getChangeSupport().addPropertyChangeListener(this);
		getSocio().getChangeSupport().addPropertyChangeListener(this);
		// warns when line 7 exceeds the exempt limit
		ValidationRule ruleSS1 = new ValidationRule((byte) 3) {
			private final RendIsentosNaoTributaveis outer;
			
			public OperationResult validate() {
				OperationResult result = null;
				if(!getValidatedField().isDisabled() && outer.parcelaAposentadoria.compare(">", "13754,00") ){
					result = new OperationResult("O valor da linha 7 não pode ser superior a R$13.754,00.");
				}
				return result;
			}
			{
				// This instance initializer captures the enclosing record so that validate can
				// read parcelaAposentadoria through outer.
				outer = RendIsentosNaoTributaveis.this;
			}
		};
		parcelaAposentadoria.addValidationRule(ruleSS1);
	}

	/**
	 * Leaves parcelaRural null, so registration on it is guarded. Otherwise it wires the same
	 * listeners and limit rule as the two-argument constructor.
	 */
	public RendIsentosNaoTributaveis(DeclarationBase declaration)
	{
		super(declaration);
		alienacoes.setReadOnly(true);
		total.setReadOnly(true);
		getIndenizacoes().getChangeSupport().addPropertyChangeListener(this);
		recuperarAlienacoes().getChangeSupport().addPropertyChangeListener(this);
		getUnico().getChangeSupport().addPropertyChangeListener(this);
		getPequeno().getChangeSupport().addPropertyChangeListener(this);
		getReducao().getChangeSupport().addPropertyChangeListener(this);
		getMoeda().getChangeSupport().addPropertyChangeListener(this);
		getLucrosDividendos().getChangeSupport().addPropertyChangeListener(this);
		if(getParcelaRural() != null)
			getParcelaRural().getChangeSupport().addPropertyChangeListener(this);
		getParcelaAposentadoria().getChangeSupport().addPropertyChangeListener(this);
		getPeculio().getChangeSupport().addPropertyChangeListener(this);
		getPensao().getChangeSupport().addPropertyChangeListener(this);
		getCaderneta().getChangeSupport().addPropertyChangeListener(this);
		getPatrimonio().getChangeSupport().addPropertyChangeListener(this);
		getOutros().getChangeSupport().addPropertyChangeListener(this);
		getTotalRendIsentosDependentes().getChangeSupport().addPropertyChangeListener(this);
		recuperarTotalInformadoETransportado().getChangeSupport().addPropertyChangeListener(this);
		getBolsaEstudoPesquisa().getChangeSupport().addPropertyChangeListener(this);
		getSocio().getChangeSupport().addPropertyChangeListener(this);
			// warns when line 7 exceeds the exempt limit
			ValidationRule ruleSS1 = new ValidationRule((byte) 3) {
				private final RendIsentosNaoTributaveis outer;
				
				public OperationResult validate() {
					OperationResult result = null;
					if(!getValidatedField().isDisabled() && outer.parcelaAposentadoria.compare(">", "13754,00") ){
						result = new OperationResult("O valor da linha 7 não pode ser superior a R$13.754,00.");
					}
					return result;
				}
				{
					outer = RendIsentosNaoTributaveis.this;
				}
			};
			parcelaAposentadoria.addValidationRule(ruleSS1);
	}

	public TextValueField getDescricaoOutros()
	{
		return descricaoOutros;
	}

	public Amount getIndenizacoes()
	{
		return indenizacoes;
	}


	public Amount getUnico()
	{
		return unicoImovel;
	}
	public Amount getMoeda()
	{
		return moeda;
	}
	public Amount getPequeno()
	{
		return pequenoValor;
	}
	public Amount getReducao()
	{
		return reducao;
	}
	public Amount getLucrosDividendos()
	{
		return lucrosDividendos;
	}
	public Amount getParcelaRural()
	{
		return parcelaRural;
	}
	public Amount getParcelaAposentadoria()
	{
		return parcelaAposentadoria;
	}
	public Amount getPeculio()
	{
		return peculio;
	}
	public Amount getCaderneta()
	{
		return caderneta;
	}
	public Amount getPatrimonio()
	{
		return patrimonio;
	}
	public Amount getOutros()
	{
		return outros;
	}
	private Amount getAvisoOutrosTran()
	{
		return avisoOutrosTransp;
	}
	private Amount getAvisoPequenoTransp()
	{
		return avisoPequenoTransp;
	}
	private Amount getAvisoUnicoTransp()
	{
		return avisoUnicoTransp;
	}
	private Amount getAvisoMoedaTransp()
	{
		return avisoMoedaTransp;
	}
	public Amount getTotalInformado()
	{
		return totalInformado;}
	public Amount getPensao()
	{
		return pensao;
	}
	
	public Amount getTotalRendIsentosDependentes()
	{
		return totalRendIsentosDependentes;
	}


	public RendIsentosNaoTributaveis clonar()
	{
		return null;
	}


	public void verificarpendencias(Vector erros)
	{
		
	}

	
	/**
	 * Builds the sum in a fresh Amount and copies it into the stored field, so every caller gets
	 * the same object. For example, small-value 100, single property 200, reduction 50 and
	 * currency 0 store 350.
	 */
	public Amount recuperarAlienacoes()
	{
		Amount soma = new Amount();
		soma.apply('+',getPequeno());
		soma.apply('+',getUnico());
		soma.apply('+',getReducao());
		soma.apply('+',getMoeda());
		alienacoes.setValue(soma);
		return alienacoes;
	}

	/**
	 * For example, transported warnings of 10, 20, 0 and 5 store 35 in totalTransportado and
	 * return that field.
	 */
	public Amount recuperarTotalTransportado()
	{
		Amount soma = new Amount();
		soma.apply('+',avisoUnicoTransp);
		soma.apply('+',avisoMoedaTransp);
		soma.apply('+',avisoPequenoTransp);
		soma.apply('+',avisoOutrosTransp);
		totalTransportado.setValue(soma);
		return totalTransportado;
	}

	/**
	 * Computes nothing; it hands back the stored field, so its value is whatever was last set on
	 * it.
	 */
	public Amount recuperarTotalInformadoETransportado()
	{
		 return totalInformadoETransportado;
	}

	/**
	 * Adds fourteen amounts, dependents included, and stores the result in total. It reads
	 * alienacoes directly instead of recomputing it, so the alienation subtotal must already be
	 * current when this runs.
	 */
	public Amount recuperarTotal()
	{
		Amount soma = new Amount();
		soma.apply('+',getIndenizacoes());
		soma.apply('+',alienacoes);
		soma.apply('+',getLucrosDividendos());
		soma.apply('+',getParcelaRural());
		soma.apply('+',getParcelaAposentadoria());
		soma.apply('+',getPeculio());
		soma.apply('+',getCaderneta());
		soma.apply('+',getPensao());
		soma.apply('+',getPatrimonio());
		soma.apply('+',getOutros());
		soma.apply('+',totalInformadoETransportado);
		soma.apply('+',getTotalRendIsentosDependentes());
		soma.apply('+', getBolsaEstudoPesquisa());
		soma.apply('+', getSocio());
		total.setValue(soma);
		return total;
	}
	/**
	 * Uses the same terms as recuperarTotal except the dependents' income. It returns a new Amount
	 * and leaves total untouched; for example, a total of 1000 with dependents at 200 gives 800.
	 */
	public Amount recuperarTotalTitular()
	{
		Amount soma = new Amount();
		soma.apply('+',getIndenizacoes());
		soma.apply('+',alienacoes);
		soma.apply('+',getLucrosDividendos());
		soma.apply('+',getParcelaRural());
		soma.apply('+',getParcelaAposentadoria());
		soma.apply('+',getPeculio());
		soma.apply('+',getCaderneta());
		soma.apply('+',getPensao());
		soma.apply('+',getPatrimonio());
		soma.apply('+',getOutros());
		soma.apply('+',totalInformadoETransportado);
		soma.apply('+', getBolsaEstudoPesquisa());
		soma.apply('+', getSocio());
		return soma;
	}
	/**
	 * Adds only the rural portion and the informed-and-transported amount; for example, 300 plus
	 * 700 gives 1000. Nothing is stored.
	 */
	public Amount recuperarSubTotalRendIsentoTransportado()
	{
		Amount soma = new Amount();
		soma.apply('+', getParcelaRural());
		soma.apply('+', recuperarTotalInformadoETransportado());
		return soma;

	}
	
	/**
	 * Drops the rural portion, the informed-and-transported amount and the dependents from the
	 * titular sum, leaving eleven terms in a new Amount.
	 */
	public Amount recuperarTotalTitularExcetoAtividadeRuraleGC()
	{
		Amount soma = new Amount();
		soma.apply('+',getIndenizacoes());
		soma.apply('+',alienacoes);
		soma.apply('+',getLucrosDividendos());
		soma.apply('+',getParcelaAposentadoria());
		soma.apply('+',getPeculio());
		soma.apply('+',getCaderneta());
		soma.apply('+',getPensao());
		soma.apply('+',getPatrimonio());
		soma.apply('+',getOutros());
		soma.apply('+', getBolsaEstudoPesquisa());
		soma.apply('+', getSocio());
		return soma;
		
	}	

	/**
	 * Events are told apart only by property name, and each name checked is the label passed to
	 * one of the Amount constructors above. A change to a label therefore has to be made in both
	 * places.
	 */
	public void implementacaoPropertyChange(PropertyChangeEvent arg0)
	{
		if(arg0.getPropertyName().equals("Único Imóvel") 
				|| arg0.getPropertyName().equals("Bens de Pequeno Valor")
				|| arg0.getPropertyName().equals("Outros Bens Imóveis (Valor da Redução)")
				|| arg0.getPropertyName().equals("Moeda Estrangeira em Espécie"))
		{
			// Must run before recuperarTotal at the end, because that method reads the stored
			// alienacoes subtotal rather than recomputing it.
			recuperarAlienacoes();

		}
		if(arg0.getPropertyName().equals("Unico imovel transportado") 
				|| arg0.getPropertyName().equals("Bens de pequeno valor transportado")
				|| arg0.getPropertyName().equals("Moeda estrangeira transportado")
				|| arg0.getPropertyName().equals("Outros rend. isentos transportado"))

		{
			recuperarTotalTransportado();
		}
		
		// This branch changes no value, since the called method only returns its field. The total
		// below still picks up whatever that field currently holds.
		if(arg0.getPropertyName().equals("Total Informado")
				|| arg0.getPropertyName().equals("Total Transportado"))
		{
			recuperarTotalInformadoETransportado();
		}		
		// Runs for every event whatever its name, including fields such as lucrosDividendos that
		// match none of the branches above.
		recuperarTotal();				
	}

	public Amount getBolsaEstudoPesquisa() {
		return bolsaEstudoPesquisa;
	}

	/**
	 * The constructor registered this record as a listener only on the object held at that time,
	 * and this setter registers none on the replacement. recuperarTotal still adds the new object
	 * on its next run.
	 */
	public void setBolsaEstudoPesquisa(Amount bolsaEstudoPesquisa) {
		this.bolsaEstudoPesquisa = bolsaEstudoPesquisa;
	}

	public Amount getSocio() {
		return socio;
	}

	/**
	 * Like setBolsaEstudoPesquisa, this swaps the object read by the totals without adding a
	 * change listener to it.
	 */
	public void setSocio(Amount socio) {
		this.socio = socio;
	}
	
	/**
	 * Takes the list the superclass builds and appends the retirement portion, the field that
	 * carries the 13754,00 limit rule.
	 */
	public List recuperarListaCamposPendencia()
	{
		List list = super.recuperarListaCamposPendencia();
		
		list.add(getParcelaAposentadoria());
		
		return list;	
	}	
}
