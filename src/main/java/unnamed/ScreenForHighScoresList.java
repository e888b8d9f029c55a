package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

// ScreenForHighScoresList screen
class ScreenForHighScoresList extends List implements CommandListener {
	private MobileCobra midlet; 
	private Command exitCommand;
	
	public static final int HIGH_SCORES=5;
	/**
	 * Five rows of [rank, name, score], refilled by loadHighScores.
	 */
	public static String highScoresArray[][]=new String[HIGH_SCORES][]; 

	public static final String HIGH_SCORES_PREFIX="HIS_";
	public static final int HIGH_SCORES_NAME_START=0;
	/**
	 * Record layout: a 3-character name followed by the score, e.g. "ABC042". Each record must be
	 * at least 3 characters long, or the name substring throws.
	 */
	public static final int HIGH_SCORES_SCORE_START=3;
	
	private static int CurrentHighScorePosition;
	private static String theCurrentScoreString;
	
	static{
		for(int i=0;i < highScoresArray.length; i++	){
			//size for the high scores
			highScoresArray[i]=new String[3];
			
		}
	}
	
	
	ScreenForHighScoresList(MobileCobra midlet) {
		super("High Scores",Choice.IMPLICIT);
		this.midlet = midlet;

		setFitPolicy(Choice.TEXT_WRAP_ON);
		
		//load the high scores
		loadHighScores();
		// Create command objects
		exitCommand = new Command("Menu", Command.EXIT, 1);
		
		// Add commands
		addCommand(exitCommand);
		
		// Set commands listener
		setCommandListener(this);
	} // ScreenForHighScoresList()
	
	public void commandAction(Command c, Displayable d) {

		if (c == exitCommand) {
			midlet.menu_BackToMenuFromInstructions();
		} // if (c == exitCommand)
	} // commandAction()

	void loadHighScores () {
		// clear
		this.deleteAll();
		String theHighScoreRecord;
			for (int i=1;i<=HIGH_SCORES;i++) {
				highScoresArray[i-1][0]= ""+i;
				// get the record with the high score
				theHighScoreRecord= getHighScore(HIGH_SCORES_PREFIX+i);
				//obtain the nama and the score
				highScoresArray[i-1][1]=getName(theHighScoreRecord);
				highScoresArray[i-1][2]=getScore(theHighScoreRecord);

				//append the item
				this.append(highScoresArray[i-1][0]+" -"+
						highScoresArray[i-1][1]+" -"+
						highScoresArray[i-1][2], null);
			}// for		
	}// loadHighScores
	
	String getHighScore(String recordID){
		return DataManager.getRecord(recordID);
	}//getHighScore
	
	String getName(String theRecordInstance){
		return theRecordInstance.substring(HIGH_SCORES_NAME_START,
				HIGH_SCORES_SCORE_START);
	}//getName
	
	String getScore(String theRecordInstance){
		return theRecordInstance.substring(HIGH_SCORES_SCORE_START);
	}//getScore
	
	int getScorePosition(int theCurrentScore){

		// Keeps the last three digits: 42 gives "00042" and then "042". Scores above 999 lose
		// their leading digits.
		theCurrentScoreString="000"+theCurrentScore;
		int size=theCurrentScoreString.length();
		//keep only three digits
		theCurrentScoreString=theCurrentScoreString.substring(size-3);
		
		for(int i=0; i< highScoresArray.length	; i++ ){
			//compare the strings
			int result=theCurrentScoreString.compareTo(highScoresArray[i][2]);		
			//this is the current position
			CurrentHighScorePosition=i+1;
			if(result > 0){
				return CurrentHighScorePosition;
			}//if result
		}//for					
		return -1;
	}//getScorePosition
	
	//update the high score for a midlet
	void updateHighScore(String theName){
		
		//for the name add ___ and then cut the three first characters
		theName=(theName+"___");
		// Pads or truncates the name to exactly 3 characters, e.g. "AB" becomes "AB_".
		theName=theName.substring(0,3);
		//update the high scores
		DowngradeUsers(CurrentHighScorePosition);
		DataManager.setRecord(HIGH_SCORES_PREFIX+CurrentHighScorePosition, "" 
				+ theName + theCurrentScoreString);
	}//updateHighScores
	
	
	// move the stored scores one position down, starting at fromPosition
	void DowngradeUsers(int fromPosition ){
		// Reads from the in-memory array, not the records, so writing ranks upward does not
		// cascade. HIS_(i+1) receives old rank i, the old rank 5 is dropped, and from position 5
		// the loop does nothing.
		for(int i=fromPosition; i< highScoresArray.length	; i++ ){
			DataManager.setRecord(HIGH_SCORES_PREFIX+(i+1), "" + highScoresArray[i-1][1] + highScoresArray[i-1][2]);					
		}//for
	}//DowngradeUsers
}
