/*
 * Reads a battle notice from the message body and, when spectator notifications are on, posts the
 * label to the session's battle channel through format string 5003.
 */
package app.core;

public final class BattleNotifyTask extends Message2 {
   public String battleLabel;

   @Override
   public final void readFields() {
      // The time span is read only to move past it, so the label that follows is read from the
      // right position.
      this.readTimeSpan();
      this.battleLabel = this.readString();
   }

   @Override
   public final void apply() {
      if (DateFormats.spectatorNotifications) {
         this.getSession()
            .sendChannelMessage(MessageType.BATTLE, Strings2.format(5003, this.battleLabel));
      }
   }
}
