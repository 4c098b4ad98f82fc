/*
 * Immutable spawn record holding a mode, a TimeSpan target, and a slot index with an offset, all
 * set once in the constructor.
 */
package app.core;

public final class SpawnInfo {
   public final byte mode;
   public final short slotIndex;
   public final TimeSpan target;
   public final short slotOffset;

   public SpawnInfo(byte mode, TimeSpan target, short slotIndex, short slotOffset) {
      this.target = target;
      this.slotIndex = slotIndex;
      this.slotOffset = slotOffset;
      this.mode = mode;
   }
}
