/*
 * Holds a slot's bounds and assignment; setSlot marks it filled with a type and index, and leaves
 * lastIndex, which starts at -1, unchanged.
 */
package app.core;

public abstract class SlotHolder2 {
   public short minX;
   public short minY;
   public short maxX;
   public short maxY;
   public boolean filled;
   public byte slotType;
   public byte slotFlags;
   public short slotIndex;
   public short lastIndex = -1;

   public String getLabel() {
      return "";
   }

   public final void setSlot(byte bit, short index) {
      this.filled = true;
      this.slotType = (byte) bit;
      this.slotIndex = index;
   }
}
