package app.core;

public final class NoOpListener4 implements Callback2 {
   public final EventSink2 sink;

   public NoOpListener4(EventSink2 sink) {
      this.sink = sink;
   }

   @Override
   public final void onMessage(String message) {
   }
}
