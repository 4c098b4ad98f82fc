/*
 * Callback2 that keeps a Publisher sink and does nothing with each message.
 */
package app.core;

public final class NoOpListener4 implements Callback2 {
   public final Publisher sink;

   public NoOpListener4(Publisher sink) {
      this.sink = sink;
   }

   @Override
   public final void onMessage(String message) {
   }
}
