package irpf;

/**
 * Gives the program window to the field editors.
 */
public final class ControladorGui {
  public static MainWindow getInstance() {
    return IrpfFactory.getPlatform();
  }
}
