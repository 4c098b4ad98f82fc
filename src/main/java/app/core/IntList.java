/*
 * A growable list of primitive ints with value-based `equals` and `hashCode`, a brace-delimited
 * `toString`, and `Externalizable` support. `add` doubles the backing array when it is full.
 * `size` counts the used slots, while `elements.length` is the capacity. The serialized form
 * stores the marker byte, `size`, `version` and then the whole backing array, so a reader restores
 * the same capacity as well as the contents.
 */
package app.core;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class IntList implements IntAddable, Externalizable {
   static final long serialVersionUID = 1L;
   /**
    * Only indexes below `size` hold list values, and the slots after them are spare capacity.
    */
   public int[] elements;
   public int size;
   /**
    * Carried through serialization, but no method shown here changes it.
    */
   public int version;

   public final boolean add(int value) {
      if (this.size + 1 > this.elements.length) {
         // Growth example: with capacity 10 and size 10, the new array has length max(20, 11) =
         // 20. The `size + 1` term matters for a zero-capacity list, where doubling alone would
         // give 0.
         int[] grown = new int[Math.max(this.elements.length << 1, this.size + 1)];
         System.arraycopy(this.elements, 0, grown, 0, this.elements.length);
         this.elements = grown;
      }

      int index = this.size++;
      this.elements[index] = value;
      return true;
   }

   /**
    * Compares only the first `size` values, walking from the last to the first, so lists with
    * different capacities but equal contents are equal.
    */
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (other instanceof IntList) {
         IntList list = (IntList)other;
         if (list.size != this.size) {
            return false;
         } else {
            int remaining = this.size;

            do {
               int index = remaining - 1;
               if (remaining <= 0) {
                  break;
               }

               if (this.elements[index] != list.elements[index]) {
                  return false;
               }

               remaining = index;
            } while(remaining > 0 || remaining == 0);

            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * The hash is the plain sum of the used values, e.g. {1, 2, 3} gives 6. Int overflow wraps
    * silently, and order does not matter, so {3, 2, 1} hashes the same.
    */
   public final int hashCode() {
      int hash = 0;
      int remaining = this.size;

      do {
         int index = remaining - 1;
         if (remaining <= 0) {
            break;
         }

         hash += this.elements[index];
         remaining = index;
      } while(remaining >= 0);

      return hash;
   }

   public final boolean isEmpty() {
      return this.size == 0;
   }

   public final void readExternal(ObjectInput input) throws IOException {
      // Skips the leading marker byte that `writeExternal` writes as 0.
      input.readByte();
      this.size = input.readInt();
      this.version = input.readInt();
      int length = input.readInt();
      // The array length comes from the stream's capacity field, not from `size`, so the restored
      // list keeps the writer's spare capacity.
      this.elements = new int[length];

      for(int index = 0; index < length; ++index) {
         this.elements[index] = input.readInt();
      }

   }

   /**
    * Returns a new array of exactly `size` values, so changes to it do not reach the list.
    */
   public final int[] toArray() {
      int[] result = new int[this.size];
      if (this.size != 0) {
         if (this.size <= 0) {
            throw new ArrayIndexOutOfBoundsException(0);
         }

         System.arraycopy(this.elements, 0, result, 0, this.size);
      }

      return result;
   }

   public final String toString() {
      StringBuilder builder = new StringBuilder("{");
      // Example: {4, 7} appends "4, " in the loop, then 7 after it, giving "{4, 7}". An empty list
      // gives "{}".
      for(int index = 0; index < this.size - 1; ++index) {
         builder.append(this.elements[index]);
         builder.append(", ");
      }

      if (this.size > 0) {
         builder.append(this.elements[this.size - 1]);
      }

      builder.append("}");
      return builder.toString();
   }

   public final void writeExternal(ObjectOutput output) throws IOException {
      byte start = 0;
      output.writeByte(0);
      output.writeInt(this.size);
      output.writeInt(this.version);
      // Writes the full capacity, including unused slots, which matches how `readExternal` sizes
      // its array.
      int length = this.elements.length;
      output.writeInt(length);

      for(int index = start; index < length; ++index) {
         output.writeInt(this.elements[index]);
      }

   }

   /**
    * The default capacity is 10 slots.
    */
   public IntList() {
      this(10);
   }

   public IntList(int capacity) {
      this.elements = new int[capacity];
      this.size = 0;
      this.version = 0;
   }
}
