/*
 * Pairs a tile grid renderer with an Integer priority in two final fields.
 */
package app.core;

public final class PrioritizedEntry {

   public final Object payload;
   public final Object priority;


   public PrioritizedEntry(TileGridRenderer payload, Integer priority) {
      this.payload = payload;
      this.priority = priority;
   }
}
