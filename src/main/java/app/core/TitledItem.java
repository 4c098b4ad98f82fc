/*
 * Orders items by title in String natural order; rank plays no part in the comparison.
 */
package app.core;

public final class TitledItem implements Comparable {
   public String title;
   public byte rank;

   @Override
   public final int compareTo(Object other) {
      TitledItem item = (TitledItem)other;
      return this.title.compareTo(item.title);
   }
}
