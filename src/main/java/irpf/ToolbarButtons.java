/*
 * Holds the six toolbar items, indexed by the public index constants, and routes every change to
 * them through one OuvinteCampo created by FocusManager. The constructor first clears
 * FocusManager's field listener. It then builds each NavItem with a label and icons loaded through
 * the system class loader, and reports each item to the listener. After that, setAction,
 * setEnabled and setVisible take one of those indices and forward the item to notificarCampo,
 * notificarCampoEstado or notificarCampoFoco respectively. setToolbarVisible installs the listener
 * on FocusManager or clears it, and the setAll methods loop over every index.
 */
package irpf;

import javax.swing.Action;
import javax.swing.ImageIcon;

/**
 * ToolbarButtons push buttons in displayed toolbar
 */
public class ToolbarButtons {
  /**
   * Indices into buttons run from 0 to 5 and must each stay below buttonCount; DeclarationAction,
   * for example, passes pendenciasIndex to setVisible.
   */
  public final int descontoIndex = 0;
  public final int pendenciasIndex = 1;
  public final int gravarIndex = 2;
  public final int transmitirIndex = 3;
  public final int copiaIndex = 4;
  /**
   * Size of the buttons array; it must be larger than the largest index, ajudaIndex, or the
   * constructor throws ArrayIndexOutOfBoundsException.
   */
  private final int buttonCount = 6;
  public final int ajudaIndex = 5;

  private final String descontoLabel = "desconto simplificado";
  private final String pendenciasLabel = "verificar pendências";
  private final String gravarLabel = "gravar para entrega à SRF";
  private final String transmitirLabel = "transmitir declaração";
  private final String copiaLabel = "cópia de segurança";
  private final String ajudaLabel = "ajuda completa";

  /**
   * Each icon is loaded from the classpath by the system class loader when the object is created;
   * getResource returns null for a resource it cannot find.
   */
  private final ImageIcon descontoIcon = new ImageIcon(
    ClassLoader.getSystemClassLoader().getResource(
      "imagens/bot_descontopadrao.gif"
    )
  );
  private final ImageIcon descontoSelectedIcon = new ImageIcon(
    ClassLoader.getSystemClassLoader().getResource(
      "imagens/bot_descontopadraoselecionado.gif"
    )
  );
  private final ImageIcon descontoPressedIcon = new ImageIcon(
    ClassLoader.getSystemClassLoader().getResource(
      "imagens/bot_descontopadraopressionado.gif"
    )
  );
  private final ImageIcon descontoDisabledIcon = new ImageIcon(
    ClassLoader.getSystemClassLoader().getResource(
      "imagens/bot_descontopadraodesabilitado.gif"
    )
  );
  private final ImageIcon pendenciasIcon = new ImageIcon(
    ClassLoader.getSystemClassLoader().getResource(
      "imagens/bot_pendencias.gif"
    )
  );
  private final ImageIcon pendenciasSelectedIcon = new ImageIcon(
    ClassLoader.getSystemClassLoader().getResource(
      "imagens/bot_pendenciasselecionado.gif"
    )
  );
  private final ImageIcon pendenciasPressedIcon = new ImageIcon(
    ClassLoader.getSystemClassLoader().getResource(
      "imagens/bot_pendenciaspressionado.gif"
    )
  );
  private final ImageIcon pendenciasDisabledIcon = new ImageIcon(
    ClassLoader.getSystemClassLoader().getResource(
      "imagens/bot_pendenciasdesabilitado.gif"
    )
  );
  private final ImageIcon gravarIcon = new ImageIcon(
    ClassLoader.getSystemClassLoader().getResource("imagens/bot_gravar.gif")
  );
  private final ImageIcon gravarSelectedIcon = new ImageIcon(
    ClassLoader.getSystemClassLoader().getResource(
      "imagens/bot_gravarselecionado.gif"
    )
  );
  private final ImageIcon gravarPressedIcon = new ImageIcon(
    ClassLoader.getSystemClassLoader().getResource(
      "imagens/bot_gravarpressionado.gif"
    )
  );
  private final ImageIcon gravarDisabledIcon = new ImageIcon(
    ClassLoader.getSystemClassLoader().getResource(
      "imagens/bot_gravardesabilitado.gif"
    )
  );
  private final ImageIcon transmitirIcon = new ImageIcon(
    ClassLoader.getSystemClassLoader().getResource(
      "imagens/bot_transmitir.gif"
    )
  );
  private final ImageIcon transmitirSelectedIcon = new ImageIcon(
    ClassLoader.getSystemClassLoader().getResource(
      "imagens/bot_transmitirselecionado.gif"
    )
  );
  private final ImageIcon transmitirPressedIcon = new ImageIcon(
    ClassLoader.getSystemClassLoader().getResource(
      "imagens/bot_transmitirpressionado.gif"
    )
  );
  private final ImageIcon transmitirDisabledIcon = new ImageIcon(
    ClassLoader.getSystemClassLoader().getResource(
      "imagens/bot_transmitirdesabilitado.gif"
    )
  );
  private final ImageIcon copiaIcon = new ImageIcon(
    ClassLoader.getSystemClassLoader().getResource(
      "imagens/bot_copiaseguranca.gif"
    )
  );
  private final ImageIcon copiaSelectedIcon = new ImageIcon(
    ClassLoader.getSystemClassLoader().getResource(
      "imagens/bot_copiasegurancaselecionado.gif"
    )
  );
  private final ImageIcon copiaPressedIcon = new ImageIcon(
    ClassLoader.getSystemClassLoader().getResource(
      "imagens/bot_copiasegurancapressionado.gif"
    )
  );
  private final ImageIcon copiaDisabledIcon = new ImageIcon(
    ClassLoader.getSystemClassLoader().getResource(
      "imagens/bot_copiasegurancadesabilitado.gif"
    )
  );
  private final ImageIcon ajudaIcon = new ImageIcon(
    ClassLoader.getSystemClassLoader().getResource("imagens/bot_ajuda.gif")
  );
  private final ImageIcon ajudaSelectedIcon = new ImageIcon(
    ClassLoader.getSystemClassLoader().getResource(
      "imagens/bot_ajudaselecionado.gif"
    )
  );
  private final ImageIcon ajudaPressedIcon = new ImageIcon(
    ClassLoader.getSystemClassLoader().getResource(
      "imagens/bot_ajudapressionado.gif"
    )
  );

