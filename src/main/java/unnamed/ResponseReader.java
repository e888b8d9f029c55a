/*
 * Parses the ad server's XML answer with a small hand-written scanner, collecting the uid and each
 * ad's attributes with its ct children, then writes each ad as one record into its group. parse
 * runs read to the end before store, so a malformed answer throws before the settings or any
 * record store is touched. read skips declarations, checks end tags and passes start tags to
 * readElement, which gathers attributes and keeps a stack of open tags. store downloads each ad's
 * image, which comes back through handle, before serializing the record.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Hashtable;
import java.util.Vector;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Reads the ad server's answer and stores what it brings:
 * <pre>
 * &lt;mad-res uid="..."&gt;
 *   &lt;ad id="..." group="1" title="..." image="http://..."&gt;
 *     &lt;ct text="..." url="http://..."/&gt;        a link
 *     &lt;ct text="..." prompt="..."/&gt;            a click-through that asks for a value
 *   &lt;/ad&gt;
 * &lt;/mad-res&gt;
 * </pre>
 * Group 1 holds the full-screen ads, group 0 the inline ones. Nothing is stored unless the whole
 * answer reads well. An ad is stored as: UTF id, UTF title, int image (in the ImageStore, 0 for
 * none), int count, then each click-through as UTF text, UTF url, UTF prompt (empty for a link).
 */
public final class ResponseReader implements StreamHandler {

  private Reader reader;

  /**
   * Position given in parse errors; next raises line at each newline and resets column to 0.
   */
  private int line = 1, column;

  /**
   * Stack of open tag names: each end tag must match its top, and it must be empty once the input
   * ends.
   */
  private Vector open = new Vector();

  /**
   * One attribute table per ad, each also holding under "ct" a vector of its click-throughs'
   * attribute tables.
   */
  private Vector ads = new Vector();

  private String userId;

  /**
   * Set by handle while store downloads an ad's image; 0 means none.
   */
  private int imageId;

  public static void parse(InputStream in, String encoding) throws IOException {
    InputSource source = new InputSource(in);
    source.setEncoding(encoding);
    ResponseReader response = new ResponseReader();
    try {
      response.read(source);
    } catch (SAXException err) {
      // Parse errors reach the caller as IOException carrying the same message.
      throw new IOException(err.getMessage());
    }
    // Reached only when the whole answer was read without error.
    response.store();
  }

  private void read(InputSource source) throws IOException, SAXException {
    reader = new InputStreamReader(source.getByteStream(), source.getEncoding());
    int c;
    while (-1 != (c = next())) {
      // Text between tags is skipped; only markup is read.
      if (c != '<') {
        continue;
      }
      c = next();
      // Declarations and comments are skipped up to the next '>'.
      if (c == '?' || c == '!') {
        while ((c = next()) != '>') {
          if (c == -1) {
            throw error("Unterminated declaration");
          }
        }
      } else if (c == '/') {
        StringBuffer name = new StringBuffer();
        while ((c = next()) != '>') {
          if (c == -1) {
            throw error("Unterminated end tag");
          }
          name.append((char) c);
        }
        // Trimming lets whitespace precede the '>', so "</ad >" closes "ad".
        if (open.isEmpty() || !open.lastElement().equals(name.toString().trim())) {
          throw error("Unexpected end tag " + name);
        }
        open.removeElementAt(open.size() - 1);
      } else {
        readElement(c);
      }
    }
    if (!open.isEmpty()) {
      throw error("Unexpected end of the answer in " + open.lastElement());
    }
  }

