/*
 * Walks the entries of an ArrayMap in index order. The object is its own Iterable and its own
 * Iterator, so iterator() returns this same instance and its shared cursor.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayMapValues implements Iterable, Iterator {
   public boolean canIterate;
   public int cursor;
   public final ArrayMap array;

   @Override
   public boolean hasNext() {
      // The constructor sets canIterate to true, and nothing in this class clears it.
      if (!this.canIterate) {
         throw new GdxRuntimeException("#iterator() cannot be used nested.");
      } else {
         return this.cursor < this.array.size;
      }
   }

   public ArrayMapValues(ArrayMap array) {
      this.canIterate = true;
      this.array = array;
   }

   @Override
   public Iterator iterator() {
      return this;
   }

   @Override
   public Object next() {
      if (this.cursor >= this.array.size) {
         throw new NoSuchElementException(String.valueOf(this.cursor));
      } else if (!this.canIterate) {
         throw new GdxRuntimeException("#iterator() cannot be used nested.");
      } else {
         // Each call reads the map's keys array at the current cursor and then advances the cursor
         // by one.
         Object[] k = this.array.keys;
         int i = this.cursor++;
         Object value = k[i];
         return value;
      }
   }

   @Override
   public void remove() {
      // The cursor steps back before the removal, so the element that next() just returned is the
      // one removed, and the entry that shifts into its slot comes next. For example, cursor 3
      // becomes 2 and index 2 is removed. If next() has not been called, the index passed is -1.
      this.array.removeAt(--this.cursor);
   }
}
