/*
 * Opens help for an activated hyperlink: it uses a local file under the configuration directory's
 * help folder when that file exists, and otherwise the online help base URL followed by the link
 * description.
 */
package irpf;

import java.io.File;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Listener de evento do link de help da tela.
 */
public class HelpLinkListener implements HyperlinkListener {
  public void hyperlinkUpdate(HyperlinkEvent event) {
    // Hover enter and exit events are ignored.
    if (event.getEventType() == (javax.swing.event.HyperlinkEvent.EventType.ACTIVATED)) {
      String desc = event.getDescription();
      String path = new StringBuffer().append(IrpfFactory.getConfigDirectory()).append("help/").append(desc)
          .toString();
      File file = new File(path);
      if (file.exists()) {
        BrowserLauncher.openURL(new StringBuffer().append("file://").append(path).toString());
      } else {
        BrowserLauncher.openURL(new StringBuffer().append(Labels.helpBaseUrl).append(desc).toString());

      }
    }
  }
}
