package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.Sprite;

public class Helicopter extends Sprite {

    static int WIDTH = 31;
    static int HEIGHT = 43;
    static long lastShoot;
    /**
     * Static, so shared by every Helicopter; reset restores 15 and 35.
     */
    public static int specialWeaponsLoad = 15;
    public static int energyLoad = 35;
    
    static int FRAME_SEQUENCE[] = {
        0, 0, 1, 1,
    };
    static int SHOOT_FRAME_SEQUENCE[] = {
        0, 0, 1, 1,
    };
    
    boolean explotingNow=false;
     static int[] EXPLOTING_FRAME_SEQUENCE={0,0,0,0,1,1,1,1,1,1,2,2,2,2,2,2,2,2,2,3,3,3,3,3,3,3,3,3,3,4,4,4,4,4,4,4,4,4,4,5,5,5,5,5,5,5,5,6,6,6,
      6,6,6,6,6,7,7,7,7,7,8,8,8,8};
        int exploting_cycle=EXPLOTING_FRAME_SEQUENCE.length;
            
    
   
    int intInitialX;   //our initial spot X
    int intInitialY;   //our initial spot Y
    
    
    boolean bolShooting = false;
    
    
    public Helicopter(int initialX,int initialY) throws Exception{
        super(Image.createImage("/pics/Helicopter.png"),WIDTH,HEIGHT);
        intInitialX=initialX;
        intInitialY=initialY;
       
      
     // Reference pixel near the centre, (16, 22) for a 31x43 frame, so initialX and initialY place
     // the middle of the sprite.
     this.defineReferencePixel(WIDTH / 2 + 1, HEIGHT / 2 + 1);
     this.setRefPixelPosition(intInitialX, intInitialY);
        this.setFrameSequence(FRAME_SEQUENCE);
        lastShoot=MCCanvas.intGameTicks;
         System.out.print("bomber created");
        
       
    }
   
     void checkCollision(Enemy aEnemy) throws Exception{
         
         
       // Contact is skipped on ticks divisible by 4, so it is checked on three ticks out of four.
       if(MCCanvas.intGameTicks%4==0)return;
       
        if(this.collidesWith(aEnemy,true)){
            if (aEnemy.crashable == true && explotingNow==false)
             {//when the plane is crashing with enemy it will explote
             if (MobileCobra.config_Vibrator) {
                vibrate();
                // Blocks the calling thread for 50 ms after each crash while vibration is on.
                Thread.sleep(50);
            }
                 aEnemy.decreaseEnergy(1);//decrease the energy of the enemy
             // Pre-decrement: starting from 35, the 36th hit drives the load to -1 and explodes
             // the helicopter.
             if (--energyLoad<0){
                Explote();
            }
             
            }
        }
    }

    void reset(){
         
        try{
            // The explosion replaced the image; a failed reload is ignored and keeps the current
            // one.
            this.setImage(Image.createImage("/pics/Helicopter.png"),WIDTH,HEIGHT);
        }
         catch (Exception ex){
             
         }
                
        this.setRefPixelPosition(intInitialX, intInitialY);
        this.setFrameSequence(FRAME_SEQUENCE);
        this.setVisible(true);//it may have been hidden after exploding, so show it again
         explotingNow=false;
        
        bolShooting=false;
        
         exploting_cycle=EXPLOTING_FRAME_SEQUENCE.length;
            
     lastShoot=MCCanvas.intInitialGameTicks;
     
     specialWeaponsLoad=15;
     energyLoad=35;//the energy of the helicopter, after the energy load goes below zero it explotes
    }
    
