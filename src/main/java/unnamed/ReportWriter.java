/*
 * Request body that reports ad statistics: a header, then either a stats element listing ad
 * entries or, in mode 1 with no recorded stats, app info, then a footer.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;

public final class ReportWriter extends AdRequest {
	private int mode;
	// 0: report the ads of groups 1 and 0, 1: report the recorded stats entries
	private static final byte[] statsTag = "stats".getBytes();
	private static final byte[] adTag = "ad".getBytes();
	private static final byte[] idTag = "id".getBytes();
	private static final byte[] viewsTag = "views".getBytes();
	private static final byte[] sTag = "s".getBytes();
	private static final byte[] stsTag = "STS".getBytes();

	public ReportWriter(int mode) {
		this.mode = mode;
		return;
	}

	/**
	 * Writes one self-closing ad element with the id and its stats record, e.g. "v,c"; an ad with
	 * no record gets no s attribute.
	 */
	private void writeAdEntry(OutputStream out, String adId) throws IOException {
		XmlWriter.writeOpenTag(out, adTag);
		writeStringAttribute(out, idTag, adId);
		writeStringAttribute(out, sTag, AdController.stats.getEntry(adId));
		XmlWriter.writeEmptyTagEnd(out);
		return;
	}

	private void writeSlotGroup(OutputStream out, int groupId) throws IOException {
		Enumeration ads = AdController.getGroup(groupId).adEntries();
		while (ads.hasMoreElements())
			writeAdEntry(out, ((AdSlot) ads.nextElement()).adId);
		return;
	}

	private void writeEntries(OutputStream out) throws IOException {
		if (mode == 0) {
			// Group 1 is locked and listed before group 0, and both locks are held for the whole
			// listing.
			synchronized (AdController.getGroup(1)) {
				synchronized (AdController.getGroup(0)) {
					writeSlotGroup(out, 1);
					writeSlotGroup(out, 0);
				}
			}
		} else synchronized (AdController.stats) {
			Enumeration keys = AdController.stats.keys();
			while (keys.hasMoreElements())
				writeAdEntry(out, (String) keys.nextElement());
		}
		return;
	}

	public final void writeStats(OutputStream out) throws IOException {
		writeElement(out, statsTag);
		writeEntries(out);
		XmlWriter.writeEndTag(out, statsTag);
		return;
	}

	public final void writeBody(OutputStream out) throws IOException {
		writeHeader(out, stsTag);
		if (mode == 1 && AdController.stats.isEmpty()) writeAppInfo(out);
		else writeStats(out);
		writeFooter(out);
		return;
	}
}
