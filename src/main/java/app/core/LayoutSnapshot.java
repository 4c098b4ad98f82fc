/*
 * Reads an optional keyed list of entries from the message. apply then stores them as the
 * session's partyRoom and rebuilds the link-status list panel from them. apply reads hasEntries,
 * rootKey and entries, so readFields has to run first.
 */
package app.core;

import java.util.ArrayList;
import java.util.Map;

public final class LayoutSnapshot extends Message2 {
   public TimeSpan rootKey;
   public EntryBundle[] entries;
   public boolean hasEntries;

   public LayoutSnapshot() {
   }

   @Override
   public final void readFields() {
      // Entries follow only when the flag is exactly 1. Any other value returns early and leaves
      // rootKey and entries unchanged.
      int flag = this.readInt();
      int index = 0;
      boolean present = true;
      if (flag != 1) {
         present = false;
      }

      this.hasEntries = present;
      if (!present) {
         return;
      }

      this.rootKey = this.readTimeSpan();
      int count = this.readInt();
      if (count < 0) {
         throw new IllegalArgumentException("entry count " + count);
      }

      ArrayList<EntryBundle> read = new ArrayList<>();

      for(; index < count; ++index) {
         // Each entry is read as a time span, a byte bundle and packets, in that order.
         read.add(new EntryBundle(this.readTimeSpan(), this.readByteBundle(), this.readPackets()));
      }

      this.entries = read.toArray(new EntryBundle[0]);
   }

   @Override
   public final void apply() {
      StateHolder holder;
      if (this.hasEntries) {
         holder = new StateHolder(this.rootKey);
         // Keys come from entry.key, so a later entry with the same key replaces the earlier one.
         for (EntryBundle entry : this.entries) {
            ((Map)holder.secondary).put(entry.key, entry);
         }
      } else {
         holder = null;
      }

      GameSession handler = (GameSession)this.getSession();
      handler.partyRoom = holder;
      ObjectListPanel listPanel = handler.session.hud.linkStatus;
      listPanel.clearAll();
      // The panel is cleared even when nothing arrived, which leaves it empty and partyRoom null.
      listPanel.nodeMap.clear();
      if (holder != null) {
         listPanel.selected = (TimeSpan)holder.primary;
         EntryBundle[] values = holder.getValues();
         int count = values.length;

         for(int i = 0; i < count; ++i) {
            listPanel.addOrUpdateItem(values[i]);
         }
      }

      this.getSession().clearEntities();
   }
}
