/*
 * Holds an int for a data field, and zero counts as empty. Each change goes through setValor,
 * which logs at FINEST, calls prepararAlteracao before writing and notifies observers with the old
 * value afterwards. The text setter, the aliases and limpar all route there.
 */
package irpf;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *  Descreve um CampoDado de números inteiros.
 */

public class CampoInteiro extends CampoDado {

  private static final Logger logger = Logger.getLogger("srf.irpf.Inteiro");

  private int valor = 0;

  public CampoInteiro() {}

  public CampoInteiro(Registro registro, String ficha) {
    super(registro, ficha);
  }

  public void setValor(int novoValor) {
    if (logger.isLoggable(Level.FINEST)) {
      logger.finest("Atribuição: " + getNomeCampo() + " = " + String.valueOf(novoValor));
    }
    int valorAnterior = valor;
    prepararAlteracao();
    valor = novoValor;
    notificarObservadores(valorAnterior);
  }

  public void setTexto(String textoValor) {
    // Integer.parseInt throws NumberFormatException on null, empty or non-numeric text such as
    // "1.000", and the value is then left unchanged.
    setValor(Integer.parseInt(textoValor));
  }

  public String getTextoFormatado() {
    return getTexto();
  }

  public boolean isVazio() {
    return getIntValue() == 0;
  }

  public int compareTo(Object obj) {
    CampoInteiro outro = (CampoInteiro) obj;
    if (valor < outro.getIntValue()) {
      return -1;
    }
    else if (valor == outro.getIntValue()) {
      return 0;
    }
    return 1;
  }

  public String getTexto() {
    return String.valueOf(valor);
  }

  public int getIntValue() {
    return valor;
  }

  public int asInteger() { return getIntValue(); }
  public int intValue() { return getIntValue(); }
  public void setIntValue(int v) { setValor(v); }
  public void setNumber(int v) { setValor(v); }

  public void limpar() {
    setValor(0);
  }

}
