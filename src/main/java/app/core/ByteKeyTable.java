/*
 * Keeps a set of byte keys in an open-addressed hash table. The values array runs parallel to the
 * states array inherited from Container, where state 0 is free, 1 is used and 2 is removed.
 * insertKey probes for a key, allocate sizes values to whatever capacity the parent returns, and
 * removeAt overwrites a slot with fillValue before the parent changes its state. Serialization
 * writes a zero byte, the parent data, fillValue and storedSize, and readExternal must consume
 * them in that same order.
 */
package app.core;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public abstract class ByteKeyTable extends Container {
	static final long serialVersionUID = 1L;
	public byte fillValue;
	public transient byte[] values;
	public boolean newlyAdded;
	public int storedSize;
	
   public ByteKeyTable() {
   }

   public ByteKeyTable(int capacity, int loadParameter) {
      super(capacity, loadParameter);
   }

   // Open addressing with double hashing: returns the slot used for the key,
   // or -slot - 1 when the key is already present.
   public final int insertKey(byte key) {
      // The mask clears the sign bit, so a negative key such as -1 gives hash 2147483647 and the
      // index stays non-negative.
      int hash = 0x7fffffff & key;
      byte[] states = this.states;
      int index = hash % states.length;
      byte state = states[index];
      // newlyAdded is reset on every call. It becomes true only when the key lands in a free slot;
      // reusing a removed slot leaves it false.
      this.newlyAdded = false;
      if(state == 0) {
         this.newlyAdded = true;
         this.values[index] = key;
         states[index] = 1;
         return index;
      }

      if(state == 1 && this.values[index] == key) {
         return -index - 1;
      }

      int length = this.values.length;
      int step = ViewUtils3.wrapIndex(length, 2, hash, 1);
      int slot = index;
      int firstRemoved = -1;
      byte[] currentStates;
      do {
         // The first removed slot seen is remembered so the key can go there instead of into the
         // free slot that ends the probe.
         if(state == 2 && firstRemoved == -1) {
            firstRemoved = slot;
         }

         // Probing walks backwards by step and wraps below zero. For example, slot 1 with step 3
         // in a table of 11 moves to slot 9.
         slot -= step;
         if(slot < 0) {
            slot += length;
         }

         currentStates = this.states;
         state = currentStates[slot];
         if(state == 0) {
            if(firstRemoved != -1) {
               this.values[firstRemoved] = key;
               currentStates[firstRemoved] = 1;
            } else {
               this.newlyAdded = true;
               this.values[slot] = key;
               currentStates[slot] = 1;
               firstRemoved = slot;
            }

            return firstRemoved;
         }

         if(state == 1 && this.values[slot] == key) {
            return -slot - 1;
         }
      } while(slot != index);

      // The probe came back to its start without finding a free slot or the key. The key takes a
      // removed slot if one was seen; otherwise the table is full and this throws.
      if(firstRemoved == -1) {
         throw new IllegalStateException("No free or removed slots available. Key set full?!!");
      }

      this.values[firstRemoved] = key;
      currentStates[firstRemoved] = 1;
      return firstRemoved;
   }

   @Override
   public int allocate(int capacity) {
      // values is sized to the capacity the parent actually allocated, which keeps it the same
      // length as states.
      int size = super.allocate(capacity);
      this.values = new byte[size];
      return size;
   }

   @Override
   public void removeAt(int index) {
      // The value is cleared to fillValue before super.removeAt updates the slot's state.
      this.values[index] = this.fillValue;
      super.removeAt(index);
   }

   @Override
   public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
      // The leading byte, written as 0 by writeExternal, is read and ignored so the parent data
      // that follows lines up.
      input.readByte();
      super.readExternal(input);
      this.fillValue = input.readByte();
      this.storedSize = input.readInt();
   }

   @Override
   public void writeExternal(ObjectOutput output) throws IOException {
      output.writeByte(0);
      super.writeExternal(output);
      output.writeByte(this.fillValue);
      output.writeInt(this.storedSize);
   }
}
