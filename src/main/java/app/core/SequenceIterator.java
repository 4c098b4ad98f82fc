/*
 * Iterates the values of an OpenHashMap using the inherited index, hasNext flag and advance step,
 * and serves as its own Iterable. Both next and hasNext refuse to run unless first is set.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class SequenceIterator extends MapIterator {

   public SequenceIterator(OpenHashMap map) {
      super(map);
   }

   /**
    * Appends only the values not yet returned, so an iterator that is partly used drains just the
    * remainder.
    */
   public ArrayBase drainInto(ArrayBase target) {
      while(this.hasNext) {
         target.add(this.next());
      }

      return target;
   }

   public ArrayBase drainToNew() {
      return this.drainInto(new ArrayBase(true, this.table.size));
   }

   @Override
   public Object next() {
      if(!this.hasNext) {
         throw new NoSuchElementException();
      } else if(!this.first) {
         throw new GdxRuntimeException("#iterator() cannot be used nested.");
      } else {
         Object[] values = this.table.values;
         int current = this.index;
         Object value = values[current];
         // Records the slot of the value being returned before advance moves index on.
         this.lastReturned = current;
         this.advance();
         return value;
      }
   }

   @Override
   public final boolean hasNext() {
      if(!this.first) {
         throw new GdxRuntimeException("#iterator() cannot be used nested.");
      } else {
         return this.hasNext;
      }
   }

   @Override
   public final Iterator iterator() {
      return this;
   }
}
