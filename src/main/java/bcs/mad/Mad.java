package bcs.mad;

import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.AdController;
import unnamed.AdLauncher;
import unnamed.InterstitialForm;

/** The Mad ad system, as a MIDlet sees it. */
public class Mad
{
    /**
     * Sets Mad up for the MIDlet and starts loading ads from the server named by the MIDlet's
     * Mad-Server-URL attribute. Returns false when Mad is running already.
     */
    public boolean init(MIDlet midlet, String appId, DestroyListener destroyListener, FullScreenListener fullScreenListener)
    {
        synchronized (AdController.lock) {
            if (AdController.enabled) {
                return false;
            }
            listener = fullScreenListener;
            AdController.init(midlet, appId, destroyListener);
            return true;
        }
    }

    /**
     * Shows a full-screen ad, then 'previous'. Before any ad is there, it waits for the ads
     * being loaded.
     */
    public void doMadFullScreen(Displayable previous)
    {
        synchronized (AdController.lock) {
            this.previous = previous;
            if (!AdController.started && null == AdController.getGroup(1).first()) {
                AdController.instance.waiting = this;
                return;
            }
            currentForm = AdLauncher.createAdForm(this, false, previous);
        }
    }

    /** Sends the views and clicks counted so far to the server. */
    public void sendStatistics()
    {
        AdController.stats.flush();
    }

    public void destroy()
    {
        AdController.cleanup();
    }

    public InterstitialForm currentForm;
    public FullScreenListener listener;
    public Displayable previous;
}
