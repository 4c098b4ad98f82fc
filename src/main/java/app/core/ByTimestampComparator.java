package app.core;

import java.util.Comparator;

/**
 * Orders listeners by a time in seconds, oldest first, for sorting.
 */
public final class ByTimestampComparator implements Comparator<ParentedListener> {
   public static final ByTimestampComparator INSTANCE = new ByTimestampComparator();

   @Override
   public int compare(ParentedListener first, ParentedListener second) {
      int firstTime = first.getStyle().offset;
      int secondTime = second.getStyle().offset;
      // An enabled listener counts as "now" rather than its style offset, so it sorts after any
      // entry with an older offset.
      if (first.enabled) firstTime = (int)((double)System.currentTimeMillis() / (double)1000.0F);

      if (second.enabled) secondTime = (int)((double)System.currentTimeMillis() / (double)1000.0F);

      return firstTime - secondTime;
   }
}
