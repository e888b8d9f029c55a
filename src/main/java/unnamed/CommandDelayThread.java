/*
 * Thread that starts itself and, once the form is on screen, waits four more seconds before adding
 * the command and showing the form again.
 */
package unnamed;

import javax.microedition.lcdui.Command;

public final class CommandDelayThread extends Thread {
	private InterstitialForm form;
	private Command command;
	private FinishListener callback;

	public CommandDelayThread(InterstitialForm form, Command cmd, FinishListener listener) {
		this.form = form;
		command = cmd;
		callback = listener;
		start();
		return;
	}

	public final void run() {
		try {
			// Polls every 250 ms; if the controller goes inactive first, the loop ends and the
			// check below reports failure after the four-second wait.
			while (!form.isShown() && AdController.isActive())
				sleep(250);
			/* Keep the ad on screen a while before offering the command. */
			sleep(4000);
		} catch (InterruptedException e) {
			callback.finished(false);
			return;
		}
		if (!AdController.isActive()) {
			callback.finished(false);
			return;
		}
		form.addCommand(command);
		AdController.setCurrent(form);
		return;
	}
}
