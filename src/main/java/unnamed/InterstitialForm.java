/*
 * Interstitial form for the first ad of group 1: load fills and shows it, records a view, and
 * starts a delay thread that adds Continue; that command opens the ad's click-through list or ends
 * with success.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

public final class InterstitialForm extends Form implements CommandListener, FinishListener {
	private FinishListener listener;
	private AdSlot ad;

	public InterstitialForm(FinishListener listener) {
		super("");
		this.ad = AdController.getGroup(1).first();
		setCommandListener(this);
		this.listener = listener;
	}

	public final void commandAction(Command c, Displayable d) {
		if (ad.getClickThroughs().hasMoreElements()) (new ClickThroughList(ad, listener)).populate();
		else
			synchronized (AdController.lock) {
				listener.finished(true);
			}
	}

	public final void finished(boolean success) {
		listener.finished(success);
	}

	public final void load() {
		if (null == ad) listener.finished(false);
		else {
			Image i;
			// True when the ad has no image or the image is shorter than the controller's maximum,
			// e.g. height 80 under a maximum of 100.
			boolean withImage = null == (i = ad.image()) ? true : i.getHeight() < AdController.maxImageHeight();
			ad.prepare(this, withImage);
			setTitle(ad.getTitle());
			AdController.setCurrent(this);
			AdController.stats.recordView(ad);
			new CommandDelayThread(this, new Command("Continue", Command.OK, 1), this);
		}
	}
}
