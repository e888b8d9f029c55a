package unnamed;

import java.util.Enumeration;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/** A group of ads, kept in a record store of its own: the context its ads are read in. */
public final class RecordLoader {

  public RecordStore store;

  public RecordQueue queue;

  public ItemCursor cursor;

  public RecordLoader(int groupId) {
    try {
      store = RecordStore.openRecordStore("mad-ads" + groupId, true);
    } catch (RecordStoreException err) {
    }
    queue = new RecordQueue(store, true, this);
    cursor = new ItemCursor(queue);
  }

  /** The ad to show now. */
  public final AdSlot first() {
    return null != cursor.current ? cursor.current : cursor.next();
  }

  /** All the ads of the group. */
  public final Enumeration adEntries() {
    return new RecordQueue(store, false, this);
  }

  public final synchronized void add(byte[] record) throws RecordStoreException {
    queue.insertId(store.addRecord(record, 0, record.length));
  }

  public final int getFreeSize() {
    try {
      return store.getSizeAvailable();
    } catch (Exception err) {
      return 0;
    }
  }

  public final int getSize() {
    try {
      return store.getSize();
    } catch (Exception err) {
      return 0;
    }
  }

  public final void close() {
    try {
      store.closeRecordStore();
    } catch (Exception err) {
    }
  }
}
