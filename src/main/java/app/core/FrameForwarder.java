/*
 * Choreographer frame callback that ignores the frame time and just runs the stored task each time
 * it is called.
 */
package app.core;

import android.view.Choreographer;

public final class FrameForwarder implements Choreographer.FrameCallback {
   public final Runnable task;

   @Override
   public final void doFrame(long frameTimeNanos) {
      this.task.run();
   }

   public FrameForwarder(Runnable task) {
      this.task = task;
   }
}
