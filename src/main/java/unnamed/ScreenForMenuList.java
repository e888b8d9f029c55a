/*
 * Builds the main menu as an implicit list of five entries with icons and sends each selection to
 * the matching MobileCobra action; Exit quits the MIDlet. The icons are static, so restoreMenu can
 * reuse the play icon when it puts back the first row's label.
 */
package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

// ScreenForMenuList screen
class ScreenForMenuList extends List implements CommandListener {
	private MobileCobra midlet; 
	private Command exitCommand;

	
	//The icons for the menu
	private static Image thePlayIcon;
	private static Image theInstructionsIcon;
	private static Image theConfigurationIcon;
	private static Image theHighScoresIon;
	private static Image theLinkIcon;

	ScreenForMenuList(MobileCobra midlet) {
		super("Mobile Fighter",Choice.IMPLICIT);
		
		System.out.println(" creating menu list");
		this.midlet = midlet;
		System.out.println(" menu list fit policy");
		setFitPolicy(Choice.TEXT_WRAP_ON);

		System.out.println(" menu list font ");
		
		//add images
		try{
		// If any image fails to load, it and the images after it are not assigned, and their rows
		// are appended without that icon.
		thePlayIcon = Image.createImage("/menuIcons/Play.png");
		theInstructionsIcon = Image.createImage("/menuIcons/Instructions.png");
		theConfigurationIcon = Image.createImage("/menuIcons/Configuration.png");
		theHighScoresIon = Image.createImage("/menuIcons/HighScores.png");
		theLinkIcon = Image.createImage("/menuIcons/link.png");
		
		}catch(Exception e){
			System.out.println("Error loading menu icons images");
		}
		
		System.out.println(" menu adding content");
		try{
			
		// Append the items
		
		this.append("Play Game", thePlayIcon);
		this.append("Instructions", theInstructionsIcon);
		this.append("Configuration", theConfigurationIcon);
		this.append("High Scores", theHighScoresIon);
		this.append("Full Version", theLinkIcon);
		}catch(Exception ex){
			System.out.println(" error adding content" + ex.toString());
		}
		System.out.println(" menu adding command");
		// Create command objects
		exitCommand = new Command("Exit", Command.EXIT, 1);
		
		// Add commands
		addCommand(exitCommand);
		
		System.out.println(" menu setting command listener");
		// Set commands listener
		setCommandListener(this);

		System.out.println(" menu list done");
	} // ScreenForMenuList()
	
	public void commandAction(Command c, Displayable d) {
		
		if (c == List.SELECT_COMMAND) {
			// Get selected item
			int index = this.getSelectedIndex();
			// -1 means nothing is selected, so the command is ignored.
			if(index==-1)return;
			// Shift to the 1-based case numbers below, so row 0 (Play Game) is case 1.
			index++;
			
			switch (index) {
			//play
			case 1:
				// The first row reads Wait... while the game starts; menu_BackToMenuFromGame calls
				// restoreMenu to put Play Game back.
				this.set(0, "Wait...", thePlayIcon);
				midlet.userAction_NewGame();
				break;
				
			//instructions
			case 2:
				midlet.userAction_Instructions();
				break;
			
			//configuration
			case 3:
				midlet.userAction_Configuration();
				break;
				
			//high scores
			case 4:
				midlet.userAction_HighScore();
				break;

			//full version
			case 5:
				midlet.userAction_FullVersion();
				break;

			} // switch
		}// if
		
		else if (c == exitCommand) {
			// Quit runs destroyApp and then notifyDestroyed on the MIDlet.
			midlet.userAction_Quit();
		} // if

	} // commandAction()

	public void restoreMenu(){
		this.set(0, "Play Game", thePlayIcon);
	}
}