  /**
   * Created once in the constructor and shared: every item is reported to it, and
   * setToolbarVisible installs this same object on FocusManager.
   */
  private OuvinteCampo listener;
  /**
   * Filled slot by slot in the constructor; the setters index it directly, so an index outside 0
   * to 5 throws ArrayIndexOutOfBoundsException.
   */
  private NavItem[] buttons = new NavItem[buttonCount];

  /**
   * Constructor, initializes the listener and the buttons
   *
   */
  public ToolbarButtons() {
    listener = FocusManager.getInstance().createFieldListener();

    // Runs before any item exists, so FocusManager's field listener stays cleared until someone
    // calls setToolbarVisible(true).
    setToolbarVisible(false);

    // Every item is set up in the same order: text, then icons, then notificarCampo, so the
    // listener receives the finished item.
    buttons[descontoIndex] = new NavItem();
    buttons[descontoIndex].setText(descontoLabel);
    buttons[descontoIndex].setSmallIcon(descontoIcon);
    buttons[descontoIndex].setLargeIcon(descontoSelectedIcon);
    buttons[descontoIndex].setDisabledIcon(descontoPressedIcon);
    buttons[descontoIndex].setRolloverIcon(descontoDisabledIcon);
    listener.notificarCampo(buttons[descontoIndex]);

    buttons[pendenciasIndex] = new NavItem();
    buttons[pendenciasIndex].setText(pendenciasLabel);
    buttons[pendenciasIndex].setSmallIcon(pendenciasIcon);
    buttons[pendenciasIndex].setLargeIcon(pendenciasSelectedIcon);
    buttons[pendenciasIndex].setDisabledIcon(pendenciasPressedIcon);
    buttons[pendenciasIndex].setRolloverIcon(pendenciasDisabledIcon);
    listener.notificarCampo(buttons[pendenciasIndex]);

    buttons[gravarIndex] = new NavItem();
    buttons[gravarIndex].setText(gravarLabel);
    buttons[gravarIndex].setSmallIcon(gravarIcon);
    buttons[gravarIndex].setLargeIcon(gravarSelectedIcon);
    buttons[gravarIndex].setDisabledIcon(gravarPressedIcon);
    buttons[gravarIndex].setRolloverIcon(gravarDisabledIcon);
    listener.notificarCampo(buttons[gravarIndex]);

    buttons[transmitirIndex] = new NavItem();
    buttons[transmitirIndex].setText(transmitirLabel);
    buttons[transmitirIndex].setSmallIcon(transmitirIcon);
    buttons[transmitirIndex].setLargeIcon(transmitirSelectedIcon);
    buttons[transmitirIndex].setDisabledIcon(transmitirPressedIcon);
    buttons[transmitirIndex].setRolloverIcon(transmitirDisabledIcon);
    listener.notificarCampo(buttons[transmitirIndex]);

    buttons[copiaIndex] = new NavItem();
    buttons[copiaIndex].setText(copiaLabel);
    buttons[copiaIndex].setSmallIcon(copiaIcon);
    buttons[copiaIndex].setLargeIcon(copiaSelectedIcon);
    buttons[copiaIndex].setDisabledIcon(copiaPressedIcon);
    buttons[copiaIndex].setRolloverIcon(copiaDisabledIcon);
    listener.notificarCampo(buttons[copiaIndex]);

    // Unlike the other five items, this one is given no rollover icon.
    buttons[ajudaIndex] = new NavItem();
    buttons[ajudaIndex].setText(ajudaLabel);
    buttons[ajudaIndex].setSmallIcon(ajudaIcon);
    buttons[ajudaIndex].setLargeIcon(ajudaSelectedIcon);
    buttons[ajudaIndex].setDisabledIcon(ajudaPressedIcon);
    listener.notificarCampo(buttons[ajudaIndex]);
  }

