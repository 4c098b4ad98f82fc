package app.core;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the app's main (UI) thread. */
public class UiThread {
    public static UiThread instance;

    public static UiThread INSTANCE = new UiThread();

    /** Made on first use, so the class loads before the main looper exists. */
    private Handler handler;

    /** Runs task on the main thread, after what is already queued there. */
    public void post(Runnable task) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(task);
    }
}
