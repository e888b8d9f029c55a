/*
 * Turns a finish notification into a click-through: on success it passes the slot and click data
 * to the shared ad controller, then tells the next listener.
 */
package bcs.mad;

import unnamed.AdController;
import unnamed.AdSlot;
import unnamed.FinishListener;

public class FinishedClickThrough implements FinishListener
{
    public FinishedClickThrough(AdSlot target, ClickThroughItem clickThrough, FinishListener callback)
    {
        this.callback = callback;
        this.target = target;
        this.clickThrough = clickThrough;
    }

    public void finished(boolean success)
    {
        if(success) {
            AdController.instance.clickThrough(target, clickThrough.clickData);
        }
        // The next listener gets true even when success was false.
        callback.finished(true);
    }

    public FinishListener callback;
    public AdSlot target;
    public ClickThroughItem clickThrough;
}
