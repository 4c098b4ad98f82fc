package app.core;

import java.util.ConcurrentModificationException;

public final class FilteredIterator extends FlagArrayCursor {
   public final int mode;
   public final Container owner;

   public FilteredIterator(Container owner, Container source, int mode) {
      super(source);
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void remove() {
      // Only mode 1 removes through the owning map by key; other modes use the cursor's own
      // removal.
      if (this.mode != 1) {
         super.remove();
      } else {
         int expected = this.expectedModCount;
         LoadFactorHashTable table = this.backingList;
         if (expected != table.count) {
            throw new ConcurrentModificationException();
         }
         try {
            // noShrink holds while the key is removed, and finally clears it even if removeKey
            // throws.
            table.noShrink = true;
            ((LongIntMap)this.owner).removeKey(this.cursor);
         } finally {
            table.noShrink = false;
         }
         // This keeps the expected count matching table.count after the removal.
         --this.expectedModCount;
      }
   }
}
