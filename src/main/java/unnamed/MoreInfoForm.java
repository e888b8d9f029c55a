/*
 * Form that asks for one value: build lays out a title and a text field, remembers the current
 * screen and shows itself; Ok or Cancel returns to that screen and tells the listener whether a
 * value was stored.
 */
package unnamed;

import bcs.mad.MoreInfoClickThrough;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

public final class MoreInfoForm extends Form implements CommandListener {
	public MoreInfoClickThrough info;
	public FinishListener listener;
	public Displayable previous;
	public TextField input;

	public MoreInfoForm(MoreInfoClickThrough info, FinishListener listener) {
		super("More information");
		this.listener = listener;
		this.info = info;
		return;
	}

	public final void build() {
		append(new StringItem(info.title(), ""));
		// The prompt starts on a new line below the title; input is capped at 40 characters with
		// the caller's constraints.
		input = new TextField("\n" + info.prompt(),
				info.defaultText(), 40, info.constraints());
		append(input);

		addCommand(new Command("Ok", Command.OK, 1));
		addCommand(new Command("Cancel", Command.CANCEL, 1));
		setCommandListener(this);

		Display d = Display.getDisplay(AdController.getMidlet());
		previous = d.getCurrent();
		d.setCurrent(this); /* MicroEmulator's setCurrentItem does not show the form */
		d.setCurrentItem(input);

		return;
	}

	private void dismiss(boolean accept) {
		AdController.setCurrent(previous);
		if (null != listener) listener.finished(accept);
		return;
	}

	public final void commandAction(Command cmd, Displayable disp) {
		boolean accept = false;

		// Commands are told apart by label text, so any other command is ignored; Ok with an empty
		// field dismisses as a failure without setting the value.
		if (0 == cmd.getLabel().compareTo("Ok")) {
			if (0 != input.getString().length()) {
				info.setValue(input.getString());
				accept = true;
			}
			dismiss(accept);
		} else if (0 == cmd.getLabel().compareTo("Cancel")) dismiss(false);

		return;
	}
}
