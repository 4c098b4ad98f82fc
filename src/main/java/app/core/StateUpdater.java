package app.core;

/**
 * Message that reads a single byte as a FlagEnum code, then makes that code the session's active
 * slot.
 */
public final class StateUpdater extends Message2 {
   public FlagEnum animState;

   @Override
   public void readFields() {
      this.animState = FlagEnum.fromCode(buffer.get());
   }

   @Override
   public void apply() {
      GameSession var1 = this.getSession();
      FlagEnum var2 = this.animState;
      var1.getClass();
      byte var3 = var2.code;
      SlotTable2[] var4 = var1.jobSlots;
      // A slot table is created from SlotTable2.EMPTY only the first time a code is seen; an
      // existing table is kept.
      if(var4[var3] == null) {
         SlotTable2 var6 = new SlotTable2(SlotTable2.EMPTY);
         var4[var2.code] = var6;
      }

      var1.activeSlot = var2;
   }
}
