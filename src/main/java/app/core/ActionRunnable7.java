package app.core;

/**
 * Kind 0 asks for confirmation first. Any other kind performs the action directly: it sends the
 * label, then drops the notification from info.source.
 */
public final class ActionRunnable7 implements Runnable {
   public final int kind;
   public final SocialWindow window;
   public final ChannelInfo info;

   public ActionRunnable7(SocialWindow window, ChannelInfo info, int kind) {
      this.kind = kind;
      this.window = window;
      this.info = info;
   }

   public final void run() {
      int kind = this.kind;
      ChannelInfo info = this.info;
      switch(kind) {
      case 0:
         SocialWindow window = this.window;
         window.getClass();
         // The dialog's confirm action is a kind 1 copy of this runnable, so confirming sends the
         // packet.
         App.instance.enqueue(new ConfirmDialog8(Strings2.format(1664, info.label), new ActionRunnable7(window, info, 1), window));
         break;
      default:
         GameSession session = AppState.licenseState;
         String label = info.label;
         ClientConnection2 connection = session.connection;
         StringPacket packet = new StringPacket();
         packet.text = label;
         connection.sendPacket(packet);
         AppState.licenseState.tickB.unregister(info.source);
      }

   }
}
