/*
 * Passes each received string to ServiceRegistry2.inputManager.openUrl; mode is stored, but both
 * switch branches make the same call.
 */
package app.core;

public final class MessageSink implements StringCallback {
   public final int mode;

   public MessageSink(int mode) {
      this.mode = mode;
   }

   @Override
   public final void onValue(String message) {
      switch (this.mode) {
         case 0:
            ServiceRegistry2.inputManager.openUrl(message);
            return;
         default:
            ServiceRegistry2.inputManager.openUrl(message);
      }
   }
}
