/*
 * Writes the body of a LOAD ad request. It writes the common header and app info, then a client
 * element describing the device, then usage statistics from a ReportWriter, then the footer.
 * Device facts come from MIDP system properties. Image sizes and free storage come from
 * AdController and are sent only when images are supported.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class LoadRequest extends AdRequest {

  /**
   * Passed as the type attribute of the mad-req header.
   */
  private static final byte[] loadKey = "LOAD".getBytes();
  private static final byte[] clientKey = "client".getBytes();
  private static final byte[] clcapsKey = "clcaps".getBytes();
  private static final byte[] imageSupportKey = "image-support".getBytes();
  /**
   * Same bytes as the parent's type key, which is private there.
   */
  private static final byte[] typeKey = "type".getBytes();
  private static final byte[] inlineSupportKey = "inline-support".getBytes();
  private static final byte[] widthKey = "width".getBytes();
  private static final byte[] heightKey = "height".getBytes();
  private static final byte[] prerollSupportKey = "preroll-support".getBytes();
  /**
   * Same names as the inline width and height keys; the enclosing element tells them apart.
   */
  private static final byte[] prerollWidthKey = "width".getBytes();
  private static final byte[] prerollHeightKey = "height".getBytes();
  private static final byte[] uainfoKey = "uainfo".getBytes();
  private static final byte[] devKey = "dev".getBytes();
  private static final byte[] locKey = "loc".getBytes();
  private static final byte[] encKey = "enc".getBytes();
  private static final byte[] profKey = "prof".getBytes();
  private static final byte[] storeKey = "store".getBytes();
  private static final byte[] freeFullKey = "free-full".getBytes();
  private static final byte[] freeInKey = "free-in".getBytes();
  private static final byte[] szFullKey = "sz-full".getBytes();
  private static final byte[] szInKey = "sz-in".getBytes();
  private static final byte[] freeImgKey = "free-img".getBytes();
  private static final byte[] szImgKey = "sz-img".getBytes();
  private static final byte[] locationKey = "location".getBytes();
  private static final byte[] gpsKey = "gps".getBytes();
  private static final byte[] latKey = "lat".getBytes();
  private static final byte[] lonKey = "lon".getBytes();
  private static final byte[] acodeKey = "acode".getBytes();

  public final void writeBody(OutputStream xml) throws IOException {
    writeHeader(xml, loadKey);
    writeAppInfo(xml);
    // client and clcaps are opened here and stay open until uainfo ends, so everything below nests
    // inside them.
    writeElement(xml, clientKey);
    writeElement(xml, clcapsKey);
    // uainfo's attributes are written and its start tag is closed before the optional image
    // elements, which then nest inside it.
    writeOpenTag(xml, uainfoKey);
    String platform = System.getProperty("microedition.platform");
    // A missing property is sent as "unknown", so each of these attributes is always present.
    if (null == platform) {
      platform = "unknown";
    }
    writeStringAttribute(xml, devKey, platform);

    String locale = System.getProperty("microedition.locale");
    if (null == locale) {
      locale = "unknown";
    }
    writeStringAttribute(xml, locKey, locale);

    String encoding = System.getProperty("microedition.encoding");
    if (null == encoding) {
      encoding = "unknown";
    }
    writeStringAttribute(xml, encKey, encoding);

    String profiles = System.getProperty("microedition.profiles");
    if (null == profiles) {
      profiles = "unknown";
    }
    writeStringAttribute(xml, profKey, profiles);
    writeCloseTag(xml);

    // Without image support, uainfo holds no children and none of the image size or storage
    // figures are sent.
    if (AdController.hasImageSupport()) {
      // Each support element has only attributes and is closed straight away. PNG is the only
      // image type offered.
      writeOpenTag(xml, imageSupportKey);
      writeStringAttribute(xml, typeKey, "png");
      writeCloseTag(xml);
      writeEndTag(xml, imageSupportKey);
      writeOpenTag(xml, inlineSupportKey);
      writeIntAttribute(xml, widthKey, AdController.getInlineWidth());
      writeIntAttribute(xml, heightKey, AdController.getInlineHeight());
      writeCloseTag(xml);
      writeEndTag(xml, inlineSupportKey);
      writeOpenTag(xml, prerollSupportKey);
      writeIntAttribute(xml, prerollWidthKey, AdController.getPrerollWidth());
      writeIntAttribute(xml, prerollHeightKey, AdController.getPrerollHeight());
      writeCloseTag(xml);
      writeEndTag(xml, prerollSupportKey);
      writeOpenTag(xml, storeKey);
      // Group 1 is reported as the full-size store and group 0 as the inline store, each as free
      // space and then total size.
      writeIntAttribute(xml, freeFullKey, AdController.getGroup(1).getFreeSize());
      writeIntAttribute(xml, szFullKey, AdController.getGroup(1).getSize());
      writeIntAttribute(xml, freeInKey, AdController.getGroup(0).getFreeSize());
      writeIntAttribute(xml, szInKey, AdController.getGroup(0).getSize());
      // Image store figures are 0 if the record store could not be read.
      writeIntAttribute(xml, freeImgKey, AdController.getImageStore().getAvailableSize());
      writeIntAttribute(xml, szImgKey, AdController.getImageStore().getStoreSize());
      writeCloseTag(xml);
      writeEndTag(xml, storeKey);
    }

    writeEndTag(xml, uainfoKey);

    writeEndTag(xml, clcapsKey);
    writeEndTag(xml, clientKey);

    /* Append report info */
    ReportWriter rep = new ReportWriter(0);
    // Statistics from a ReportWriter built with 0 go after client and before the footer, so they
    // sit inside mad-req.
    rep.writeStats(xml);
    writeFooter(xml);
  }
}
