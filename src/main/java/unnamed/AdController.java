package unnamed;

import bcs.mad.DestroyListener;
import bcs.mad.Mad;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

/** The state of the Mad ad system: its MIDlet, its stores and the ads it has. */
public final class AdController {

  /** The JAD/manifest attribute that holds the ad server's address. */
  public static final String SERVER_URL_KEY = "Mad-Server-URL";

  public static AdController instance;

  public static final Object lock = new Object();

  public static DestroyListener application;

  public static StatsTracker stats;

  public static boolean enabled;

  public static boolean started;

  private static MIDlet midlet;

  private static String appId;

  private static NameValueStore settings;

  private static ImageStore images;

  private static RecordLoader[] groups;

  /** A full-screen ad asked for before any ad was there: shown once the ads are loaded. */
  public Mad waiting;

  /** Sets the ad system up for the MIDlet and loads the ads in the background. */
  public static void init(MIDlet m, String id, DestroyListener app) {
    midlet = m;
    appId = id;
    application = app;
    settings = new NameValueStore("mad-settings");
    images = new ImageStore();
    // Only ids 0 and 1 exist: any other group id makes getGroup throw.
    groups = new RecordLoader[] {new RecordLoader(0), new RecordLoader(1)};
    stats = new StatsTracker();
    instance = new AdController();
    started = false;
    enabled = true;
    // Comes last, because the loaded answer is written into the settings and groups, which must
    // exist by then.
    new HttpSender().loadAds(new StartCallback());
  }

  /** The ads are loaded: shows the full-screen ad that waits for them. */
  public final void start() {
    // The ad is read and cleared under the lock, so it is shown at most once.
    synchronized (lock) {
      Mad mad = waiting;
      waiting = null;
      if (null != mad) {
        mad.doMadFullScreen(mad.previous);
      }
    }
  }

  /** The ad has been seen through: the next start shows the group's next ad. */
  public final void markShown(AdSlot ad) {
    ad.group.queue.saveIndex();
  }

  /** Counts a click on the ad; a value the player gave goes with it. */
  public final void clickThrough(AdSlot ad, String clickData) {
    if (null == clickData) {
      stats.recordClick(ad);
    } else {
      // A given value is recorded with a "c:" prefix, e.g. "42" becomes "c:42"; with no value the
      // click is counted plainly.
      stats.recordEvent(ad, "c:" + clickData);
    }
  }

  public static void cleanup() {
    // Cleared first, so isActive reports false while the stores close. Every store is null until
    // init has run.
    enabled = false;
    images.close();
    settings.closeStore();
    groups[0].close();
    groups[1].close();
  }

  public static boolean isActive() {
    return enabled;
  }

  public static String getAppId() {
    return appId;
  }

  public static String getUserId() {
    return settings.getValue("uid");
  }

  public static String getServerUrl() {
    // Null when neither the JAD nor the manifest has the attribute.
    return midlet.getAppProperty(SERVER_URL_KEY);
  }

  public static MIDlet getMidlet() {
    return midlet;
  }

  public static Displayable getCurrent() {
    return Display.getDisplay(midlet).getCurrent();
  }

  public static void setCurrent(Displayable d) {
    Display.getDisplay(midlet).setCurrent(d);
  }

  public static NameValueStore getSettings() {
    return settings;
  }

  public static ImageStore getImageStore() {
    return images;
  }

  /** Group 1 holds the full-screen ads, group 0 the inline ones. */
  public static RecordLoader getGroup(int id) {
    return groups[id];
  }

  public static DataInputStream toDataInputStream(byte[] data) {
    return new DataInputStream(new ByteArrayInputStream(data));
  }

  public static boolean hasImageSupport() {
    // Image support is taken to mean a colour display.
    return Display.getDisplay(midlet).isColor();
  }

  /** A full-screen ad takes the whole of a form. */
  public static int getPrerollWidth() {
    // A fresh empty Form measures the space a form screen offers, whatever screen is current.
    return new Form("").getWidth();
  }

  public static int getPrerollHeight() {
    return new Form("").getHeight();
  }

  /** An inline ad is a banner across a fifth of the screen. */
  public static int getInlineWidth() {
    return getPrerollWidth();
  }

  public static int getInlineHeight() {
    // E.g. a form 240 high gives a banner 48 high; integer division drops any remainder.
    return getPrerollHeight() / 5;
  }

  /** A taller image is left out of a full-screen ad. */
  public static int maxImageHeight() {
    return getPrerollHeight();
  }
}
