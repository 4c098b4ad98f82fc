/*
 * Reads a byte index and then an int count from the buffer; apply() stores the count in that slot
 * of the session's dungeon instance and flags the instance dirty.
 */
package app.core;

public final class ByteIntUpdater extends Message2 {
   public byte index;
   public int count;
   /** The shared defaults (DefaultValue.INSTANCE) ObjectFactory gives it. */
   public DefaultValue defaults;

   @Override
   public final void readFields() {
      this.index = buffer.get();
      this.count = buffer.getInt();
   }

   @Override
   public final void apply() {
      GameSession session = this.getSession();
      byte index = this.index;
      int count = this.count;
      SlotPair3 slots = session.dungeonInstance;

      // Nothing changes when the instance is missing or hidden, or when the index falls outside
      // the counts array.
      if (slots != null && slots.visible && index >= 0 && index < slots.counts.length) {
         slots.counts[index] = count;
         slots.dirty = true;
      }
   }
}