  private void readElement(int c) throws IOException, SAXException {
    StringBuffer name = new StringBuffer();
    // The name ends at whitespace, '>', '/' or end of input; every char up to the space counts as
    // whitespace here.
    while (c != -1 && c != '>' && c != '/' && c > ' ') {
      name.append((char) c);
      c = next();
    }
    Hashtable attributes = new Hashtable();
    for (;;) {
      while (c != -1 && c <= ' ') {
        c = next();
      }
      // A '/' here begins the "/>" of an empty tag.
      if (c == '>' || c == '/') {
        break;
      }
      StringBuffer key = new StringBuffer();
      while (c != '=') {
        if (c == -1 || c == '>') {
          throw error("Attribute without a value in " + name);
        }
        key.append((char) c);
        c = next();
      }
      int quote = next();
      // Values must be quoted, with single or double quotes, and only the same quote ends them.
      if (quote != '"' && quote != '\'') {
        throw error("Unquoted attribute " + key);
      }
      StringBuffer value = new StringBuffer();
      while ((c = next()) != quote) {
        if (c == -1) {
          throw error("Unterminated attribute " + key);
        }
        // Entities are decoded only inside attribute values, so "&amp;" in a url is stored as '&'.
        if (c == '&') {
          c = entity(quote);
        }
        value.append((char) c);
      }
      attributes.put(key.toString().trim(), value.toString());
      c = next();
    }
    // After "/>" c is still '/', so the empty element is never pushed on the stack below.
    if (c == '/' && next() != '>') {
      throw error("Malformed empty tag " + name);
    }
    String tag = name.toString();
    if (0 == tag.length()) {
      throw error("Tag without a name");
    }
    // "mad-res" sets userId (null without uid); "ad" starts a table with an empty ct vector; "ct"
    // is kept only as a direct child of an open ad; other tags are only checked for nesting.
    if (tag.equals("mad-res")) {
      userId = (String) attributes.get("uid");
    } else if (tag.equals("ad")) {
      attributes.put("ct", new Vector());
      ads.addElement(attributes);
    } else if (tag.equals("ct") && !open.isEmpty() && open.lastElement().equals("ad")) {
      ((Vector) ((Hashtable) ads.lastElement()).get("ct")).addElement(attributes);
    }
    if (c == '>') {
      open.addElement(tag);
    }
  }

  /** Reads an entity reference, after its '&', and returns the character it stands for. */
  private int entity(int quote) throws IOException, SAXException {
    StringBuffer name = new StringBuffer();
    int c;
    while ((c = next()) != ';') {
      // An entity may not run past the closing quote or the end of input.
      if (c == -1 || c == quote) {
        throw error("Unterminated entity &" + name);
      }
      name.append((char) c);
    }
    String entity = name.toString();
    if (entity.equals("lt")) {
      return '<';
    } else if (entity.equals("gt")) {
      return '>';
    } else if (entity.equals("amp")) {
      return '&';
    } else if (entity.equals("quot")) {
      return '"';
    } else if (entity.equals("apos")) {
      return '\'';
    }
    try {
      // Numeric references give their code directly: "#x41" gives 0x41 = 65, and "#65" gives 65
      // too.
      if (entity.startsWith("#x")) {
        return Integer.parseInt(entity.substring(2), 16);
      } else if (entity.startsWith("#")) {
        return Integer.parseInt(entity.substring(1));
      }
    } catch (NumberFormatException err) {
    }
    // Named entities other than the five handled above, and unreadable numbers, are errors.
    throw error("Unknown entity &" + entity + ";");
  }

  private int next() throws IOException {
    int c = reader.read();
    if (c == '\n') {
      ++line;
      column = 0;
    } else {
      ++column;
    }
    return c;
  }

  private SAXParseException error(String message) {
    return new SAXParseException(message, null, null, line, column);
  }

  private static String value(Hashtable attributes, String key) {
    String value = (String) attributes.get(key);
    // A missing attribute reads as an empty string, so writeUTF never gets null.
    return null == value ? "" : value;
  }

  /** Stores the ads read, each with its image. */
  private void store() throws IOException {
    // Without a uid the stored user id stays as it was.
    if (null != userId) {
      AdController.getSettings().putValue("uid", userId);
    }
    for (int i = 0; i < ads.size(); ++i) {
      Hashtable ad = (Hashtable) ads.elementAt(i);
      // Reset per ad so an ad without an image does not carry the previous ad's image id.
      imageId = 0;
      if (0 != value(ad, "image").length()) {
        // handle, when it gets the downloaded stream, sets imageId; the record takes whatever
        // imageId holds just after this call.
        HttpSender.download(value(ad, "image"), this);
      }
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      // Field order must match AdSlot.read: id, title, image id, count, then text, url and prompt
      // for each click-through.
      out.writeUTF(value(ad, "id"));
      out.writeUTF(value(ad, "title"));
      out.writeInt(imageId);
      Vector clickThroughs = (Vector) ad.get("ct");
      out.writeInt(clickThroughs.size());
      for (int j = 0; j < clickThroughs.size(); ++j) {
        Hashtable ct = (Hashtable) clickThroughs.elementAt(j);
        out.writeUTF(value(ct, "text"));
        out.writeUTF(value(ct, "url"));
        out.writeUTF(value(ct, "prompt"));
      }
      try {
        // Any group other than "0", a missing one included, goes to group 1.
        AdController.getGroup(value(ad, "group").equals("0") ? 0 : 1).add(bytes.toByteArray());
      } catch (Exception err) {
        // This stops the loop; ads added before it stay stored.
        throw new IOException(err.toString());
      }
    }
  }

  /**
   * Stores the downloaded image and keeps its id for the record being written.
   */
  public final void handle(InputStream in, long length) {
    imageId = AdController.getImageStore().addImage(in, length);
  }
}
