package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs tasks on the main thread, in order, through a handler on the main looper.
 */
public final class MainExecutor implements Executor {
    public static final MainExecutor INSTANCE = new MainExecutor();

    public final Handler handler = new Handler(Looper.getMainLooper());

    private MainExecutor() {
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
