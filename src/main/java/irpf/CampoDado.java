/*
 * Stores a field's value as text and announces changes through a PropertyChangeSupport. Each event
 * carries the field's name as the event name and the field itself as the new value. Subclasses
 * call prepararAlteracao before changing their value and notificarObservadores afterwards; this
 * clears any pendência set from outside and informs listeners unless events are turned off.
 * Validation merges that pendência with the attached rules and caches the most severe result for
 * getResultado. Most of the short alias methods forward to one of a few core methods, so changes
 * in behaviour belong in the core ones.
 */
package irpf;

import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base of every data field: a text value under a name (label and property name), the record that
 * owns it, its change events, read-only state and validation rules. Subclasses that keep their
 * value in another form override getTexto/setTexto/isVazio/limpar/compareTo.
 */
public class CampoDado implements Comparable {
	private Registro owner;
	private String nome = "";
	private String conteudo = "";
	private String ficha;
	private boolean somenteLeitura;
	/**
	 * When false, neither value changes nor read-only changes are announced.
	 */
	private boolean notificar = true;
	private boolean required;
	private Object editor;
	private final PropertyChangeSupport suporte = new PropertyChangeSupport(this);
	private final List validadores = new ArrayList();
	private OperationResult resultado;
	/**
	 * A result set from outside; validar reports it together with the rules until the next value
	 * change clears it.
	 */
	private OperationResult pendencia;
	private ValidationRule dependente;

	public CampoDado() {}

	public CampoDado(String nome) {
		this.nome = nome;
	}

	public CampoDado(Registro owner, String nome) {
		this(nome);
		this.owner = owner;
		if (owner != null) {
			// The owner receives the field during construction, before any subclass constructor
			// has run.
			owner.adicionarCampo(this);
		}
	}

	// Value

	public String getTexto() {
		return conteudo;
	}

	public void setTexto(String texto) {
		String anterior = conteudo;
		prepararAlteracao();
		// A null text is stored as empty, so this class never returns null from getTexto.
		conteudo = texto == null ? "" : texto;
		// Fires on every call while listeners exist, even when the text is unchanged, because the
		// new value is the field object and never equals the old text.
		notificarObservadores(anterior);
	}

	public String getTextoFormatado() {
		return getTexto();
	}

	public boolean isVazio() {
		// Text made only of whitespace counts as empty.
		return getTexto() == null || getTexto().trim().length() == 0;
	}

	public void limpar() {
		setTexto("");
	}

	public int compareTo(Object o) {
		// Compares raw text, so the other object must be a CampoDado, and "10" sorts before "9".
		return getTexto().compareTo(((CampoDado) o).getTexto());
	}

	public String toString() {
		return getTexto();
	}

	public String getValor() { return getTexto(); }
	public String getValue() { return getTexto(); }
	public String asString() { return getTexto(); }
	public String getConteudo() { return getTexto(); }
	public String getText() { return getTexto(); }
	public String getValorTexto() { return getValor(); }
	public String displayValue() { return getTextoFormatado(); }
	public String getDisplayText() { return getTextoFormatado(); }
	public String getCode() { return getValor(); }
	public void setValue(String s) { setTexto(s); }
	public void setConteudo(String s) { setTexto(s); }
	public void setValor(String s) { setTexto(s); }
	public void setText(String s) { setTexto(s); }
	public void setMensagem(String s) { setTexto(s); }
	public String getFormattedValue() { return getTextoFormatado(); }
	public String getValorFormatado() { return getTextoFormatado(); }
	public String getConteudoFormatado() { return getTextoFormatado(); }
	public String getFormatted() { return getTextoFormatado(); }
	public String format() { return getTextoFormatado(); }
	public boolean isEmpty() { return isVazio(); }
	public boolean isPreenchido() { return !isVazio(); }
	public boolean isFilled() { return !isVazio(); }
	public void clear() { limpar(); }
	public void clearValue() { limpar(); }

	// Events

	/** Hook run before every change of the value. */
	protected void prepararAlteracao() {
		pendencia = null;
	}

	public void notificarObservadores(int valorAntigo) {
		// Boxes the int so listeners get an Integer as the old value.
		notificarObservadores(Integer.valueOf(valorAntigo));
	}

	/** Fires the field's name with the old value and the field itself as the new value. */
	protected void notificarObservadores(Object valorAntigo) {
		if (notificar && temObservadores()) {
			// The new value is the field itself, so listeners read its current state.
			suporte.firePropertyChange(getNomeCampo(), valorAntigo, this);
		}
	}

	public boolean temObservadores() {
		return suporte.getPropertyChangeListeners().length > 0;
	}

	public PropertyChangeSupport getObservadores() {
		return suporte;
	}

	public PropertyChangeSupport getChangeSupport() { return suporte; }
	public PropertyChangeSupport getModel() { return suporte; }
	public PropertyChangeSupport getNotificador() { return suporte; }
	public PropertyChangeSupport getPropertyChangeSupport() { return suporte; }
	public PropertyChangeSupport getSuportePropriedades() { return suporte; }
	public PropertyChangeSupport getSuporteAlteracao() { return suporte; }

	public void setEventsEnabled(boolean b) {
		notificar = b;
	}

