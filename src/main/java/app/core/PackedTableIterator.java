/*
 * Iterates table entries in blocks of 60. Each byte in data names a block, and next returns that
 * block's 60 slots in order before moving to the next byte. Both arrays are taken from the range
 * once, at construction.
 */
package app.core;

import java.util.Iterator;

public final class PackedTableIterator implements Iterator {
   public final byte[] data;
   public final PokemonInstance[] table;
   public int byteIndex = 0;
   public int subIndex = 0;

    public PackedTableIterator(BlockIndexRange var1) {
      this.data = var1.freeBlockIds();
      this.table = var1.getSlots();
   }

   @Override
   public boolean hasNext() {
      // Iteration ends only after all 60 slots of the last block have been returned.
      return this.byteIndex < this.data.length;
   }

   @Override
   public Object next() {
      int var1 = this.byteIndex;
      // Example: data {2, 5} yields table[120] to table[179], then table[300] to table[359], which
      // is 120 calls in all.
      int var2 = this.data[var1] * 60 + this.subIndex;
      this.subIndex++;
      // After the 60th slot, the offset wraps to 0 and the iterator advances to the next block
      // byte.
      if(this.subIndex >= 60) {
         this.subIndex = 0;
         this.byteIndex = var1 + 1;
      }

      return this.table[var2];
   }
}
