package app.core;

public final class SlotHolder extends Message2 {
   public Tier4[] slots;

   /**
    * Replaces any earlier array with slotCount() fresh slots, each from createSlot().
    */
   @Override
   public final void readFields() {
      this.slots = new Tier4[this.slotCount()];

      for(int i = 0; i < this.slots.length; ++i) {
         this.slots[i] = this.createSlot();
      }
   }

   /**
    * Must follow createSlots; before it, slots is still null.
    */
   @Override
   public final void apply() {
      this.getSession().registry.register(this.slots);
   }
}
