package unnamed;

import bcs.mad.DestroyListener;
import bcs.mad.FullScreenListener;
import bcs.mad.Mad;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * The main MIDlet of the game. It contains the generic J2ME code required
 * for the game.
 */
public class MobileCobra extends MIDlet implements Runnable, DestroyListener,FullScreenListener {
	//main object to handle the mad advertising
	static Mad myMad;
	// mad app ID
	static final String APP_ID = "YOUR_MAD_APP_ID";

	// Game
	MCCanvas theBomberGameCanvas;

	// The Thread the game runs on
	MCGameThread theBomberGameThread;

	static boolean config_Vibrator = false;
	static int config_GameSpeed = 1;
	/**
	 * 1000 / 16 truncates to 62.
	 */
	static int SLOWDOWN = 1000 / 16;

	// Menu
	private static ScreenForMenuList menuList;

	// Instructions
	private static ScreenForInstructions instructionsScreen;

	// Web
	private static ScreenForWeb webScreen;

	// Configuration
	private static ScreenConfiguration configurationScreen;

	// High Scores List
	public static ScreenForHighScoresList highScoresList;

	// High Scores Form
	private static ScreenForHighScoresForm highScoresForm;

	// Full Version
	private static ScreenForFullVersion fullVersion;

	static int gameRunNumber = 0;

	/**
	 * Constructor to initialize the members and load the stored configuration.
	 */
	public MobileCobra() {

		// The canvas must exist before the thread, which is built around it.
		System.out.print("attempting to create canvas");
		theBomberGameCanvas = new MCCanvas(this);

		System.out.print("attempting to create thread");
		theBomberGameThread = new MCGameThread(theBomberGameCanvas);
		
		// Any stored value other than "ON" leaves the vibrator off.
		config_Vibrator = DataManager.getRecord("VIBRA").equals("ON");
		
		// Any stored value other than "1" to "4", including "5", gives speed 5.
		config_GameSpeed = DataManager.getRecord("SPEED").equals("1")?1:(
				DataManager.getRecord("SPEED").equals("2")?2:(
						DataManager.getRecord("SPEED").equals("3")?3:(
								DataManager.getRecord("SPEED").equals("4")?4:5)));
		

		System.out.print("midlet created");

	}

	/**
	 * Called both at launch and on resume; the current Displayable is null only on the first
	 * start.
	 */
	public void startApp() throws MIDletStateChangeException {
		
		myMad = new Mad();

		Displayable current; // allows resuming (switching back to) menu/game

		// Remember the current displayable
		System.out.println(" starting app");
		current = Display.getDisplay(this).getCurrent();
		System.out.println(" setting current display ");
		// Check if the current Displayable is not null
		if (current == null) {
			// Called directly, not on a thread, because menuList must exist before it is shown
			// below.
			run();
			Display.getDisplay(this).setCurrent(menuList);
			////////////////////////////////////////////////////////////
			// add this midlet as DestroyListener to the mad object
			// ADDS CODE
			// init the mad for the app
			if (myMad.init(this, APP_ID, this,this)) {
				// ADDS CODE
				System.out.println("MAD INIT SUCCESSFULL!!");
				// The full-screen ad is shown over the menu only if ad initialisation succeeded.
				myMad.doMadFullScreen(menuList);
				System.out.println("ADDS DISPLAYED!!");
			}
			

		} // If not null then it is currently Canvas, so start the thread that
		// runs the game
		else {
			// Resuming while the game was showing restarts the canvas before it is redisplayed.
			if (current == theBomberGameCanvas) {
				System.out.println(" starting thread");
				theBomberGameCanvas.start();
			}
			// Display (or switch back to) either the menu or the game
			Display.getDisplay(this).setCurrent(current);
		} // else from if current==null
	} // startApp()

	/**
	 * The ad object is destroyed before its reference is cleared, then the game thread is asked to
	 * stop.
	 */
	public void destroyApp(boolean unconditional) throws MIDletStateChangeException {

		// ADDS CODE
		myMad.destroy();
		myMad = null;
		//

		// Stop the game thread
		MCGameThread.requestStop();
		theBomberGameThread = null;

		// Set everything to null
		theBomberGameCanvas = null;
		System.gc();
	}

	public void pauseApp() {
		theBomberGameThread.pause();
		theBomberGameCanvas.setStatePaused();
	}

	public void run() {
		
		// Create the Menu
		menuList = new ScreenForMenuList(this);

		// Create the instructions screen
		instructionsScreen = new ScreenForInstructions(this);

		// Create the web screen
		webScreen = new ScreenForWeb(this);

		// Create the configuration screen
		configurationScreen = new ScreenConfiguration(this);

		// Create the high scores list
		highScoresList = new ScreenForHighScoresList(this);

		// Create the high scores form
		highScoresForm = new ScreenForHighScoresForm(this);

		// Create the full version screen
		fullVersion = new ScreenForFullVersion(this);
	}

