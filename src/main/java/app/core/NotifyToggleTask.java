/*
 * Reads a guild member's key and an on or off flag, then updates that member's entry in the guild
 * room and may notify the user. apply sets the selection flag, stamps the current time, marks the
 * room changed and, for members other than the local player, sends one of three messages according
 * to the old and new state.
 */
package app.core;

public final class NotifyToggleTask extends Message2 {
   public TimeSpan key;
   public boolean enabled;

   @Override
   public final void readFields() {
      this.key = this.readTimeSpan();
      // Only the byte value 1 counts as enabled; every other value reads as disabled.
      this.enabled = this.readUnsignedByte() == 1;
   }

   @Override
   public final void apply() {
      GuildRoom room = this.getSession().guildRoom;
      if (room != null) {
         RankedEntry entry = room.get(this.key);
         if (entry != null) {
            boolean wasSelected = entry.selected;
            boolean enabled = this.enabled;
            // A disable for an entry that is already off does nothing. Otherwise the message is
            // 2604 when switching on, 2605 when switching off, and 2623 when an entry that is
            // already on is enabled again.
            if (wasSelected != enabled || enabled) {
               int messageId = 2604;
               if (!enabled) {
                  messageId = 2605;
               }

               if (enabled && wasSelected) {
                  messageId = 2623;
               }

               entry.selected = enabled;
               // seconds since the epoch
               entry.info.offset = (int)(System.currentTimeMillis() / 1000L);
               room.changed = true;
               EntityRegistry level = AppState.levelInfo;
               // No notice is sent about the local player's own entry, or when no level info is
               // loaded; the entry has still been updated.
               if (level != null && !this.key.equals(level.primaryKey)) {
                  if (!DateFormats.onlineTeamNotifications) {
                     return;
                  }

                  this.getSession().sendChannelMessage(MessageType.GUILD, Strings2.format(messageId, entry.info.label));
                  // Members listed in tickA get only the guild channel message when friend
                  // notifications are on.
                  if (this.getSession().tickA.contains(this.key) && DateFormats.onlineFriendNotifications) {
                     return;
                  }

                  if (DateFormats.onlineTeamNotifications) {
                     this.getSession().notifyGame(Strings2.format(messageId, entry.info.label));
                  } else {
                     this.getSession()
                        .sendChannelMessage(MessageType.GAME_NOTIFICATIONS, Strings2.format(messageId, entry.info.label));
                  }
               }
            }
         }
      }
   }
}
