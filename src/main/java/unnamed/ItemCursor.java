/*
 * Cycles through the ad slots of a RecordQueue, rewinding at the end so that next keeps returning
 * slots. It returns null only when the queue is still empty after the reset, and it keeps the last
 * slot in current.
 */
package unnamed;

public final class ItemCursor {

  public RecordQueue records;

  public AdSlot current;

  public ItemCursor(RecordQueue records) {
    this.records = records;
  }

  public final synchronized AdSlot next() {
    if (!records.hasMoreElements()) {
      records.reset();
    }
    if (records.hasMoreElements()) {
      current = (AdSlot) records.nextElement();
      return current;
    } else {
      return null;
    }
  }
}
