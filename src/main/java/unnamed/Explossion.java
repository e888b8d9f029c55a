package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Explossion extends Sprite{
	
	
	public void setMyExplottingSprite(Sprite myExplottingSprite) {
		this.myExplottingSprite = myExplottingSprite;
	}

	public Explossion() throws Exception
	{
		//call to the 'super' to configure
		//the sprite
		super(Image.createImage("/pics/Explosion.png"), WIDTH, HEIGHT);
		
		//make sure we're not visible
		this.setVisible(false);
		
		//tell this sprite to use
		//the frame sequence that
		//we've defined
		this.setFrameSequence(EXPLOTING_FRAME_SEQUENCE);
		// Reference pixel at (31,31), one past the centre of the 60x60 frame.
		this.defineReferencePixel(WIDTH/2+1,HEIGHT/2+1);
		       
		System.out.print("Explossion Created");
		
	}
	
	
	void reset()
	{
		this.setVisible(false);		
		// Drops the link to the sprite that exploded.
		this.setMyExplottingSprite(null);		
		explotingNow=false;		
		this.setFrameSequence(EXPLOTING_FRAME_SEQUENCE);
		exploting_cycle = (EXPLOTING_FRAME_SEQUENCE.length);		
	}
	
	void advance(){
		
		if(this.explotingNow){			
				// Pre-decrement from 11: nine frames advance, and the tenth tick resets, so the
				// last sequence entry is never shown.
				if(--exploting_cycle == 1){
					System.out.println("Explossion RESET");
					this.reset();	
				}
				else{					
					//else advance animation one frame
					this.nextFrame();
				}
		return;
		}
		
	}
	
	public void exploteNow(int x, int y){
		// Calls while already playing are ignored.
		if (this.explotingNow) return;
		this.explotingNow = true;		
		this.setVisible(true);
		// Drawn 10 pixels above the given y.
		this.setPosition(x,y-10);
		this.setFrameSequence(EXPLOTING_FRAME_SEQUENCE);		
		System.out.println("Explossion setup done");
		
	}
	
	
	
	
	static int WIDTH = 60;
	static int HEIGHT = 60;
	
	//is the explosion playing?
	boolean explotingNow = false;
	
	//animate with this sequence
	static int EXPLOTING_FRAME_SEQUENCE[] = {0,1,2,3,4,5,6,7,7,8,8 };	
	int exploting_cycle = (EXPLOTING_FRAME_SEQUENCE.length);	
	Sprite myExplottingSprite;
}