  /**
   * Registers the listener when the flag is set, otherwise unregisters all
   *
   * @param flag boolean
   */
  public void setToolbarVisible(boolean flag) {
    // true hands the shared listener to FocusManager; false calls clearFieldListener, which takes
    // no argument and so does not name this listener.
    if (flag) {
      FocusManager.getInstance().setFieldListener(listener);
    } else {
      FocusManager.getInstance().clearFieldListener();
    }
  }

  /**
   * Enables or disables all buttons
   *
   * @param flag boolean
   */
  public void setAllEnabled(boolean flag) {
    // Loops up to buttons.length, so every slot from 0 to 5 goes through setEnabled one at a time.
    for (int i = 0; i < buttons.length; i++) {
      setEnabled(i, flag);
    }
  }

  /**
   * Shows or hides all buttons
   *
   * @param flag boolean
   */
  public void setAllVisible(boolean flag) {
    // Same loop as setAllEnabled, passing each index to setVisible.
    for (int i = 0; i < buttons.length; i++) {
      setVisible(i, flag);
    }
  }

  /**
   * Attach an action to a toolbar button
   *
   * @param button int
   * @param command Action
   */
  public void setAction(int button, Action command) {
    // After the action changes, the item is reported again with notificarCampo, the same call the
    // constructor makes once each item is set up.
    buttons[button].setAction(command);
    listener.notificarCampo(buttons[button]);
  }

  /**
   * Enable or disable a toolbar button
   *
   * @param button int
   * @param flag boolean
   */
  public void setEnabled(int button, boolean flag) {
    // Only passes the item and the flag to the listener; this method does not set the NavItem's
    // own enabled state.
    listener.notificarCampoEstado(buttons[button], flag);
  }

  /**
   * Alias that forwards to setEnabled with the same arguments.
   */
  public void setButtonEnabled(int button, boolean flag) { setEnabled(button, flag); }

  /**
   * Display or hide a toolbar button
   *
   * @param button int
   * @param flag boolean
   */
  public void setVisible(int button, boolean flag) {
    // Visibility goes to the listener through notificarCampoFoco rather than to the NavItem
    // itself; DeclarationAction uses this call to show the pendenciasIndex item.
    listener.notificarCampoFoco(buttons[button], flag);
  }
}
