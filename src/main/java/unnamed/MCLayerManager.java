/*
 * Holds all game sprites and scrolls a view over two stacked backgrounds. Sprites are created on
 * the first paint and appended in order, and LayerManager draws earlier layers on top. advance
 * moves the view up by the game speed, moves backgrounds that leave the view, steps the
 * helicopter, tanks, explosions and all projectiles, and returns the points scored by hits. reset
 * returns existing sprites to their start state, and the Move and Shoot methods pass input to the
 * helicopter. Explosions, enemy bullets and the final enemy are static, which lets makeThisExplote
 * reach them.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

public class MCLayerManager extends LayerManager
{
	
	/**
	 * Screen offset and size of the play area, given by the canvas.
	 */
	static int CANVAS_X;
	static int CANVAS_Y;
	static int DISP_WIDTH;
	static Image theExplossion;
	static int DISP_HEIGHT;
	

	Helicopter theHelicopter;
	Enemy[] theLeftEnemies;
	Enemy[] theEnemyTanks;

	/**
	 * Sizes of the fixed sprite arrays created in paint.
	 */
	static int intAmountOfEnemys = 1;
	static int intAmountOfExplossions = 3;
	
	Missile[] theHelicopterMissiles;
	static int intAmountOfBullets = 1;
	
	LittleBullet[] theHelicopterBullets;
	static Explossion[] theExplossions;
	static int intAmountOfLittleBullets = 20;
	static EnemyBullet[] theEnemyBullets;
	static int intAmountOfEnemyBullets = 3;
	
	BackGround theBackGround1;
	BackGround theBackGround2;
	static FinalEnemy theFinalEnemy;
	boolean bolLeft;
	/**
	 * Top of the view window in layer coordinates; it starts one background cycle down and shrinks
	 * each step, so the view scrolls upward.
	 */
	static int intCurrentTopY;

	void setLeft(boolean left)
	{
		bolLeft = left;
	}

	public MCLayerManager(int x, int y, int width, int height)
	throws Exception
	{
		CANVAS_X = x;
		CANVAS_Y = y;
		DISP_WIDTH = width;
		DISP_HEIGHT = height;

		intCurrentTopY = BackGround.Y_TILE_CYCLE * BackGround.TILE_HEIGHT;

		setViewWindow(0, 0, DISP_WIDTH, DISP_HEIGHT);
		
		theExplossion =  Image.createImage("/pics/Explosion.png");
		System.out.print("layer manager created");
	}

	/**
	 * Resets only the sprites that already exist.
	 */
	void reset()
	{
		if (theBackGround1 != null)
		{	theBackGround1.reset();
		}
		if (theBackGround2 != null)
		{
			theBackGround2.reset();
			theBackGround2.move(0,-theBackGround2.getHeight());
		}
		if (theHelicopter != null)
		{
			theHelicopter.reset();
			
		}
		
		if (theLeftEnemies != null)
		{
			for (int i = 0; i < theLeftEnemies.length; i++)
			{
				theLeftEnemies[i].reset(theHelicopter);
			}
		}
		
		if (theEnemyTanks != null)
		{
			for (int i = 0; i < theEnemyTanks.length; i++)
			{
				theEnemyTanks[i].resetForNewGame();
			}
		}
		
		
		// Not null-checked, so paint must have run first to create the final enemy.
		theFinalEnemy.reset(theEnemyBullets);

		bolLeft = false;

		intCurrentTopY = BackGround.Y_TILE_CYCLE * BackGround.TILE_HEIGHT;
	}

	/**
	 * Creates each sprite group the first time it is found null, then sets the view at the current
	 * scroll and draws at the canvas offset. The backgrounds are appended last, so they lie
	 * beneath every other sprite.
	 */
	public void paint(Graphics g)
		throws Exception
	{
		int i;
		
		System.out.println("START");
		
		if (theExplossions == null)
		{
			theExplossions = new Explossion[intAmountOfExplossions];
			for (i = 0; i < theExplossions.length; i++)
			{
				System.out.print("Explossion: "+ i);
				theExplossions[i] = new Explossion();
				append(theExplossions[i]);
			}
		}
		System.out.println("EXPLOSSIONS DONE");
		if (theHelicopter == null)
		{
			// Starts horizontally centred, with its top half a helicopter height below the
			// vertical centre.
			theHelicopter = new Helicopter(DISP_WIDTH / 2 - Helicopter.WIDTH / 2, DISP_HEIGHT / 2 +  Helicopter.HEIGHT / 2);
			append(theHelicopter);
		}
		System.out.println("HELICOPTER DONE");
		if (theHelicopterMissiles == null)
		{
			theHelicopterMissiles = new Missile[intAmountOfBullets];
			for (i = 0; i < theHelicopterMissiles.length; i++)
			{
				theHelicopterMissiles[i] = new Missile();
				append(theHelicopterMissiles[i]);
			}
		}
		System.out.println("MISSILES DONE");
		if (theHelicopterBullets == null)
		{
			theHelicopterBullets = new LittleBullet[intAmountOfLittleBullets];
			for (i = 0; i < theHelicopterBullets.length; i++)
			{
				System.out.print("little bullet n: "+ i);
				theHelicopterBullets[i] = new LittleBullet();
				append(theHelicopterBullets[i]);
			}
		}
		System.out.println("BULLETS DONE");
		if (theEnemyTanks == null)
		{
			theEnemyTanks = new Enemy[intAmountOfEnemys];
			for (i = 0; i < theEnemyTanks.length; i++)
			{
				theEnemyTanks[i] = new Enemy(i);
				append(theEnemyTanks[i]);
			}
		}
		System.out.println("TANKS DONE");
		if ( theEnemyBullets == null)//los tiros de los enemigos
		{
			theEnemyBullets = new EnemyBullet[intAmountOfEnemyBullets];
			for (i = 0; i < theEnemyBullets.length; i++)
			{
				theEnemyBullets[i] = new EnemyBullet();
				append(theEnemyBullets[i]);
			}
		}		
		System.out.println("ENEMYBULLETS DONE");
		if ( theFinalEnemy == null)//instancio al gran final
		{
			theFinalEnemy = new FinalEnemy();
			append( theFinalEnemy );
		}
		System.out.println("FINAL ENEMY DONE");
		if (theBackGround1 == null)
		{
			
			System.out.println("Before Creating the BG");
			theBackGround1 = new BackGround();
			
			append(theBackGround1);
		}
		System.out.println("BG1 DONE");
		if (theBackGround2 == null)
		{
			System.out.println("Before Creating the BG");
			theBackGround2 = new BackGround();
			// The second background starts one background height below the first, so the two
			// stack.
			theBackGround2.move(0,theBackGround2.getHeight());
			append(theBackGround2);
		}
		System.out.println("BG2 DONE");
		
		

		setViewWindow(0, intCurrentTopY, DISP_WIDTH, DISP_HEIGHT );
		paint(g, CANVAS_X, CANVAS_Y);
	}

	int advance(int gameTicks)
		throws Exception
	{
		// gameTicks is the canvas countdown, passed to the sprites and used to start the final
		// enemy.
		int retVal = 0;
		intCurrentTopY -= MobileCobra.config_GameSpeed;//numero sujeto a la velocidad de juego
		//de esto dependerá que tan rápido avance la cosa

		if ( intCurrentTopY + DISP_HEIGHT < theBackGround1.getY() )//si es menor quiere decir que deje la pantalla
		//entonces llego el momento de moverlo para que siempre haya un backgroung
		{
			// A background whose top is below the view's bottom has scrolled out: with the view
			// top at 100 and a height of 160, a background at y 300 gets moveUpponPrevious.
			theBackGround1.moveUpponPrevious();
		}
		if ( intCurrentTopY + DISP_HEIGHT < theBackGround2.getY() )
		{
			theBackGround2.moveUpponPrevious();
		}

		theHelicopter.advance(gameTicks, bolLeft);

		for (int i = 0; i < theEnemyTanks.length;  i++ )
		{
			// Each tank gets the view's top and bottom edges, and the helicopter then tests
			// collision with it.
			theEnemyTanks[i].advance(theHelicopter, gameTicks, bolLeft,intCurrentTopY, intCurrentTopY + DISP_HEIGHT);//avanzando y apuntado
			
			theHelicopter.checkCollision(theEnemyTanks[i]);
		}

		for (int i = 0; i < theExplossions.length; i++)
		{
			theExplossions[i].advance();
		}

		for ( int i = 0; i < theHelicopterMissiles.length; i ++ )
		{
			if(theHelicopterMissiles[i] !=null)
			{
				if( theHelicopterMissiles[i].isBeingShooted() )
				{
					theHelicopterMissiles[i].advance();
					// Missiles pass 10 to checkHit and little bullets pass 2; the returned values
					// are summed into the score.
					retVal += theHelicopterMissiles[i].checkHit(theEnemyTanks, 10);
				}	
			}	
		}
		
		for ( int i = 0; i < theHelicopterBullets.length; i ++ )//se repite una vez mas
		{
			if(theHelicopterBullets[i] !=null)
			{
				if( (theHelicopterBullets[i]).isBeingShooted() )
				{
					theHelicopterBullets[i].advance();
					retVal += theHelicopterBullets[i].checkHit(theEnemyTanks, 2);
				}
			}	
		}	
		
		for ( int i = 0; i < theEnemyBullets.length; i ++ )
		{
			if(theEnemyBullets[i] !=null)
				if( theEnemyBullets[i].isBeingShooted() )
				{
					theEnemyBullets[i].advance();
					// Enemy bullet hits add nothing to the returned points.
					theEnemyBullets[i].checkHit(theHelicopter, 2);
				}	
		}
		//VERIFICANDO SI EL JEFE ESTA POR SALIR
		
		if (gameTicks == FinalEnemy.START_AT ) 
			theFinalEnemy.StartFinal();
		
		// The final enemy starts on the tick that equals START_AT and is advanced only from then
		// on.
		if ( theFinalEnemy.isFinalStarted() ) //si no empezo no le preguntes !
		{
			theFinalEnemy.advance(theHelicopter, gameTicks, bolLeft, intCurrentTopY, intCurrentTopY + DISP_HEIGHT);
		}
		
		return retVal;
	}

	void MoveBomberUp()
	{
		theHelicopter.MoveUp();
	}
	void MoveBomberDown()
	{
		theHelicopter.MoveDown();
	}
	void MoveBomberBack()
	{
		theHelicopter.MoveLeft();
	}
	void MoveBomberForward()
	{
		theHelicopter.MoveRight();
	}
	void BomberShoot()
	{
		theHelicopter.Shoot(theHelicopterMissiles);
	}
	void BomberShootLittleBullet()
	{
		theHelicopter.ShootLittleBullet(theHelicopterBullets);
	}
	

	void BomberFly()
	{
		theHelicopter.Fly();
	}
	
	
	/**
	 * Gives the sprite to the first idle explosion, placed half the sprite's width left of and
	 * half its height above the sprite's position; if all explosions are busy, nothing happens.
	 */
	public static  void  makeThisExplote(Sprite myExplotingThing)
	

	{
		for (int i = 0; i < theExplossions.length; i++)
		{
			System.out.println("Verificando explossion: " + i);
			if (theExplossions[i].explotingNow == false )
			{
				theExplossions[i].setMyExplottingSprite(myExplotingThing);
				theExplossions[i].exploteNow( myExplotingThing.getX() - (myExplotingThing.getWidth()/2) , myExplotingThing.getY() - (myExplotingThing.getHeight()/2) );
				break;//para que no tenga que seguir  buscando pues ya lo encontre
			}
		}
	}
}
