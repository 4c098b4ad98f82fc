/*
 * Stores objects under short keys. ShortKeyTable supplies the keys and states arrays and the slot
 * search, and this class keeps a values array in step with them on put, remove, clear, allocate
 * and rehash. Whole-map walks scan slots from the last index down to 0, so entries come out in
 * reverse slot order. Serialization writes a marker byte, the base table state, the no-entry key,
 * the entry count, and then key/value pairs. readExternal reads these back in the same order and
 * re-puts each pair.
 */
package app.core;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;

/**
 * Open-addressed map from short keys to objects. states[i] == 1 marks slot i occupied, and values
 * runs parallel to keys.
 */
public final class ShortKeyHashMap extends ShortKeyTable implements PropertyStore {
   static final long serialVersionUID = 1L;
   public short noEntryValue2;
   /**
    * Transient because writeExternal writes the entries itself. It must always be as long as keys
    * and states.
    */
   public transient Object[] values;

   public final Object[] toArray(Object[] array) {
      Object[] result;
      // A too-small array is replaced by a new one of the same component type and exactly size
      // long. Otherwise the given array is filled from index 0, and slots past size are left as
      // they were.
      if(array.length < this.size) {
         result = (Object[])Array.newInstance(array.getClass().getComponentType(), this.size);
      } else {
         result = array;
      }

      Object[] values = this.values;
      byte[] used = this.states;
      int remaining = values.length;
      int count = 0;

      while(true) {
         int slot = remaining - 1;
         if(remaining <= 0) {
            return result;
         }

         if(used[slot] == 1) {
            int next = count + 1;
            result[count] = values[slot];
            count = next;
         }

         remaining = slot;
      }
   }

   public final Object get(short key) {
      int index = this.findIndex(key);
      Object value;
      // A negative index means the key is absent, so an absent key and a key mapped to null both
      // return null.
      if(index < 0) {
         value = null;
      } else {
         value = this.values[index];
      }

      return value;
   }

   public final Object put(short key, Object value) {
      int index = this.insertKey(key);
      Object previous = null;
      byte isNew = 1;
      // insertKey reports an existing key as -(index + 1), e.g. -3 for slot 2. The old value is
      // returned, and afterInsert runs only for newly added keys.
      if(index < 0) {
         index = -index - 1;
         previous = this.values[index];
         isNew = 0;
      }

      this.values[index] = value;
      if(isNew != 0) {
         this.afterInsert(this.wasAdded);
      }

      return previous;
   }

   public final void clear() {
      // After the base reset, keys are filled with noEntryValue2, states with 0 and values with
      // null, so no stale slot looks occupied.
      super.clear();
      short[] keys = this.keys;
      int keyCount = this.keys.length;
      short noEntry = this.noEntryValue2;
      Arrays.fill(keys, 0, keyCount, noEntry);
      byte[] used = this.states;
      int usedCount = this.states.length;
      Arrays.fill(used, 0, usedCount, (byte)0);
      Object[] values = this.values;
      int valueCount = this.values.length;
      Arrays.fill(values, 0, valueCount, (Object)null);
   }

   public final boolean equals(Object other) {
      if(!(other instanceof PropertyStore)) {
         return false;
      } else {
         PropertyStore store = (PropertyStore)other;
         // Any PropertyStore of equal size may compare equal. A null value here matches only if
         // the other store holds the same key with a null value.
         if(store.size() != this.size) {
            return false;
         } else {
            try {
               IndexedElementView view = new IndexedElementView(this, 3);

               while(view.hasNext()) {
                  view.refreshView();
                  short key = ((ShortKeyHashMap)view.owner).keys[view.cursor];
                  Object value = view.getElement();
                  if(value == null) {
                     Object otherValue = store.get(key);
                     if(otherValue != null || !store.contains(key)) {
                        return false;
                     }
                  } else {
                     Object otherValue = store.get(key);
                     if(!value.equals(otherValue)) {
                        return false;
                     }
                  }
               }

               return true;
            } catch (ClassCastException e) {
               return true;
            }
         }
      }
   }

