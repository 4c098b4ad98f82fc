package app.core;

import java.util.Set;

/**
 * Gives access to Variant's int[] set factory.
 */
public abstract class IntSets {
   public static Set<int[]> createIntArraySet() {
      return Variant.newIntArraySet();
   }
}
