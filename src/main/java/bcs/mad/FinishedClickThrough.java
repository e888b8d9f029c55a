package bcs.mad;

import unnamed.AdController;
import unnamed.AdSlot;
import unnamed.FinishListener;

public class FinishedClickThrough implements FinishListener
{
    public FinishedClickThrough(AdSlot target, Units.FullScreen1.State state, FinishListener callback)
    {
        this.callback = callback;
        this.target = target;
        this.state = state;
    }

    public void finished(boolean fast)
    {
        if(fast) {
            AdController.instance.clickThrough(target, state.clickData);
        }
        callback.finished(true);
    }

    public FinishListener callback;
    public AdSlot target;
    public Units.FullScreen1.State state;
}
