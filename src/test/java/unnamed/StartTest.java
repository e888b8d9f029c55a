/*
 * Starts the ad server and the game but stops short of the menu, so the test walks the start
 * itself. It passes the interstitial, whose Continue may take until the 10000 limit to appear. It
 * then passes the click-through list with its own Continue, and checks the menu's five entries and
 * Exit.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.Emulator.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class StartTest {

  @BeforeClass
  public static void startAdServerAndGame() throws Exception {
    startAdServer();
    start();
  }

  @Test
  public void startShowsTheSponsorsAdThenTheMenu() {
    InterstitialForm ad = waitFor(InterstitialForm.class);
    assertEquals("Sponsored by Mad", ad.getTitle());
    waitUntil("the ad's Continue", 10000, () -> hasCommand("Continue"));
    command("Continue");
    waitFor(ClickThroughList.class);
    command("Continue");

    ScreenForMenuList menu = waitFor(ScreenForMenuList.class);
    assertEquals("Mobile Fighter", menu.getTitle());
    assertArrayEquals(new String[] {"Play Game", "Instructions", "Configuration", "High Scores", "Full Version"},
        items());
    assertTrue(hasCommand("Exit"));
  }
}
