/*
 * Carries a guild status snapshot: readFields decodes it, and apply compares it with the room's
 * current TimedStatus. For each kind of change, apply posts one guild channel message, then
 * overwrites the stored fields. With no guild room open, the snapshot is discarded and nothing is
 * posted.
 */
package app.core;

public final class GuildInfoUpdate extends Message2 {

   public TimedStatus pendingStatus;

   @Override
   public final void readFields() {
      this.pendingStatus = this.readGuildStatus();
   }

   @Override
   public final void apply() {
      GuildRoom room = this.getSession().guildRoom;
      if (room != null) {
         TimedStatus current = (TimedStatus)room.info;
         // All five flag fields share one generic message, so several flag changes still post it
         // only once.
         if (current.flagsA != this.pendingStatus.flagsA || current.flagsB != this.pendingStatus.flagsB || current.flagsC != this.pendingStatus.flagsC || current.flagsD != this.pendingStatus.flagsD || current.flagsE != this.pendingStatus.flagsE) {
            this.getSession().sendChannelMessage(MessageType.GUILD, Strings2.get(2603));
         }

         // An icon change is announced as the new effect name followed by the new icon name.
         if (!((TimedStatus)room.info).iconName.equals(this.pendingStatus.iconName)) {
            this.getSession().sendChannelMessage(MessageType.GUILD, this.pendingStatus.effectName + ": " + this.pendingStatus.iconName);
         }

         // The name is compared with room.getName(), not the stored effectName, and the message
         // shows the old and new names.
         if (!room.getName().equals(this.pendingStatus.effectName)) {
            this.getSession()
               .sendChannelMessage(MessageType.GUILD, Strings2.format(2621, new Object[]{room.getName(), this.pendingStatus.effectName}));
         }

         if (!((TimedStatus)room.info).effectDescription.equals(this.pendingStatus.effectDescription)) {
            this.getSession()
               .sendChannelMessage(MessageType.GUILD, Strings2.format(2622, new Object[]{room.getName(), this.pendingStatus.effectDescription}));
         }

         // One message is posted for each status code whose tag differs, using the code as the
         // index into both tag arrays.
         for(StatusCode2 status : StatusCode2.CACHED_VALUES) {
            String oldTag = ((TimedStatus)room.info).tags[status.code];
            String newTag = this.pendingStatus.tags[status.code];
            if (!oldTag.equals(newTag)) {
               String shownTag = newTag;
               // An empty new tag is shown as the string looked up by that status's errorCode, not
               // as a blank.
               if (newTag.isEmpty()) {
                  shownTag = Strings2.get(status.errorCode);
               }

               this.getSession()
                  .sendChannelMessage(
                     MessageType.GUILD, Strings2.format(2640, new Object[]{room.describeStatus(status), shownTag})
                  );
            }
         }

         // Must run after every comparison above, which read the old values from room.info.
         // effectId and expiryTime change without a message; tags ends up sharing the incoming array.
         TimedStatus incoming = this.pendingStatus;
         TimedStatus target = (TimedStatus)room.info;
         target.effectName = incoming.effectName;
         target.effectDescription = incoming.effectDescription;
         target.effectId = incoming.effectId;
         target.iconName = incoming.iconName;
         target.flagsA = incoming.flagsA;
         target.flagsB = incoming.flagsB;
         target.flagsC = incoming.flagsC;
         target.flagsD = incoming.flagsD;
         target.flagsE = incoming.flagsE;
         target.expiryTime = incoming.expiryTime;
         target.tags = incoming.tags;
         // The room is marked as changed even when every field matched.
         room.changed = true;
      }

   }
}
