package unnamed;

public final class LoaderThread extends Thread {
	private HttpSender loader;
	private AdRequest request;
	private String resourcePath;
	private StreamHandler resource;
	private FinishListener callback;
	private int delay, mode;

	public LoaderThread(HttpSender loaderInstance, AdRequest ad, FinishListener listener, int sleepFirst) {
		request = ad;
		callback = listener;
		mode = 0;
		delay = sleepFirst;
		loader = loaderInstance;
		loader.increment();
		setPriority(MIN_PRIORITY);
		return;
	}

	public LoaderThread(HttpSender loaderInstance, String url, StreamHandler res, FinishListener listener,
			int sleepFirst) {
		resourcePath = url;
		callback = listener;
		mode = 1;
		resource = res;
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
			} else if (!HttpSender.download(resourcePath, resource)) success = false;
		} catch (SecurityException e) {
			success = false;
		} catch (Exception e) {
			success = false;
		} finally {
			loader.decrement();
		}
		if (null != callback) callback.finished(success);
		return;
	}
}
