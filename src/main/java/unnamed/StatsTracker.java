/*
 * Collects per-ad event records and sends them in a report: events are appended to a
 * comma-separated string per ad id, flush hands the tracker to an HttpSender, and finished clears
 * the records on success and restarts the expiry timer.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

public final class StatsTracker implements FinishListener {
	private Hashtable entries;
	private long expiresAt;
	private boolean flushed;
	private final HttpSender flusher;
	public int timeoutMillis;

	public StatsTracker() {
		entries = new Hashtable();
		expiresAt = Long.MAX_VALUE;
		flushed = false;
		timeoutMillis = 60 * 1000;
		flusher = new HttpSender();
		return;
	}

	private synchronized void addEntry(AdSlot ad, String type) {
		String adId;
		// Ids starting with pre- are never recorded; a view then a click yields "v,c".
		if ((adId = ad.adId).startsWith("pre-")) return;
		String record;
		if (null == (record = (String) entries.get(adId))) record = type;
		else record = record.concat("," + type);

		entries.put(adId, record);
		return;
	}

	public final synchronized String getEntry(String adId) {
		return (String) entries.get(adId);
	}

	public final Enumeration keys() {
		return entries.keys();
	}

	private synchronized void clearEntries() {
		entries.clear();
		return;
	}

	public final void recordView(AdSlot ad) {
		addEntry(ad, "v");
		return;
	}

	public final void recordClick(AdSlot ad) {
		addEntry(ad, "c");
		return;
	}

	public final void recordEvent(AdSlot ad, String eventCode) {
		addEntry(ad, eventCode);
		return;
	}

	public final boolean flush() {
		// A nonzero sender count is treated as busy, so this returns false without sending.
		if (flusher.count > 0) return false;
		else if (!AdController.enabled) return false;

		flusher.sendReport(this);
		// Disables expiry until resetExpiry runs, which finished does.
		expiresAt = Long.MAX_VALUE;
		return true;
	}

	public final void setTimeout(int seconds) {
		timeoutMillis = seconds * 1000;
		return;
	}

	public final boolean isEmpty() {
		return entries.isEmpty();
	}

	public final void checkExpiry() {
		if (0 == timeoutMillis) return;
		else if (entries.isEmpty()) return;
		else if (System.currentTimeMillis() > expiresAt) flush();
		return;
	}

	public final void flushOnce() {
		if (entries.isEmpty()) return;
		if (!flushed) {
			flushed = flush();
		}
		return;
	}

	public final void resetExpiry() {
		if (0 == timeoutMillis) expiresAt = Long.MAX_VALUE;
		else expiresAt = System.currentTimeMillis() + timeoutMillis;
		return;
	}

	public final synchronized void finished(boolean success) {
		if (success) clearEntries();
		resetExpiry();
		return;
	}
}
