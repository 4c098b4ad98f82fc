/*
 * Wraps an object array. mergeWith builds a new ItemSet whose elements are a LinkedHashSet's
 * entries, in iteration order, followed by the old elements that the set does not contain.
 */
package app.core;

import java.util.LinkedHashSet;

public final class ItemSet {
  public static final ItemSet EMPTY = new ItemSet(new Object[0]);

  public final Object[] elements;

  public ItemSet(Object[] elements) {
    this.elements = elements;
  }

  // Entries of the set come first, followed by the existing elements not in the set.
  public final ItemSet mergeWith(LinkedHashSet set) {
    int size = set.size();
    if(size == 0){
      // An empty set returns this same instance rather than a copy.
      return this;
    } else {
      Object[] current = this.elements;
      int capacity = size + current.length;
      Object[] merged = new Object[capacity];
      // merged is large enough, so toArray fills its front with the set's entries.
      set.toArray(merged);
      Object[] source = current;
      int count = current.length;

      for (int i = 0; i < count; ++i) {
        Object member = source[i];
        if (!set.contains(member)) {
          merged[size] = member;
          ++size;
        }
      }

      // For set {a, b} and elements [b, c], capacity is 4 and merged becomes [a, b, c], so size 3
      // triggers a trim to a 3-slot array.
      if (size != capacity) {
        Object[] trimmed = new Object[size];
        System.arraycopy(merged, 0, trimmed, 0, size);
        merged = trimmed;
      }

      return new ItemSet(merged);
    }
  }


}