   public final int allocate(int capacity) {
      // The values array is sized to whatever capacity the base allocated, keeping all three
      // arrays the same length.
      int allocated = super.allocate(capacity);
      this.values = new Object[allocated];
      return allocated;
   }

   public final int hashCode() {
      Object[] values = this.values;
      byte[] used = this.states;
      int remaining = values.length;
      int hash = 0;

      while(true) {
         int slot = remaining - 1;
         if(remaining <= 0) {
            return hash;
         }

         if(used[slot] == 1) {
            short key = this.keys[slot];
            Object value = values[slot];
            int valueHash;
            if(value == null) {
               valueHash = 0;
            } else {
               valueHash = value.hashCode();
            }

            // The sum of key XOR value hash does not depend on slot order. For example, key 5 with
            // a value hash of 3 adds 6, and a null value adds the key itself.
            hash += key ^ valueHash;
         }

         remaining = slot;
      }
   }

   public final Collection values() {
      return new KeySetView(this);
   }

   public final void removeAt(int index) {
      // The value is dropped before the base marks the slot free, so the removed object is not
      // kept alive by the array.
      this.values[index] = null;
      super.removeAt(index);
   }

   /**
    * Stops at the first entry the filter rejects and returns false. Returns true if every entry
    * was accepted, including when the map is empty.
    */
   public final boolean forEachEntry(ValueFilter filter) {
      byte[] used = this.states;
      short[] keys = this.keys;
      Object[] values = this.values;
      int remaining = this.keys.length;

      boolean completed;
      do {
         completed = false;
         int slot = remaining - 1;
         if(remaining <= 0) {
            completed = true;
            break;
         }

         if(used[slot] == 1) {
            short key = keys[slot];
            Object value = values[slot];
            if(!filter.accept(key, value)) {
               break;
            }
         }

         remaining = slot;
      } while(!completed);

      return completed;
   }

   public final void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
      // Skips the marker byte written by writeExternal, then allocates for count entries before
      // re-putting them.
      input.readByte();
      super.readExternal(input);
      this.noEntryValue2 = input.readShort();
      int count = input.readInt();
      this.allocate(count);

      while(true) {
         int remaining = count - 1;
         if(count <= 0) {
            return;
         }

         short key = input.readShort();
         Object value = input.readObject();
         this.put(key, value);
         count = remaining;
      }
   }

   public final String toString() {
      StringBuilder builder = new StringBuilder("{");
      StringElementVisitor visitor = new StringElementVisitor(this, builder, 22);
      this.forEachEntry(visitor);
      return builder.append("}").toString();
   }

   /**
    * Swaps in fresh arrays of the new capacity and re-inserts each occupied key. Its value is
    * stored at the returned index, because the old keys hold no duplicates.
    */
   public final void rehash(int capacity) {
      short[] oldKeys = this.keys;
      int remaining = this.keys.length;
      Object[] oldValues = this.values;
      byte[] oldUsed = this.states;
      this.keys = new short[capacity];
      this.values = new Object[capacity];
      this.states = new byte[capacity];

      while(true) {
         int slot = remaining - 1;
         if(remaining <= 0) {
            return;
         }

         if(oldUsed[slot] == 1) {
            short key = oldKeys[slot];
            int index = this.insertKey(key);
            this.values[index] = oldValues[slot];
         }

         remaining = slot;
      }
   }

   public final void writeExternal(ObjectOutput output) throws IOException {
      // The order of writes must match readExternal: marker, base state, no-entry key, size, then
      // each occupied key and value.
      output.writeByte(0);
      super.writeExternal(output);
      output.writeShort(this.noEntryValue2);
      output.writeInt(this.size);
      int remaining = this.states.length;

      while(true) {
         int slot = remaining - 1;
         if(remaining <= 0) {
            return;
         }

         if(this.states[slot] == 1) {
            output.writeShort(this.keys[slot]);
            output.writeObject(this.values[slot]);
         }

         remaining = slot;
      }
   }

   public ShortKeyHashMap() {
   }

   public ShortKeyHashMap(int capacity) {
      super(capacity);
   }
}
