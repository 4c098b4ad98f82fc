/*
 * A growable list of primitive floats. It keeps a backing array whose length is the capacity, plus
 * a separate count of used slots. Every add path grows the array by a factor of 1.75 with a floor
 * of 8 and copies only the used part. The ordered flag decides whether equality and hashing
 * compare contents or identity.
 */
package app.core;

public final class FloatList2 {

   /**
    * Backing array; only the first size entries are meaningful, and slots past size may hold stale
    * values.
    */
   public float[] data;
   public final boolean ordered;
   public int size;


   public FloatList2() {
      this(true, 16);
   }

   public FloatList2(int capacity) {
      this(true, capacity);
   }

   /**
    * The copy's capacity equals the other list's size exactly, so its first add must grow.
    */
   public FloatList2(FloatList2 other) {
      this.ordered = other.ordered;
      int otherSize = other.size;
      this.size = otherSize;
      float[] items = new float[otherSize];
      this.data = items;
      System.arraycopy(other.data, 0, items, 0, otherSize);
   }

   public FloatList2(boolean ordered, int capacity) {
      this.ordered = ordered;
      this.data = new float[capacity];
   }

   public FloatList2(boolean ordered, float[] source, int offset, int count) {
      this(ordered, count);
      this.size = count;
      System.arraycopy(source, offset, this.data, 0, count);
   }

   public FloatList2(float[] source) {
      this(true, source, 0, source.length);
   }

   public final void add(float value) {
      float[] items = this.data;
      float[] target = items;
      if(this.size == items.length) {
         // The list grows only when full. A full list of 16 grows to 28, and an empty
         // zero-capacity list grows to 8.
         target = this.resize(Math.max(8, (int)((float)this.size * 1.75F)));
      }

      int index = this.size++;
      target[index] = value;
   }

   public final void addAll(FloatList2 other, int offset, int length) {
      // The range must lie within the other list's used part; a negative offset is not checked
      // here and fails in the array copy.
      if(offset + length > other.size) {
         throw new IllegalArgumentException(ConversionUtils.buildMixedString("offset + length must be <= size: ", offset, " + ", length, " <= ").append(other.size).toString());
      } else {
         this.appendArray(offset, length, other.data);
      }
   }

   public final void addVec2(float x, float y) {
      float[] items = this.data;
      float[] target = items;
      // Grows when fewer than two slots are free, so both x and y fit. For sizes up to 6 the floor
      // of 8 is enough, and above that 1.75 × size leaves room.
      if(this.size + 1 >= items.length) {
         target = this.resize(Math.max(8, (int)((float)this.size * 1.75F)));
      }

      int index = this.size;
      target[index] = x;
      target[index + 1] = y;
      this.size = index + 2;
   }

   public final void addVec3(float x, float y, float z) {
      float[] items = this.data;
      float[] target = items;
      // Same rule as addVec2 with three slots: it grows when two or fewer slots are free.
      if(this.size + 2 >= items.length) {
         target = this.resize(Math.max(8, (int)((float)this.size * 1.75F)));
      }

      int index = this.size;
      target[index] = x;
      target[index + 1] = y;
      target[index + 2] = z;
      this.size = index + 3;
   }

   public final void appendArray(int offset, int length, float[] source) {
      float[] items = this.data;
      float[] target = items;
      if(this.size + length > items.length) {
         // The new capacity is the largest of 8, the exact need and 1.75 × size. Appending 20 to a
         // full list of 10 gives max(8, 30, 17) = 30.
         target = this.resize(Math.max(Math.max(8, this.size + length), (int)((float)this.size * 1.75F)));
      }

      System.arraycopy(source, offset, target, this.size, length);
      this.size += length;
   }

   public final void ensureCapacity(int additionalCapacity) {
      if(additionalCapacity < 0) {
         throw new IllegalArgumentException(ViewUtils3.concatWithInt("additionalCapacity must be >= 0: ", additionalCapacity));
      } else {
         int needed = this.size + additionalCapacity;
         if(needed > this.data.length) {
            // Growth happens only if the request does not fit; ensureCapacity(0) never allocates.
            this.resize(Math.max(Math.max(8, needed), (int)((float)this.size * 1.75F)));
         }

      }
   }

   @Override
   public final boolean equals(Object object) {
      if(object == this) {
         return true;
      } else if(!this.ordered) {
         return false;
      } else if(!(object instanceof FloatList2)) {
         return false;
      } else {
         FloatList2 other = (FloatList2)object;
         if(!other.ordered) {
            return false;
         } else {
            int count = this.size;
            if(count != other.size) {
               return false;
            } else {
               float[] items = this.data;
               float[] otherItems = other.data;

               for(int i = 0; i < count; ++i) {
                  // Uses float !=, so 0.0 and -0.0 compare equal and a list containing NaN is not
                  // equal to a copy of itself.
                  if(items[i] != otherItems[i]) {
                     return false;
                  }
               }

               return true;
            }
         }
      }
   }

   public final float get(int index) {
      // Only the upper bound is checked; a negative index reaches the array access and throws
      // there.
      if(index >= this.size) {
         throw new IndexOutOfBoundsException(DuelUtils.joinWithInt("index can\'t be >= size: ", index, " >= ").append(this.size).toString());
      } else {
         return this.data[index];
      }
   }

   @Override
   public final int hashCode() {
      if(!this.ordered) {
         // Unordered lists fall back to identity hashing, matching their identity-only equals.
         return super.hashCode();
      } else {
         float[] items = this.data;
         int count = this.size;
         int hash = 1;

         for(int i = 0; i < count; ++i) {
            // Adding 0.0F turns -0.0 into +0.0, so values that equals treats as the same also hash
            // the same.
            hash = hash * 31 + Float.floatToRawIntBits(items[i] + 0.0F);
         }

         return hash;
      }
   }

   public final float[] resize(int newSize) {
      float[] items = new float[newSize];
      // Copies only as many used values as the new array can hold.
      System.arraycopy(this.data, 0, items, 0, Math.min(this.size, items.length));
      this.data = items;
      return items;
   }

   @Override
   public final String toString() {
      if(this.size == 0) {
         return "[]";
      } else {
         float[] items = this.data;
         StringBuilder builder = new StringBuilder(32);
         builder.append('[');
         builder.append(items[0]);

         for(int i = 1; i < this.size; ++i) {
            builder.append(", ");
            builder.append(items[i]);
         }

         builder.append(']');
         return builder.toString();
      }
   }

   /**
    * Only lowers size; a larger newSize is ignored, and capacity never shrinks.
    */
   public final void truncate(int newSize) {
      if(newSize < 0) {
         throw new IllegalArgumentException(ViewUtils3.concatWithInt("newSize must be >= 0: ", newSize));
      } else {
         if(this.size > newSize) {
            this.size = newSize;
         }

      }
   }
}
