/*
 * Open-addressing map from int keys to short values. IntHashBase owns the keys, the states and the
 * probing, and this class keeps shortValues in step with them. A slot counts only when its state
 * is 1, so equality, hashing, printing, rehashing and serialization each check states first.
 * Allocation, rehash and removal each size or reset shortValues alongside the base arrays.
 */
package app.core;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Int keys in keys map to shorts in shortValues. A state byte of 1 marks an occupied slot, and
 * defaultValue serves as the no-entry value.
 */
public final class ShortValueMap extends IntHashBase {

   static final long serialVersionUID = 1L;
   public transient short[] shortValues;
   /**
    * Stands in for a key that is missing from the other map in equals, and is written into a slot
    * on removal.
    */
   public short defaultValue;

   @Override
   public final boolean equals(Object obj) {
      if (!(obj instanceof ShortValueMap)) {
         return false;
      } else {
         ShortValueMap otherMap = (ShortValueMap)obj;
         // Maps of different sizes are unequal without scanning.
         if (otherMap.size != this.size) {
            return false;
         } else {
            short[] values = this.shortValues;
            byte[] states = this.states;
            short this_no_entry_value = this.defaultValue;
            short other_no_entry_value = otherMap.defaultValue;
            int i = values.length;
            
            while(i-- > 0) {
               if (states[i] == 1) {
                  int otherIndex = otherMap.indexOf(this.keys[i]);
                  // A key absent from the other map reads as that map's defaultValue; with both
                  // defaults 0, this {4=0, 5=1} equals the other {5=1, 6=0}, because key 4 reads
                  // as 0 there.
                  short other_value = otherIndex < 0 ? otherMap.defaultValue : otherMap.shortValues[otherIndex];
                  short this_value = values[i];
                  // Differing values still count as equal when each one is its own map's no-entry
                  // value.
                  if (this_value != other_value && (this_value != this_no_entry_value || other_value != other_no_entry_value)) {
                     return false;
                  }
               }
            }

            return true;
         }
      }
   }

   /**
    * Returns nothing; an existing key's value is simply overwritten.
    */
   public final void putShort(int key, short shortValue) {
      boolean notPresent = true;
      // insertOrIndex returns -index-1 when the key exists, so -1 decodes to slot 0.
      int index = this.insertOrIndex(key);
      if (index < 0) {
         index = -index - 1;
         short previous = this.shortValues[index];
         notPresent = false;
      }

      this.shortValues[index] = shortValue;
      // afterInsert runs only for a key that was not present, and receives freeSlotUsed.
      if (notPresent) {
         this.afterInsert(this.freeSlotUsed);
      }

   }

   @Override
   public final int allocate(int requestedSize) {
      int capacity = super.allocate(requestedSize);
      // Sized from the capacity the superclass returns, so value indexes match key and state
      // indexes.
      this.shortValues = new short[capacity];
      return capacity;
   }

   @Override
   public final int hashCode() {
      int h = 0;
      byte[] states = this.states;
      int i = this.shortValues.length;

      while(i-- > 0) {
         if (states[i] == 1) {
            // Sums key XOR value over the occupied slots, so order does not matter; key 3 with
            // value 5 adds 6.
            h += this.keys[i] ^ this.shortValues[i];
         }
      }

      return h;
   }

   @Override
   public final void removeAt(int index) {
      // Cleared to defaultValue before the base class handles the slot.
      this.shortValues[index] = this.defaultValue;
      super.removeAt(index);
   }

   @Override
   public final void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
      // Discards the leading byte that writeExternal writes as 0; the reads after it mirror
      // writeExternal's order.
      in.readByte();
      super.readExternal(in);
      int size = in.readInt();
      this.allocate(size);

      while(size-- > 0) {
         int key = in.readInt();
         short val = in.readShort();
         this.putShort(key, val);
      }

   }

   @Override
   public final String toString() {
      StringBuilder buf = new StringBuilder("{");
      byte[] states = this.states;
      int[] keys = this.keys;
      short[] values = this.shortValues;
      int i = keys.length;

      // Scans slots from the top down, producing text such as {3=5, 7=1} in reverse slot order.
      for(boolean first = true; i-- > 0; ) {
         if (states[i] == 1) {
            if (first) {
               first = false;
            } else {
               buf.append(", ");
            }

            buf.append(keys[i]);
            buf.append("=");
            buf.append(values[i]);
         }
      }

      buf.append("}");
      return buf.toString();
   }

   @Override
   public final void rehash(int newCapacity) {
      int oldCapacity = this.keys.length;
      int[] oldKeys = this.keys;
      short[] oldVals = this.shortValues;
      byte[] oldStates = this.states;
      this.keys = new int[newCapacity];
      this.shortValues = new short[newCapacity];
      // A new byte array starts with every state 0, so no slot is occupied until keys are
      // reinserted below.
      this.states = new byte[newCapacity];
      int i = oldCapacity;

      while(i-- > 0) {
         if (oldStates[i] == 1) {
            // Each live key is inserted into the new arrays, and its value is copied to the slot
            // that comes back.
            int index = this.insertOrIndex(oldKeys[i]);
            this.shortValues[index] = oldVals[i];
         }
      }

   }

   @Override
   public final void writeExternal(ObjectOutput out) throws IOException {
      out.writeByte(0);
      super.writeExternal(out);
      // size tells readExternal how many key/value pairs follow.
      out.writeInt(this.size);
      int index = this.states.length;

      while(index-- > 0) {
         if (this.states[index] == 1) {
            out.writeInt(this.keys[index]);
            out.writeShort(this.shortValues[index]);
         }
      }

   }

}
