/*
 * Set of short keys kept in a short-to-short map, where a key counts as present only while its
 * value is nonzero; each method synchronizes on the map.
 */
package app.core;

public final class ShortSet2 {
   public final ShortShortMap table;

   static {
      LoggerFactory.getLogger(ShortSet2.class);
   }

   public ShortSet2() {
      this(new ShortShortMap());
   }

   /**
    * Returns true only if the key was stored with a nonzero value. A missing key falls back to
    * noEntryValue.
    */
   public final boolean tryRemove(short key) {
      synchronized (this.table) {
         ShortShortMap table = this.table;
         short value = table.noEntryValue;
         int index = table.indexOf(key);
         if (index >= 0) {
            value = table.values[index];
            table.removeAt(index);
         }
         if (value == 0) {
            return false;
         }
      }
      return true;
   }

   public final boolean containsAll(short[] keys) {
      if (keys.length == 0) {
         // An empty key array yields false, not true.
         return false;
      }
      synchronized (table) {
         for (short key : keys) {
            if (table.getAt(key) == 0) {
               return false;
            }
         }
         return true;
      }
   }

   public final boolean putValue(short key, short value) {
      boolean removed;
      synchronized (table) {
         // Storing zero removes the key instead; tryRemove takes the same monitor again, which
         // Java's reentrant locks allow.
         if (value != 0) {
            // Returns true when the stored value changed, judged by comparing the previous value
            // that put returns with the new one: putting 5 over 5 gives false.
            if (table.put(key, value) != value) {
               return true;
            }
            return false;
         }
         removed = tryRemove(key);
      }
      return removed;
   }

   public final boolean contains(short key) {
      synchronized (table) {
         return table.getAt(key) != 0;
      }
   }

   public ShortSet2(ShortShortMap table) {
      this.table = table;
   }
}