    void advance( int tickCount,boolean left){
             if(explotingNow){  //if our plane explotes
             // Post-decrement: the helicopter hides and the game ends on the 64th exploding tick;
             // while exploding it no longer moves.
             if((exploting_cycle--)==1){
                this.setVisible(false);
                MCCanvas.setGameOver();
                 
              }
                 else{
                      this.nextFrame();
                      
                 }
                 
                return;
            }//end of explotion
         
            this.nextFrame();
            this.move(0, -MobileCobra.config_GameSpeed);
        
    }//end of advance
    
    
     void MoveUp() {
        if (explotingNow){
             return;
        }
         
       // Stops once the top edge is within half the sprite height of the screen top; a move may
       // still end up to config_GameSpeed past that.
       if (this.getY()-this.getHeight()/2< MCLayerManager.intCurrentTopY){
           return;//not to move up
         }  
        
       this.move(0, -MobileCobra.config_GameSpeed);
       
    }

    void MoveDown() {
        if (explotingNow){
             return;
        }
   
        //not to allow us to pass below the bottom of the current screen
        if(this.getY()> MCLayerManager.intCurrentTopY + MCLayerManager.DISP_HEIGHT - (getHeight()+5)){
           return ;
       }
        
         this.move(0, MobileCobra.config_GameSpeed);
       
    }

    void MoveLeft() {
        if (explotingNow){
             return;
        }
        
        // The check comes before the move, so x can end up to config_GameSpeed below 0; the right
        // edge behaves likewise.
        if (this.getX() >=0){
             this.move(-MobileCobra.config_GameSpeed, 0);
        }
        
    }

    void MoveRight() {
         
        if (explotingNow){
             return;
        }
        
        if (this.getX() <= (MCLayerManager.DISP_WIDTH   - WIDTH )){
             this.move(MobileCobra.config_GameSpeed, 0);
        }
    }

    void Shoot(Missile theBullets[]) {//here we will pass as argument all the bullets we have
        
        if (explotingNow) {
            return;
        }
        //cant shoot if the bullet load is zero
       if(specialWeaponsLoad<=0)return;
       
         int i=0;
        for ( i =0;i< theBullets.length; i++) {
            if (!theBullets[i].isBeingShooted()) {
               theBullets[i].BulletShoot(this);
               bolShooting = true;
               
               // Shoot is not gated by canShoot, yet it updates lastShoot, so it delays the next
               // little bullet.
               lastShoot=MCCanvas.intGameTicks;
               break;
            }
            
        }//ends for
        
    }//end of shoot

    void ShootLittleBullet(LittleBullet theLittleBullets[]) {//here we will pass as argument all the bullets we have
        if(explotingNow){
            return;
        }
        
        if(!canShoot()){
            return;
        }
        
         int i=0;
        // If no little bullet is idle, nothing fires and lastShoot is unchanged.
        for ( i =0;i< theLittleBullets.length; i++) {
            if (!theLittleBullets[i].isBeingShooted()) {
               theLittleBullets[i].BulletShoot(this);
               this.setFrameSequence(SHOOT_FRAME_SEQUENCE);
               bolShooting = true;
               
               lastShoot=MCCanvas.intGameTicks;
               break;
            }
            
        }//ends for
       
    }//end of ShootLittleBullet
    
    void Fly() {
        if (explotingNow){
             return;
        }
        
     this.setFrameSequence(FRAME_SEQUENCE);//do animation
     bolShooting = false;
    }
    
   public void  Explote() throws Exception{
         if(explotingNow)return;
         explotingNow=true;
          // Unlike FinalEnemy.Explote, a setImage failure here reaches the caller.
          this.setImage(MCLayerManager.theExplossion, Explossion.WIDTH, Explossion.HEIGHT);
        
         this.move(3, -20);
      this.setFrameSequence(EXPLOTING_FRAME_SEQUENCE);
    }
   
   public boolean canShoot(){
      // Integer division: at speed 2 a shot needs more than 5 ticks since the last; above 10 a one
      // tick gap is enough, and a speed of 0 throws ArithmeticException. Math.abs keeps this
      // working when the tick count is below lastShoot.
      if(Math.abs(lastShoot-MCCanvas.intGameTicks)> 10/MobileCobra.config_GameSpeed){//wait some ticks between every shoot
          return true;
      }
       else{
          return false;
      }
    }

    void vibrate() {
        MCCanvas.theDisplay.vibrate(50);
  }
 
}
