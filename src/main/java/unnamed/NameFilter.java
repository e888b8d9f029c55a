/*
 * Record filter that accepts a record when its leading UTF string, the key that NameValueStore
 * writes first, equals name. Records that cannot be read are rejected.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.rms.RecordFilter;

public final class NameFilter implements RecordFilter {

  public String name;

  public NameFilter(String name) {
    this.name = name;
  }

  public final boolean matches(byte[] data) {
    try {
      DataInputStream input = AdController.toDataInputStream(data);
      String key = input.readUTF();
      if (0 == key.compareTo(name)) {
        return true;
      } else {
        return false;
      }
    } catch (IOException err) {
    }
    return false;
  }
}
