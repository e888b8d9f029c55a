package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

// ScreenForHighScoresForm screen
class ScreenForHighScoresForm extends Form implements CommandListener {
	private MobileCobra midlet; 
	private Command exitCommand,saveCommand;
	/**
	 * Static, so every form instance shares one text field.
	 */
	private static NameInputText theNameInputText; 
	
	ScreenForHighScoresForm(MobileCobra midlet) {

		super("HIGH SCORES");
		this.midlet = midlet;

		// Append the item
		append("You got a high score!!!");
		
		 try {             
			 // Creat the text field
			 theNameInputText =  new NameInputText(this);
             }         
		 catch (Exception err) { 
			 // A creation failure is only printed.
			 System.out.println (err.toString());
             }     
		append(theNameInputText);
		
		// Create command objects
		exitCommand = new Command("Menu", Command.EXIT, 1);
		// Both commands share the EXIT type and are told apart by identity in commandAction.
		saveCommand = new Command("Save", Command.EXIT, 1);

		// Add commands
		addCommand(exitCommand);
		addCommand(saveCommand);
		
		// Set commands listener
		setCommandListener(this);
	} // ScreenForHighScoresForm()
	
	/**
	 * Save relies on the rank and score string left by the last getScorePosition call, then shows
	 * the web screen.
	 */
	public void commandAction(Command c, Displayable d) {

		if (c == exitCommand) {
			midlet.menu_BackToMenuFromHSForm();
		} // if (c == exitCommand)
		else if (c == saveCommand) {
			// SAVE NAME!!!
			midlet.highScoresList.updateHighScore(theNameInputText.getString());
			// show the web screen
			midlet.appAction_Web();
		} // if (c == saveCommand)

	} // commandAction()

//add a Text field
	static class NameInputText extends TextField { 
		  final ScreenForHighScoresForm outer;
		  //constructor 

		  NameInputText(ScreenForHighScoresForm form) { 
			  // Input is limited to 3 characters, the width of the name field in a stored record.
			  super ("Type your inititials:", null, 3, TextField.ANY); 
			  outer = form;
		 } 
	} 
}
