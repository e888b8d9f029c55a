/*
 * Draws the game screen and runs one game step at a time for the game thread. On its first paint
 * it measures the clip area and fonts and creates the layer manager. It then draws the playfield
 * below a header strip showing the score, the special weapon count, a countdown and an energy bar.
 * advance counts down the ticks, repaints, adds the points the layer manager reports to the score
 * and then waits, while checkKeys turns held keys into helicopter moves. The game over flag is
 * static and shared: setGameOver shows a splash and tells MCGameThread to stop, and errorMsg also
 * sets it.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class MCCanvas
	extends GameCanvas
	implements CommandListener
{
	static Image thePresentation;
	static Image theSpecialWeaponsIcon;
	static Image theClockIcon;
	static Image theScoreIcon;
	static Image theEnergyIcon;
	
	static int HEADER_HEIGHT = 13;
	/**
	 * Left x of the score, special weapons, clock and energy columns; these starting values are
	 * recomputed from icon and font widths on the first paint.
	 */
	static int[] HEADER_COLUMNS_X = { 2, 32, 59, 92 };
	static int HEADER_ROW_Y = 3;
	/**
	 * Set on the first paint to centre the score icon vertically in a line of FONT height.
	 */
	static int HEADER_ROW_Y_images = 0;
	
	/**
	 * Clip rectangle captured on the first paint and used as the full screen area.
	 */
	static int CORNER_X;
	static int CORNER_Y;
	static int DISP_WIDTH;
	static int DISP_HEIGHT;

	static int FONT_HEIGHT;

	static Font FONT;
	static Font FONT_HEADER;
	static int SCORE_WIDTH;
	static int TIME_WIDTH;

	static boolean isPresentationShown;
	static boolean PlayerWins = false; 

	static Display theDisplay;
	static MobileCobra theBomberGame;
	MCLayerManager theBomberLayerManager;

	static boolean bolGameOver;
	static int intScore = 0;
	/**
	 * Game length in ticks; formatTime shows ticks/16+1 seconds, so 3000 ticks start the clock at
	 * 188 seconds, shown as 3:08.
	 */
	static int intInitialGameTicks = 3000;
	/**
	 * Last seconds value formatTime turned into text; it starts at the tick count, so the first
	 * call rebuilds the string.
	 */
	static int intOldGameTicks = intInitialGameTicks;
	static int intGameTicks = intOldGameTicks;

	/**
	 * False until paint has measured the screen and header layout; the constructor clears it so a
	 * new canvas measures again.
	 */
	static boolean bolInitialized = false;

	static String strInitialString = "1:00";
	/**
	 * Cached clock text, rebuilt only when the shown second changes.
	 */
	String strTimeString = strInitialString;

	Command theMenuCommand;
	Command thePauseCommand;
	Command theGoCommand;

	/**
	 * Sets the flag that checkKeys consults, puts the game over splash on screen, then asks the
	 * game thread to leave its loop after the current step.
	 */
	static void setGameOver()
	{
		bolGameOver = true;

		showSplash();

		MCGameThread.requestStop();
	}

	static boolean getGameOver()
	{
		return bolGameOver;
	}

	public MCCanvas(MobileCobra midlet)
	{
		// Passing false keeps key events flowing, which keyReleased relies on.
		super(false);

		bolInitialized = false;
		theDisplay = Display.getDisplay(midlet);
		theBomberGame = midlet;
		// Any image load failure aborts construction with a RuntimeException carrying only the
		// exception text.
		try
		{
			thePresentation = Image.createImage("/pics/Cover.jpg");
			theSpecialWeaponsIcon = Image.createImage("/headerIcons/SpecialWeapons.png");
			theClockIcon = Image.createImage("/headerIcons/Clock.png");
			theScoreIcon = Image.createImage("/headerIcons/Score.png");
			theEnergyIcon = Image.createImage("/headerIcons/Energy.png");
		}
		catch (Exception e)
		{
			throw new RuntimeException(e.toString());
		}
		// Go is shown first; setStateRunning and setStatePaused swap Go and Pause, so the two
		// alternate.
		theMenuCommand = new Command("Menu", Command.EXIT, 1);
		addCommand(theMenuCommand);

		thePauseCommand = new Command("Pause", Command.EXIT, 1);

		theGoCommand = new Command("Go", Command.EXIT, 1);
		addCommand(theGoCommand);

					System.out.print("canvas created");

	
	}

	void start()
	{
		bolGameOver = false;
	}

	void reset()
	{
		theBomberLayerManager.reset();

		intScore = 0;
		bolGameOver = false;
		intOldGameTicks = intGameTicks = intInitialGameTicks;
		repaint();
		
		PlayerWins = false; 
	}

	 void flushKeys()
		 {
		 	// Reading the key states clears latched presses, so keys pressed before the loop
		 	// starts are not acted on.
		 	getKeyStates();
		 }

		 public void paint(Graphics g)
		 {
		 	if(bolInitialized ==false)
				 {
		 		CORNER_X = g.getClipX();
				CORNER_Y = g.getClipY();
				DISP_WIDTH = g.getClipWidth();
				DISP_HEIGHT = g.getClipHeight();

		 		
		 		FONT = Font.getFont( Font.FACE_SYSTEM , Font.STYLE_PLAIN, Font.SIZE_SMALL);
		 		FONT_HEADER = Font.getFont( Font.FACE_PROPORTIONAL , Font.STYLE_PLAIN, Font.SIZE_SMALL);
		 		FONT_HEIGHT = FONT.getHeight();  
		 		TIME_WIDTH = FONT.stringWidth(strInitialString);
		 		HEADER_COLUMNS_X[0] = 2;
		 		// Each column starts after the previous icon, the width of a ":XXX" sample and a 3
		 		// pixel gap, leaving room for the three digits formatNumber produces.
		 		HEADER_COLUMNS_X[1] = HEADER_COLUMNS_X[0] + theScoreIcon.getWidth() + FONT_HEADER.stringWidth(":XXX") + 3;
		 		HEADER_COLUMNS_X[2] = HEADER_COLUMNS_X[1] + theSpecialWeaponsIcon.getWidth() + FONT_HEADER.stringWidth(":XXX") + 3;
		 		HEADER_COLUMNS_X[3] = HEADER_COLUMNS_X[2] + theClockIcon.getWidth() + FONT_HEADER.stringWidth(":XXX") + 3;
		 		HEADER_ROW_Y_images = (FONT_HEIGHT - theScoreIcon.getHeight()) / 2;
		 		
		 		bolInitialized = true;
				 }
		 	// The background is cleared first so the layers and header draw over it.
		 	clearScreen(g);
		 		
		 	
			try
			{
				// Created here because it needs the screen size measured above; its area starts
				// HEADER_HEIGHT pixels down.
				if (theBomberLayerManager == null)
				{
					theBomberLayerManager = new MCLayerManager(CORNER_X, HEADER_HEIGHT, DISP_WIDTH, DISP_HEIGHT - HEADER_HEIGHT);
				}

				theBomberLayerManager.paint(g);
			}
			catch(Exception e)
			{
				// A drawing failure replaces the screen with the error text and ends the game, but
				// the header below is still drawn.
				errorMsg(g, e);
			}
			g.setColor( 0x000099 );
			g.fillRect( 0,0, DISP_WIDTH, FONT_HEIGHT+1 );
			
			g.drawImage(theSpecialWeaponsIcon, HEADER_COLUMNS_X[1], HEADER_ROW_Y_images, 0);
			g.drawImage(theClockIcon, HEADER_COLUMNS_X[2], HEADER_ROW_Y_images, 0);
			g.drawImage(theScoreIcon, HEADER_COLUMNS_X[0], HEADER_ROW_Y_images, 0);
			g.drawImage(theEnergyIcon, HEADER_COLUMNS_X[3], HEADER_ROW_Y_images+2, 0);
			// Paints the header colour over the energy column starting energyLoad pixels in, so a
			// larger energyLoad leaves more of the icon visible inside the white frame.
			g.fillRect(HEADER_COLUMNS_X[3] + Helicopter.energyLoad, HEADER_ROW_Y_images+2, theEnergyIcon.getWidth() + 5, theEnergyIcon.getHeight());
			g.setColor( 0xFFFFFF );
			
			g.drawRect( HEADER_COLUMNS_X[3], HEADER_ROW_Y_images+1, theEnergyIcon.getWidth(), theEnergyIcon.getHeight() + 1);
			
			
		 	g.setFont( FONT_HEADER) ;
		 	g.drawString( ":"+formatNumber(intScore),HEADER_COLUMNS_X[0] + theScoreIcon.getWidth() + 2, HEADER_ROW_Y, Graphics.TOP|Graphics.LEFT );
			g.drawString( ":"+formatNumber(Helicopter.specialWeaponsLoad),HEADER_COLUMNS_X[1] + theSpecialWeaponsIcon.getWidth() + 2, HEADER_ROW_Y, Graphics.TOP|Graphics.LEFT );
			g.drawString( formatTime(),HEADER_COLUMNS_X[2] + theClockIcon.getWidth() + 2, HEADER_ROW_Y, Graphics.TOP|Graphics.LEFT );
		 }
		 
		 /**
		  * Left-pads to three digits: 7 gives "007", 42 gives "042", 123 stays "123", and larger
		  * values keep all their digits.
		  */
		 public String formatNumber(int score)
		 {
			 if(score > 99)
				 return String.valueOf(score);
			 else if(score > 9)
				 return "0"+String.valueOf(score);
			 return "00"+String.valueOf(score);

		 }
		 
		 public String formatTime()
		 {
				 // Seconds are ticks/16+1, and the m:ss text is rebuilt only when they change: 959
				 // ticks give 60 seconds, shown as 1:00, and 100 ticks give 7, shown as 0:07.
				 if ( intGameTicks / 16 + 1 != intOldGameTicks )
				{
					 strTimeString = "";
					intOldGameTicks = intGameTicks / 16 + 1;
					int smallPart = intOldGameTicks % 60;
					int bigPart =  intOldGameTicks / 60;
					 strTimeString += bigPart+":";
					
					// Seconds below 10 get a leading zero.
					if((smallPart / 10) < 1)
						 strTimeString += "0";
					 strTimeString +=  smallPart;
					
					 
				}
			 return  strTimeString;
				 
		 }
	/**
	 * Runs one game step: counts down, draws the frame, moves the world, then waits.
	 */
	void advance()
	{
		intGameTicks--;
		// Game over fires only on the step that reaches exactly zero, and this step still draws
		// and advances.
		if ( intGameTicks == 0 )
		{
			setGameOver();
		}
		try
		{
			// Draws into the GameCanvas off-screen buffer, then pushes it to the screen.
			paint(getGraphics());
			flushGraphics();
		}
		catch(Exception e)
		{
			errorMsg(e);
		}
		try
		{
			// The layer manager is created in paint, so it is still null if that step failed; the
			// step's points are scaled by the game speed.
			if(theBomberLayerManager != null)
				intScore += theBomberLayerManager.advance(intGameTicks) * MobileCobra.config_GameSpeed;
		}
		catch(Exception e)
		{
			errorMsg(e);
		}
		synchronized(this)
		{
			try
			{
				// Paces the loop for up to SLOWDOWN milliseconds; any exception, including an
				// interrupt, is ignored.
				wait(MobileCobra.SLOWDOWN);
			}
			catch (Exception e) {}
		}
	}

	/**
	 * Polls held keys once per step, so several directions and both weapons can act in the same
	 * step; after game over no key is acted on.
	 */
	public void checkKeys()
	{
		if ( bolGameOver==false )
		{
			int gameAction = getKeyStates();
			if ( (gameAction & GameCanvas.UP_PRESSED) != 0 )
			{
				theBomberLayerManager.MoveBomberUp();
			}
			if ( (gameAction & GameCanvas.DOWN_PRESSED) != 0 )
			{
				theBomberLayerManager.MoveBomberDown();
			}
			if (  (gameAction & GameCanvas.LEFT_PRESSED) != 0 )
			{
				theBomberLayerManager.MoveBomberBack();
			}
			if ( (gameAction & GameCanvas.RIGHT_PRESSED) != 0 )
			{
				theBomberLayerManager.MoveBomberForward();
			}
			// A and B fire the missile, and C and D fire the little bullets.
			if ((gameAction & GameCanvas.GAME_A_PRESSED) != 0 )
			{
				theBomberLayerManager.BomberShoot();
			}
			if ((gameAction & GameCanvas.GAME_C_PRESSED) != 0 )
			{
				theBomberLayerManager.BomberShootLittleBullet();
			}
			if ((gameAction & GameCanvas.GAME_B_PRESSED) != 0 )
			{
				theBomberLayerManager.BomberShoot();
			}
			if ((gameAction & GameCanvas.GAME_D_PRESSED) != 0 )
			{
				theBomberLayerManager.BomberShootLittleBullet();
			}
		
		}
	}

	/**
	 * For callers without a Graphics: draws into the off-screen buffer and flushes it.
	 */
	void errorMsg( Exception e )
	{
		errorMsg( getGraphics(), e );
		flushGraphics();
	}
	
	void errorMsg( Graphics g, Exception e )
	{
		// Uses the class name alone when the exception has no message.
		if ( e.getMessage() == null )
		{
			errorMsg( g, e.getClass().getName() );
		}
		else
		{
			errorMsg( g, e.getClass().getName() + ":" + e.getMessage() );
		}
	}

	/**
	 * Relies on FONT and the screen size from the first paint; fills the screen, centres the red
	 * text, ends the game so keys are ignored, and logs the message.
	 */
	void errorMsg( Graphics g, String msg )
	{
		g.setColor( 0xDFF4E5 );
		g.fillRect( CORNER_X,CORNER_Y,DISP_WIDTH,DISP_HEIGHT);

		int msgWidth = FONT.stringWidth(msg);

		g.setColor( 0xFF0000 );

		g.setFont( FONT );
		g.drawString(msg, (DISP_WIDTH - msgWidth) / 2, (DISP_HEIGHT - FONT_HEIGHT) / 2, Graphics.TOP|Graphics.LEFT );

		bolGameOver=true;
		
		System.out.println( msg );
	}
	
	/**
	 * Any key release calls BomberFly.
	 */
	protected void keyReleased(int keycode)
	{
		
			theBomberLayerManager.BomberFly();
	}

	public void showCover(Graphics g)
	{
		g.drawImage(thePresentation,0,0,0);
	}
	
	public void clearScreen(Graphics g)
	{
		g.setColor( 0x666600 );
		g.fillRect(CORNER_X,CORNER_Y,DISP_WIDTH,DISP_HEIGHT );
	}
	
	static void showSplash()
	{
		// Replaces the game screen with a splash reading GAME OVER, passing 2500 to
		// ScreenForSplash.
		Display.getDisplay( theBomberGame).setCurrent( new ScreenForSplash( theBomberGame,2500, "GAME OVER") );
	}

	public void commandAction(Command command, Displayable displayable)
	{
		// Menu pauses and returns to the menu, Go resumes through setStateRunning, and Pause calls
		// pauseApp.
		if ( command == theMenuCommand )
		{
			theBomberGame.pauseApp();
			theBomberGame.menu_BackToMenuFromGame();
		}
		else if ( command == theGoCommand )
		{
			setStateRunning();
		}
		else if ( command == thePauseCommand )
		{
			theBomberGame.pauseApp();
	}
	}

	/**
	 * Shows Pause instead of Go, then asks the MIDlet to continue.
	 */
	public void setStateRunning()
	{
		removeCommand(theGoCommand);
		addCommand(thePauseCommand);

		theBomberGame.userAction_Continue();
	}
	public void setStatePaused()
	{
		removeCommand(thePauseCommand);
		addCommand(theGoCommand);
	}
}
