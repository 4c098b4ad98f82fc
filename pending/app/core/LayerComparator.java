package app.core;

public final class LayerComparator extends ComparatorBase {
   public static final LayerComparator INSTANCE = new LayerComparator();

   /**
    * Orders by ascending tier. Equal tiers defer to ComparatorBase.fallback.
    */
   public final int compareLayers(UnitInfo first, UnitInfo second) {
      return first.template.resolve(null, null).tier != second.template.resolve(null, null).tier ? first.template.resolve(null, null).tier - second.template.resolve(null, null).tier : ComparatorBase.fallback.compare(first, second);
   }

   public final int compare(Object first, Object second) {
      return compareLayers((UnitInfo)first, (UnitInfo)second);
   }
}
