/*
 * Sort key that orders descending by type, then by weight, then by order, so a sort puts the
 * largest first.
 */
package app.core;

public final class SortKey4 implements Comparable {
   public final int order;
   public final float weight;
   public final byte type;

   public SortKey4(byte type, float weight, int order) {
      this.type = type;
      this.weight = weight;
      this.order = order;
   }

   @Override
   public int compareTo(Object object) {
      SortKey4 other = (SortKey4)object;
      byte thisType = this.type;
      byte otherType = other.type;
      if (otherType != thisType) {
         // Example: for this type 1 and other type 3 the result is 2, so the type-3 key sorts
         // ahead. Equal fields at every level give 0.
         return otherType - thisType;
      } else if (other.weight != this.weight) {
         return Float.compare(other.weight, this.weight);
      } else {
         int otherOrder = other.order;
         int thisOrder = this.order;
         return otherOrder != thisOrder ? otherOrder - thisOrder : 0;
      }
   }
}
