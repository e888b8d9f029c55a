/*
 * Visits the menu's non-game screens, starting from the menu, and each test returns there with
 * Menu or by restarting, since JUnit fixes no order among them. Configuration presses change
 * MobileCobra's static fields and the VIBRA and SPEED records together, and a restart shows that
 * the records are what the game reads back.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static unnamed.Emulator.*;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** Instructions, Configuration, Full Version and Exit, and the settings kept in the record store. */
public class ScreensTest {

  @BeforeClass
  public static void startAtTheMenu() throws Exception {
    startAdServer();
    startToMenu();
  }

  /**
   * Reads the first item of whichever Form is showing, then goes back to the menu.
   */
  static String textOf() {
    Form form = waitFor(Form.class);
    String text = ((StringItem) form.get(0)).getText();
    command("Menu");
    waitFor(ScreenForMenuList.class);
    return text;
  }

  static String[] configuration() {
    waitFor(ScreenConfiguration.class);
    return items();
  }

  @Test
  public void instructions() {
    select(1);
    assertEquals("Instructions", waitFor(ScreenForInstructions.class).getTitle());
    assertTrue(textOf().startsWith("The Game:\nYou are the pilot of the Plane."));
  }

  @Test
  public void fullVersion() {
    select(4);
    assertEquals("Full Version", waitFor(ScreenForFullVersion.class).getTitle());
    assertTrue(textOf().startsWith("FULL VERSION:\nGet the full version for free"));
  }

  @Test
  public void configurationTogglesTheVibratorAndCyclesTheSpeed() {
    select(2);
    boolean vibrator = MobileCobra.config_Vibrator;
    String[] before = configuration();
    // Item 0 toggles the vibrator; a second press restores the screen as it was before.
    select(0);
    assertEquals(!vibrator, MobileCobra.config_Vibrator);
    assertEquals(vibrator ? "OFF" : "ON", DataManager.getRecord("VIBRA"));
    assertEquals("Vibrator(iDEN only): " + (vibrator ? "OFF" : "ON"), items()[0]);
    select(0);
    assertArrayEquals(before, items());

    // Speed steps from 1 to 5 and wraps from 5 to 1, so at most four presses reach 5 from any
    // start; the loop allows five.
    for (int i = 0; i < 5 && MobileCobra.config_GameSpeed != 5; ++i) {
      select(1);
    }
    assertEquals("Speed (1-5): 5", items()[1]);
    select(1);
    assertEquals("Speed (1-5): 1", items()[1]);
    assertEquals("1", DataManager.getRecord("SPEED"));
    select(1);
    assertEquals(2, MobileCobra.config_GameSpeed);
    assertEquals("2", DataManager.getRecord("SPEED"));
    command("Menu");
    waitFor(ScreenForMenuList.class);
  }

  @Test
  public void theSettingsAreReadBackAtTheNextStart() {
    select(2);
    configuration();
    if (!MobileCobra.config_Vibrator) {
      select(0);
    }
    // Speed cycles, so this loop reaches 4 from any start.
    while (MobileCobra.config_GameSpeed != 4) {
      select(1);
    }
    command("Menu");
    waitFor(ScreenForMenuList.class);
    command("Exit");

    /* A phone's VM keeps no statics from one start to the next */
    MobileCobra.config_Vibrator = false;
    MobileCobra.config_GameSpeed = 1;
    // The statics now hold the opposite values, so ON and 4 after the restart come from the
    // records rather than from leftover statics.
    restart();
    throughAdToMenu();
    assertTrue(MobileCobra.config_Vibrator);
    assertEquals(4, MobileCobra.config_GameSpeed);
    select(2);
    assertArrayEquals(new String[] {"Vibrator(iDEN only): ON", "Speed (1-5): 4"}, configuration());
    command("Menu");
    waitFor(ScreenForMenuList.class);
  }

  @Test
  public void exitEndsTheGameAndItsAdSystem() {
    assertTrue(AdController.isActive());
    command("Exit");
    assertFalse(AdController.isActive());
    assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());

    // Restarting leaves the game at the menu for whichever test runs next.
    restart();
    throughAdToMenu();
  }
}
