/*
 * Singleton comparator that orders UnitInfo entries by their template's priority and falls back to
 * DEFAULT_ORDER on a tie.
 */
package app.core;

public final class ByPriorityComparator extends ComparatorBase {
   public static final ByPriorityComparator INSTANCE = new ByPriorityComparator();

   @Override
   public final int compareItems(UnitInfo first, UnitInfo second) {
      if (first.template.getPriority(false) != second.template.getPriority(false)) {
         // Ascending order: priorities 3 and 5 give -2, so the first sorts ahead.
         return first.template.getPriority(false) - second.template.getPriority(false);
      } else {
         return DEFAULT_ORDER.compare(first, second);
      }
   }

   @Override
   public final int compare(Object first, Object second) {
      return this.compareItems((UnitInfo)first, (UnitInfo)second);
   }
}
