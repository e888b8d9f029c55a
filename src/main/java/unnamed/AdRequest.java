/*
 * Builds the shared envelope of an XML ad request written as bytes to a stream. Subclasses produce
 * the whole document in writeBody: they open it with writeHeader, add writeAppInfo and their own
 * elements, and close it with writeFooter. Tag names are kept as byte arrays so they can be
 * written straight to the stream.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public abstract class AdRequest extends XmlWriter {

  private static final byte[] madReqKey = "mad-req".getBytes();
  private static final byte[] typeKey = "type".getBytes();
  private static final byte[] appKey = "app".getBytes();
  private static final byte[] idKey = "id".getBytes();
  private static final byte[] uidKey = "uid".getBytes();
  private static final byte[] clverKey = "cl-ver".getBytes();
  private static final byte[] prverKey = "pr-ver".getBytes();

  public abstract void writeBody(OutputStream xml) throws IOException;

  public final void writeHeader(OutputStream xml, byte[] type) throws IOException {
    writeOpenTag(xml, madReqKey);
    writeAttribute(xml, typeKey, type);
    // Client and protocol versions are fixed at "1.0" for every request.
    writeStringAttribute(xml, clverKey, "1.0");
    writeStringAttribute(xml, prverKey, "1.0");
    writeCloseTag(xml);
  }

  public final void writeFooter(OutputStream xml) throws IOException {
    writeEndTag(xml, madReqKey);
  }

  public final void writeAppInfo(OutputStream xml) throws IOException {
    writeOpenTag(xml, appKey);
    // The app id is always written, so getAppId must not return null here or getBytes throws.
    String appId = AdController.getAppId();
    writeAttribute(xml, idKey, appId.getBytes());
    writeCloseTag(xml);
    String userId = AdController.getUserId();
    // The uid child is written only when a user id is known.
    if (null != userId) {
      writeTextElement(xml, uidKey, userId.getBytes());
    }
    writeEndTag(xml, appKey);
  }
}
