/*
 * Open-addressing hash map from short keys to byte values. It builds on ShortKeyHashSet's keys and
 * slot-state arrays and adds a parallel values array. Each slot is empty, occupied or removed
 * (state 0, 1 or 2). A lookup probes from the hashed slot, and a key that is absent reads as the
 * extra byte, which the constructor sets to 0. put relies on the parent's addKey to claim a slot,
 * allocate and rehash keep values as long as keys, and writeExternal and readExternal exchange the
 * entries as short-byte pairs.
 */
package app.core;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class ShortByteMap extends ShortKeyHashSet {
   static final long serialVersionUID = 1L;
   /**
    * Holds the value for the key stored at the same slot index; it is transient because the
    * externalization methods write the entries themselves.
    */
   public transient byte[] values;

   public ShortByteMap() {
      this.key = 0;
      this.extra = 0;
   }

   public final short[] keys() {
      // The result is sized to size and filled from the highest slot down, so keys come out in
      // reverse slot order.
      short[] result = new short[this.size];
      short[] keys = this.keys;
      byte[] states = this.states;
      int index = keys.length;

      int count;
      int next;
      for(count = 0; index-- > 0; count = next) {
         next = count;
         if (states[index] == 1) {
            result[count] = keys[index];
            next = count + 1;
         }
      }

      return result;
   }

   @Override
   public final boolean equals(Object other) {
      boolean isMap = other instanceof ShortByteMap;
      if (!isMap) {
         return false;
      } else {
         ShortByteMap map = (ShortByteMap)other;
         if (map.size != this.size) {
            return false;
         } else {
            byte[] values = this.values;
            byte[] states = this.states;
            byte missing = this.extra;
            byte otherMissing = map.extra;

            for(int index = values.length; index-- > 0; ) {
               if (states[index] == 1) {
                  // Each key is looked up in the other map, so a key that is missing there
                  // compares as that map's extra value.
                  byte otherValue = map.get(this.keys[index]);
                  byte value = values[index];
                  // Differing values still count as equal when each one is its own map's missing
                  // value.
                  if (value != otherValue && (value != missing || otherValue != otherMissing)) {
                     return false;
                  }
               }
            }

            return true;
         }
      }
   }

   @Override
   public final int allocate(int capacity) {
      // The parent may return a capacity different from the one requested, so values is sized from
      // the returned capacity to stay parallel to keys and states.
      capacity = super.allocate(capacity);
      this.values = new byte[capacity];
      return capacity;
   }

   @Override
   public final int hashCode() {
      byte[] states = this.states;
      int index = this.values.length;

      int hash;
      for(hash = 0; index-- > 0; ) {
         if (states[index] == 1) {
            // The hash sums key XOR value over occupied slots, so slot order does not matter; key
            // 3 with value 5 adds 6.
            hash += this.keys[index] ^ this.values[index];
         }
      }

      return hash;
   }

   public final byte get(short entryKey) {
      byte[] states = this.states;
      short[] keys = this.keys;
      int length = states.length;
      // Masking the sign bit keeps the start index non-negative: key -3 becomes 2147483645, which
      // lands in slot 6 of a 7-slot table.
      int hash = 2147483647 & entryKey;
      int index = hash % length;
      // slot states: 0 empty, 1 occupied, 2 removed
      byte state = states[index];
      if (state != 0) {
         if (state != 1 || keys[index] != entryKey) {
            int keyCount = keys.length;
            int step = ViewUtils3.wrapIndex(keyCount, 2, hash, 1);
            int probe = index;

            // open addressing: walk backwards by the secondary step until an empty slot or a full cycle
            do {
               probe -= step;
               if (probe < 0) {
                  probe += keyCount;
               }

               byte probeState = this.states[probe];
               if (probeState == 0) {
                  break;
               }

               // A removed slot that still holds the key is skipped, and probing carries on past
               // it.
               if (entryKey == this.keys[probe] && probeState != 2) {
                  index = probe;
                  return index < 0 ? this.extra : this.values[index];
               }
            } while(probe != index);

            index = -1;
         }
      } else {
         index = -1;
      }

      return index < 0 ? this.extra : this.values[index];
   }

   @Override
   public final void removeAt(int index) {
      // The slot's value is reset to the missing value before the parent's removeAt runs.
      this.values[index] = this.extra;
      super.removeAt(index);
   }

   public final void put(byte value, short entryKey) {
      int slot = this.addKey(entryKey);
      boolean isNew = true;
      if (slot < 0) {
         // negative result means the key already exists at -slot - 1
         slot = -slot - 1;
         byte previous = this.values[slot];
         isNew = false;
      }

      this.values[slot] = value;
      if (isNew) {
         // afterInsert runs only for newly added keys; putting an existing key just overwrites its
         // byte.
         this.afterInsert(this.added);
      }

   }

   @Override
   public final void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
      // This discards the leading byte that writeExternal writes as 0, then reads the parent's
      // data and the entry count.
      input.readByte();
      super.readExternal(input);
      int count = input.readInt();
      this.allocate(count);

      short entryKey;
      // The loop body reads the short key first, and the update step then reads its byte value,
      // matching the key-then-value order that writeExternal uses.
      for(; count-- > 0; this.put(input.readByte(), entryKey)) {
         entryKey = input.readShort();
      }

   }

   @Override
   public final String toString() {
      // Occupied slots are listed from the highest index down in the form {k=v, k=v}; an empty map
      // gives {}.
      StringBuilder builder = new StringBuilder("{");
      byte[] states = this.states;
      short[] keys = this.keys;
      byte[] values = this.values;
      int remaining = keys.length;
      boolean first = true;

      int index;
      while(true) {
         index = remaining - 1;
         if (remaining <= 0) {
            break;
         }

         if (states[index] == 1) {
            short entryKey = keys[index];
            byte value = values[index];
            if (first) {
               first = false;
            } else {
               builder.append(", ");
            }

            builder.append(entryKey).append("=").append(value);
         }

         remaining = index;
      }

      return builder.append("}").toString();
   }

   @Override
   public final void rehash(int capacity) {
      short[] oldKeys = this.keys;
      int remaining = oldKeys.length;
      byte[] oldValues = this.values;
      byte[] oldUsed = this.states;
      // New arrays replace the old ones before reinsertion, so every occupied entry gets a slot
      // from addKey in the new table and removed slots are dropped.
      this.keys = new short[capacity];
      this.values = new byte[capacity];
      this.states = new byte[capacity];

      int index;
      while(true) {
         index = remaining - 1;
         if (remaining <= 0) {
            break;
         }

         if (oldUsed[index] == 1) {
            int slot = this.addKey(oldKeys[index]);
            this.values[slot] = oldValues[index];
         }

         remaining = index;
      }

   }

   @Override
   public final void writeExternal(ObjectOutput output) throws IOException {
      output.writeByte(0);
      super.writeExternal(output);
      output.writeInt(this.size);
      int remaining = this.states.length;

      int index;
      while(true) {
         index = remaining - 1;
         if (remaining <= 0) {
            break;
         }

         if (this.states[index] == 1) {
            output.writeShort(this.keys[index]);
            output.writeByte(this.values[index]);
         }

         remaining = index;
      }

   }
}
