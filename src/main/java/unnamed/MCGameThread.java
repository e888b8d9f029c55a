/*
 * Runs the game loop on its own thread, calling the canvas's checkKeys and then advance on each
 * pass until a stop is requested. Static volatile flags let other threads pause or stop it.
 */
package unnamed;

public class MCGameThread extends Thread
{
	static volatile boolean bolShouldPause;
	static volatile boolean bolShouldStop;
	boolean bolAlreadyStarted;
	MCCanvas theBomberGameCanvas;

	MCGameThread(MCCanvas canvas)
	{
		theBomberGameCanvas = canvas;
		System.out.print("thread created");

	
	}

	void go()
	{
		if (! bolAlreadyStarted )
		{
			bolAlreadyStarted = true;
			start();
		}
		else
		{

			// Later calls toggle pausing instead of starting again, because a Thread can be
			// started only once.
			bolShouldPause = !bolShouldPause;
		}
	}

	void pause()
	{
		bolShouldPause = true;
	}

	static void requestStop()
	{
		bolShouldStop = true;
	}

	public void run()
	{
		theBomberGameCanvas.flushKeys();
		bolShouldStop = false;
		bolShouldPause = false;
		while (bolShouldStop==false )
		{
			if (!bolShouldPause)
			{
				theBomberGameCanvas.checkKeys();
				theBomberGameCanvas.advance();
			}
		}
	}
}
