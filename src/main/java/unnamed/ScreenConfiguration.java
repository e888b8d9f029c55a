/*
 * Shows the vibrator and speed settings as an implicit list. Selecting a row changes the shared
 * setting in MobileCobra, stores it through DataManager under VIBRA or SPEED, and rewrites that
 * row's text in place. The back command returns to the menu, which also reloads the high scores
 * list.
 */
package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

// ScreenConfiguration screen
class ScreenConfiguration extends List implements CommandListener {

	private final MobileCobra midlet;
	private final Command backCommand;

	ScreenConfiguration(MobileCobra midlet) {

		super("Configuration", Choice.IMPLICIT);
		this.midlet = midlet;

		append(config_getVibrator(),null);
		append(config_getGameSpeed(),null);
		

		
		// Create command objects
		backCommand = new Command("Menu", Command.BACK, 1);

		// Add commands
		addCommand(backCommand);

		// Set commands listener
		setCommandListener(this);

	} // ScreenConfiguration()

	public void commandAction(Command c, Displayable d) {

		if (c == List.SELECT_COMMAND) {
			int index = this.getSelectedIndex();
			if (index!=-1) {
				// getSelectedIndex is zero-based, so rows 0 and 1 become cases 1 and 2.
				index++;//the real possition
				switch (index) {

				case 1:
					// config vibrator
					this.set(0,config_changeVibrator(),null);
					break;
				case 2:
					// configure the game speed
					this.set(1,config_changeGameSpeed(),null);
					
					break;

				
				}
			}
		} // if (c == List.SELECT_COMMAND)
		else if (c == backCommand) {
			midlet.menu_BackToMenuFromInstructions();
		} // if (c == backCommand)

	} // commandAction()

	/**
	 * Besides building the label, this stores the current value, so building the screen also saves
	 * VIBRA.
	 */
	String config_getVibrator() {
		if (MobileCobra.config_Vibrator) {
			DataManager.setRecord("VIBRA","ON");
			System.out.println("on");
			return "Vibrator(iDEN only): ON";
		} // if (config_Vibrator)
		else {
			DataManager.setRecord("VIBRA","OFF");
			System.out.println("off");
			return "Vibrator(iDEN only): OFF";
		} // else from if (config_Vibrator)
	} // config_getVibrator()

	String config_changeVibrator() {
		MobileCobra.config_Vibrator = !MobileCobra.config_Vibrator;
		return config_getVibrator();
	} // config_changeVibrator()

	String config_getGameSpeed() {
		return "Speed (1-5): "+MobileCobra.config_GameSpeed;
	} // config_getGameSpeed()

	/**
	 * Speeds wrap from 5 back to 1, so 3 becomes 4 and 5 becomes 1; a value already above 5 also
	 * becomes 1.
	 */
	String config_changeGameSpeed() {

		// cycle the speed from 1 to 5
		MobileCobra.config_GameSpeed=(MobileCobra.config_GameSpeed >= 5) ?1:++MobileCobra.config_GameSpeed ; 
		
		DataManager.setRecord("SPEED",""+MobileCobra.config_GameSpeed);

		return config_getGameSpeed();
	} // config_changeGameSpeed()

}
