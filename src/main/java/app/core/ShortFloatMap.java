/*
 * Maps short keys to float values in an open-addressed table: key and slot-state arrays come from
 * ShortKeyTable, and each value sits in values3 at the same index as its key. A state of 1 marks a
 * live slot, 0 an empty slot that ends a probe, and 2 a removed slot that probing skips. The
 * weight field is the value returned for absent keys and is written into freed slots. allocate and
 * rehash keep values3 the same length as the inherited arrays, which every method that indexes
 * values3 relies on.
 */
package app.core;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class ShortFloatMap extends ShortKeyTable {
   static final long serialVersionUID = 1L;
   public transient float[] values3;

   /**
    * Absent keys read back as 0.0 until weight is changed.
    */
   public ShortFloatMap() {
      this.noEntryValue = 0;
      this.weight = 0.0F;
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof ShortFloatMap) {
         ShortFloatMap that = (ShortFloatMap)other;
         if (that.size != this.size) {
            return false;
         } else {
            float[] ownValues = this.values3;
            byte[] ownStates = this.states;
            float ownWeight = this.weight;
            float thatWeight = that.weight;

            // Only this map's live slots are walked; the size check above covers keys present only
            // in the other map.
            for(int i = ownValues.length; i-- > 0; ) {
               if (ownStates[i] == 1) {
                  float thatValue = that.getValue(this.keys[i]);
                  float ownValue = ownValues[i];
                  // A pair differs only if neither value equals its own map's weight, so a slot
                  // holding the default value matches anything, including an absent key.
                  if (ownValue != thatValue && ownValue != ownWeight && thatValue != thatWeight) {
                     return false;
                  }
               }
            }

            return true;
         }
      } else {
         return false;
      }
   }

   @Override
   public final int allocate(int capacity) {
      capacity = super.allocate(capacity);
      this.values3 = new float[capacity];
      return capacity;
   }

   @Override
   public final int hashCode() {
      byte[] states = this.states;
      int hash = 0;

      for(int i = this.values3.length; i-- > 0; ) {
         if (states[i] == 1) {
            // Summing over live slots makes the result independent of slot order and capacity.
            hash += this.keys[i] ^ Float.floatToIntBits(this.values3[i] * 6.6360896E8F);
         }
      }

      return hash;
   }

   @Override
   public final void removeAt(int index) {
      // Resetting the value before the superclass frees the slot leaves no stale float at that
      // index.
      this.values3[index] = this.weight;
      super.removeAt(index);
   }

   @Override
   public final void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
      // Skips the leading format byte from writeExternal; reads must follow the write order
      // exactly.
      input.readByte();
      super.readExternal(input);

      int count = input.readInt();
      // Sizes the table from the stored count before the entries are put back.
      this.allocate(count);
      while(count-- > 0) {
         this.put(input.readShort(), input.readFloat());
      }

   }

   // Double-hashing lookup; yields the default value when the key is absent.
   public final float getValue(short key) {
      byte[] states = this.states;
      short[] keys = this.keys;
      int length = states.length;
      // Masking clears the sign bit of the sign-extended key, so key -1 becomes 2147483647 and the
      // modulo never yields a negative index.
      int hash = Integer.MAX_VALUE & key;
      int index = hash % length;
      byte state = states[index];
      if (state != 0) {
         // The home slot misses when it holds another key or is a removed slot; probing then steps
         // backwards by a step from ViewUtils3.wrapIndex, wrapping below zero by adding capacity.
         if (state != 1 || keys[index] != key) {
            int capacity = keys.length;
            int step = ViewUtils3.wrapIndex(capacity, 2, hash, 1);
            int probe = index;

            do {
               probe -= step;
               if (probe < 0) {
                  probe += capacity;
               }

               byte probeState = this.states[probe];
               // An empty slot ends the chain, so the key is absent.
               if (probeState == 0) {
                  break;
               }

               if (key == this.keys[probe] && probeState != 2) {
                  return this.values3[probe];
               }
            } while(probe != index);

            // Getting back to the home slot means the probe visited its whole cycle without a
            // match.
            index = -1;
         }
      } else {
         index = -1;
      }

      if (index < 0) {
         return this.weight;
      } else {
         return this.values3[index];
      }
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("{");
      byte[] states = this.states;
      short[] keys = this.keys;
      float[] values = this.values3;
      int i = keys.length;
      byte first = 1;

      // Walks slots from the highest index down, so entries print in table order, not key order.
      while(i-- > 0) {
         if (states[i] == 1) {
            short key = keys[i];
            float value = values[i];
            if (first != 0) {
               first = 0;
            } else {
               builder.append(", ");
            }

            builder.append(key);
            builder.append("=");
            builder.append(value);
         }
      }

      return builder.append("}").toString();
   }

   @Override
   public final void rehash(int newCapacity) {
      short[] oldKeys = this.keys;
      int i = oldKeys.length;
      float[] oldValues = this.values3;
      byte[] oldStates = this.states;
      // Fresh arrays hold no removed markers, so reinserting only live slots also discards earlier
      // deletions.
      this.keys = new short[newCapacity];
      this.values3 = new float[newCapacity];
      this.states = new byte[newCapacity];

      while(i-- > 0) {
         if (oldStates[i] == 1) {
            int slot = this.insertKey(oldKeys[i]);
            this.values3[slot] = oldValues[i];
         }
      }

   }

   public final void put(short key, float value) {
      int slot = this.insertKey(key);
      boolean isNew = true;
      // insertKey reports an existing key as -slot - 1: for slot 4 it returns -5, which decodes
      // back to 4.
      if (slot < 0) {
         slot = -slot - 1;
         float previous = this.values3[slot];
         isNew = false;
      }

      this.values3[slot] = value;
      // Only a newly inserted key goes through afterInsert; overwriting a value does not.
      if (isNew) {
         this.afterInsert(this.wasAdded);
      }

   }

   @Override
   public final void writeExternal(ObjectOutput output) throws IOException {
      // This 0 byte is read and ignored by readExternal.
      output.writeByte(0);
      super.writeExternal(output);
      // The entry count precedes the pairs so the reader knows how many to read.
      output.writeInt(this.size);
      int i = this.states.length;

      while(i-- > 0) {
         if (this.states[i] == 1) {
            output.writeShort(this.keys[i]);
            output.writeFloat(this.values3[i]);
         }
      }

   }
}
