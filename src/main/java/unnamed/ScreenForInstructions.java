/*
 * A form that shows fixed game instructions and has one Menu command back to the main list.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

// ScreenForInstructions screen
class ScreenForInstructions extends Form implements CommandListener {
	private final MobileCobra midlet;
	private final Command backCommand;



	/**
	 * The key mapping here is text only; this form reads no keys.
	 */
	private static final String instructions = "The Game:\n" +
			"You are the pilot of the Plane.\n"+
			"Mission: Shut down all enemy aircaft (helicopters) and destroy the alien tank.\n"+
			"Move: arrow keys.\n"+
			"Weapons:\n"+
			"-Gun Machine: 7-9\n"+
			"-Missile: 1-3\n"+
			"Configuration:\n"+
			"Select the item to configure and press 'ok' to change the value \n"+
			"Note: High scores are not available";
	
	
	ScreenForInstructions(MobileCobra midlet) {
		super("Instructions");
		this.midlet = midlet;

		// Append the item
		append(new StringItem(null, instructions));
		
		// Create command objects
		backCommand = new Command("Menu", Command.BACK, 1);

		// Add commands
		addCommand(backCommand);

		// Set commands listener
		setCommandListener(this);
	} // ScreenForInstructions()
	
	/**
	 * Menu is the only command added, so every command goes back. The call it makes also reloads
	 * the high scores before the menu is displayed.
	 */
	public void commandAction(Command c, Displayable d) {
		midlet.menu_BackToMenuFromInstructions();
	} // commandAction()

}
