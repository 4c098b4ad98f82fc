/*
 * Immutable ValueEntry that carries only an int index fixed at construction.
 */
package app.core;

public final class IndexedValue implements ValueEntry {
   public final int index;

   public IndexedValue(int index) {
      this.index = index;
   }
}
