package unnamed;

import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.Sprite;

public class LittleBullet extends Missile {
    static int WIDTH=5;
    static int HEIGHT=4;
    
    static int bulletSpeed=6;
    public LittleBullet() throws Exception{
        super("/pics/LittleBullet.png", WIDTH,HEIGHT);
            super.Xoffset=3;
            super.Yoffset=0;
            System.out.print("little bullet created");
    }
       
   
      void advance(){
          if(bolShooting==false) return;//wont advance because still not shooted
         
         
           if (this.getY() < MCLayerManager.intCurrentTopY) {
          reset();
          return;
       }
            //if we are here, then this bullet is still shooting
         if (super.explotingNow) {
        // An exploding bullet creeps up 2 px per tick; a live one climbs 6 times config_GameSpeed,
        // e.g. 12 px at speed 2.
        this.move(0, -HEIGHT/2);
           if ((super.exploting_cycle--) == 0) {
              reset();//reseting bullet deactivates it
          }
      }
         
       else{
          this.move(0,-bulletSpeed*MobileCobra.config_GameSpeed);
       }
      
      this.nextFrame();
    }


    /**
     * Returns 1 for a killed enemy, 50 for a killed final enemy, else 0. The enemy array is read
     * up to its first null. A bullet damages only once: after Explote, later calls stop at the
     * explosion checks.
     */
    int checkHit(Enemy theEnemies[],int damage) {
         //if this bullet is hitting the enemy
        
        
      for (int i = 0; i < theEnemies.length; i++) {
           //we have to check every enemy on the screen
            if(theEnemies[i]==null)break;
            if (this.collidesWith(theEnemies[i], false)){
              //if this bullet is exploting, or the enemy is exploting, then we wont decrease the energy of others
              if ((theEnemies[i].explotingNow)  || (super.explotingNow)){
               // Ends the enemy scan but still checks the final enemy.
               break;
            }
                Explote();//bullet explotion
            
             theEnemies[i].health  -= damage;
             
             if(theEnemies[i].health <=0){
                 
                    theEnemies[i].Explote();
             // A kill returns here, so the final enemy is not checked in the same call.
             return 1;//increase one more enemy killed
         }
        }//ends if collides

      }//ends for

      // False while theFinalEnemy is null.
      if(MCLayerManager.theFinalEnemy instanceof FinalEnemy){

      //here i check if we have hit the final enemy
      if (this.collidesWith(MCLayerManager.theFinalEnemy, false)){//hitting the final enemy
            if ((MCLayerManager.theFinalEnemy.explotingNow) || (super.explotingNow)){
              return 0;
           }
          this.Explote();//bullet explotion
       MCLayerManager.theFinalEnemy.health -= damage;
       
          if(MCLayerManager.theFinalEnemy.health <=0){
                
                MCLayerManager.theFinalEnemy.Explote();
                return 50;}//marks that the final enemy was killed
      }
      }//ends if final enemy
      
            return 0;
      }
}
