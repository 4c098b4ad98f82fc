package app.core;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

/**
 * {@link Executor} that either posts to an Android {@link Handler} (mode 0)
 * or forwards wrapped tasks to another executor (mode 1).
 */
public final class HandlerExecutor implements Executor {

    public final int mode;
    public final Object target;

    /**
     * Mode 0: posts Runnables to the {@link Handler}.
     */
    public HandlerExecutor(Handler handler) {
        this.mode = 0;
        this.target = handler;
    }

    /**
     * Mode 1: runs wrapped Runnables on the {@link ExecutorService}.
     */
    public HandlerExecutor(ExecutorService pool) {
        this.mode = 1;
        this.target = pool;
    }

    @Override
    public void execute(Runnable command) {
        // mode is set only by the constructors, so default covers mode 1.
        switch (mode) {
            case 0: {
                Handler handler = (Handler) target;
                // Handler.post returns false when its looper is exiting. That is turned into
                // RejectedExecutionException as Executor expects.
                if (!handler.post(command))
                    throw new RejectedExecutionException(handler + " is shutting down");
                break;
            }
            default: {
                // Executor is enough here because ExecutorService extends it.
                Executor pool = (Executor) target;
                // The command is wrapped in TaskRunner9 with 15. Any rejection by the pool comes
                // from its execute.
                pool.execute(new TaskRunner9(15, command));
                break;
            }
        }
    }
}
