/*
 * Message that reads a FlagEnum code byte and a slot marker, then registers that slot in the
 * session's job table for the flag and refreshes the UI. apply depends on the fields that
 * readFields sets, so readFields must run first.
 */
package app.core;

public final class ZoneSyncTask extends Message2 {
   public FlagEnum session;
   public SlotInfo slot;

   @Override
   public final void readFields() {
      this.session = FlagEnum.fromCode(buffer.get());
      this.slot = this.readMarker();
   }

   @Override
   public final void apply() {
      SlotTable2 table = this.getSession().getJob(this.session);
      // When there is no table for this flag the message does nothing, and refreshUi is skipped as
      // well.
      if (table == null) {
         return;
      }

      table.register(this.slot);
      GameSession current = this.getSession();
      SlotInfo slotInfo = this.slot;
      short[][][] codeGroups = GameSession.codeGroups;
      // codeGroups is a static field on GameSession, so every session scans the same codes.
      int groupCount = codeGroups.length;

      int row;
      // If any code in codeGroups equals the slot value, onTick runs first. Either way refreshUi
      // runs exactly once.
      for(int group = 0; group < groupCount; ++group) {
         short[][] rows = codeGroups[group];
         int rowCount = rows.length;

         for(row = 0; row < rowCount; ++row) {
            short[] codes = rows[row];
            int codeCount = codes.length;

            for(int index = 0; index < codeCount; ++index) {
               if (codes[index] == slotInfo.slot) {
                  current.onTick();
                  this.getSession().refreshUi();
                  return;
               }
            }
         }
      }

      this.getSession().refreshUi();
   }
}
