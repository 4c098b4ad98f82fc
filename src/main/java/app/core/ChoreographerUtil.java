/*
 * Queues the runnable, wrapped in a FrameForwarder, as a Choreographer frame callback.
 */
package app.core;

import android.view.Choreographer;

public abstract class ChoreographerUtil {
    public static void postFrame(Runnable runnable) {
        Choreographer.getInstance().postFrameCallback(new FrameForwarder(runnable));
    }
}
