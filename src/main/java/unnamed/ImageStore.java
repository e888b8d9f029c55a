/*
 * Keeps downloaded image bytes as records in the "mad-imgs" record store and rebuilds Image
 * objects from them by record id. Every method is synchronized and turns failures into a neutral
 * result: 0 for sizes and ids, null for images.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public final class ImageStore {

  private RecordStore store;

  public ImageStore() {
    open();
  }

  public final synchronized int getAvailableSize() {
    int size = 0;
    try {
      size = store.getSizeAvailable();
    } catch (Exception err) {
    }
    return size;
  }

  public final synchronized int getStoreSize() {
    int size = 0;
    try {
      size = store.getSize();
    } catch (Exception err) {
    }
    return size;
  }

  public final synchronized void close() {
    try {
      store.closeRecordStore();
    } catch (Exception err) {
    }
  }

  public final synchronized int addImage(InputStream imgDataStream, long streamSize) {
    int id = 0;
    try {
      byte[] data;
      // With a known length, data over 20000 bytes is refused and the buffer is filled exactly. A
      // length of 0 or less is treated as unknown, and the stream is then read to its end with no
      // size cap.
      if (streamSize > 0) {
        if (streamSize > 20000L) {
          return 0;
        }
        int size = (int) streamSize;
        data = new byte[size];
        int offset = 0;
        int read;
        // Each read adds to offset until it reaches size. For size 5000, reads of 3000 and 2000
        // end the loop with read still positive, while an early end of stream leaves read at -1.
        while ((read = imgDataStream.read(data, offset, size - offset)) >= 0 && (offset += read) < size) {
          /* Keep reading until the buffer is full */
        }
        if (read < 0) {
          /* Stream ended before the announced length */
          return 0;
        }
      } else {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        copyStream(new DataOutputStream(buffer), new DataInputStream(imgDataStream));
        data = buffer.toByteArray();
      }
      try {
        // Decoding the bytes once checks that they are an image before they take up store space.
        // The decoded Image is discarded.
        Image.createImage(data, 0, data.length);
      } catch (IllegalArgumentException err) {
        /* Ignore non-image data */
        return 0;
      }
      // Record ids start at 1, so the 0 returned on any failure never names a record.
      id = store.addRecord(data, 0, data.length);
    } catch (Exception err) {
    }
    return id;
  }

  public final synchronized void deleteImage(int id) {
    try {
      store.deleteRecord(id);
    } catch (Exception err) {
    }
  }

  public final synchronized Image getImage(int id) {
    Image image = null;
    try {
      byte[] data = store.getRecord(id);
      if (null == data) {
        return null;
      }
      image = Image.createImage(data, 0, data.length);
    } catch (Exception err) {
    }
    return image;
  }

  private static long copyStream(DataOutputStream o, DataInputStream i) throws IOException {
    long n = 0;
    byte[] buf = new byte[1024];
    int r;
    while( -1 != (r = i.read(buf))) {
      o.write(buf, 0, r);
      n += r;
    }
    return n;
  }

  private void open() {
    try {
      // The store is created if it is missing. If opening fails, store stays null and later calls
      // fall into their catch blocks.
      store = RecordStore.openRecordStore("mad-imgs", true, 0, false);
    } catch (Exception err) {
    }
  }
}
