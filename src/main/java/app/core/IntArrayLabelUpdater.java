/*
 * Parses a string into ints and writes each value, as text, into the edit field at the same index.
 */
package app.core;

import java.util.function.Consumer;

public final class IntArrayLabelUpdater implements Consumer {
   public final EditField[] labels;
   public final int count;

   public IntArrayLabelUpdater(EditField[] labels, int count) {
      this.labels = labels;
      this.count = count;
   }

   @Override
   public final void accept(Object val) {
      int[] arr = BufferChecks.parseInts((String)val);
      // A length mismatch throws. Only the first count entries are then written, so count must not
      // exceed the array lengths.
      if (this.labels.length != arr.length) {
         throw new IllegalArgumentException(this.labels.length + " vs " + arr.length);
      } else {
         for(int i = 0; i < this.count; ++i) {
            this.labels[i].setText(String.valueOf(arr[i]));
         }

      }
   }
}
