/*
 * Reads a message holding a mode flag and a count-prefixed list of ranked entries, then applies
 * them to the session's guild room. readFields resets the room before parsing, so the reset
 * happens even when the parsed data is later appended rather than replacing the list. apply either
 * replaces or extends the room's members and then refreshes the UI.
 */
package app.core;

public final class NcEntryGroup extends Message2 {
   public boolean singleMode;
   public RankedEntry[] entries;

   @Override
   public final void readFields() {
      GuildRoom visitor = this.getSession().guildRoom;
      if(visitor != null) {
         visitor.reset();
      }

      // Only a byte of 1 turns single mode on; any other value leaves it off.
      boolean single = this.readUnsignedByte() == 1;
      this.singleMode = single;
      // The count is one unsigned byte, so a message carries at most 255 entries.
      this.entries = new RankedEntry[this.readUnsignedByte()];

      for(int k = 0; k < this.entries.length; ++k) {
         // Java evaluates arguments left to right, which keeps the reads in wire order: time span,
         // status byte, int, byte bundle, then the selection byte below.
         RankedEntry entry = new RankedEntry(this.readTimeSpan(), StatusCode2.fromCode(this.buffer.get()), this.buffer.getInt());
         KeyFactory.syncNodeData(entry, this.readByteBundle());
         this.entries[k] = entry;
         this.entries[k].selected = this.readUnsignedByte() == 1;
      }

   }

   @Override
   public final void apply() {
      // Nothing is applied when there is no guild room.
      GuildRoom visitor = this.getSession().guildRoom;
      if(visitor != null) {
         // Single mode replaces the visitor's entries, clearing them under the list's lock.
         // Otherwise entries are appended.
         if(this.singleMode) {
            synchronized(visitor.members) {
               visitor.members.clear();
            }

            visitor.changed = true;
         }

         RankedEntry[] list = this.entries;
         for(RankedEntry entry : list) {
            visitor.addEntry(entry);
         }

         // The UI is refreshed only when a room received the entries.
         this.getSession().refreshUi();
      }
   }
}
