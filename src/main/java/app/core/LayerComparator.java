/*
 * Orders units by their template's type id, lowest first, and passes ties to the shared
 * `ComparatorBase.fallback` comparator. A single shared instance serves all callers.
 */
package app.core;

public final class LayerComparator extends ComparatorBase {
   public static final LayerComparator INSTANCE = new LayerComparator();

   public final int compareLayers(UnitInfo first, UnitInfo second) {
      return first.template.getType(null, null).getId() != second.template.getType(null, null).getId() ? first.template.getType(null, null).getId() - second.template.getType(null, null).getId() : ComparatorBase.fallback.compare(first, second);
   }

   public final int compare(Object first, Object second) {
      return compareLayers((UnitInfo)first, (UnitInfo)second);
   }
}
