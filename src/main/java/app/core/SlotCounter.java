/*
 * Holds a capacity, a cursor, an elapsed time and a short-keyed map built with the argument 650,
 * whose missing-key value is NoEntryValues.NO_ENTRY.
 */
package app.core;

public final class SlotCounter {
   public final int capacity;
   public final ShortKeyHashMap buffer;
   public int cursor = 0;
   public long elapsed;

   public SlotCounter(int capacity) {
      ShortKeyHashMap map = new ShortKeyHashMap(650);
      map.noEntryValue2 = NoEntryValues.NO_ENTRY;
      this.buffer = map;
      this.capacity = capacity;
   }
}
