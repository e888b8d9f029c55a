/*
 * Plays the game in the emulator from the menu: a full game to GAME OVER, pausing and going on,
 * scoring a tank, ramming with vibration, and the boss. The game clock MCCanvas.intGameTicks
 * counts down, so tests jump ahead by lowering it and see progress when it falls. While the game
 * is paused, tick runs the game loop by hand, so positions a test sets are checked before anything
 * else moves. The canvas and the game's static state are shared by all tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.Emulator.*;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

/** Playing, pausing and going on, and the game's rules. Each test starts at the menu with no game going and ends there. */
public class GameTest {

  /**
   * The MIDlet's one game canvas, shown again for each game.
   */
  static MCCanvas canvas;

  @BeforeClass
  public static void startAtTheMenu() throws Exception {
    startAdServer();
    startToMenu();
    canvas = ((MobileCobra) midlet).theBomberGameCanvas;
  }

  /** Runs the clock out: GAME OVER, then the menu (after the high score form's Menu, if it comes). */
  static void runClockOut() {
    gameOver();
    // The high score form may come between GAME OVER and the menu; its Menu leads on.
    if (current() instanceof ScreenForHighScoresForm) {
      command("Menu");
    }
    waitFor(ScreenForMenuList.class);
  }

  /** One turn of the game thread's loop, while the game is paused. */
  static void tick(int times) {
    for (int i = 0; i < times; ++i) {
      // Keys first, then advance, as one turn of the game thread does.
      canvas.checkKeys();
      canvas.advance();
    }
  }

  @Test
  public void playAGame() {
    select(0);
    assertSame(canvas, waitFor(MCCanvas.class));
    // Numbers are padded to three digits: 0 shows as "000", 15 missiles as "015".
    assertEquals("000", canvas.formatNumber(MCCanvas.intScore));
    assertEquals("015", canvas.formatNumber(Helicopter.specialWeaponsLoad));
    assertEquals("3:08", canvas.formatTime());
    assertTrue(hasCommand("Menu") && hasCommand("Go"));

    command("Go");
    assertTrue(hasCommand("Pause") && !hasCommand("Go"));
    Helicopter helicopter = ticking().theHelicopter;
    int x = helicopter.getX();
    // getKeyCode gives this device's key for the RIGHT game action.
    key(canvas.getKeyCode(Canvas.RIGHT));
    waitUntil("the helicopter to move", 2000, () -> helicopter.getX() > x);
    key(Canvas.KEY_NUM1);
    // Key 1 fires a missile, taking the load from 15 to 14.
    waitUntil("a missile", 2000, () -> 14 == Helicopter.specialWeaponsLoad);

    int ticks = MCCanvas.intGameTicks;
    pause(1000);
    // The clock counts down, so old minus new is ticks per second; 6 to 16 leaves room for a slow
    // emulator.
    int perSecond = ticks - MCCanvas.intGameTicks;
    assertTrue("16 ticks a second, not " + perSecond, perSecond >= 6 && perSecond <= 16);

    runClockOut();
    assertTrue(MCCanvas.bolGameOver);
  }

  @Test
  public void pauseAndGoOn() {
    playAndGo();
    command("Pause");
    assertTrue(hasCommand("Go"));
    // Lets a tick under way finish before the clock is read.
    pause(200);
    int ticks = MCCanvas.intGameTicks;
    pause(500);
    // No tick may pass while paused.
    assertEquals(ticks, MCCanvas.intGameTicks);
    command("Go");
    waitUntil("the clock to go on", 2000, () -> MCCanvas.intGameTicks < ticks);

    command("Menu");
    waitFor(ScreenForMenuList.class);
    // Leaving to the menu keeps the clock; Play Game resumes at the same tick.
    int left = MCCanvas.intGameTicks;
    select(0);
    waitFor(MCCanvas.class);
    assertEquals(left, MCCanvas.intGameTicks);
    command("Go");
    waitUntil("the clock to go on", 2000, () -> MCCanvas.intGameTicks < left);

    MCCanvas.intScore = 0;
    runClockOut();
    select(0);
    waitFor(MCCanvas.class);
    assertEquals(0, MCCanvas.intScore);
    // A new game after GAME OVER starts on the initial clock, shown as 3:08, with 15 missiles.
    assertEquals(MCCanvas.intInitialGameTicks, MCCanvas.intGameTicks);
    assertEquals("3:08", canvas.formatTime());
    assertEquals(15, Helicopter.specialWeaponsLoad);
    command("Menu");
    waitFor(ScreenForMenuList.class);
  }

