/*
 * Plays emulated rounds and reads the High Scores screen to check how scores land in the records
 * HIS_1 to HIS_5, each three initials then a three-digit score. Before each test all five are
 * reset to ___000 and reloaded into the list, so no test sees another's scores.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static unnamed.Emulator.*;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Entering a high score and the High Scores list, and where a score takes its place among the five. */
public class HighScoreTest {

  @BeforeClass
  public static void startAtTheMenu() throws Exception {
    startAdServer();
    startToMenu();
  }

  @Before
  public void clearTheScores() {
    for (int i = 1; i <= 5; ++i) {
      DataManager.setRecord("HIS_" + i, "___000");
    }
    MobileCobra.highScoresList.loadHighScores();
  }

  /** Plays a game that ends with the given score: GAME OVER, then what follows the splash. */
  static void playAGameScoring(int score) {
    playAndGo();
    MCCanvas.intScore = score;
    gameOver();
  }

  static void enterHighScore(int score, String initials) {
    playAGameScoring(score);
    // Item 1 of the form takes the initials; Save leads to a Score Sent screen, and Menu from
    // there returns to the menu list.
    ScreenForHighScoresForm form = waitFor(ScreenForHighScoresForm.class);
    assertEquals("HIGH SCORES", form.getTitle());
    ((ScreenForHighScoresForm.NameInputText) form.get(1)).setString(initials);
    command("Save");
    assertEquals("Score Sent", waitFor(ScreenForWeb.class).getTitle());
    command("Menu");
    waitFor(ScreenForMenuList.class);
  }

  static String[] highScores() {
    // Menu entry 3 is High Scores, after Play Game, Instructions and Configuration.
    select(3);
    waitFor(ScreenForHighScoresList.class);
    String[] lines = items();
    command("Menu");
    waitFor(ScreenForMenuList.class);
    return lines;
  }

  @Test
  public void enterAHighScore() {
    enterHighScore(42, "ABC");
    enterHighScore(50, "DEF");
    String[] expected = {"1 -DEF -050", "2 -ABC -042", "3 -___ -000", "4 -___ -000", "5 -___ -000"};
    assertArrayEquals(expected, highScores());

    // 45 would rank second, so the form appears, but leaving by Menu without Save stores nothing
    // and the list stays as expected.
    playAGameScoring(45);
    waitFor(ScreenForHighScoresForm.class);
    command("Menu");
    waitFor(ScreenForMenuList.class);
    assertArrayEquals(expected, highScores());
  }

  @Test
  public void aScoreThatIsNoHighScoreGoesBackToTheMenu() {
    // With every stored score at 000, a score of 0 does not place, so the game goes straight back
    // to the menu.
    playAGameScoring(0);
    waitFor(ScreenForMenuList.class);
  }

  @Test
  public void highScoresShowsTheFiveStoredScores() {
    DataManager.setRecord("HIS_2", "XYZ123");
    MobileCobra.highScoresList.loadHighScores();
    assertArrayEquals(new String[] {"1 -___ -000", "2 -XYZ -123", "3 -___ -000", "4 -___ -000", "5 -___ -000"},
        highScores());
  }

  @Test
  public void aScoreTakesItsPlaceAndMovesTheLowerOnesDown() {
    for (int i = 1; i <= 5; ++i) {
      DataManager.setRecord("HIS_" + i, "P" + i + "_" + (60 - 10 * i) + "0");
    }
    ScreenForHighScoresList list = MobileCobra.highScoresList;
    list.loadHighScores();
    assertEquals(1, list.getScorePosition(501));
    assertEquals(3, list.getScorePosition(301));
    // A tie goes below the stored score: 300 equals P3's score and takes place 4, and 100, equal
    // to the fifth score, does not place at all.
    assertEquals(4, list.getScorePosition(300));
    assertEquals(-1, list.getScorePosition(100));
    assertEquals(-1, list.getScorePosition(0));

    // getScorePosition(350) comes first and gives place 3; updateHighScore then writes Q, padded
    // with underscores, into that place, moves P3 and P4 down one place and drops P5.
    list.getScorePosition(350);
    list.updateHighScore("Q");
    assertEquals("P1_500", DataManager.getRecord("HIS_1"));
    assertEquals("P2_400", DataManager.getRecord("HIS_2"));
    assertEquals("Q__350", DataManager.getRecord("HIS_3"));
    assertEquals("P3_300", DataManager.getRecord("HIS_4"));
    assertEquals("P4_200", DataManager.getRecord("HIS_5"));
  }
}
