/*
 * Callback that passes every message it receives, unchanged, to the input manager's openUrl.
 */
package app.core;

public final class LogSink implements Callback2 {
   @Override
   public final void onMessage(String message) {
      ServiceRegistry2.inputManager.openUrl(message);
   }
}
