/*
 * Tank sprite that climbs the screen toward the helicopter, explodes when worn down and respawns.
 * On each tick, advance does one of two things. It can play the explosion, sinking one pixel per
 * tick until reset puts the tank at a random column at the current top. Otherwise it faces the
 * helicopter, respawns once below the view and rises 3 pixels every ENEMY_SPEED ticks.
 * decreaseEnergy and Explote start the explosion.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Enemy extends Sprite{



	public Enemy(int intPosition ) throws Exception
	{
		//call to the 'super' to configure
		//the sprite
		super(Image.createImage("/pics/tank.jpg"), WIDTH, HEIGHT);
		theEnemyImage = Image.createImage("/pics/tank.jpg");
		intYoffset=intPosition*intXoffsetK;
		
		bolLeft=true;
		//make sure we're visible
		this.setVisible(true);		
		//tell this sprite to use
		//the frame sequence that
		//we've defined
		this.setFrameSequence(FRAME_SEQUENCE);
		// Reference pixel (13, 14) sits at the middle of the 24 by 26 frame, so later
		// setRefPixelPosition calls place the centre.
		this.defineReferencePixel(WIDTH/2+1,HEIGHT/2+1);
		this.setRefPixelPosition(getRandomInt(MCLayerManager.DISP_WIDTH), -50);					
		System.out.print("enemy created");
		
	}
	
	//hidden sprite from the given image and frame sequence
	public Enemy(String strImage, int width, int height, int[] theFrameSequence) throws Exception
	{
		super(Image.createImage(strImage), width, height);		
		this.setVisible(false);
		this.setFrameSequence(theFrameSequence);	
		
	}
	
	
	void reset(Helicopter theBomber){
		System.out.println("RESETING ENEMY");
		this.wrapX=1;
		explotingNow=false;
		this.setVisible(true);	
		this.setImage(theEnemyImage, WIDTH, HEIGHT);
		exploting_cycle = (EXPLOTING_FRAME_SEQUENCE.length);
		// Centre x is getRandomInt(DISP_WIDTH - 24) + 12; a 176-wide display gives 12 to 163.
		this.setRefPixelPosition(getRandomInt(MCLayerManager.DISP_WIDTH-WIDTH)+WIDTH/2,  MCLayerManager.intCurrentTopY); 
		
		this.setFrameSequence(FRAME_SEQUENCE);
		crashable = true;
		health=10;
	}
	
	void resetForNewGame(){
		this.setFrameSequence(FRAME_SEQUENCE);
		crashable = true;
		health=10;
		explotingNow=false;
		this.setVisible(true);	
		exploting_cycle = (EXPLOTING_FRAME_SEQUENCE.length);
		this.setRefPixelPosition(getRandomInt(MCLayerManager.DISP_WIDTH-WIDTH)+WIDTH/2, -50 ); 
	}
	
	void decreaseEnergy(int amount){
		health-=amount;
		// Only health below zero explodes: three 4-point hits take 10 through 6 and 2 to -2, while
		// one 10-point hit leaves 0 and no explosion.
		if(health<0) this.Explote();
		
	}
	void advance(Helicopter aHelicopter, int tickCount, boolean left, int currentTopBound, int currentBottomBound ){		
	
		if(this.explotingNow){
			this.move(0,1);
			// exploting_cycle starts at the sequence length 1, so the first exploding tick already
			// calls reset.
			if(exploting_cycle-- ==1) this.reset(aHelicopter);
			else this.nextFrame();
			return;
		}
		
		if((aHelicopter.getX()-this.getX()< 0)) this.setTransform(TRANS_MIRROR);
		else if(aHelicopter.getX()-this.getX() >= 0 ) this.setTransform(TRANS_NONE);
		
		// Respawns once the top edge is below the bottom of the visible window.
		if(MCLayerManager.intCurrentTopY+MCLayerManager.DISP_HEIGHT<this.getY()) 
			this.reset(aHelicopter);
		
		if(MCCanvas.intGameTicks % ENEMY_SPEED ==0)
			this.move(0,-3);

		this.nextFrame();
		
				
	}

	public static int getRandomInt(int upper) {
		int retVal = (theRandom.nextInt() % upper);
		// nextInt() % upper can be negative; adding upper folds it into 0 to upper-1, e.g. -5 % 8
		// = -5 becomes 3.
		if (retVal < 0)
			retVal += upper;
			return retVal;				
		}
	 	
	public void Explote(){
		if (this.explotingNow) return;
		this.explotingNow=true;
		this.crashable=false;
		this.setFrameSequence(Enemy.EXPLOTING_FRAME_SEQUENCE);	
    	MCLayerManager.makeThisExplote(this);
	}
	
	int health=10;
	static int WIDTH = 24;
	static int HEIGHT = 26;
	public int wrapX = 1;
	boolean  bolLeft,bolJumpedOver;
	int intX;
	static int ENEMY_SPEED = 1 * MobileCobra.config_GameSpeed;
	static int  intXoffsetK = 20;
	boolean crashable = true;
	static Random theRandom = new Random();
	//animate with this sequence
	static int FRAME_SEQUENCE[] = { 0, 0, 0, 0, 1, 1, 1, 1 };
	static Image theEnemyImage;
	
	boolean explotingNow = false;
	static int[] EXPLOTING_FRAME_SEQUENCE = { 2};
	int exploting_cycle = (EXPLOTING_FRAME_SEQUENCE.length);
	int intYoffset;
	
}
