package unnamed;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.ui.CommandUI;

/** Runs Mobile Cobra headless in MicroEmulator, beside the stand-in ad server, and plays it. */
final class Emulator {

  /** What the stand-in ad server printed. */
  static final List<String> adServerLog = Collections.synchronizedList(new ArrayList<String>());

  /** What MicroEmulator told the player, platform requests among them. */
  static final List<String> messages = Collections.synchronizedList(new ArrayList<String>());

  static Process adServer;

  static MIDlet midlet;

  /** A phone that keeps count of its vibrations. */
  public static class VibratingDevice extends J2SEDevice {
    static int vibrations;

    public boolean vibrate(int duration) {
      ++vibrations;
      return true;
    }
  }

  static void startAdServer() throws Exception {
    adServerLog.clear();
    // Error output is merged, so one reader drains both streams; the first line printed signals
    // that the server is up.
    adServer = new ProcessBuilder("java", "stubs/MadServer.java").redirectErrorStream(true).start();
    Thread reader = new Thread(() -> {
      try (BufferedReader out = new BufferedReader(new InputStreamReader(adServer.getInputStream()))) {
        for (String line; null != (line = out.readLine()); ) {
          adServerLog.add(line);
        }
      } catch (Exception e) {
      }
    });
    // Daemon, so the reader never keeps the test JVM alive.
    reader.setDaemon(true);
    reader.start();
    waitUntil("the ad server", 30000, () -> !adServerLog.isEmpty());
    // Copied, so the hook stops this process and not whichever one adServer holds at exit.
    Process server = adServer;
    Runtime.getRuntime().addShutdownHook(new Thread(() -> stop(server)));
  }

  static void stop(Process server) {
    try {
      // Waits for the process to end, so a server started next never runs beside it.
      server.destroyForcibly().waitFor();
    } catch (InterruptedException e) {
    }
  }

  /** Starts the MIDlet as the JAD declares it, on a phone that keeps its record stores in memory. */
  static void start() {
    // Registered before start, so requests made at launch are caught too.
    Message.addListener((level, title, text, error) -> messages.add(text));
    Headless.main(new String[] {"--usesystemclassloader", "-d", VibratingDevice.class.getName(),
        "--propertiesjad", "target/MobileCobra.jad", "unnamed.MobileCobra"});
    midlet = MIDletBridge.getCurrentMIDlet();
  }

  /** Starts the MIDlet again, as a player does from the emulator's launcher. */
  static void restart() {
    ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
    midlet = MIDletBridge.getCurrentMIDlet();
  }

  /** Starts the MIDlet and goes through the sponsor's ad to the menu. */
  static void startToMenu() throws Exception {
    start();
    throughAdToMenu();
  }

  static void throughAdToMenu() {
    waitFor(InterstitialForm.class);
    waitUntil("the ad's Continue", 10000, () -> hasCommand("Continue"));
    command("Continue");
    waitFor(ClickThroughList.class);
    command("Continue");
    waitFor(ScreenForMenuList.class);
  }

  /** Play Game, then Go: the game's layers are there once it has ticked. */
  static MCLayerManager playAndGo() {
    select(0);
    waitFor(MCCanvas.class);
    command("Go");
    return ticking();
  }

  /** The game's layers, once it has ticked and painted them. */
  static MCLayerManager ticking() {
    int start = MCCanvas.intGameTicks;
    // The counter falls as the game runs; waiting for a fall of two means one whole tick has
    // passed since the call, not only one already under way.
    waitUntil("the game to tick", 5000, () -> MCCanvas.intGameTicks < start - 1);
    return ((MobileCobra) midlet).theBomberGameCanvas.theBomberLayerManager;
  }

  /** Runs the clock out: the GAME OVER splash, then whatever follows it. */
  static void gameOver() {
    // Leaves the clock a few ticks short of GAME OVER.
    MCCanvas.intGameTicks = 3;
    waitFor(ScreenForSplash.class);
    waitUntil("the end of the splash", 5000, () -> !(current() instanceof ScreenForSplash));
  }

  static Displayable current() {
    return Display.getDisplay(midlet).getCurrent();
  }

  static <T> T waitFor(Class<T> type) {
    waitUntil(type.getSimpleName(), 10000, () -> type.isInstance(current()));
    return type.cast(current());
  }

  static void waitUntil(String what, long millis, BooleanSupplier condition) {
    long end = System.currentTimeMillis() + millis;
    // Polls every 20 ms; on timeout the failure names the current screen, to show where the flow
    // stopped.
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        fail("Waited in vain for " + what + "; the screen is " + current());
      }
      pause(20);
    }
  }

  static void pause(long millis) {
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      // Rethrown unchecked, so callers need no throws clause and the test fails.
      throw new RuntimeException(e);
    }
  }

  static DisplayAccess display() {
    return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
  }

  static Command findCommand(String label) {
    for (Object ui : display().getCurrentUI().getCommandsUI()) {
      Command c = ((CommandUI) ui).getCommand();
      if (c.getLabel().equals(label)) {
        return c;
      }
    }
    return null;
  }

  static boolean hasCommand(String label) {
    return null != findCommand(label);
  }

  /** Presses the soft key of the current screen's command. */
  static void command(String label) {
    Command c = findCommand(label);
    assertTrue("No command " + label + " on " + current(), null != c);
    // Dispatched through the display, as a soft key press on the phone would be.
    display().commandAction(c, current());
  }

  /** Picks an item of the current list with the middle key. */
  static void select(int index) {
    javax.microedition.lcdui.List list = (javax.microedition.lcdui.List) current();
    // Selected first, because the select command acts on the selected item.
    list.setSelectedIndex(index, true);
    display().commandAction(javax.microedition.lcdui.List.SELECT_COMMAND, list);
  }

  static String[] items() {
    javax.microedition.lcdui.List list = (javax.microedition.lcdui.List) current();
    String[] items = new String[list.size()];
    for (int i = 0; i < items.length; ++i) {
      items[i] = list.getString(i);
    }
    return items;
  }

  static void key(int keyCode) {
    // A full key stroke: press, then release.
    display().keyPressed(keyCode);
    display().keyReleased(keyCode);
  }
}
