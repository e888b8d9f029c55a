package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * Enumerates AdSlots in the order of ids. index is the position of the last returned entry, and -1
 * before the first.
 */
public final class RecordQueue implements Enumeration {

  private int index = -1;

  public Vector ids = new Vector();

  private RecordStore store;

  private RecordLoader context;

  /**
   * The position is saved in settings under "Seq" plus the store name, for example "Seqx" for a
   * store named "x".
   */
  private String storeKey() {
    try {
      return "Seq" + store.getName();
    } catch (RecordStoreNotOpenException err) {
      return null;
    }
  }

  /**
   * Inserts after every id greater than or equal to it. Inserting 6 into [9,5,2] gives [9,6,5,2].
   * An insert at or before index shifts index so the next element is unchanged.
   */
  public final void insertId(int id) {
    Enumeration en = ids.elements();
    Integer elm;
    int i = 0;
    while (en.hasMoreElements()) {
      elm = (Integer) en.nextElement();
      if (id <= elm.intValue()) {
        ++i;
      } else {
        break;
      }
    }
    ids.insertElementAt(new Integer(id), i);
    if (i <= index) {
      index++;
    }
  }

  /**
   * Removing at or before the cursor moves index back, so the next element stays the same.
   */
  public final void removeId(int id) {
    Enumeration en = ids.elements();
    Integer elm;
    int i = 0;
    while (en.hasMoreElements()) {
      elm = (Integer) en.nextElement();
      if (id != elm.intValue()) {
        ++i;
      } else {
        break;
      }
    }
    ids.removeElementAt(i);
    if (i <= index) {
      index--;
    }
  }

  public final void saveIndex() {
    AdController.getSettings().putValue(storeKey(), Integer.toString(index));
  }

  public RecordQueue(RecordStore store, boolean restore, RecordLoader context) {
    this.context = context;
    this.store = store;
    if (null == store) {
      return;
    }
    ids.removeAllElements();
    try {
      RecordEnumeration en = store.enumerateRecords(null, null, false);
      while (en.hasNextElement()) {
        ids.addElement(new Integer(en.nextRecordId()));
      }
    } catch (Exception err) {
    }
    // A saved position above the id count is ignored and the queue starts from the beginning.
    if (restore) {
      String pos = AdController.getSettings().getValue(storeKey());
      if (null != pos) {
        int p = Integer.parseInt(pos);
        if (p <= ids.size()) {
          index = p;
        }
      }
    }
  }

  public final synchronized void reset() {
    index = -1;
  }

  public final synchronized boolean hasMoreElements() {
    return (index + 1 < ids.size()) ? true : false;
  }

  /**
   * Returns null at the end or when a record cannot be read. index still advances past an
   * unreadable record.
   */
  public final synchronized Object nextElement() {
    if (!hasMoreElements()) {
      return null;
    }
    try {
      index++;
      int id = ((Integer) ids.elementAt(index)).intValue();
      ByteArrayInputStream bIn = new ByteArrayInputStream(store.getRecord(id));
      DataInputStream in = new DataInputStream(bIn);
      return AdSlot.read(in, context);
    } catch (Exception err) {
    }
    return null;
  }
}
