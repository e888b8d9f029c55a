/*
 * Closes an interstitial: clears the Mad's current form, then either exits the app in fullscreen
 * mode or, while the controller is active, notifies the Mad's listener and restores the earlier
 * screen; success is ignored.
 */
package unnamed;

import bcs.mad.Mad;

import javax.microedition.lcdui.Displayable;

public final class MadCloseListener implements FinishListener {
	private boolean fullScreen;
	private Displayable displayable;
	private Mad mad;

	public MadCloseListener(Mad mad, boolean fullScreen, Displayable displayable) {
		this.displayable = displayable;
		this.fullScreen = fullScreen;
		this.mad = mad;
		return;
	}

	public final void finished(boolean success) {
		mad.currentForm = null;
		if (fullScreen) {
			ExitHandler.exitApp();
			return;
		} else if (!AdController.isActive()) return;

		if (null != mad.listener) mad.listener.finishedFullScreen();
		if (null != displayable) AdController.setCurrent(displayable);
		return;
	}
}
