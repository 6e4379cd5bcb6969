package irpf;

/**
 * Gives the program window to the panels and toolbars.
 */
public final class FocusManager {
  public static MainWindow getInstance() {
    return IrpfFactory.getPlatform();
  }
}
