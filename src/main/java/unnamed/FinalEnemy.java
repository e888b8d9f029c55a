/*
 * Runs the boss enemy: it is created hidden, and StartFinal shows it, resets it to the top of the
 * current screen and marks the final fight as started. Each advance call does one of three things.
 * While exploding, it counts down the explosion frames and then declares the player the winner.
 * Once started and walking, it climbs by the game speed each tick. Otherwise it begins walking
 * once its Y passes below the current top bound. While started and walking, it launches one idle
 * enemy bullet every 50 game ticks.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.Sprite;

public class FinalEnemy extends Enemy{
   
    static int START_AT=2800;
    static int WIDTH=79;
    static int HEIGHT=41;
    
    
    boolean crashable=true;
    int health=200;
    static int stepLength=20;
    
    boolean resting=false;
    
    boolean finalStarted=false;
    
    boolean walkingRight=false;
    
     boolean explotingNow=false;
     /**
      * Each frame index repeats for several ticks, so the array length is the number of advance
      * calls the explosion lasts.
      */
     static int[] EXPLOTING_FRAME_SEQUENCE={0,0,0,0,1,1,1,1,1,1,2,2,2,2,2,2,2,2,2,3,3,3,3,3,3,3,3,3,3,4,4,4,4,4,4,4,4,4,4,5,5,5,5,5,5,5,5,6,6,6,
      6,6,6,6,6,7,7,7,7,7,8,8,8,8};
        /**
         * Starts at the sequence length and is post-decremented in advance, so the explosion ends
         * on exactly that many exploding calls.
         */
        int exploting_cycle=EXPLOTING_FRAME_SEQUENCE.length;
     
    static int[] FRAME_SEQUENCE={
            0
            };
    
    static int[] WALKNIGRIGHT_FRAME_SEQUNCE={
            0
            };
    
    public int wrapX = 1;
    Random theRandom=new Random();
  
    
    static Image theEnemyImage;
    boolean bolLeft; //are we walking to left?

    int intY;   //vertical offset from the current top of the screen
    
   
    public FinalEnemy() throws Exception{
       
        super("/pics/FinalEnemy.png",WIDTH,HEIGHT,FRAME_SEQUENCE);
        theEnemyImage = Image.createImage("/pics/FinalEnemy.png");
        // reset(EnemyBullet[]) later sets this to 0, and reset() places the sprite at
        // intCurrentTopY minus this offset.
        intY = MCLayerManager.DISP_HEIGHT - HEIGHT ;
        bolLeft=true;
        this.setVisible(false);
        this.setFrameSequence(FRAME_SEQUENCE);
        
        System.out.print("final enemy created");
    }
    
    /**
     * Puts the left edge at mid-screen with Y 0, and re-arms every enemy bullet, so each array
     * element must be non-null.
     */
    void reset(EnemyBullet theEnemyBullets[]){
        
            wrapX=1;
        
        explotingNow=false;
        
        this.setVisible(false);
       
        
         intY= 0; //so i have current spot

     
     try {
      this.setImage(theEnemyImage,WIDTH,HEIGHT);
        } 
      catch (Exception e) {
        System.out.println("error on loading enemy image");}

        this.setPosition(MCLayerManager.DISP_WIDTH/2,intY);
      
      
      exploting_cycle=EXPLOTING_FRAME_SEQUENCE.length;
     this.setFrameSequence(FRAME_SEQUENCE);
     crashable=true;
     health=200;
        
     walkingRight=false;
     
     if(theEnemyBullets!=null){
      for (int i=0;i<theEnemyBullets.length;i++){
          theEnemyBullets[i].reset();
      }
     }
  
    }
    
    void reset(){
        
            wrapX=1;
        
        explotingNow=false;
        
     
     try {
      this.setImage(theEnemyImage,WIDTH,HEIGHT);
        } 
      catch (Exception e) {
        System.out.println("error on loading enemy image");}

        // Centers the sprite; for example, a display width of 240 gives x = 120 - 39 = 81, using
        // integer division.
        this.setPosition(MCLayerManager.DISP_WIDTH/2-WIDTH/2,MCLayerManager.intCurrentTopY-intY);
      
      
      exploting_cycle=EXPLOTING_FRAME_SEQUENCE.length;
     this.setFrameSequence(FRAME_SEQUENCE);
     crashable=true;
     
     health=200;
     
  
     walkingRight=false;
     
     // Cleared here, so callers that want the fight running must set it after reset, as StartFinal
     // does.
     finalStarted=false;
        
    }
    
    
    void advance(Helicopter aBomber,int tickCount,boolean left,int currentTopBound,int currentBottomBound){
        
        if(explotingNow){
            // With a starting cycle of N, the check sees 1 on the N-th exploding call. That call
            // ends the game with the player winning.
            if((exploting_cycle--)==1){
            
            MCCanvas.PlayerWins=true;
            MCCanvas.setGameOver();
            reset();
            }
            this.nextFrame();
            
            return;
       
        }//end for exploting enemy
         if(this.isFinalStarted()==true && walkingRight==true){
           walkRight();
       
        }
        
          
        else if (this.getY()>MCLayerManager.intCurrentTopY){
            // Only sets walkingRight; movement and shooting still also require finalStarted.
            startWalking();
        }
          ShootTheBomber(MCLayerManager.theEnemyBullets);
      
  
    }//end of advance
    
    void walkRight(){
        // Moves up the Y axis at the same per-tick rate the helicopter's advance uses.
        this.move(0,-MobileCobra.config_GameSpeed);
        this.nextFrame();
      
    }
    
    public void Explote(){
        
        // Guard keeps repeated hits from restarting the explosion countdown and offset.
        if(explotingNow)return;
        explotingNow=true;
        crashable=false; //cannot be attacked
        
         try {
            this.setImage(MCLayerManager.theExplossion, Explossion.WIDTH, Explossion.HEIGHT);
        } catch (Exception e) {}
        // Shifts the sprite 10 pixels up before showing the explosion sheet.
        this.move(0,-10);
      this.setFrameSequence(EXPLOTING_FRAME_SEQUENCE);
       
    }

    public boolean isFinalStarted() {
        return finalStarted;
    }

    void startWalking() {
       walkingRight=true;
       this.setFrameSequence(WALKNIGRIGHT_FRAME_SEQUNCE);
       
    }

    public void StartFinal() {
        
        this.setVisible(true);
        
        // Makes the enemy visible before reset, since reset does not change visibility and clears
        // finalStarted.
        reset();
       finalStarted=true;
    }
    
    
    void ShootTheBomber(EnemyBullet theEnemyBullets[]) {
      // Fires only on ticks that are multiples of 50, such as 0, 50 and 100.
      if(MCCanvas.intGameTicks%50!=0)return;
      
       if(!(this.isFinalStarted()==true && walkingRight==true))return;
        
         int i=0;
        // Takes the first idle bullet only; if every bullet is in flight, nothing is fired this
        // time.
        for ( i =0;i< theEnemyBullets.length; i++) {
            
            if (!theEnemyBullets[i].isBeingShooted()) {
               theEnemyBullets[i].BulletShoot(this);
               break;
            }
            
        }//ends for
        
      
    }
}
