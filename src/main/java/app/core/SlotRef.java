/*
 * Immutable pairing of a SlotOwner with an int index.
 */
package app.core;

public final class SlotRef {
   public final int index;
   public final SlotOwner owner;

   public SlotRef(SlotOwner owner, int index) {
      super();
      this.index = index;
      this.owner = owner;
   }
}
