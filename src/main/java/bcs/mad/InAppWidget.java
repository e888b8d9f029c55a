package bcs.mad;

import unnamed.AdController;
import unnamed.AdSlot;

/** An inline ad on a MadSurface, turned to the next ad of group 0 by WidgetRefreshThread. */
public class InAppWidget
{
    public static class Config
    {
        public int refreshSeconds;
    }

    public void nextAd()
    {
        ad = AdController.getGroup(0).cursor.next();
    }

    public void refresh()
    {
        if (surface.isShown()) {
            surface.repaintMad(0, 0, surface.getWidth(), surface.getHeight());
        }
    }

    public MadSurface surface;
    public Config config;
    public AdSlot ad;
}
