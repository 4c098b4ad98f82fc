package app.core;

public final class SlotHolder extends Message2 {
   public Tier4[] slots;

   /**
    * Replaces any earlier array with a count of tiers, each read by readPlacement().
    */
   @Override
   public final void readFields() {
      this.slots = new Tier4[this.readCount()];

      for(int i = 0; i < this.slots.length; ++i) {
         this.slots[i] = this.readPlacement();
      }
   }

   /**
    * Must follow readFields; before it, slots is still null.
    */
   @Override
   public final void apply() {
      this.getSession().registry.putAll(this.slots);
   }
}
