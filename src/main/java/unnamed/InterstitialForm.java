package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

public final class InterstitialForm extends Form implements CommandListener, FinishListener {
	private FinishListener listener;
	private AdSlot page;

	public InterstitialForm(FinishListener listener) {
		super("");
		this.page = AdController.getGroup(1).first();
		setCommandListener(this);
		this.listener = listener;
	}

	public final void commandAction(Command c, Displayable d) {
		if (page.getClickThroughs().hasMoreElements()) (new ClickThroughList(page, listener)).populate();
		else
			synchronized (AdController.lock) {
				listener.finished(true);
			}
	}

	public final void finished(boolean success) {
		listener.finished(success);
	}

	public final void load() {
		if (null == page) listener.finished(false);
		else {
			Image i;
			boolean prep = null == (i = page.image()) ? true : i.getHeight() < AdController.maxImageHeight();
			page.prepare(this, prep);
			setTitle(page.getTitle());
			AdController.setCurrent(this);
			AdController.stats.recordView(page);
			new CommandDelayThread(this, new Command("Continue", Command.OK, 1), this);
		}
	}
}
