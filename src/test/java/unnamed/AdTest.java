package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static unnamed.Emulator.*;

import bcs.mad.ClickThroughItem;
import bcs.mad.MoreInfoClickThrough;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Enumeration;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;

import org.junit.BeforeClass;
import org.junit.Test;

/** The sponsor's ad, and the rules its flow rests on. */
public class AdTest {

  @BeforeClass
  public static void startAtTheMenu() throws Exception {
    // The server goes up first, since starting the MIDlet loads ads from it and startToMenu waits
    // through the sponsor's ad.
    startAdServer();
    startToMenu();
  }

  static int count(Enumeration ads) {
    int n = 0;
    // Each adEntries call gives a fresh enumeration, so the count is the store's at that moment.
    for (; ads.hasMoreElements(); ads.nextElement()) {
      ++n;
    }
    return n;
  }

  static AdSlot find(String adId, RecordLoader group) {
    for (Enumeration ads = group.adEntries(); ads.hasMoreElements(); ) {
      AdSlot ad = (AdSlot) ads.nextElement();
      if (ad.adId.equals(adId)) {
        return ad;
      }
    }
    return null;
  }

  @Test
  public void theSponsorsAdItsLinkAndItsStatistics() {
    restart();
    InterstitialForm form = waitFor(InterstitialForm.class);
    long shown = System.currentTimeMillis();
    assertEquals("Sponsored by Mad", form.getTitle());
    Image image = ((ImageItem) form.get(0)).getImage();
    assertEquals(160, image.getWidth());
    assertEquals(100, image.getHeight());
    waitUntil("the ad's Continue", 10000, () -> hasCommand("Continue"));
    // Continue may appear only after the ad has been up for more than three seconds.
    assertTrue(System.currentTimeMillis() - shown > 3000);

    command("Continue");
    waitFor(ClickThroughList.class);
    // The labels are getPrefix plus text: "Web: " for the link, "Info: " for the prompting
    // click-through.
    assertArrayEquals(new String[] {"Web: Visit the sponsor", "Info: Tell me more"}, items());
    select(0);
    waitFor(ScreenForMenuList.class);
    // The platform request shows up as an emulator message ending in the link's URL.
    waitUntil("the link to be opened", 5000,
        () -> messages.stream().anyMatch(m -> m.endsWith("http://localhost:8765/mad/sponsor")));
    // "v,c" is the view and then the click of sponsor-1, reported together.
    waitUntil("the views and clicks at the ad server", 5000,
        () -> adServerLog.contains("STS stats: sponsor-1=v,c"));
  }

  @Test
  public void moreInformationCountsAClickOnlyWithAValue() {
    AdSlot ad = AdController.getGroup(1).first();
    String before = AdController.stats.getEntry(ad.adId);
    // Quotes, '&' and angle brackets check that the value passes through unchanged.
    String typed = "Tom & \"Jerry\" <tom@example.org>";
    // Ok with an empty value, Cancel with a value, Ok with a value: only the last is expected to
    // count.
    String[][] cases = {{"", "Ok"}, {typed, "Cancel"}, {typed, "Ok"}};
    for (String[] value : cases) {
      new ClickThroughList(ad, new DisplayableCallback()).populate();
      waitFor(ClickThroughList.class);
      select(1);
      MoreInfoForm form = waitFor(MoreInfoForm.class);
      assertEquals("Tell me more", form.info.title());
      form.input.setString(value[0]);
      command(value[1]);
      waitFor(ScreenForMenuList.class);
    }
    // before is null when nothing is pending for the ad; otherwise the event is appended after a
    // comma.
    assertEquals(null == before ? "c:" + typed : before + ",c:" + typed, AdController.stats.getEntry(ad.adId));
    AdController.stats.flush();
    waitUntil("the value at the ad server", 5000,
        () -> adServerLog.stream().anyMatch(l -> l.startsWith("STS stats:") && l.contains("c:" + typed)));
  }

  @Test
  public void theServersAnswerIsStoredWholeOrNotAtAll() throws IOException {
    RecordLoader inline = AdController.getGroup(0);
    int stored = count(inline.adEntries());
    // The "&amp;" must come out as '&', and the empty ct tags must not stay open.
    ResponseReader.parse(new ByteArrayInputStream(("<?xml version=\"1.0\"?>\n<mad-res uid=\"user-42\">"
        + "<ad id=\"in-1\" group=\"0\" title=\"Inline\" image=\"http://localhost:8765/mad/ad.png\">"
        + "<ct text=\"Call\" url=\"http://localhost:8765/mad/sponsor?a=1&amp;b=2\"/>"
        + "<ct text=\"Ask\" prompt=\"Your name\"/></ad></mad-res>").getBytes()),
        "UTF-8");
    assertEquals(stored + 1, count(inline.adEntries()));
    assertEquals("user-42", AdController.getUserId());
    AdSlot ad = find("in-1", inline);
    assertEquals("Inline", ad.getTitle());
    assertEquals(160, ad.image().getWidth());
    Enumeration clickThroughs = ad.getClickThroughs();
    ClickThroughItem link = (ClickThroughItem) clickThroughs.nextElement();
    assertEquals("http://localhost:8765/mad/sponsor?a=1&b=2", link.url);
    MoreInfoClickThrough ask = (MoreInfoClickThrough) clickThroughs.nextElement();
    assertEquals("Your name", ask.prompt());
    assertTrue(!clickThroughs.hasMoreElements());

    try {
      // The cut answer ends with mad-res and ad still open, so read throws.
      ResponseReader.parse(new ByteArrayInputStream(
          "<mad-res uid=\"user-43\"><ad id=\"in-2\" group=\"0\" title=\"Cut\"><ct text=\"x\"/>".getBytes()), "UTF-8");
      fail("A cut answer reads well");
    } catch (IOException expected) {
    }
    // Nothing of the cut answer is stored: neither its ad nor its uid.
    assertEquals(stored + 1, count(inline.adEntries()));
    assertNull(find("in-2", inline));
    assertEquals("user-42", AdController.getUserId());
  }

  @Test
  public void statisticsAreClearedOnlyOnceTheyAreSent() throws Exception {
    AdSlot ad = new AdSlot();
    ad.adId = "stats-1";
    AdSlot preroll = new AdSlot();
    preroll.adId = "pre-1";
    StatsTracker stats = AdController.stats;
    stats.recordView(ad);
    stats.recordClick(ad);
    stats.recordView(preroll);
    assertEquals("v,c", stats.getEntry("stats-1"));
    // A lone view of pre-1 is expected to leave no entry.
    assertNull(stats.getEntry("pre-1"));

    // With the server down, flush must keep the entry.
    stop(adServer);
    stats.flush();
    pause(1000);
    assertEquals("v,c", stats.getEntry("stats-1"));

    startAdServer();
    stats.flush();
    waitUntil("the report", 5000, () -> adServerLog.stream().anyMatch(l -> l.contains(" stats-1=v,c")));
    // The statistics are expected to clear only after the report reached the server.
    waitUntil("the statistics to be cleared", 5000, stats::isEmpty);
  }
}
