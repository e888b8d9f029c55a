package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;

public class BackGround extends TiledLayer
{
	public BackGround() throws Exception
	{
		//we create a new TiledLayer, using a 'super'
		//call in the constructor
		super(ROWS, COLS,
				Image.createImage("/pics/DesertBackGround.png"),
				TILE_WIDTH, TILE_HEIGHT);
//		fill my tile array w/ the tiles
//		I want to use
		System.out.println("Background Super Excecuted");
		TOP_Y = MCLayerManager.DISP_HEIGHT-TILE_HEIGHT;
		System.out.println("Top Y done");
		//position me to the very upper-left, the
		//default behavior anyway
		this.setPosition(0,0);
		System.out.println("Possition done");
		bgTiles = new int[ROWS*COLS];
		int randomAux;
				
		// Draws tile indices 1..5 by retrying 1..8 until it is at most TILE_BREACKPOINT; a 5
		// writes 5, 6, 7 into three consecutive cells, cut off at the array end.
		for(int i=0; i<(ROWS*COLS);i++){
			while((randomAux = Enemy.getRandomInt(X_TILE_CYCLE)+1)>TILE_BREACKPOINT);
			if(randomAux<TILE_BREACKPOINT){
				bgTiles[i] = randomAux;
			}else if(randomAux== TILE_BREACKPOINT){
				bgTiles[i]=TILE_BREACKPOINT;
				if(++i<(ROWS*COLS)) 
				bgTiles[i]=TILE_BREACKPOINT+1;					
				if(++i<(ROWS*COLS))
					bgTiles[i]=TILE_BREACKPOINT+2;
			}
			
		}
		
	    for(int i=0;i<COLS;i++)
	      for(int j=0;j<ROWS;j++)
	      {
	    	  System.out.println("CELL j:"+ j +" i:" +i);
	    	  
	        // The +1 shifts the index, so cell (0,0) takes bgTiles[1] and the last cell wraps to
	        // bgTiles[0].
	        this.setCell(j, i,
	           bgTiles[(((i*ROWS)+j+1) % bgTiles.length) ]);
	      }
	    
	    System.out.print("background created");
		
	}
	
	void reset(){
		
		this.setPosition(0,0);	
	}
	
	void advance(int tickCount){
	}
	
	void moveUpponPrevious(){
		// getHeight is the whole layer, 10 rows x 20 = 200, so this moves up 400 pixels.
		int tileHeight = this.getHeight()*2;
		this.move(0,-tileHeight);
	}
	
	
	
	//define the dimensions of my back-
	//ground image
	static int TILE_WIDTH=20;
	static int TILE_HEIGHT=20;
	static int ROWS=20;
	static int COLS=10;
	static int Y_TILE_CYCLE=1;
	static int X_TILE_CYCLE=8;
	static int TILE_BREACKPOINT=5;
	static int[] bgTiles;
	static int TOP_Y;
	static int GAMESPEED = 10;
	
	int intSequenceIndex=0;
	int intAnimatedTileIndex;
	
	
}