	void userAction_Continue() {
		theBomberGameThread.go();
	}

	/**
	 * The first run starts the canvas. Later runs either keep a game paused mid-play or replace
	 * the thread and reset the canvas. Every new game begins in the paused state.
	 */
	void userAction_NewGame() {

		Display.getDisplay(this).setCurrent(theBomberGameCanvas);

		if (gameRunNumber != 0) {

			// A game flagged to pause is resumed as it was instead of being restarted.
			if (theBomberGameThread.bolShouldPause) {
				theBomberGameCanvas.setCommandListener(theBomberGameCanvas);
				return;
			}

			// reset the game thread
			theBomberGameThread = new MCGameThread(theBomberGameCanvas);
			theBomberGameCanvas.reset();
			theBomberGameCanvas.setStatePaused();

		} else {

			theBomberGameCanvas.start();
			theBomberGameCanvas.setStatePaused();
			gameRunNumber++;
			theBomberGameCanvas.setCommandListener(theBomberGameCanvas);
		}// if (gameRunNumber == 0)

	}

	void userAction_HighScore() {
		// set the high scores list
		Display.getDisplay(this).setCurrent(highScoresList);
	}

	void userAction_Instructions() {

		// set the instructions form
		Display.getDisplay(this).setCurrent(instructionsScreen);

	}

	void userAction_FullVersion() {

		// set the full version form
		Display.getDisplay(this).setCurrent(fullVersion);

	}

	/**
	 * Appaction to show the web page
	 */
	void appAction_Web() {

		// set the web screen
		Display.getDisplay(this).setCurrent(webScreen);

	}

	void userAction_Configuration() {

		// set the configuration form
		Display.getDisplay(this).setCurrent(configurationScreen);

	}

	void userAction_Quit() {
		try {
			// If destroyApp throws, the exception is swallowed and notifyDestroyed is skipped.
			destroyApp(false);
			notifyDestroyed();
		} catch (MIDletStateChangeException ignored) {
		}
	} // userAction_Quit()

	void menu_BackToMenuFromInstructions() {

		// update the high scores list
		highScoresList.loadHighScores();

		// display the menu
		Display.getDisplay(this).setCurrent(menuList);

	} // menu_BackToMenuFromInstructions()

	void menu_BackToMenuFromHSForm() {

		// update high scores list
		highScoresList.loadHighScores();

		// display the menu
		Display.getDisplay(this).setCurrent(menuList);

	} // menu_BackToMenuFromHSForm()

	void menu_BackToMenuFromGame() {

		// Pause first so the game does not keep running behind the menu.
		pauseApp();

		// set to restore the first item
		menuList.restoreMenu();

		// display the menu
		Display.getDisplay(this).setCurrent(menuList);

		// change the command listener
		menuList.setCommandListener(menuList);

	}// menu_BackToMenuFromGame

	void game_DisplayHighScoresForm() {

		// display the high scores form
		Display.getDisplay(this).setCurrent(highScoresForm);

	}

	void splash_SplashBack() {

		// On a game-over high score the entry form is shown instead of the menu.
		if (checkHighScore()) {
			// do nothing...
		} else {
			// show the menu list
			System.out.println(" displaying meny list");
			Display.getDisplay(this).setCurrent(menuList);
		}

	} // splash_SplashBack()

	/**
	 * Builds the screens on a separate thread so the splash stays responsive.
	 */
	void splash_SplashPainted() {

		// invoke a thread so the load does not interrupt the user
		new Thread(this).start();

	} // splash_SplashPainted()

	/**
	 * True only after game over when the score ranks within the high score list.
	 */
	boolean isHighScore() {

		if (!MCCanvas.bolGameOver) {
			return false;
		} // if (game not over)
		else {
			if (highScoresList.getScorePosition(MCCanvas.intScore) > 0) {
				// Its a high score!!
				return true;
			}
			else {
				return false;
			}
		} // else from if (game not over)
	} // isHighScore()

	boolean checkHighScore() {
		if (isHighScore()) {
			game_DisplayHighScoresForm();
			return true;
		}// if (highScore())
		// its not a high score, so display the menu/meny does it itself
		return false;
	}// checkHighScore

	public void finishedFullScreen() {
		//  ADDS CODE
		//doMAD statistics
		  
		  myMad.sendStatistics();
		//  ADDS CODE
	}

}// class
