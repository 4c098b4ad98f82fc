/*
 * Represents one map entry together with the slot it came from. Equality and hash follow the
 * Map.Entry contract, and setValue writes through to the map's values array at that slot.
 */
package app.core;

import java.util.ConcurrentModificationException;
import java.util.Map;

@SuppressWarnings("rawtypes")
public final class THashMapEntry implements Map.Entry {
   public final THashMap map;
   public final Object key;
   public Object value;
   public final int index;

   public THashMapEntry(THashMap map, Object key, Object value, int index) {
      this.map = map;
      this.key = key;
      this.value = value;
      this.index = index;
   }

   @Override
   public boolean equals(Object other) {
      if (other instanceof Map.Entry entry && EqualityUtils.areEqual(this.key, entry.getKey()) && EqualityUtils.areEqual(this.value, entry.getValue())) {
         return true;
      }

      return false;
   }

   @Override
   public Object getKey() {
      return this.key;
   }

   @Override
   public Object getValue() {
      return this.value;
   }

   @Override
   public int hashCode() {
      // Each null side counts as 0. For example, key hash 6 XOR value hash 3 gives 5.
      int keyHash = this.key == null ? 0 : this.key.hashCode();
      int valueHash = this.value == null ? 0 : this.value.hashCode();
      return keyHash ^ valueHash;
   }

   @Override
   public Object setValue(Object newValue) {
      // Compares by identity that the slot still holds the value this entry last saw. If the map
      // changed it there, the write is refused with ConcurrentModificationException.
      if (this.map.values[this.index] != this.value) {
         throw new ConcurrentModificationException();
      } else {
         this.map.values[this.index] = newValue;
         Object oldValue = this.value;
         this.value = newValue;
         return oldValue;
      }
   }

   @Override
   public String toString() {
      return this.key + "=" + this.value;
   }
}
