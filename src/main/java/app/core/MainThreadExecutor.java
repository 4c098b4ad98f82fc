/*
 * Runs each submitted task on Android's main thread by posting it to a handler on the main looper.
 */
package app.core;

import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {

    public final MainHandler mainHandler = new MainHandler(Looper.getMainLooper());

    @Override
    public final void execute(Runnable task) {
        mainHandler.post(task);
    }
}
