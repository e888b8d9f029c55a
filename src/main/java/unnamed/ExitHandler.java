/*
 * Ends the MIDlet, either at once or through a modal error alert whose Exit command does so. Both
 * static methods hold AdController.lock while they change application state.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDletStateChangeException;

public final class ExitHandler implements CommandListener {

  public static void exitApp() {
    synchronized( AdController.lock ) {
      try {
        // destroyApp is called with true, so it is not allowed to refuse. If it still throws,
        // notifyDestroyed is skipped.
        AdController.application.destroyApp(true);
        AdController.getMidlet().notifyDestroyed();
      } catch (MIDletStateChangeException err) {
        /* Ignore errors on destroyApp as we are exiting */
      }
    }
  }

  public static void showNetworkError() {
    synchronized( AdController.lock ) {
      try {
        Alert alert = new Alert("Network Error",
                                "Unable to continue! You must have a working network connection to run this advertising sponsored game.",
                                null, AlertType.ERROR);
        alert.setTimeout(Alert.FOREVER);
        alert.setCommandListener(new ExitHandler());
        Command c = new Command("Exit",  Command.EXIT, 1);
        alert.addCommand(c);
        AdController.setCurrent(alert);
      } catch (Exception err) {
        AdController.cleanup();
        AdController.getMidlet().notifyDestroyed();
      }
    }
  }

  public final void commandAction(Command c, Displayable d) {
    // Any command ends the app, and the display is cleared first.
    AdController.setCurrent(null);
    AdController.getMidlet().notifyDestroyed();
  }
}
