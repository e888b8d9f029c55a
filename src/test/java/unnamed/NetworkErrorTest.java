/*
 * Starts the game without first starting the ad server, expects the Network Error alert, and
 * checks that its Exit command leaves the emulator on a MIDlet other than this game.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static unnamed.Emulator.*;

import javax.microedition.lcdui.Alert;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** The game started while its ad server can't be reached. */
public class NetworkErrorTest {

  @Test
  public void theNetworkErrorAlertsExitQuits() {
    start();
    Alert alert = waitFor(Alert.class);
    assertEquals("Network Error", alert.getTitle());
    command("Exit");
    assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
  }
}
