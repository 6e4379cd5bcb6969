/*
 * Holds a yes/no field as an int: 1 for yes, 0 for no and -1 for empty, which is also the starting
 * value. Each setter ends in setConteudo, which logs, calls prepararAlteracao, stores the value
 * and notifies observers with the old value. getTexto shows the value as S or N, getTextoFormatado
 * as Sim or Não, and both show a blank when the field is empty.
 */
package irpf;

import java.util.logging.Level;
import java.util.logging.Logger;

/** Define o contéudo de um campo com valores Sim/Não */

public class CampoLogico
    extends
      CampoDado {

  private static final Logger logger = Logger.getLogger("srf.irpf.Logico");

  private int conteudo = -1;

  private String textoSim = "Sim";
  private String textoNao = "Não";
  private boolean habilitado = true;

  public CampoLogico() {}

  public CampoLogico(Registro registro, String ficha) {
    super(registro, ficha);
  }

  public CampoLogico(String nomeFicha) {
    super(nomeFicha);
  }

  public CampoLogico(boolean valorBooleano) {
    super();
    setBooleano(valorBooleano);
  }

  public void limpar() {
    this.setConteudo(-1);
  }

  public String getTexto() {
    if (conteudo == 1) {
      return "S";
    }
    if (conteudo == 0) {
      return "N";
    }
    return " ";
  }

  public boolean isAfirmativo() {
    // Any value of 1 or more counts as yes, so a 2 parsed by setTexto is yes too; 0 and -1 both
    // count as no.
    if (conteudo >= 1) {
      return true;
    }
    return false;
  }

  public boolean isVerdadeiro() { return isAfirmativo(); }
  public boolean asBoolean() { return isAfirmativo(); }
  public boolean booleanValue() { return isAfirmativo(); }
  public boolean getBooleanValue() { return isAfirmativo(); }
  public boolean isMarcado() { return isAfirmativo(); }
  public boolean isRectified() { return isAfirmativo(); }
  public void setBooleanValue(boolean b) { setBooleano(b); }
  public void setValorLogico(boolean b) { setBooleano(b); }
  public void setMarcado(boolean b) { setBooleano(b); }
  public String getTextoCurto() { return getTexto(); }

  public int getIntValue() {
    return conteudo;
  }

  public String getTextoFormatado() {
    // Values above 0 show Sim and values below 0 a blank. For a value such as 2, getTexto returns
    // a blank while this method returns Sim.
    if (conteudo > 0) {
      return "Sim";
    }
    else if (conteudo < 0) {
      return " ";
    }
    return "Não";
  }

  public void setConteudo(int valorCampo) {
    if (logger.isLoggable(Level.FINEST)) {
      logger.finest("Atribuição: " + getNomeCampo() + " = " + String.valueOf(valorCampo));
    }
    int valorAnterior = conteudo;
    prepararAlteracao();
    conteudo = valorCampo;
    notificarObservadores(valorAnterior);
  }

  public void setBooleano(boolean valorCampo) {
    if (valorCampo) {
      this.setConteudo(1);
    }
    else {
      this.setConteudo(0);
    }
  }

  public void setTexto(String textoValor) {
    prepararAlteracao();

    // Null, empty or a single space clears the field to -1. true, S and Sim give 1, and false, N
    // and Não give 0, all compared case-insensitively. Any other text is parsed as an integer, so
    // "2" stores 2 and "x" throws NumberFormatException.
    if (textoValor != null && textoValor.length() != 0
        && textoValor.compareToIgnoreCase(" ") != 0) {
      if (textoValor.compareToIgnoreCase("true") == 0
          || textoValor.compareToIgnoreCase("S") == 0
          || textoValor.compareToIgnoreCase("Sim") == 0) {
        setConteudo(1);
      }
      else if (textoValor.compareToIgnoreCase("false") == 0
          || textoValor.compareToIgnoreCase("N") == 0
          || textoValor.compareToIgnoreCase("Não") == 0) {
        setConteudo(0);
      }
      else {
        setConteudo(Integer.parseInt(textoValor));
      }
    }
    else {
      setConteudo(-1);
    }
  }

  public boolean isVazio() {
    return getIntValue() == -1;
  }

  // Comparable Implementation
  public int compareTo(Object obj) {
    CampoLogico outro = (CampoLogico) obj;
    // Orders empty (-1) before no (0) before yes (1).
    if (conteudo < outro.conteudo) {
      return -1;
    }
    else if (conteudo == outro.conteudo) {
      return 0;
    }
    return 1;
  }

  public String getTextoSim() {
    return textoSim;
  }

  public String getTextoNao() {
    return textoNao;
  }

  public boolean isHabilitado() {
    return habilitado;
  }

  public void notificarObservadores(int valorAntigo) {
    if (logger.isLoggable(Level.FINEST)) {
      logger.finest("Chamando observadores de " + getNomeCampo() + " [=" + this.toString() + "]");
    }
    if (temObservadores()) {
      // Nothing fires without observers. Otherwise the event carries the old value boxed as an
      // Integer and this field itself, not its value, as the new value.
      getObservadores().firePropertyChange(getNomeCampo(), new Integer(valorAntigo), this);
    }
  }

}
