/*
 * Iterates the values array of one ArrayMap in index order. It serves as its own Iterable, so
 * iterator() hands back this same cursor without resetting index. Both hasNext and next throw when
 * active is false, and next throws NoSuchElementException once index reaches size.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayMapKeys implements Iterable, Iterator {
   public final ArrayMap array;
   public int index;
   public boolean active = true;

   public ArrayMapKeys(ArrayMap array) {
      this.array = array;
   }

   @Override
   public final Iterator iterator() {
      return this;
   }

   @Override
   public final boolean hasNext() {
      if (!this.active) {
         throw new GdxRuntimeException("#iterator() cannot be used nested.");
      } else {
         return this.index < this.array.size;
      }
   }

   @Override
   public final Object next() {
      int current = this.index;
      ArrayMap map = this.array;
      if (current >= map.size) {
         throw new NoSuchElementException(String.valueOf(this.index));
      } else if (!this.active) {
         throw new GdxRuntimeException("#iterator() cannot be used nested.");
      } else {
         Object[] values = map.values;
         this.index = current + 1;
         return values[current];
      }
   }

   @Override
   public final void remove() {
      // Steps back first, so the entry just returned by next is removed, and the entry that shifts
      // into its slot is returned next; this must follow a call to next.
      int position = --this.index;
      this.array.removeAt(position);
   }
}
