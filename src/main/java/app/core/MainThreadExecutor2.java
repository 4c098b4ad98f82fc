/*
 * Executor that runs each task later on the Android main thread by posting it to one shared
 * main-looper Handler.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public enum MainThreadExecutor2 implements Executor {
    INSTANCE;

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void execute(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
