/*
 * A form that shows a fixed full-version notice and has a single Menu command.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

// ScreenForFullVersion screen
class ScreenForFullVersion extends Form implements CommandListener {
	private final MobileCobra midlet;
	private final Command backCommand;


	private static final String screenText =  "FULL VERSION:\n"+
	"Get the full version for free, go to: www.game-site.example";
	
	ScreenForFullVersion(MobileCobra midlet) {

		super("Full Version");
		this.midlet = midlet;

		// Append the item
		append(new StringItem(null, screenText));

		// Create command objects
		backCommand = new Command("Menu", Command.BACK, 1);

		// Add commands
		addCommand(backCommand);

		// Set commands listener
		setCommandListener(this);
	} // ScreenForFullVersion()

	/**
	 * Menu is the only command added, so any command returns to the menu. That path also reloads
	 * the high scores list before the menu is shown.
	 */
	public void commandAction(Command c, Displayable d) {

		midlet.menu_BackToMenuFromInstructions();

	} // commandAction()


}
