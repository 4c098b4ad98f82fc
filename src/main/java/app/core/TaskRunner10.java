package app.core;

public final class TaskRunner10 implements Runnable {
   public final int taskId;
   public final GameSession owner;

   @Override
   public final void run() {
      // Id 0 sends a timestamp and id 1 sends an event, while every other id, 2 to 4 included,
      // sends an announcement.
      switch(this.taskId) {
         case 0:
            this.owner.sendTimestamp((byte)2, 0L);
            break;
         case 1:
            this.owner.connection.sendPacket(new TitleButtonRequest());
            break;
         case 2:
         case 3:
         case 4:
         default:
            this.owner.sendAnnouncement();
      }
   }

   public TaskRunner10(GameSession owner, int taskId) {
      this.taskId = taskId;
      this.owner = owner;
   }
}
