/*
 * Form shown after a score is sent, with a fixed thank-you message and a single Menu command.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

class ScreenForWeb extends Form implements CommandListener {

    private final MobileCobra midlet;

    //Construct commands
    private final Command backCommand;
    private final static String myMessage = "Thanks for playing Mobile Cobra Strike. Please visit www.arcade.example for more free games.";
    
    ScreenForWeb(MobileCobra midlet) {
        super("Score Sent");
        this.midlet = midlet;
        //Insert text
        this.append(new StringItem(null, myMessage));
        //Create a back command
        backCommand = new Command("Menu", Command.BACK, 1);
        this.addCommand(backCommand);

        this.setCommandListener(this);
    }

    /**
     * Detects command events
     * @param c The command which was activated
     */
    public void commandAction(Command c, Displayable d) {
        // Every command returns to the menu, since Menu is the only command added.
        midlet.menu_BackToMenuFromInstructions();
    }
}
