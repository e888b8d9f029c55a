/*
 * Enemy shot that BulletShoot places below a shooting enemy, on one side or the other by tick
 * parity. advance shifts it sideways by Yspeed every 10 ticks and resets it once it is below the
 * view. checkHit explodes it on contact and subtracts damage from the helicopter's shared energy,
 * exploding the helicopter at zero or below.
 */
package unnamed;

import java.util.Random;

public class EnemyBullet extends Missile {
	
	
	public EnemyBullet() throws Exception {
			super("/pics/EnemyBullet.png",WIDTH,HEIGHT);
			Yoffset= -4;
			System.out.print("enemybullet created");
		}
	void advance() {
		if(!bolShooting) return;
		
		if(this.getY()>MCLayerManager.intCurrentTopY+MCLayerManager.DISP_HEIGHT) {
			this.reset();
			return;		
		}
		
		if(explotingNow){			
			if(exploting_cycle -- == 0) this.reset();
		}
		
		//slow down a little
		if(MCCanvas.intGameTicks % 10 ==0)
			this.move(Yspeed,0);
		this.nextFrame();
	}
	
	void BulletShoot(Enemy theEnemy){
		if(MCCanvas.intGameTicks % 2 == 0) 
			this.setPosition(theEnemy.getX()+WIDTH/2+ Xoffset, theEnemy.getY() + HEIGHT+Yoffset );
		else 
			this.setPosition(theEnemy.getX()+WIDTH/2+ FinalEnemy.WIDTH- Xoffset, theEnemy.getY() + HEIGHT+Yoffset );
		
		this.setShootingState();
	}
	 
	
	
	
	
	void checkHit(Helicopter theBomber, int damage){		
		if(this.collidesWith(theBomber, true)){
			if( theBomber.explotingNow || this.explotingNow) return;
			
			this.Explote();
			this.reset();
			
			if((Helicopter.energyLoad -= damage)<=0)
				try {
					theBomber.Explote();
				} catch (Exception e) {}
		}
	}
	
	/**
	 * Negatives are not folded here, so Yspeed from getRandomInt(4) ranges from -3 to 3.
	 */
	public int getRandomInt(int upper) {
		int retVal = (theRandom.nextInt() % upper);
			return retVal;				
		}
	
	
	int Yspeed =  getRandomInt(4);
	int Xoffset = 15;
	int XoffsetRightSide = FinalEnemy.WIDTH-Xoffset;
	
	static int WIDTH=5;
	static int HEIGHT=5;
	static Random theRandom = new Random();
	

}
