package app.core;

import java.util.ConcurrentModificationException;

public final class FilteredIterator extends IterCursor {
   public final int mode;
   public final Container owner;

   public FilteredIterator(Container owner, Container source, int mode) {
      super(source);
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void remove() {
      // Only mode 1 removes the slot through the owning map; other modes use the cursor's own
      // removal.
      if (this.mode != 1) {
         super.remove();
      } else {
         if (this.expectedModCount != this.source.size()) {
            throw new ConcurrentModificationException();
         }
         try {
            // Compaction stays off while the slot is removed, and finally turns it back on even
            // if removeAt throws.
            this.owner.autoCompactTemporaryDisable = true;
            this.owner.removeAt(this.cursor);
         } finally {
            this.owner.autoCompactTemporaryDisable = false;
         }
         // This keeps the expected count matching the container size after the removal.
         --this.expectedModCount;
      }
   }
}
