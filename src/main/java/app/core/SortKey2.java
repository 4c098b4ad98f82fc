/*
 * Pairs an integer priority with a comparator. UNSORTED uses priority 2 with
 * TimestampComparator.INSTANCE.
 */
package app.core;


import java.util.Comparator;

public final class SortKey2 {

  public static final SortKey2 UNSORTED;

  static {
    Comparator.comparing(new KeyExtractor(19), Extractors.wrap(NameOrder.create()));
    // UNSORTED is created once, during class initialization.
    UNSORTED = new SortKey2(2, TimestampComparator.INSTANCE);
  }

  public final int priority;
  public final Comparator comparator;

  public SortKey2(int priority, Comparator comparator) {
    this.priority = priority;
    this.comparator = comparator;
  }
}
