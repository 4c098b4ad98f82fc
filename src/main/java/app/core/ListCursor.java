/*
 * Walks the values of an IntObjectMap, including the value under the null key. iterator() returns
 * the same object, so all loops over it share one position. The ready flag guards against nested
 * use.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ListCursor extends HashIterator implements Iterable, Iterator {
   @Override
   public final boolean hasNext() {
      if (!this.ready) {
         throw new GdxRuntimeException("#iterator() cannot be used nested.");
      } else {
         return this.hasNext;
      }
   }

   @Override
   public final Iterator iterator() {
      return this;
   }

   @Override
   public final Object next() {
      // An exhausted cursor throws NoSuchElementException before the nesting check is made.
      if (!this.hasNext) {
         throw new NoSuchElementException();
      } else if (!this.ready) {
         throw new GdxRuntimeException("#iterator() cannot be used nested.");
      } else {
         int index = this.index;
         IntObjectMap map = (IntObjectMap) this.source;
         Object value;
         // Index -1 stands for the entry stored under the null key.
         if (index == -1) {
            value = map.nullValue;
         } else {
            value = map.values[index];
         }

         // The returned entry's index is saved before advance moves on, so current points at the
         // value just returned.
         this.current = index;
         this.advance();
         return value;
      }
   }

   public ListCursor(IntObjectMap map) {
      super(map);
   }
}
