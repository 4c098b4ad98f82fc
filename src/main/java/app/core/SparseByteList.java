/*
 * Stores a set of distinct bytes in the open-addressed values and states arrays of ByteKeyHashSet,
 * where a state of 1 marks an occupied slot. Every walk runs from the last slot to the first, so
 * getValues, toString and the serialized form list bytes in slot order, not insertion order.
 * equals and hashCode depend only on membership. writeExternal emits a version byte, the parent's
 * data, the size, the load factor, the default value and then each byte, and readExternal reads
 * that layout back by re-adding each byte.
 */
package app.core;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

public final class SparseByteList extends ByteKeyHashSet {
   static final long serialVersionUID = 1L;

   public final byte[] getValues() {
      // The result has exactly size entries filled from the occupied slots, so size must equal the
      // number of slots with state 1.
      byte[] result = new byte[this.size];
      int position = 0;
      int length = this.states.length;

      while(true) {
         int index = length - 1;
         if(length <= 0) {
            return result;
         }

         // A present flag of 1 marks an occupied slot
         if(this.states[index] == 1) {
            result[position] = this.values[index];
            ++position;
         }

         length = index;
      }
   }

   @Override
   public final boolean equals(Object other) {
      if(!(other instanceof SparseByteList)) {
         return false;
      } else {
         SparseByteList list = (SparseByteList)other;
         // Sizes are compared first; with equal sizes, every byte of this set being present in the
         // other means the two sets match.
         if(list.size != this.size) {
            return false;
         } else {
            int length = this.states.length;

            while(true) {
               int index = length - 1;
               if(length <= 0) {
                  return true;
               }

               if(this.states[index] == 1 && !list.containsKey(this.values[index])) {
                  return false;
               }

               length = index;
            }
         }
      }
   }

   @Override
   public final int hashCode() {
      int length = this.states.length;
      int hash = 0;

      while(true) {
         int index = length - 1;
         if(length <= 0) {
            return hash;
         }

         if(this.states[index] == 1) {
            // The hash is the plain sum of the bytes, so it does not depend on slot order; {1, -2}
            // hashes to -1.
            hash += this.values[index];
         }

         length = index;
      }
   }

   public final boolean addValue(byte value) {
      int slot = this.insertKey(value);
      // A non-negative slot from insertKey counts as a new entry and runs afterInsert; otherwise
      // the method only reports false.
      if(slot >= 0) {
         this.afterInsert(this.added);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
      byte version = input.readByte();
      super.readExternal(input);
      int count = input.readInt();
      // Only version 1 and later carry the load factor and default value; writeExternal always
      // writes version 1.
      if(version >= 1) {
         this.loadFactor = input.readFloat();
         this.defaultValue = input.readByte();
         if(this.defaultValue != 0) {
            Arrays.fill(this.values, this.defaultValue);
         }
      }

      this.allocate(count);

      while(true) {
         int remaining = count - 1;
         if(count <= 0) {
            return;
         }

         this.addValue(input.readByte());
         count = remaining;
      }
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder(this.size * 2 + 2);
      builder.append("{");
      int length = this.states.length;
      int written = 1;

      while(true) {
         int index = length - 1;
         if(length <= 0) {
            return builder.append("}").toString();
         }

         if(this.states[index] == 1) {
            builder.append(this.values[index]);
            int next = written + 1;
            // A comma follows every byte but the last: with size 3 the counter goes 1, 2, 3 and
            // only the first two get one, giving {a,b,c}.
            if(written < this.size) {
               builder.append(",");
            }

            written = next;
         }

         length = index;
      }
   }

   @Override
   public final void rehash(int capacity) {
      byte[] oldValues = this.values;
      int length = oldValues.length;
      byte[] oldPresent = this.states;
      // Both arrays are replaced by empty ones of the new capacity and each occupied byte is
      // inserted again, so every slot is recomputed for that capacity.
      this.values = new byte[capacity];
      this.states = new byte[capacity];

      while(true) {
         int index = length - 1;
         if(length <= 0) {
            return;
         }

         if(oldPresent[index] == 1) {
            this.insertKey(oldValues[index]);
         }

         length = index;
      }
   }

   @Override
   public final void writeExternal(ObjectOutput output) throws IOException {
      output.writeByte(1);
      super.writeExternal(output);
      output.writeInt(this.size);
      output.writeFloat(this.loadFactor);
      output.writeByte(this.defaultValue);
      int length = this.states.length;

      while(true) {
         int index = length - 1;
         if(length <= 0) {
            return;
         }

         if(this.states[index] == 1) {
            output.writeByte(this.values[index]);
         }

         length = index;
      }
   }

   public SparseByteList() {
   }

   public SparseByteList(int capacity) {
      super(capacity);
   }
}