	public void setListenersEnabled(boolean b) { setEventsEnabled(b); }
	public void setHabilitado(boolean b) { setEventsEnabled(b); }
	public void setNotificar(boolean b) { setEventsEnabled(b); }
	public void setNotifying(boolean b) { setEventsEnabled(b); }
	public void setDisparaEventos(boolean b) { setEventsEnabled(b); }

	// Name, owner, form section

	public String getNomeCampo() {
		return nome;
	}

	public void setNomeCampo(String nome) {
		this.nome = nome;
	}

	public String getName() { return getNomeCampo(); }
	public String getPropertyName() { return getNomeCampo(); }
	public String getNomePropriedade() { return getNomeCampo(); }
	public String getNome() { return getNomeCampo(); }
	public String getLabel() { return getNomeCampo(); }
	public String getRotulo() { return getNomeCampo(); }
	public String getMessage() { return getNomeCampo(); }
	public String getOrigemMensagem() { return getNomeCampo(); }
	public String getCodigo() { return getNomeCampo(); }
	public void setRotulo(String s) { setNomeCampo(s); }
	public void setLabel(String s) { setNomeCampo(s); }

	public Registro getOwner() {
		return owner;
	}

	public Registro getRenderer() { return getOwner(); }

	public String getFicha() {
		return ficha;
	}

	public void setFicha(String ficha) {
		this.ficha = ficha;
	}

	public void addListener(String ficha) { setFicha(ficha); }
	public String getEntityName() { return getFicha(); }
	public String getCommand() { return getNomeCampo(); }

	// Read-only

	public boolean isSomenteLeitura() {
		return somenteLeitura;
	}

	/** Fires "ReadOnly" so the editors follow. */
	public void setReadOnly(boolean b) {
		boolean anterior = somenteLeitura;
		somenteLeitura = b;
		if (notificar) {
			// PropertyChangeSupport skips the event when the old and new booleans are equal, so
			// only a real switch reaches the editors.
			suporte.firePropertyChange("ReadOnly", anterior, b);
		}
	}

	public void setSomenteLeitura(boolean b) { setReadOnly(b); }
	public void definirNaoEditavel(boolean b) { setReadOnly(b); }
	public void setEditable(boolean b) { setReadOnly(!b); }
	public boolean isReadOnly() { return isSomenteLeitura(); }
	public boolean isDisabled() { return isSomenteLeitura(); }

	// Validation

	public void addValidator(ValidationRule regra) {
		// The rule learns its field before it is listed, so it can read the field the first time
		// validar runs.
		regra.setField(this);
		validadores.add(regra);
	}

	public void addRule(ValidationRule r) { addValidator(r); }
	public void adicionarValidador(ValidationRule r) { addValidator(r); }
	public void addValidador(ValidationRule r) { addValidator(r); }
	public void addValidationRule(ValidationRule r) { addValidator(r); }
	public void attach(ValidationRule r) { addValidator(r); }

	public List getValidators() {
		return validadores;
	}

	/**
	 * Runs the active rules; a failing rule's result takes the rule's level. Returns the most
	 * severe result, or a type-0 "ok" one.
	 */
	public OperationResult validar() {
		ValidationResults resultados = new ValidationResults();
		if (pendencia != null) {
			resultados.add(pendencia);
		}
		// Iterates over a copy, so a rule that adds a validator while validating does not break
		// the loop.
		for (Iterator i = new ArrayList(validadores).iterator(); i.hasNext();) {
			ValidationRule regra = (ValidationRule) i.next();
			if (regra.isAtivo()) {
				OperationResult r = regra.validate();
				if (r != null) {
					// The rule's level replaces whatever type the rule's result carried.
					r.setErrorType(regra.getNivel());
					resultados.add(r);
				}
			}
		}
		resultado = resultados.getMostSevere();
		return resultado;
	}

	public OperationResult getResultado() {
		// Validates only when no result is cached; later value changes do not refresh the cached
		// result until validar runs again.
		return resultado == null ? validar() : resultado;
	}

	/** A pendência set from outside; it stays until the value changes. */
	public void setPendencia(byte tipo, String mensagem) {
		pendencia = new OperationResult(mensagem, tipo);
	}

	/** The rule that reads this field as its source (ValidationRule.setSource), or null. */
	public ValidationRule getDependent() {
		return dependente;
	}

	public void setDependent(ValidationRule regra) {
		dependente = regra;
	}

	/** Marks the field invalid until its value changes. */
	public void markInvalid() {
		// Type 2 makes isValido false, since only types up to 0 pass.
		setPendencia((byte) 2, "\"" + getNomeCampo() + "\" inválido");
	}

	public CampoDado getValidador() { return this; }
	public CampoDado getValidacao() { return this; }
	public CampoDado getStatusValidacao() { return this; }
	public void refresh() { validar(); }
	public void revalidate() { validar(); }
	public void atualizar() { validar(); }

	public boolean isValido() {
		// Runs every active rule on each call and replaces the cached result.
		return validar().getErrorType() <= 0;
	}

	public boolean isValid() { return isValido(); }
	public boolean hasError() { return !isValido(); }

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean b) {
		required = b;
	}

	// Editor

	public void registrarEditor(Object editor) {
		this.editor = editor;
	}

	public CampoEditor getEditor() {
		// Fails with ClassCastException when the registered editor is not a CampoEditor.
		return (CampoEditor) editor;
	}

	public <T> T getCampo() { return (T) getEditor(); }
}
