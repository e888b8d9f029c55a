/*
 * Persists string pairs in a named record store, one record per key, with each record holding the
 * key and then the value as UTF strings. Lookups find the record through NameFilter. If the store
 * cannot be opened or searched, it is deleted and recreated empty, so stored values are lost
 * rather than reported as an error.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public final class NameValueStore {

  public RecordStore store;

  public String storeName;

  public NameValueStore(String name) {
    storeName = name;
    // If the store cannot be opened, it is deleted and created again from scratch.
    if (!openStore()) {
      deleteStore();
      openStore();
    }
  }

  private void deleteStore() {
    try {
      RecordStore.deleteRecordStore(storeName);
    } catch (Exception err) {
    }
  }

  private boolean openStore() {
    try {
      store = RecordStore.openRecordStore(storeName, true, 0, false);
    } catch (Exception err) {
      return false;
    }
    return true;
  }

  public final void closeStore() {
    try {
      store.closeRecordStore();
    } catch (Exception err) {
    }
  }

  public final synchronized String getValue(String name) {
    try {
      int id = findRecordId(name);
      if (id < 0) {
        return null;
      }
      ByteArrayInputStream bIn = new ByteArrayInputStream(store.getRecord(id));
      DataInputStream in = new DataInputStream(bIn);
      String key = in.readUTF();
      String value = in.readUTF();
      // The key is checked again after reading. A mismatch is treated like any other failure and
      // gives null.
      if (0 != key.compareTo(name)) {
        throw new IOException("Error NameValueStore mismatch");
      }
      return value;
    } catch (Exception err) {
      return null;
    }
  }

  private int findRecordId(String key) {
    try {
      // Only the first matching record id is returned. The enumeration is destroyed in every case
      // to release it.
      RecordEnumeration iter = store.enumerateRecords(new NameFilter(key), null, false);
      try {
        if (!iter.hasNextElement()) {
          return -1;
        }
        return iter.nextRecordId();
      } finally {
        iter.destroy();
      }
    } catch (Exception err) {
      // Any failure while searching wipes the store and reports the key as absent.
      closeStore();
      deleteStore();
      openStore();
      return -1;
    }
  }

  public final synchronized boolean putValue(String key, String value) {
    try {
      int id = findRecordId(key);
      ByteArrayOutputStream bOut = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bOut);
      out.writeUTF(key);
      out.writeUTF(value);
      byte[] data = bOut.toByteArray();

      // An existing key is overwritten in place; otherwise a new record is added. Returns false if
      // either write fails.
      if (id >= 0) {
        store.setRecord(id, data, 0, data.length);
      } else {
        store.addRecord(data, 0, data.length);
      }
    } catch (Exception err) {
      return false;
    }
    return true;
  }
}