  @Test
  public void aTankShotDownScoresOneTimesTheSpeed() {
    MCLayerManager layers = playAndGo();
    command("Pause");
    pause(200);
    Helicopter helicopter = layers.theHelicopter;
    Enemy tank = layers.theEnemyTanks[0];
    // The tank goes 40 pixels above the helicopter at its x, ahead of the missile.
    tank.setPosition(helicopter.getX(), helicopter.getY() - 40);
    int score = MCCanvas.intScore;

    key(Canvas.KEY_NUM1);
    // Up to ten hand-run ticks for the missile to hit.
    for (int i = 0; i < 10 && !tank.explotingNow; ++i) {
      tick(1);
    }
    assertTrue(tank.explotingNow);
    // A tank scores config_GameSpeed points, one times the speed.
    assertEquals(score + MobileCobra.config_GameSpeed, MCCanvas.intScore);

    command("Go");
    runClockOut();
  }

  @Test
  public void rammingATankDrainsTheEnergyVibratesAndDestroysTheHelicopter() {
    // Menu item 2 is the configuration, and its item 0 toggles the vibrator, expected ON
    // afterwards.
    select(2);
    waitFor(ScreenConfiguration.class);
    select(0);
    assertEquals("Vibrator(iDEN only): ON", items()[0]);
    command("Menu");
    waitFor(ScreenForMenuList.class);

    MCLayerManager layers = playAndGo();
    command("Pause");
    pause(200);
    Helicopter helicopter = layers.theHelicopter;
    Enemy tank = layers.theEnemyTanks[0];
    int energy = Helicopter.energyLoad;
    int vibrations = VibratingDevice.vibrations;
    tank.setPosition(helicopter.getX(), helicopter.getY());
    // Four ticks with the tank on the helicopter drain energy and vibrate the device.
    tick(4);
    assertTrue(Helicopter.energyLoad < energy);
    assertTrue(VibratingDevice.vibrations > vibrations);

    // With the energy at 0, the next collision destroys the helicopter.
    Helicopter.energyLoad = 0;
    tank.setPosition(helicopter.getX(), helicopter.getY());
    tick(2);
    assertTrue(helicopter.explotingNow);
    command("Go");
    waitFor(ScreenForSplash.class);
    assertTrue(MCCanvas.bolGameOver);
    assertFalse(MCCanvas.PlayerWins);
    waitFor(ScreenForMenuList.class);

    // Toggles the vibrator back off.
    select(2);
    waitFor(ScreenConfiguration.class);
    select(0);
    command("Menu");
    waitFor(ScreenForMenuList.class);
  }

  @Test
  public void theBossComesAtTick2800FiresAndEndsTheGameWhenShotDown() {
    MCLayerManager layers = playAndGo();
    // Lowering the clock to five ticks before START_AT lets the boss come within a few ticks.
    MCCanvas.intGameTicks = FinalEnemy.START_AT + 5;
    waitUntil("the boss", 2000, () -> MCLayerManager.theFinalEnemy.isFinalStarted());
    // The boss starts only once the clock is at or below START_AT.
    assertTrue(MCCanvas.intGameTicks <= FinalEnemy.START_AT);
    waitUntil("the boss to fire", 10000, () -> {
      for (EnemyBullet bullet : MCLayerManager.theEnemyBullets) {
        if (bullet.isBeingShooted()) {
          return true;
        }
      }
      return false;
    });

    // Low health lets a few missiles bring the boss down.
    MCLayerManager.theFinalEnemy.health = 10;
    int score = MCCanvas.intScore;
    waitUntil("the boss to be shot down", 10000, () -> {
      key(Canvas.KEY_NUM1);
      pause(200);
      return MCLayerManager.theFinalEnemy.explotingNow;
    });
    // Shooting the boss down scores at least 50 times the speed.
    assertTrue(MCCanvas.intScore >= score + 50 * MobileCobra.config_GameSpeed);
    waitFor(ScreenForSplash.class);
    // Downing the boss wins the game.
    assertTrue(MCCanvas.PlayerWins);
    waitUntil("the end of the splash", 5000, () -> !(current() instanceof ScreenForSplash));
    command("Menu");
    waitFor(ScreenForMenuList.class);
  }
}
