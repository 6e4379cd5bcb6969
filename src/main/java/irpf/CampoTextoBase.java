/*
 * Stores written text only when it is non-empty and every character is W, ! or N, so "NW" is kept;
 * anything else, null included, stores an empty string.
 */
package irpf;

public abstract class CampoTextoBase
        implements
          TextWriter {

  public String texto = "";
  public int tamanhoMaximo = 22;

  public void write(String texto) {
    if (!ehInvalido(texto)) {
      this.texto = texto;
    }
    else {
      this.texto = "";
    }
  }

  private boolean ehInvalido(String s) {
    if (s == null)
      return true;
    if (s.length() == 0) {
      return true;
    }
    for (int x = 0; x < s.length(); x++) {
      switch (s.charAt(x)) {
        case 'W':
        case '!':
        case 'N':
          continue;
      }
      return true;
    }
    return false;
  }

}
