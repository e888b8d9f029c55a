/*
 * Low-priority worker that, after an optional delay in ms, either posts an AdRequest (mode 0) or
 * downloads a URL into a StreamHandler (mode 1), then reports the outcome to the callback.
 */
package unnamed;

public final class LoaderThread extends Thread {
	private HttpSender loader;
	private AdRequest request;
	private String resourcePath;
	private StreamHandler handler;
	private FinishListener callback;
	private int delay, mode;

	public LoaderThread(HttpSender loaderInstance, AdRequest req, FinishListener listener, int sleepFirst) {
		request = req;
		callback = listener;
		mode = 0;
		delay = sleepFirst;
		loader = loaderInstance;
		// The sender's count is raised here, before start, and lowered once: in run's finally
		// block, or in start when the thread cannot start.
		loader.increment();
		setPriority(MIN_PRIORITY);
		return;
	}

	public LoaderThread(HttpSender loaderInstance, String url, StreamHandler handler, FinishListener listener,
			int sleepFirst) {
		resourcePath = url;
		callback = listener;
		mode = 1;
		this.handler = handler;
		delay = sleepFirst;
		loader = loaderInstance;
		loader.increment();
		setPriority(MIN_PRIORITY);
		return;
	}

	public final void start() {
		try {
			super.start();
		} catch (Exception e) {
			loader.decrement();
			if (null != callback) callback.finished(false);
		}
		return;
	}

	public final void run() {
		boolean success = true;
		try {
			if (delay > 0) sleep(delay);
			if (mode == 0) {
				if (!loader.post(request)) success = false;
			} else if (!HttpSender.download(resourcePath, handler)) success = false;
		} catch (SecurityException e) {
			success = false;
		} catch (Exception e) {
			success = false;
		} finally {
			loader.decrement();
		}
		// Called after the count is lowered; any exception or a false result gives false.
		if (null != callback) callback.finished(success);
		return;
	}
}
