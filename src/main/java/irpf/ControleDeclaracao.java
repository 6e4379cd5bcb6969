package irpf;

/**
 * Control data of one declaration: the control code closing its file, whether the rural result
 * adjustment was already settled, and the switch of its event handling.
 */
public class ControleDeclaracao extends Registro implements Declarable, DeclaracaoListener {

	private final Registro declaracao;
	private TextValueField codigo = new TextValueField(this, "Código de Controle");
	private boolean apuracaoConfirmada;

	public ControleDeclaracao(Registro declaracao) {
		super(declaracao.getBase());
		this.declaracao = declaracao;
	}

	public TextValueField getCodigo() {
		return codigo;
	}

	public boolean isApuracaoConfirmada() {
		return apuracaoConfirmada;
	}

	public void setApuracaoConfirmada(boolean b) {
		apuracaoConfirmada = b;
	}

	public boolean isProcessando() {
		return isApuracaoConfirmada();
	}

	public void setActive(boolean ativo) {
		declaracao.setUpdating(ativo);
	}
}
