package bcs.mad;

import javax.microedition.io.ConnectionNotFoundException;

import unnamed.AdController;
import unnamed.FinishListener;

/** A click-through of an ad: a link that the phone opens. */
public class ClickThroughItem
{
    public ClickThroughItem(String text, String url)
    {
        this.text = text;
        this.url = url;
    }

    public String getPrefix()
    {
        return "Web: ";
    }

    /**
     * Reports false only when the platform cannot handle the URL; otherwise true, once the request
     * has been handed to the platform.
     */
    public void open(FinishListener listener)
    {
        try {
            AdController.getMidlet().platformRequest(url);
        } catch (ConnectionNotFoundException err) {
            listener.finished(false);
            return;
        }
        listener.finished(true);
    }

    public String text;
    public String url;

    /** What the click-through hands on when it is clicked. */
    public String clickData;
}
