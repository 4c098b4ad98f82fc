package app.core;

/**
 * Converts an int[] of {scale, hours, minutes, seconds} into a fixed FixedOffsetZone named by its offset.
 */
public final class OffsetZoneCache extends MemoizedCache {
   @Override
   public final Object compute(Object key, Object value) {
      int[] parts = (int[])value;
      String text = TimeFormatter.format(parts[1], parts[2], parts[3], parts[0] < 0);
      int millis = (parts[1] * 60 + parts[2]) * 60 + parts[3];
      // parts[0] scales to signed milliseconds: {1,1,2,3} gives 3723 s, then 3,723,000 ms.
      millis = parts[0] * millis * 1000;
      FixedOffsetZone result = new FixedOffsetZone(millis, text);
      result.isFixed = true;
      return result;
   }
}
