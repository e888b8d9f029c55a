/*
 * Rebuilds one stored ad from its record bytes and gives forms its title, image and
 * click-throughs. read consumes the fields in the order ResponseReader.store writes them. A
 * click-through with an empty prompt becomes a plain link, and any other becomes a
 * MoreInfoClickThrough.
 */
package unnamed;

import bcs.mad.ClickThroughItem;
import bcs.mad.MoreInfoClickThrough;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

/** One ad, as kept in its group's record store (see ResponseReader for the record's layout). */
public final class AdSlot {

  public String adId;

  public String title;

  public int imageId;

  public Vector clickThroughs = new Vector();

  /** The group the ad was read from. */
  public RecordLoader group;

  public static AdSlot read(DataInputStream in, RecordLoader context) throws IOException {
    AdSlot ad = new AdSlot();
    ad.group = context;
    ad.adId = in.readUTF();
    ad.title = in.readUTF();
    ad.imageId = in.readInt();
    // The count comes before the click-throughs; zero or a negative count reads none.
    for (int n = in.readInt(); n > 0; --n) {
      String text = in.readUTF();
      String url = in.readUTF();
      String prompt = in.readUTF();
      ad.clickThroughs.addElement(0 == prompt.length() ? new ClickThroughItem(text, url)
          : new MoreInfoClickThrough(text, prompt));
    }
    return ad;
  }

  public final String getTitle() {
    return title;
  }

  public final Image image() {
    // Image id 0 means the ad has no image, so the ImageStore is not asked.
    return 0 == imageId ? null : AdController.getImageStore().getImage(imageId);
  }

  public final Enumeration getClickThroughs() {
    return clickThroughs.elements();
  }

  public final void prepare(Form form, boolean withImage) {
    Image i = image();
    // The image is appended only when asked for and present; otherwise the form is left unchanged.
    if (withImage && null != i) {
      form.append(i);
    }
  }
}
