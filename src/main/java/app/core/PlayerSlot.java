/*
 * Mutable holder for a slot index, short flag bits and an occupant kind.
 */
package app.core;

public final class PlayerSlot {
   public int slotIndex;
   public short flags;
   public SlotKind occupant;

   public PlayerSlot() {
   }
}
