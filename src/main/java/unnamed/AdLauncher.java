/*
 * Static entry points that open the ad screens: a click-through list, a more-info prompt form, and
 * an interstitial whose close goes to a MadCloseListener.
 */
package unnamed;

import bcs.mad.Mad;
import bcs.mad.MoreInfoClickThrough;

import javax.microedition.lcdui.Displayable;

public final class AdLauncher {
	public static void showAd(AdSlot ad, FinishListener listener) {
		if (null == ad) {
			if (null != listener) listener.finished(false);
		} else (new ClickThroughList(ad, listener)).populate();
		return;
	}

	public static void showMoreInfo(MoreInfoClickThrough info, FinishListener listener) {
		(new MoreInfoForm(info, listener)).build();
		return;
	}

	public static InterstitialForm createAdForm(Mad mad, boolean fullscreen, Displayable previous) {
		FinishListener listener = new MadCloseListener(mad, fullscreen, previous);
		InterstitialForm form = new InterstitialForm(listener);
		// Load shows the form or reports failure at once, and the form is returned either way.
		form.load();
		return form;
	}
}
