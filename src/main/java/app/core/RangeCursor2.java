/*
 * Walks the members of a CharClass one step per advance call: first every int in each start-to-end
 * chunk, then each extra string, for which current is set to -1. advance returns false only once
 * the chunks and extras are both used up.
 */
package app.core;

import java.util.Iterator;

public final class RangeCursor2 {
   public final CharClass source;
   public int chunkCount;
   public int chunkIndex;
   public int rangeEnd;
   public int rangeStart;
   public Iterator extraIterator;
   public int current;

   public final boolean advance() {
      if (this.rangeStart <= this.rangeEnd) {
         this.current = this.rangeStart++;
         return true;
      } else if (this.chunkIndex < this.chunkCount) {
         this.rangeStart = this.source.startAt(++this.chunkIndex);
         this.rangeEnd = this.source.endAt(this.chunkIndex);
         this.current = this.rangeStart++;
         return true;
      } else if (this.extraIterator == null) {
         return false;
      } else {
         this.current = -1;
         String extra = (String)this.extraIterator.next();
         if (!this.extraIterator.hasNext()) {
            this.extraIterator = null;
         }

         return true;
      }
   }

   public RangeCursor2(CharClass source) {
      super();
      this.chunkCount = 0;
      this.chunkIndex = 0;
      this.extraIterator = null;
      this.source = source;
      // chunkCount is the index of the last chunk, so pairCount 6 gives chunks 0 to 2; below 2 it
      // is -1, and rangeEnd -1 leaves no chunk to walk.
      this.chunkCount = source.pairCount / 2 - 1;
      this.chunkIndex = 0;
      this.rangeEnd = -1;
      this.rangeStart = 0;
      if (this.chunkCount >= 0) {
         this.rangeStart = source.startAt(0);
         this.rangeEnd = source.endAt(0);
      }

      if (source.hasExtras()) {
         this.extraIterator = source.extras.iterator();
      } else {
         this.extraIterator = null;
      }
   }
}
