/*
 * Ordering key that puts entries with isFirst set ahead of the rest, then orders them by key
 * string.
 */
package app.core;

public final class SortableKey implements Comparable {
   public boolean isFirst;
   public String key;

   @Override
   public final int compareTo(Object other) {
      SortableKey that = (SortableKey)other;
      boolean otherFirst = that.isFirst;
      byte ownRank = 0;
      byte otherRank;
      if(otherFirst) {
         otherRank = 1;
      } else {
         otherRank = 0;
      }

      if(this.isFirst) {
         ownRank = 1;
      }

      // If only this is first, 0 - 1 = -1 sorts it earlier; equal flags fall back to
      // String.compareTo on key.
      return otherRank != ownRank?otherRank - ownRank:this.key.compareTo(that.key);
   }
}
