/*
 * Thread that rotates a widget's ad at a fixed interval until stopped, interrupted, or the
 * controller goes inactive.
 */
package unnamed;

import bcs.mad.InAppWidget;

public final class WidgetRefreshThread extends Thread {
	public boolean running;
	public InAppWidget widget;

	public WidgetRefreshThread(InAppWidget widgetInstance) {
		running = true;
		widget = widgetInstance;
		return;
	}

	public final void requestStop() {
		// Taking the same lock as the refresh step means no refresh starts after this returns.
		synchronized (AdController.lock) {
			running = false;
		}
		return;
	}

	private int getIntervalMillis() {
		// E.g. refreshSeconds 30 gives 30000 ms; without a config the wait is 20 seconds.
		if (null != widget.config) return widget.config.refreshSeconds * 1000;
		else return 20 * 1000;
	}

	public final void run() {
		while (running) {
			try {
				sleep(getIntervalMillis());
			} catch (InterruptedException e) {
				return;
			}

			synchronized (AdController.lock) {
				if (!running || !AdController.isActive()) return;
				widget.nextAd();
				widget.refresh();
			}
		}

		return;
	}
}
