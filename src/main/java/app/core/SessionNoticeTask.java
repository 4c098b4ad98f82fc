package app.core;

/** Runs one of a handler's session calls with a stored key, chosen by mode. */
public final class SessionNoticeTask implements Runnable {
   public final int mode;
   public final GameSession handler;
   public final String key;

   public SessionNoticeTask(GameSession owner, String eventKey, int kind) {
      this.mode = kind;
      this.handler = owner;
      this.key = eventKey;
   }

   /**
    * Mode 0 dispatches the key alone. Mode 1 and every other mode call dispatchWith with the key
    * and null, so they behave the same.
    */
   @Override
   public final void run() {
      switch (this.mode) {
         case 0:
            this.handler.session.showToast(this.key);
            break;
         case 1:
            this.handler.session.showMessage(this.key, null);
            break;
         default:
            this.handler.session.showMessage(this.key, null);
      }
   }
}
