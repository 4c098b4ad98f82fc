/*
 * Stores an unbounded bit sequence as a chain of 64-bit words. Each instance keeps bits 0 to 63 in
 * the_value_ and passes any higher index, minus 64, to the next instance held in sentinel. getBit,
 * setBit, removeBit and insertBit create that next word on demand through ensureNext. removeBit
 * and insertBit move one bit across each word boundary, so every later position shifts by exactly
 * one along the whole chain.
 */
package app.core;

public final class ChainedBitSet {
   public final int kind;
   public long the_value_;
   public Object sentinel;   // null, the set holding the bits from 64 on, or DropReason.REASON_UNKNOWN for kind 1

   public ChainedBitSet(int kind) {
      this.kind = kind;
      switch (kind) {
         default:
            the_value_ = 0L;
            break;
         case 1:
            the_value_ = 0L;
            sentinel = DropReason.REASON_UNKNOWN;
            break;
      }
   }

   /**
    * Links an empty kind-0 word as the next 64 bits; getBit calls it too, so even a read past bit
    * 63 lengthens the chain.
    */
   public final void ensureNext() {
      if (sentinel == null) sentinel = new ChainedBitSet(0);
   }

   /**
    * Counts set bits strictly below index across the chain: for index 2 and the_value_ 0b1011 the
    * mask is 0b11, giving 2; with no next word, any index of 64 or more counts the whole word.
    */
   public final int countBitsBelow(int index) {
      if (sentinel == null) {
         if (index < 64) return Long.bitCount(the_value_ & (1L << index) - 1L);
         return Long.bitCount(the_value_);
      } else if (index >= 64) {
         int installed = ((ChainedBitSet)sentinel).countBitsBelow(index - 64);
         return installed + Long.bitCount(the_value_);
      } else {
         return Long.bitCount(the_value_ & (1L << index) - 1L);
      }
   }

   public final void clearBit(int index) {
      if (index >= 64) {
         if (sentinel != null) ((ChainedBitSet)sentinel).clearBit(index - 64);
      } else {
         the_value_ &= ~(1L << index);
      }
   }

   public final boolean getBit(int index) {
      if (index >= 64) {
         ensureNext();
         return ((ChainedBitSet)sentinel).getBit(index - 64);
      } else {
         return (the_value_ & 1L << index) != 0L;
      }
   }

   public final void setBit(int index) {
      if (index >= 64) {
         ensureNext();
         ((ChainedBitSet)sentinel).setBit(index - 64);
      } else {
         the_value_ |= 1L << index;
      }
   }

   // Drops the bit at index and moves every higher bit down by one.
   public final boolean removeBit(int index) {
      if (index >= 64) {
         ensureNext();
         return ((ChainedBitSet)sentinel).removeBit(index - 64);
      } else {
         boolean wasSet = (the_value_ & 1L << index) != 0L;
         the_value_ &= ~(1L << index);
         // Keeps bits below index and rotates the rest right by one; bit index is already cleared,
         // so the bit rotated into 63 is zero. For 0b1101 and index 2 this gives 0b101.
         the_value_ = the_value_ & (1L << index) - 1L | Long.rotateRight(the_value_ & ~((1L << index) - 1L), 1);
         if (sentinel != null) {
            // Pulls the next word's lowest bit into bit 63, then removes it there, so the shift
            // runs on through the chain.
            if (((ChainedBitSet)sentinel).getBit(0)) {
               setBit(63);
            }

            ((ChainedBitSet)sentinel).removeBit(0);
         }

         return wasSet;
      }
   }

   // Moves every bit from index on up by one and stores value at index.
   public final void insertBit(int index, boolean value) {
      if (index >= 64) {
         ensureNext();
         ((ChainedBitSet)sentinel).insertBit(index - 64, value);
      } else {
         // Saves bit 63, which the shift below pushes out of this word.
         boolean carry = (the_value_ & -9223372036854775808L) != 0L;
         // Keeps bits below index and shifts the rest left one place, freeing position index;
         // 0b101 with index 1 becomes 0b1001 before the new bit is written.
         the_value_ = the_value_ & (1L << index) - 1L | (the_value_ & ~((1L << index) - 1L)) << 1;
         if (value) {
            setBit(index);
         } else {
            clearBit(index);
         }

         // The carried bit becomes bit 0 of the next word, which is created only when the carry is
         // set.
         if (carry || sentinel != null) {
            ensureNext();
            ((ChainedBitSet)sentinel).insertBit(0, carry);
         }
      }
   }

   public final void clearAll() {
      the_value_ = 0L;
      if (sentinel != null) {
         ((ChainedBitSet)sentinel).clearAll();
      }
   }

   @Override
   public final String toString() {
      switch (kind) {
         default:
            return super.toString();
         case 0:
            // Prints higher words first, joined by "xx"; Long.toBinaryString drops leading zeros,
            // so word widths vary.
            return sentinel == null ? Long.toBinaryString(the_value_) : ((ChainedBitSet)sentinel).toString() + "xx" + Long.toBinaryString(the_value_);
      }
   }
}
